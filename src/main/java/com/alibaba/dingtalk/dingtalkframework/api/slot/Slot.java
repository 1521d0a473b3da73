/*
 * Kept at runtime and allowed only on methods; none of the three elements has a default, so every
 * use must give the slot name, its default and a description.
 */
package com.alibaba.dingtalk.dingtalkframework.api.slot;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that reads a slot of its holder's container.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Slot {
    String value();

    SlotDefaultValue defaultValue();

    String description();
}
