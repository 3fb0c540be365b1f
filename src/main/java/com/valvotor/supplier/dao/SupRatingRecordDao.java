/*
 * Declares insert, update, read and delete by a single String primary key for SupRatingRecord
 * rows.
 */
package com.valvotor.supplier.dao;

import com.valvotor.supplier.bean.SupRatingRecord;

public interface SupRatingRecordDao {
    int deleteByPrimaryKey(String id);

    int insert(SupRatingRecord record);

    int insertSelective(SupRatingRecord record);

    SupRatingRecord selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SupRatingRecord record);

    int updateByPrimaryKey(SupRatingRecord record);
}
