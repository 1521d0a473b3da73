/*
 * fromIDL copies a category model into local form, converting the boxed id to long through
 * ModelConverter.
 */
package com.alibaba.wukong.im.category;

import com.alibaba.wukong.idl.im.models.CategoryModel;

import unnamed.ModelConverter;

/** A category of the conversation list. */
public final class CategoryObject {
    public long categoryId;
    public String name;

    public static CategoryObject fromIDL(CategoryModel model) {
        // A null model gives null, not an empty category.
        if (model == null) {
            return null;
        }
        CategoryObject category = new CategoryObject();
        category.categoryId = ModelConverter.toLong(model.categoryId);
        category.name = model.name;
        return category;
    }
}
