package com.alibaba.alimei.restfulapi.spi.http.entity.listener;

/**
 * Told the progress of a file transfer.
 */
public interface OnProgressListener {
}
