package com.valvotor.mvc.bean.userinfo;

import com.valvotor.itc.dto.Page;

import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * Stand-in for the platform's current user together with the current web request.
 */
public interface UserInfoScope extends UserInfo {
    String getParam(String name);

    Map<String, String[]> getParamMap();

    HttpSession getSession();

    /**
     * A page built from the request parameters page (number, from 1) and rows (size).
     */
    <T> Page<T> getPage();
}
