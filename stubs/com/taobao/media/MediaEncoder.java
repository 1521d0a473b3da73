/*
 * Stand-in for the media SDK's native encoder bridge. The stand-in engines have no native
 * listener, so there is nothing to unregister.
 */
package com.taobao.media;

public final class MediaEncoder {

    private MediaEncoder() {
    }

    public static void unRegisterNativeListener() {
    }
}
