/*
 * An upload response holding the new media id and its URL in public fields.
 */
package com.alibaba.wukong.upload.v2.model;

public class UpResponseModel {

    public String MediaIdV2;
    public String MediaIdV2Url;
}
