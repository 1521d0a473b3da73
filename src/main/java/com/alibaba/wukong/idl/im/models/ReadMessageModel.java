/*
 * Holds one read-message record as five boxed fields keyed by numeric field ids, filled one field
 * at a time through decode. equals and hashCode both pass the Long and Boolean fields through the
 * same ModelConverter calls, so records that compare equal also hash alike.
 */
package com.alibaba.wukong.idl.im.models;

import android.text.TextUtils;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import unnamed.ModelConverter;

public final class ReadMessageModel implements Marshal {

    @FieldId(1)
    public  Long msgId;


    @FieldId(2)
    public  String cid;

    @FieldId(3)
    public  Long senderId;

    @FieldId(4)
    public  Boolean isSuperGroup;

    @FieldId(5)
    public  Boolean disableReadStatus;

    @Override
    public final void decode(int fieldId, Object value) {
        // Each id maps to one field and casts the value to that field's type, so a value of
        // another type throws ClassCastException. Unknown ids are ignored; for example, decode(9,
        // x) changes nothing.
        switch (fieldId) {
            case 1:
                this.msgId = (Long) value;
                return;
            case 2:
                this.cid = (String) value;
                return;
            case 3:
                this.senderId = (Long) value;
                return;
            case 4:
                this.isSuperGroup = (Boolean) value;
                return;
            case 5:
                this.disableReadStatus = (Boolean) value;
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof ReadMessageModel)) {
            return false;
        }
        ReadMessageModel obj = (ReadMessageModel)other;
                       // Boxed fields are compared through ModelConverter rather than by
                       // reference. cid uses TextUtils.equals, which treats two nulls as equal.
                       return (ModelConverter.toLong(this.msgId) == ModelConverter.toLong(obj.msgId) &&
                   TextUtils.equals(this.cid, obj.cid) &&
                   ModelConverter.toLong(this.senderId) == ModelConverter.toLong(obj.senderId) &&
                   ModelConverter.toBoolean(this.isSuperGroup) == ModelConverter.toBoolean(obj.isSuperGroup) &&
                   ModelConverter.toBoolean(this.disableReadStatus) == ModelConverter.toBoolean(obj.disableReadStatus));
    }

    @Override
    public final int hashCode() {
        // Objects.hash accepts a null cid, which matches equals, where two null cids count as
        // equal.
        return java.util.Objects.hash(ModelConverter.toLong(this.msgId), this.cid, ModelConverter.toLong(this.senderId),
                ModelConverter.toBoolean(this.isSuperGroup), ModelConverter.toBoolean(this.disableReadStatus));
    }

    @Override
    public final String toString() {
            // Raw boxed values are printed, so unset fields show as null. For example, msgId 5 and
            // cid "c1" alone give {ReadMessageModel
            // msgId=5,cid=c1,senderId=null,isSuperGroup=null,disableReadStatus=null}.
            return new StringBuilder()
                .append("{").append("ReadMessageModel ")
                                .append("msgId=").append(this.msgId )
                .append(",").append("cid=").append(this.cid )
                .append(",").append("senderId=").append(this.senderId )
                .append(",").append("isSuperGroup=").append(this.isSuperGroup )
                .append(",").append("disableReadStatus=").append(this.disableReadStatus )
                .append("}").toString();
    }
}
