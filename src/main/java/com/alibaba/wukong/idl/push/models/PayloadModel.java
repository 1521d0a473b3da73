/*
 * A push payload: a boxed type and its text content.
 */
package com.alibaba.wukong.idl.push.models;

public class PayloadModel {

    public Integer type;
    public String content;
}
