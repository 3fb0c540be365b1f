/*
 * Supplier master record: code, current and former name, type, address, postcode, tax number, Y/N
 * flags for the supplier and customer roles, both blacklists, the sync flag and the source of the
 * row. Every string setter trims its value and keeps null as null, so a value of only spaces
 * becomes an empty string, not null. The data source is an enum and is stored as given. Both
 * toString forms build the same one-line summary; the no-argument form fills in the bean's own
 * site, and the other prints whatever site the caller passes.
 */
package com.valvotor.supplier.bean;

import com.valvotor.itc.annotation.UUIDGen;
import com.valvotor.mvc.bean.ItcMvcBean;

/**
 * @description 供应商基本信息
 */
public class SupBaseInfo extends ItcMvcBean {
    /**
     *  主键
     */
    @UUIDGen
    private String id;
    /**
     *  供应商编码
     */
    private String code;
    /**
     *  供应商名称
     */
    private String name;
    /**
     *  曾用名
     */
    private String usedName;
    /**
     *  供应商类型
     */
    private String type;
    /**
     *  地址
     */
    private String address;
    /**
     *  邮编
     */
    private String post;
    /**
     *  税号
     */
    private String taxCode;
    /**
     *  是否供应商(Y/N)
     */
    private String isSup;
    /**
     *  是否客户(Y/N)
     */
    private String isCl;
    /**
     *  是否与商务网同步(Y/N)
     */
    private String isSync;
    /**
     *  客户黑名单(Y/N)
     */
    private String blklstCl;
    /**
     *  供应商黑名单(Y/N)
     */
    private String blklstSup;
    /**
     *  数据来源
     */
    private SupDataSource dataSrc;

    /**
     * 数据来源：LOC 本地录入，ESB 商务网同步
     */
    public enum SupDataSource {
        /**
         * Only these two constants exist; dataSrc can also stay null when no source has been set.
         */
        LOC, ESB
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code == null ? null : code.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getUsedName() {
        return usedName;
    }

    public void setUsedName(String usedName) {
        this.usedName = usedName == null ? null : usedName.trim();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? null : type.trim();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post == null ? null : post.trim();
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode == null ? null : taxCode.trim();
    }

    public String getIsSup() {
        return isSup;
    }

    public void setIsSup(String isSup) {
        this.isSup = isSup == null ? null : isSup.trim();
    }

    public String getIsCl() {
        return isCl;
    }

    public void setIsCl(String isCl) {
        this.isCl = isCl == null ? null : isCl.trim();
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync == null ? null : isSync.trim();
    }

    public String getBlklstCl() {
        return blklstCl;
    }

    public void setBlklstCl(String blklstCl) {
        this.blklstCl = blklstCl == null ? null : blklstCl.trim();
    }

    public String getBlklstSup() {
        return blklstSup;
    }

    public void setBlklstSup(String blklstSup) {
        this.blklstSup = blklstSup == null ? null : blklstSup.trim();
    }

    public SupDataSource getDataSrc() {
        return dataSrc;
    }

    /**
     * Not trimmed like the string setters, since an enum value carries no whitespace; null is
     * accepted.
     */
    public void setDataSrc(SupDataSource dataSrc) {
        this.dataSrc = dataSrc;
    }

    @Override
    public String toString() {
        // getSiteid comes from ItcMvcBean, so this prints the site held on the bean itself.
        return toString(getSiteid());
    }

    /**
     * 单行摘要，以给定站点代替本身的站点
     */
    public String toString(String site) {
        // The flags, blacklists, sync flag and data source are left out of the summary, and a null
        // field prints as the text null. For example, a supplier with no former name shows
        // 曾用名:null.
        return "编码:" + code + ",名称:" + name + ",曾用名:" + usedName + ",类型:" + type + ",地址:" + address
                + ",邮编:" + post + ",税号:" + taxCode + ",站点:" + site;
    }
}
