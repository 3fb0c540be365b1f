/*
 * A mutable record of thirteen text fields with getters and setters, filled by JsonHelper from the
 * site files EsbInterfaceService reads; toString joins nine of them into a one-line summary with
 * Chinese labels, leaving out zip, fax and both dates.
 */
package com.valvotor.itc.dto.interfaces.esb;

/**
 * Stand-in for the ESB's supplier record (dates as yyyy-MM-dd text).
 */
public class SupBean {
    private String vendorCode;
    private String vendorName;
    private String vendorSite;
    private String vendorType;
    private String vendorTaxCode;
    private String contactZip;
    private String contactName;
    private String contactTel;
    private String contactFax;
    private String bankName;
    private String bankAccount;
    private String creationDate;
    private String lastUpdateDate;

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorSite() {
        return vendorSite;
    }

    public void setVendorSite(String vendorSite) {
        this.vendorSite = vendorSite;
    }

    public String getVendorType() {
        return vendorType;
    }

    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }

    public String getVendorTaxCode() {
        return vendorTaxCode;
    }

    public void setVendorTaxCode(String vendorTaxCode) {
        this.vendorTaxCode = vendorTaxCode;
    }

    public String getContactZip() {
        return contactZip;
    }

    public void setContactZip(String contactZip) {
        this.contactZip = contactZip;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactFax() {
        return contactFax;
    }

    public void setContactFax(String contactFax) {
        this.contactFax = contactFax;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    @Override
    public String toString() {
        return "编码:" + vendorCode + ",名称:" + vendorName + ",地址:" + vendorSite + ",类型:" + vendorType
                + ",税号:" + vendorTaxCode + ",银行:" + bankName + ",账号:" + bankAccount + ",联系人:" + contactName
                + ",电话:" + contactTel;
    }
}
