/*
 * Holds one contact person of a supplier: name, mobile, fax and a Y/N default flag, tied to the
 * supplier through sbiid. The key carries the UUIDGen annotation. Every setter trims its value and
 * keeps null as null, so a number typed with surrounding spaces is stored without them.
 */
package com.valvotor.supplier.bean;

import com.valvotor.itc.annotation.UUIDGen;
import com.valvotor.mvc.bean.ItcMvcBean;

/**
 * @description 供应商联系人
 */
public class SupPerson extends ItcMvcBean {
    /**
     *  主键
     */
    @UUIDGen
    private String spiid;
    /**
     *  供应商id
     */
    private String sbiid;
    /**
     *  联系人姓名
     */
    private String spiName;
    /**
     *  手机
     */
    private String spiCellphone;
    /**
     *  传真
     */
    private String spiFax;
    /**
     *  是否默认(Y/N)
     */
    private String spiDefault;

    public String getSpiid() {
        return spiid;
    }

    public void setSpiid(String spiid) {
        this.spiid = spiid == null ? null : spiid.trim();
    }

    public String getSbiid() {
        return sbiid;
    }

    public void setSbiid(String sbiid) {
        this.sbiid = sbiid == null ? null : sbiid.trim();
    }

    public String getSpiName() {
        return spiName;
    }

    public void setSpiName(String spiName) {
        this.spiName = spiName == null ? null : spiName.trim();
    }

    public String getSpiCellphone() {
        return spiCellphone;
    }

    public void setSpiCellphone(String spiCellphone) {
        this.spiCellphone = spiCellphone == null ? null : spiCellphone.trim();
    }

    public String getSpiFax() {
        return spiFax;
    }

    public void setSpiFax(String spiFax) {
        this.spiFax = spiFax == null ? null : spiFax.trim();
    }

    public String getSpiDefault() {
        return spiDefault;
    }

    public void setSpiDefault(String spiDefault) {
        this.spiDefault = spiDefault == null ? null : spiDefault.trim();
    }

    @Override
    public String toString() {
        // Both ids are left out, and any missing field prints as the text null; for example, a
        // contact with no fax shows 传真:null inside the brackets.
        return "(联系人:" + spiName + ",手机:" + spiCellphone + ",传真:" + spiFax + ",默认:" + spiDefault + ")";
    }
}
