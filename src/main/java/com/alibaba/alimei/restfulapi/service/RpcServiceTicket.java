/*
 * Handle of a started call, with a success flag that any holder of the ticket can set and read.
 */
package com.alibaba.alimei.restfulapi.service;

/**
 * Handle of a started call: cancel it, run it again or release its connection.
 */
public interface RpcServiceTicket {

    void cancle();

    void redo();

    void release();

    boolean isSuccess();

    void setSuccess(boolean isSuccess);
}
