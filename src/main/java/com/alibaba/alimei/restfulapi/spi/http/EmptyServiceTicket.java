/*
 * Returned for a call that never started. Its only state is a success flag, which is false until
 * setSuccess runs, and the three actions return at once.
 */
package com.alibaba.alimei.restfulapi.spi.http;

import com.alibaba.alimei.restfulapi.service.RpcServiceTicket;

/**
 * Ticket of a call that was never started: there is nothing to cancel, redo or release.
 */
public class EmptyServiceTicket implements RpcServiceTicket {

    private boolean mSuccess;

    @Override
    public void cancle() {
    }

    @Override
    public void redo() {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isSuccess() {
        return mSuccess;
    }

    @Override
    public void setSuccess(boolean isSuccess) {
        mSuccess = isSuccess;
    }
}
