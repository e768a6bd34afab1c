/*
 * Runtime-visible class annotation naming the mapped table; tableName has no default, so each use
 * must supply it.
 */
package com.talvavia.dysdk.data.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Table {
    String tableName();
}
