/*
 * A serializable holder for a single source string.
 */
package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/**
 * Where a request for extension points comes from.
 */
public class ContextObject implements Serializable {
    public String source;
}
