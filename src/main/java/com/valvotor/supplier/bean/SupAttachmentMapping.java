/*
 * Links one attachment to a supplier under a business type, keyed by the attachment id. Every
 * setter trims its value and passes null through, so ids compared later carry no stray spaces.
 */
package com.valvotor.supplier.bean;

import com.valvotor.mvc.bean.ItcMvcBean;

/**
 * @description 供应商附件关联
 */
public class SupAttachmentMapping extends ItcMvcBean {
    /**
     *  附件id(主键)
     */
    private String attachId;
    /**
     *  供应商id
     */
    private String compId;
    /**
     *  业务类型
     */
    private String buisType;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId == null ? null : attachId.trim();
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId == null ? null : compId.trim();
    }

    public String getBuisType() {
        return buisType;
    }

    public void setBuisType(String buisType) {
        this.buisType = buisType == null ? null : buisType.trim();
    }
}
