/*
 * Joins strings into one with a single StringBuilder.
 */
package com.alibaba.alimei.restfulapi.utils;

/**
 * String helpers of the REST layer.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The parts joined in order; a null part appears as "null".
     */
    public static String getAppendString(String... parts) {
        StringBuilder sb = new StringBuilder();
        // No separator is added: ("a", null, "b") gives "anullb", and no parts at all give the
        // empty string.
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
