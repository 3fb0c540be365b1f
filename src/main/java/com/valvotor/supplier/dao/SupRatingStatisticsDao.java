/*
 * Offers only inserts for rating statistics rows; nothing here reads, updates or deletes them.
 */
package com.valvotor.supplier.dao;

import com.valvotor.supplier.bean.SupRatingStatistics;

public interface SupRatingStatisticsDao {
    int insert(SupRatingStatistics record);

    int insertSelective(SupRatingStatistics record);
}
