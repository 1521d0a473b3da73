package com.alibaba.alimei.restfulapi.response.data.itemssync;

/**
 * Reply data of a mail sync, read by Gson.
 */
public class SyncMailResult {
}
