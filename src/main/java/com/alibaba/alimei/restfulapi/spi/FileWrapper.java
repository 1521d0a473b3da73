package com.alibaba.alimei.restfulapi.spi;

/**
 * A file to post with a request.
 */
public class FileWrapper {
}
