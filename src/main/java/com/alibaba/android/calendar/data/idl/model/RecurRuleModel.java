/*
 * Holds the whole rule as one string that nothing here parses.
 */
package com.alibaba.android.calendar.data.idl.model;

/**
 * A recurrence rule, as sent to the server.
 */
public class RecurRuleModel {
    public String rule;
}
