package com.talvavia.dysdk.business.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述：Post请求的api注解
 *
 * @see com.talvavia.dysdk.business.http.ApiClient
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Post {
    /**
     * 接口url中未包含的路径静态的
     *
     * @return 相对的路径
     */
    String path() default "";

}
