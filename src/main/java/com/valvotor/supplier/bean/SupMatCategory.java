package com.valvotor.supplier.bean;

import com.valvotor.mvc.bean.ItcMvcBean;

/**
 * @description 供应商物资类别
 */
public class SupMatCategory extends ItcMvcBean {
}
