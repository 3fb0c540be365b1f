package com.valvotor.supplier.bean;

import com.valvotor.mvc.bean.ItcMvcBean;

/**
 * @description 供应商评分定义
 */
public class SupRatingDef extends ItcMvcBean {
}
