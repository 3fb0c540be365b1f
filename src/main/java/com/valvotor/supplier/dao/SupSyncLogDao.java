/*
 * Declares insert, update, read and delete by a single String primary key for SupSyncLog rows.
 */
package com.valvotor.supplier.dao;

import com.valvotor.supplier.bean.SupSyncLog;

public interface SupSyncLogDao {
    int deleteByPrimaryKey(String id);

    int insert(SupSyncLog record);

    int insertSelective(SupSyncLog record);

    SupSyncLog selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SupSyncLog record);

    int updateByPrimaryKey(SupSyncLog record);
}
