/*
 * Declares insert, update, read and delete by a single String primary key for SupRatingDef rows.
 */
package com.valvotor.supplier.dao;

import com.valvotor.supplier.bean.SupRatingDef;

public interface SupRatingDefDao {
    int deleteByPrimaryKey(String id);

    int insert(SupRatingDef record);

    int insertSelective(SupRatingDef record);

    SupRatingDef selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SupRatingDef record);

    int updateByPrimaryKey(SupRatingDef record);
}
