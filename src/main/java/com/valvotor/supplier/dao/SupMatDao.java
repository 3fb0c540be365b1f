/*
 * Declares insert, update, read and delete by a single String primary key for SupMat rows.
 */
package com.valvotor.supplier.dao;

import com.valvotor.supplier.bean.SupMat;

public interface SupMatDao {
    int deleteByPrimaryKey(String id);

    int insert(SupMat record);

    int insertSelective(SupMat record);

    SupMat selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SupMat record);

    int updateByPrimaryKey(SupMat record);
}
