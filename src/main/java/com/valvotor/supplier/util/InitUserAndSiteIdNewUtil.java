/*
 * Stamps audit fields from the current user onto a bean. initCreate sets the creator, the time and
 * the site; initUpdate sets the modifier and the time and leaves the site untouched.
 */
package com.valvotor.supplier.util;

import com.valvotor.mvc.bean.ItcMvcBean;
import com.valvotor.mvc.bean.userinfo.UserInfo;

import java.util.Date;

/**
 * @description 填充创建人、创建时间、站点或更新人、更新时间
 */
public class InitUserAndSiteIdNewUtil {

    public static void initCreate(ItcMvcBean bean, UserInfo userInfo) {
        bean.setCreateuser(userInfo.getUserId());
        bean.setCreatedate(new Date());
        bean.setSiteid(userInfo.getSiteId());
    }

    public static void initUpdate(ItcMvcBean bean, UserInfo userInfo) {
        bean.setModifyuser(userInfo.getUserId());
        bean.setModifydate(new Date());
    }
}
