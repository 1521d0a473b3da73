/*
 * Stand-in for the TaoPai SDK's session bootstrap, which readies the SDK once per process. The
 * stand-in transcoder needs no setup, so there is nothing to ready.
 */
package com.taobao.taopai.business.session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class Sessions {

    private Sessions() {
    }

    public static void bootstrap(Context context, Intent intent, Bundle extras) {
    }
}
