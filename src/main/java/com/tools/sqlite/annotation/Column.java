package com.tools.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段注解
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    /**
     * 字段名称
     * 
     * @return 字段名称
     */
    public String name() default "";

    /**
     * 字段约束-主键
     * 
     * @return true为主键
     */
    public boolean key() default false;

    /**
     * 字段约束-字段类型排序
     * 
     * @return true此字段为某个字段类型排序
     */
    public boolean auto() default false;

    /**
     * 字段约束-INTEGER索引值
     * 
     * @return 从0或其它开始
     */
    public int index() default 0;

    /**
     * 字段类型约束1-不一致
     * 
     * @return true不区分大小写(COLLATE NOCASE) false区分大小写
     */
    public boolean nocase() default false;

    /**
     * 字段类型约束2-是否自定义大小写
     * 
     * @return true自定义
     */
    public boolean no() default false;

    /**
     * 字段类型约束2-转换为大写
     * 
     * @return true转换
     */
    public boolean upper() default false;

    /**
     * 字段类型约束2-转换为小写
     * 
     * @return true转换
     */
    public boolean lower() default false;

    /**
     * 字段类型约束3-数据检测-不能为空
     * 
     * @return true不能为空
     */
    public boolean notNull() default false;

}
