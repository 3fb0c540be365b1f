package com.valvotor.mvc.util;

import com.valvotor.mvc.view.ModelAndViewAjax;

/**
 * Stand-in for the platform's view helper.
 */
public class ViewUtil {
    public static ModelAndViewAjax Json(Object data) {
        return new ModelAndViewAjax(data);
    }
}
