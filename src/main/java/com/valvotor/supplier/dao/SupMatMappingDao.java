/*
 * Inserts and deletes mapping rows keyed by compId, itemid and siteid together; it has no read or
 * update.
 */
package com.valvotor.supplier.dao;

import com.valvotor.supplier.bean.SupMatMapping;

import org.apache.ibatis.annotations.Param;

public interface SupMatMappingDao {
    int deleteByPrimaryKey(@Param("compId")String compId, @Param("itemid") String itemid, @Param("siteid") String siteid);

    int insert(SupMatMapping record);

    int insertSelective(SupMatMapping record);

}
