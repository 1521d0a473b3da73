/*
 * Package-private callback for the transform step, giving the extra data on success or a code and
 * message on failure.
 */
package com.alibaba.android.user.profile.dynamic.middleware.transform;

import com.alibaba.android.user.profile.dynamic.repository.model.DynamicExtraData;

/**
 * The outcome of transforming the dynamic-UI JSON: its extra data, or the error.
 */
interface TransformCallback {

    void onSuccess(DynamicExtraData extraData);

    void onException(String code, String msg);
}
