package com.alibaba.alimei.restfulapi.data;

/**
 * A mail as the mail service sends it.
 */
public class Mail {
}
