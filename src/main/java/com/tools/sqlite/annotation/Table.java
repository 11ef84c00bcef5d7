package com.tools.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表注解
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

    /**
     * 表名称
     * 
     * @return 表名称
     */
    public String name();

    /**
     * 表别名
     * 
     * @return 表别名
     */
    public String as() default "";

    /**
     * 表临时性约束
     * 
     * @return true则为临时表
     */
    public boolean temporary() default false;

    /**
     * 表临时性约束-同上 temporary
     * 
     * @return true则为临时表
     */
    public boolean temp() default false;

}
