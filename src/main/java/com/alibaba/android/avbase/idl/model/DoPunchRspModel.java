/*
 * The count is boxed, so a reply without it leaves punchCount null.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * Reply to a punch: how many have punched.
 */
public class DoPunchRspModel {
    public Integer punchCount;
}
