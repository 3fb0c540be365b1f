/*
 * Records one cooperation entry for a supplier: the supplier id in sbiid and a type code, under a
 * key that carries the UUIDGen annotation. Every setter trims its value and lets null through
 * unchanged.
 */
package com.valvotor.supplier.bean;

import com.valvotor.itc.annotation.UUIDGen;
import com.valvotor.mvc.bean.ItcMvcBean;

/**
 * @description 供应商合作记录
 */
public class SupConcur extends ItcMvcBean {
    /**
     *  主键
     */
    @UUIDGen
    private String scId;
    /**
     *  供应商id
     */
    private String sbiid;
    /**
     *  合作类型编码(SUPPLIER_CONCUR_TYPE)
     */
    private String concurType;

    public String getScId() {
        return scId;
    }

    public void setScId(String scId) {
        this.scId = scId == null ? null : scId.trim();
    }

    public String getSbiid() {
        return sbiid;
    }

    public void setSbiid(String sbiid) {
        this.sbiid = sbiid == null ? null : sbiid.trim();
    }

    public String getConcurType() {
        return concurType;
    }

    public void setConcurType(String concurType) {
        this.concurType = concurType == null ? null : concurType.trim();
    }
}
