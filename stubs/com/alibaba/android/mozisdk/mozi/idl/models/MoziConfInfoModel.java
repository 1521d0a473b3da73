package com.alibaba.android.mozisdk.mozi.idl.models;

/** Stand-in of the conference SDK's conference-info model sent by its server. */
public class MoziConfInfoModel {
    public String confId;
    public String title;
}
