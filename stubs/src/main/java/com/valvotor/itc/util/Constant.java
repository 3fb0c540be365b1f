package com.valvotor.itc.util;

import com.valvotor.mvc.configs.MvcConfig;

/**
 * Stand-in for the platform's constants: basePath is the attachment library folder (setting
 * attach.basePath).
 */
public class Constant {
    public static String basePath = MvcConfig.getProperty("attach.basePath");
}
