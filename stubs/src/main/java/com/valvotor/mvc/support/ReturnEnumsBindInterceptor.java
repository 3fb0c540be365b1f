package com.valvotor.mvc.support;

import com.valvotor.itc.annotation.ReturnEnumsBind;
import com.valvotor.mvc.configs.MvcConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

/**
 * Stand-in for the platform's code-list binding: for a handler marked @ReturnEnumsBind("A,B"),
 * each named code list (setting enum.A, "code:label,code:label") goes into the view's model as a
 * map from code to label under its own name.
 */
public class ReturnEnumsBindInterceptor implements HandlerInterceptor {

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
            ModelAndView modelAndView) {
        ReturnEnumsBind bind = handler instanceof HandlerMethod
                ? ((HandlerMethod) handler).getMethodAnnotation(ReturnEnumsBind.class) : null;
        if (bind == null || modelAndView == null) {
            return;
        }
        for (String name : bind.value().split(",")) {
            Map<String, String> codes = new LinkedHashMap<>();
            String list = MvcConfig.getProperty("enum." + name.trim());
            if (StringUtils.isNotBlank(list)) {
                for (String item : list.split(",")) {
                    String[] codeAndLabel = item.split(":", 2);
                    codes.put(codeAndLabel[0].trim(), codeAndLabel.length > 1 ? codeAndLabel[1].trim() : "");
                }
            }
            modelAndView.addObject(name.trim(), codes);
        }
    }
}
