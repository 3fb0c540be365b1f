/*
 * Holds one bank account of a supplier: the bank, the account number and a Y/N default flag, tied
 * to the supplier through sbiid. The key carries the UUIDGen annotation. Every setter trims its
 * value and keeps null as null, so an all-space value becomes empty rather than null.
 */
package com.valvotor.supplier.bean;

import com.valvotor.itc.annotation.UUIDGen;
import com.valvotor.mvc.bean.ItcMvcBean;

/**
 * @description 供应商银行信息
 */
public class SupBank extends ItcMvcBean {
    /**
     *  主键
     */
    @UUIDGen
    private String sbid;
    /**
     *  供应商id
     */
    private String sbiid;
    /**
     *  开户银行
     */
    private String sbName;
    /**
     *  银行账号
     */
    private String sbAccount;
    /**
     *  是否默认(Y/N)
     */
    private String sbDefault;

    public String getSbid() {
        return sbid;
    }

    public void setSbid(String sbid) {
        this.sbid = sbid == null ? null : sbid.trim();
    }

    public String getSbiid() {
        return sbiid;
    }

    public void setSbiid(String sbiid) {
        this.sbiid = sbiid == null ? null : sbiid.trim();
    }

    public String getSbName() {
        return sbName;
    }

    public void setSbName(String sbName) {
        this.sbName = sbName == null ? null : sbName.trim();
    }

    public String getSbAccount() {
        return sbAccount;
    }

    public void setSbAccount(String sbAccount) {
        this.sbAccount = sbAccount == null ? null : sbAccount.trim();
    }

    public String getSbDefault() {
        return sbDefault;
    }

    public void setSbDefault(String sbDefault) {
        this.sbDefault = sbDefault == null ? null : sbDefault.trim();
    }

    @Override
    public String toString() {
        // Both ids are left out of the summary, and a null field prints as the text null; for
        // example, an account with no default flag ends in 默认:null).
        return "(银行:" + sbName + ",账号:" + sbAccount + ",默认:" + sbDefault + ")";
    }
}
