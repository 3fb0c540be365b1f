package com.valvotor.supplier.bean;

import com.valvotor.mvc.bean.ItcMvcBean;

/**
 * @description 供应商物资类别关联
 */
public class SupMatCateMapping extends ItcMvcBean {
}
