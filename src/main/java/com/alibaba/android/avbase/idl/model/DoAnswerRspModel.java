/*
 * Both fields are boxed, so either can be null and must be checked before unboxing.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * Reply to an answer: whether it was right and how many have answered.
 */
public class DoAnswerRspModel {
    public Boolean right;
    public Integer answerCount;
}
