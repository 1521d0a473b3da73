/*
 * Both fields are boxed and may be null; GroupIconObject reads them when the icon type is
 * automatic.
 */
package com.alibaba.wukong.idl.im.models;

/** An icon the server composes from the members; the tag changes when it is composed again. */
public final class AutomaticIconModel {
    public String automaticIconMediaId;
    public Long automaticIconTag;
}
