/*
 * Builds the maps returned to the page. Each map holds a flag and a message; the three-argument
 * form calls the two-argument one first and then adds a data entry.
 */
package com.valvotor.supplier.util;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 生成返回前台的结果
 */
public class CreateReturnMapUtil {
    /**
     * The two values that callers put under the flag key.
     */
    public static final String SUCCESS_FLAG = "success";
    public static final String FAIL_FLAG = "fail";

    public static Map<String, Object> createMap(String flag, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("flag", flag);
        map.put("message", msg);
        return map;
    }

    public static Map<String, Object> createMap(String flag, String msg, Object data) {
        Map<String, Object> map = createMap(flag, msg);
        // Added after the flag and message, so a null data value still leaves a data key in the
        // map.
        map.put("data", data);
        return map;
    }

    /**
     * 远程校验的返回值：已存在时为"false"（校验不通过），不存在时为"true"
     */
    public static String createResultForIsExistRemoteValid(boolean exists) {
        return exists ? "false" : "true";
    }
}
