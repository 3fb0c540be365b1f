package com.valvotor.supplier.bean;

import com.valvotor.mvc.bean.ItcMvcBean;

/**
 * @description 供应商物资关联
 */
public class SupMatMapping extends ItcMvcBean {
}
