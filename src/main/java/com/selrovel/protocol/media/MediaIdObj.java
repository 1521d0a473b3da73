/*
 * An immutable holder of the decoded sequence. Its package-private constructor leaves creation to
 * MediaIdManager.
 */
package com.selrovel.protocol.media;

/**
 * A media id read by MediaIdManager.
 */
public final class MediaIdObj {
    private final long sequence;

    MediaIdObj(long sequence) {
        this.sequence = sequence;
    }

    public long getSequence() {
        return sequence;
    }
}
