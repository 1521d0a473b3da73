package com.alibaba.alimei.restfulapi.data;

/**
 * A folder as the mail service sends it.
 */
public class Folder {
}
