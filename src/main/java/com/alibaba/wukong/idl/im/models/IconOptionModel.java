/*
 * GroupIconObject.fromIconOption compares type with the GroupIconType values to pick the automatic
 * or the custom icon.
 */
package com.alibaba.wukong.idl.im.models;

/** A group icon: the type tells which of the two icons counts. */
public final class IconOptionModel {
    public Integer type;
    public CustomIconModel customIcon;
    public AutomaticIconModel automaticIcon;
}
