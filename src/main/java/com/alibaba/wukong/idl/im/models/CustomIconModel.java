/*
 * Holds the media id of a user-set icon, which GroupIconObject reads for any type other than
 * automatic.
 */
package com.alibaba.wukong.idl.im.models;

public final class CustomIconModel {
    public String customIconMediaId;
}
