/*
 * Stand-in for the host framework's navigation hook type (outside SDK); callers here pass none.
 */
package com.alibaba.doraemon.navigator;

public interface IntentRewriter {
}
