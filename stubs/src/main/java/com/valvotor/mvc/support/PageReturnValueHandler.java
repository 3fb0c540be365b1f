package com.valvotor.mvc.support;

import com.valvotor.itc.dto.Page;
import com.valvotor.mvc.view.ModelAndViewAjax;

import javax.servlet.http.HttpServletResponse;

import org.springframework.core.MethodParameter;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodReturnValueHandler;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * Stand-in for the platform's MVC setup: a controller method that returns a Page is answered
 * with the page as JSON.
 */
public class PageReturnValueHandler implements HandlerMethodReturnValueHandler {

    @Override
    public boolean supportsReturnType(MethodParameter returnType) {
        return Page.class.isAssignableFrom(returnType.getParameterType());
    }

    @Override
    public void handleReturnValue(Object returnValue, MethodParameter returnType,
            ModelAndViewContainer mavContainer, NativeWebRequest webRequest) throws Exception {
        mavContainer.setRequestHandled(true);
        ModelAndViewAjax.writeJson(webRequest.getNativeResponse(HttpServletResponse.class), returnValue);
    }
}
