/*
 * Getters only; UserInfoScope adds request data to it.
 */
package com.valvotor.mvc.bean.userinfo;

import com.valvotor.itc.dto.sec.Organization;
import com.valvotor.itc.dto.sec.Role;
import com.valvotor.itc.dto.sec.SecureUser;

import java.util.List;

/**
 * Stand-in for the platform's view of the current user.
 */
public interface UserInfo {
    String getSiteId();

    String getUserId();

    String getUserName();

    String getOrgId();

    String getOrgName();

    List<Organization> getOrgs();

    String getRoleId();

    String getRoleName();

    List<Role> getRoles();

    SecureUser getSecureUser();
}
