/*
 * EMPTY is the only constant, so Slot.defaultValue is always EMPTY.
 */
package com.alibaba.dingtalk.dingtalkframework.api.slot;

/**
 * What a slot gives when its container holds nothing for it.
 */
public enum SlotDefaultValue {
    EMPTY
}
