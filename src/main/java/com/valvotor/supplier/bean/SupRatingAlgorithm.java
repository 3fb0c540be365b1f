package com.valvotor.supplier.bean;

import com.valvotor.mvc.bean.ItcMvcBean;

/**
 * @description 供应商评分算法
 */
public class SupRatingAlgorithm extends ItcMvcBean {
}
