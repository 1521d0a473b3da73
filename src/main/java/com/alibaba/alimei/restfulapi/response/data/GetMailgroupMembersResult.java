package com.alibaba.alimei.restfulapi.response.data;

/**
 * Reply data of the mail service, read by Gson.
 */
public class GetMailgroupMembersResult {
}
