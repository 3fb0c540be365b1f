/*
 * Declares insert, update, read and delete by a single String primary key for SupMatCategory rows;
 * no list or search read.
 */
package com.valvotor.supplier.dao;

import com.valvotor.supplier.bean.SupMatCategory;

public interface SupMatCategoryDao {
    int deleteByPrimaryKey(String id);

    int insert(SupMatCategory record);

    int insertSelective(SupMatCategory record);

    SupMatCategory selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SupMatCategory record);

    int updateByPrimaryKey(SupMatCategory record);
}
