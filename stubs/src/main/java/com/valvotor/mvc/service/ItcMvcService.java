package com.valvotor.mvc.service;

import com.valvotor.itc.dto.Page;
import com.valvotor.itc.dto.sec.Organization;
import com.valvotor.itc.dto.sec.Role;
import com.valvotor.itc.dto.sec.SecureUser;
import com.valvotor.mvc.bean.userinfo.UserInfoScope;
import com.valvotor.mvc.configs.MvcConfig;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Stand-in for the platform's sign-in service: the current user is the one named in the settings
 * (login.userId, login.userName, login.siteId, login.email); inside a web request the scope also
 * reads that request, outside one (the nightly sync) it has no request.
 */
@Service
public class ItcMvcService {

    public UserInfoScope getUserInfoScopeDatas() {
        SecureUser user = new SecureUser(MvcConfig.getProperty("login.userId"),
                MvcConfig.getProperty("login.userName"), MvcConfig.getProperty("login.siteId"),
                MvcConfig.getProperty("login.email"));
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        return new Scope(user, attributes == null ? null : attributes.getRequest());
    }

    private static class Scope implements UserInfoScope {
        private final SecureUser user;
        private final HttpServletRequest request;

        Scope(SecureUser user, HttpServletRequest request) {
            this.user = user;
            this.request = request;
        }

        @Override
        public String getSiteId() {
            return user.getSiteId();
        }

        @Override
        public String getUserId() {
            return user.getId();
        }

        @Override
        public String getUserName() {
            return user.getName();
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
            return Collections.emptyList();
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
            return Collections.emptyList();
        }

        @Override
        public SecureUser getSecureUser() {
            return user;
        }

        @Override
        public String getParam(String name) {
            return request == null ? null : request.getParameter(name);
        }

        @Override
        public Map<String, String[]> getParamMap() {
            return request == null ? Collections.<String, String[]>emptyMap() : request.getParameterMap();
        }

        @Override
        public HttpSession getSession() {
            return request == null ? null : request.getSession();
        }

        @Override
        public <T> Page<T> getPage() {
            Page<T> page = new Page<>();
            page.setPageNo(NumberUtils.toInt(getParam("page"), page.getPageNo()));
            page.setPageSize(NumberUtils.toInt(getParam("rows"), page.getPageSize()));
            return page;
        }
    }
}
