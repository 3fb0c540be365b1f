/*
 * Declares insert, update, read and delete by primary key for SupConcur rows, plus a list read of
 * every row for one sbiid.
 */
package com.valvotor.supplier.dao;

import com.valvotor.supplier.bean.SupConcur;
import com.valvotor.supplier.vo.SupConcurDtlVo;
import com.valvotor.supplier.vo.SupConcurVo;

import java.util.List;

public interface SupConcurDao {
    int deleteByPrimaryKey(String id);

    int insert(SupConcur record);

    int insertSelective(SupConcur record);

    SupConcurDtlVo queryByPrimaryKey(String id);

    List<SupConcurVo> queryBySupplierId(String sbiid);

    int updateByPrimaryKeySelective(SupConcur record);

    int updateByPrimaryKey(SupConcur record);
}
