package com.valvotor.mvc.view;

import com.valvotor.itc.util.json.JsonHelper;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.AbstractView;

/**
 * Stand-in for the platform's AJAX answer: a ModelAndView whose view writes the data as JSON.
 */
public class ModelAndViewAjax extends ModelAndView {

    public ModelAndViewAjax(final Object data) {
        super(new AbstractView() {
            @Override
            protected void renderMergedOutputModel(Map<String, Object> model, HttpServletRequest request,
                    HttpServletResponse response) throws IOException {
                writeJson(response, data);
            }
        });
    }

    public static void writeJson(HttpServletResponse response, Object data) throws IOException {
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(JsonHelper.fromBeanToJsonString(data));
    }
}
