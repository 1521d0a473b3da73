/*
 * Kept at runtime because PluginRegistry.register reads value() by reflection to file the class
 * under that name.
 */
package com.alibaba.dingtalk.dingtalkframework.api.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a plug-in class: the name it is found by and the groups it belongs to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisterPlugin {
    String value();

    /**
     * A plug-in belongs to no group unless groups are given.
     */
    String[] groups() default {};
}
