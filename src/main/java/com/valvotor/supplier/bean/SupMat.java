package com.valvotor.supplier.bean;

import com.valvotor.mvc.bean.ItcMvcBean;

/**
 * @description 供应商物资
 */
public class SupMat extends ItcMvcBean {
}
