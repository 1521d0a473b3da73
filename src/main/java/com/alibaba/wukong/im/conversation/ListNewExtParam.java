/*
 * create fills the count, the sub-push flag and the unit; mMinCreateTime stays 0 and must be set
 * on the object when it is needed.
 */
package com.alibaba.wukong.im.conversation;

/** A request for the newest conversations. */
public final class ListNewExtParam {
    public int mCount;
    public long mMinCreateTime;
    public boolean mShouldOnlySubPush;
    public String mUnit;

    public static ListNewExtParam create(int count, boolean shouldOnlySubPush, String unit) {
        ListNewExtParam param = new ListNewExtParam();
        param.mCount = count;
        param.mShouldOnlySubPush = shouldOnlySubPush;
        param.mUnit = unit;
        return param;
    }
}
