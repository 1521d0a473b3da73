package com.alibaba.wukong.im;

/**
 * An IM message.
 */
public interface Message {
}
