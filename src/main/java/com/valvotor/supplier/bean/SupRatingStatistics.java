package com.valvotor.supplier.bean;

import com.valvotor.mvc.bean.ItcMvcBean;

/**
 * @description 供应商评分统计
 */
public class SupRatingStatistics extends ItcMvcBean {
}
