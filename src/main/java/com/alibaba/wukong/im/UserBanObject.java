/*
 * Copies a server ban into final long fields through ModelConverter; a null model throws
 * NullPointerException in the constructor.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.idl.im.models.UserBanModel;

import unnamed.ModelConverter;

/** A member who may not speak in a group until banExpire. */
public final class UserBanObject {
    public final long openId;
    public final long banExpire;

    public UserBanObject(UserBanModel model) {
        this.openId = ModelConverter.toLong(model.openId);
        this.banExpire = ModelConverter.toLong(model.banExpire);
    }
}
