/*
 * Asks for settings by a list of config keys. setConfigKeys keeps the caller's own list, so later
 * changes to that list show here, and toString prints "null" when no list is set.
 */
package com.alibaba.android.calendar.data.idl.model;

import java.util.List;

public class CalendarSettingRequestModel {
    public List<String> configKeys;

    public void setConfigKeys(List<String> configKeys) {
        this.configKeys = configKeys;
    }

    @Override
    public String toString() {
        return "CalendarSettingRequestModel{" + "configKeys=" + configKeys + "}";
    }
}
