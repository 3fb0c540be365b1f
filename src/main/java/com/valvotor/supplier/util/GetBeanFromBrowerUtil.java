/*
 * Reads one named request parameter from the service's user-info scope, logs it under a
 * description, and parses the JSON into a bean or a list of beans. An absent parameter returns
 * null without any parsing.
 */
package com.valvotor.supplier.util;

import com.valvotor.itc.util.json.JsonHelper;
import com.valvotor.mvc.service.ItcMvcService;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * @description 从前台请求参数（JSON）取得实体，参数不存在时为null
 */
public class GetBeanFromBrowerUtil {
    private static final Logger LOGGER = Logger.getLogger(GetBeanFromBrowerUtil.class);

    public static <T> T getBeanFromBrower(String desc, String param, Class<T> clazz, ItcMvcService itcMvcService) {
        String json = getStringParamFromBrower(desc, param, itcMvcService);
        // Null is checked first, so a missing parameter never reaches JsonHelper.
        return json == null ? null : JsonHelper.fromJsonStringToBean(json, clazz);
    }

    public static <T> List<T> getBeanListFromBrower(String desc, String param, Class<T> clazz,
            ItcMvcService itcMvcService) {
        String json = getStringParamFromBrower(desc, param, itcMvcService);
        return json == null ? null : JsonHelper.fromJsonStringToList(json, clazz);
    }

    public static String getStringParamFromBrower(String desc, String param, ItcMvcService itcMvcService) {
        String value = itcMvcService.getUserInfoScopeDatas().getParam(param);
        // The raw value is logged in full at info level, and this includes null when the parameter
        // is absent.
        LOGGER.info(desc + ":" + value);
        return value;
    }
}
