/*
 * Declares the mapper operations for supplier base info: insert, update, read and delete by
 * primary key, a paged list, and name and code checks scoped to a site. Reads return view objects,
 * while the name and code lookups return the bean itself.
 */
package com.valvotor.supplier.dao;

import com.valvotor.itc.dto.Page;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.vo.SupBaseInfoDtlVo;
import com.valvotor.supplier.vo.SupBaseInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SupBaseInfoDao {
    int deleteByPrimaryKey(String id);

    int insert(SupBaseInfo record);

    int insertSelective(SupBaseInfo record);

    SupBaseInfoDtlVo queryByPrimaryKey(String id);

    List<SupBaseInfoVo> queryList(Page<SupBaseInfo> page);

    int updateByPrimaryKeySelective(SupBaseInfo record);

    int updateByPrimaryKey(SupBaseInfo record);

    /**
     * Name and site are bound separately, so the same name under another site does not count.
     */
    int isNameExist(@Param("name") String name, @Param("siteid") String siteid);

    /**
     * Can match zero or several rows, so callers must handle both.
     */
    List<SupBaseInfo> queryByName(@Param("name") String name, @Param("siteid") String siteid);
    
    List<SupBaseInfo> queryByCode(@Param("code") String code, @Param("siteid") String siteid);

}
