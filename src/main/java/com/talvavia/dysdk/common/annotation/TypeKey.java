/*
 * Lets a class or interface carry one required string key, kept at runtime so code can read it
 * through reflection.
 */
package com.talvavia.dysdk.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface TypeKey {
    String value();
}
