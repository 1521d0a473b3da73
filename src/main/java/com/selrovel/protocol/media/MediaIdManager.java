/*
 * Checks the "@" prefix, Base64-decodes the rest and reads exactly eight bytes as a big-endian
 * long. Any other shape throws IllegalArgumentException.
 */
package com.selrovel.protocol.media;

import android.util.Base64;

import java.nio.ByteBuffer;

/**
 * Reads media ids: "@" followed by the URL-safe Base64 of the 8-byte sequence number.
 */
public final class MediaIdManager {
    private MediaIdManager() {
    }

    public static MediaIdObj transferToMediaIdObj(String mediaId) {
        if (mediaId == null || !mediaId.startsWith("@")) {
            throw new IllegalArgumentException("not a media id: " + mediaId);
        }
        // Base64.decode also throws IllegalArgumentException on bad input, so callers see only one
        // exception type.
        byte[] bytes = Base64.decode(mediaId.substring(1), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // Eight bytes take 11 Base64 characters without padding.
        if (bytes.length != 8) {
            throw new IllegalArgumentException("not a media id: " + mediaId);
        }
        return new MediaIdObj(ByteBuffer.wrap(bytes).getLong());
    }
}
