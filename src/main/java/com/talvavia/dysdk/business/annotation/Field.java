package com.talvavia.dysdk.business.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述：可非字符串，表单域
 *
 * @see com.talvavia.dysdk.business.http.ApiClient
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Field {
    /**
     * 表单域参数key
     */
    String name();

    /**
     * 是否需要UTF8编码
     */
    boolean encoded() default false;
}
