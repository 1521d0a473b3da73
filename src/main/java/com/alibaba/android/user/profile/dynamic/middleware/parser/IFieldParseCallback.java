/*
 * Parse results arrive here: a string map on success, or a code and message on failure.
 */
package com.alibaba.android.user.profile.dynamic.middleware.parser;

import java.util.Map;

/**
 * The outcome of parsing one dynamic field: its params, or the error.
 */
public interface IFieldParseCallback {

    void onSuccess(Map<String, String> params);

    void onException(String code, String msg);
}
