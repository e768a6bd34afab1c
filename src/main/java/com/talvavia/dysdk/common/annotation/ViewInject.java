/*
 * Field annotation kept at runtime, giving a required resource name in value and a ResInjectType
 * that defaults to VIEW when it is left out.
 */
package com.talvavia.dysdk.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注入资源到相应的View上
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ViewInject {
    String value();

    ResInjectType type() default ResInjectType.VIEW;
}
