/*
 * Runtime-visible field annotation giving a required column name and an SQL column type that
 * defaults to VARCHAR(255).
 */
package com.talvavia.dysdk.data.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Column {
    String columnType() default "VARCHAR(255)";

    String columnName();
}
