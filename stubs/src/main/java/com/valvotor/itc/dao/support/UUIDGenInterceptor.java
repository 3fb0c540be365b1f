/*
 * Before an insert proceeds, walks the bean's class and superclasses, so inherited @UUIDGen fields
 * count, and fills each blank one with a dashless 32-character UUID.
 */
package com.valvotor.itc.dao.support;

import com.valvotor.itc.annotation.UUIDGen;

import java.lang.reflect.Field;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;

/**
 * Stand-in for the platform's id plugin: on insert, each empty String field marked @UUIDGen of
 * the inserted bean gets a new UUID.
 */
@Intercepts(@Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class}))
public class UUIDGenInterceptor implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        MappedStatement ms = (MappedStatement) invocation.getArgs()[0];
        Object bean = invocation.getArgs()[1];
        if (ms.getSqlCommandType() == SqlCommandType.INSERT && bean != null) {
            for (Class<?> type = bean.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.isAnnotationPresent(UUIDGen.class)) {
                        field.setAccessible(true);
                        if (StringUtils.isBlank((String) field.get(bean))) {
                            field.set(bean, UUID.randomUUID().toString().replace("-", ""));
                        }
                    }
                }
            }
        }
        return invocation.proceed();
    }
}
