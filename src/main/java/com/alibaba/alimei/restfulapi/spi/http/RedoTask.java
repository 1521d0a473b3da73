/*
 * Single-method hook that repeats a call when redo runs.
 */
package com.alibaba.alimei.restfulapi.spi.http;

/**
 * Runs a call again.
 */
public interface RedoTask {

    void redo();
}
