/*
 * Plain public fields; expires is boxed and may be null.
 */
package com.alibaba.wukong.idl.im.models;

/** A group's invite code with its links. */
public final class CodeModel {
    public String code;
    public Long expires;
    public String shortLink;
    public String originLink;
}
