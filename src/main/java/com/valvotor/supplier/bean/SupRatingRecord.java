package com.valvotor.supplier.bean;

import com.valvotor.mvc.bean.ItcMvcBean;

/**
 * @description 供应商评分记录
 */
public class SupRatingRecord extends ItcMvcBean {
}
