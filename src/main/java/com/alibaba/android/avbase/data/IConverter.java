/*
 * Turns one object into another. Both types are Object, so callers cast the result.
 */
package com.alibaba.android.avbase.data;

public interface IConverter {

    Object convert(Object from);
}
