/*
 * Turned into local form by CategoryObject.fromIDL.
 */
package com.alibaba.wukong.idl.im.models;

/** A category that the conversation list is sorted into. */
public final class CategoryModel {
    public Long categoryId;
    public String name;
}
