package com.alibaba.alimei.restfulapi.response.data.itemsupdate;

/**
 * Reply data of a mail update, read by Gson.
 */
public class MailsUpdateResult {
}
