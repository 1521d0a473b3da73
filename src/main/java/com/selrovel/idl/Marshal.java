/*
 * A model implements decode to take each value by its field number and choose where to store it.
 */
package com.selrovel.idl;

/**
 * An IDL model that the codec fills field by field.
 */
public interface Marshal {

    void decode(int fieldId, Object value);
}
