package com.alibaba.wukong.idl.im.models;

import android.text.TextUtils;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import unnamed.VersionConverter;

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
        // Unknown field ids are ignored. A value of the wrong type for a known id throws
        // ClassCastException.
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
        if (!(other instanceof ReadMessageModel)) {
            return false;
        }
        ReadMessageModel obj = (ReadMessageModel)other;
                       // Boxed fields are compared through VersionConverter rather than by
                       // reference. cid uses TextUtils.equals, which treats two nulls as equal.
                       return (VersionConverter.longValue(this.msgId) == VersionConverter.longValue(obj.msgId) &&
                   TextUtils.equals(this.cid, obj.cid) &&
                   VersionConverter.longValue(this.senderId) == VersionConverter.longValue(obj.senderId) &&
                   VersionConverter.booleanValue(this.isSuperGroup) == VersionConverter.booleanValue(obj.isSuperGroup) &&
                   VersionConverter.booleanValue(this.disableReadStatus) == VersionConverter.booleanValue(obj.disableReadStatus));
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(VersionConverter.longValue(this.msgId), this.cid, VersionConverter.longValue(this.senderId),
                VersionConverter.booleanValue(this.isSuperGroup), VersionConverter.booleanValue(this.disableReadStatus));
    }

    @Override
    public final String toString() {
            // Fields are printed as stored, so an unset field shows as "null".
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
