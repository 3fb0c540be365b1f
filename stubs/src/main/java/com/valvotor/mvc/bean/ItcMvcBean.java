/*
 * Five audit and site fields with getters and setters, inherited by the supplier beans such as
 * SupMat.
 */
package com.valvotor.mvc.bean;

import java.util.Date;

/**
 * Stand-in for the platform's base bean: who created and changed a row, when, and its site.
 */
public class ItcMvcBean {
    private String createuser;
    private Date createdate;
    private String modifyuser;
    private Date modifydate;
    private String siteid;

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public String getModifyuser() {
        return modifyuser;
    }

    public void setModifyuser(String modifyuser) {
        this.modifyuser = modifyuser;
    }

    public Date getModifydate() {
        return modifydate;
    }

    public void setModifydate(Date modifydate) {
        this.modifydate = modifydate;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
}
