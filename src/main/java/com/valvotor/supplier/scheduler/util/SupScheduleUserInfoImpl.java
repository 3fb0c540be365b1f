/*
 * A UserInfo that carries only a site id and a user id, both set by the caller through plain
 * setters. Every other getter, including the organisation and role list getters, returns null
 * rather than an empty value. Code that reads names, orgs, roles or the secure user from it must
 * therefore handle null.
 */
package com.valvotor.supplier.scheduler.util;

import com.valvotor.itc.dto.sec.Organization;
import com.valvotor.itc.dto.sec.Role;
import com.valvotor.itc.dto.sec.SecureUser;
import com.valvotor.mvc.bean.userinfo.UserInfo;

import java.util.List;

public class SupScheduleUserInfoImpl implements UserInfo {

    /**
     * Both fields start null and stay so until the setters run; nothing here checks that they were
     * set.
     */
    String siteId;
    String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @Override
    public String getSiteId() {
        return siteId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public String getOrgId() {
        return null;
    }

    @Override
    public String getOrgName() {
        return null;
    }

    @Override
    public List<Organization> getOrgs() {
        return null;
    }

    @Override
    public String getRoleId() {
        return null;
    }

    @Override
    public String getRoleName() {
        return null;
    }

    @Override
    public List<Role> getRoles() {
        return null;
    }

    @Override
    public SecureUser getSecureUser() {
        return null;
    }

}
