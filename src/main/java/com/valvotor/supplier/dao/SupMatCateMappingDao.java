/*
 * Inserts and deletes mapping rows whose key is the trio cateid, itemid and siteid; all three are
 * needed to delete one row.
 */
package com.valvotor.supplier.dao;

import com.valvotor.supplier.bean.SupMatCateMapping;

import org.apache.ibatis.annotations.Param;

public interface SupMatCateMappingDao {
    int deleteByPrimaryKey(@Param("cateid") String cateid, @Param("itemid") String itemid, @Param("siteid") String siteid);

    int insert(SupMatCateMapping record);

    int insertSelective(SupMatCateMapping record);

}
