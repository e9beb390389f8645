package com.lorrevo.bfp.executor.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体字段与数据库表列的对应关系
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DBColumnField {

    /** 列名 */
    String name();

    /** 是否主键 */
    boolean isPK() default false;

    /** 是否数字类型 */
    boolean isNumber() default false;
}
