/*
 * Declares insert, update, read and delete by a single String primary key for SupRatingAlgorithm
 * rows; reads return the bean itself.
 */
package com.valvotor.supplier.dao;

import com.valvotor.supplier.bean.SupRatingAlgorithm;

public interface SupRatingAlgorithmDao {
    int deleteByPrimaryKey(String id);

    int insert(SupRatingAlgorithm record);

    int insertSelective(SupRatingAlgorithm record);

    SupRatingAlgorithm selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(SupRatingAlgorithm record);

    int updateByPrimaryKey(SupRatingAlgorithm record);
}
