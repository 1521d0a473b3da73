/*
 * A mutable holder whose two constructors fill separate fields. A control frame sets kind and
 * flags, and a ping or pong frame sets id and opcode; the other pair stays null or zero.
 */
package com.selrovel.protocol.android;

/**
 * One frame of the long link: its kind and flags, or an id and an opcode.
 */
public class Frame {

    public FrameKind kind;
    public FrameFlags flags;
    public int id;
    public Opcode opcode;

    public Frame(FrameKind kind, FrameFlags flags) {
        this.kind = kind;
        this.flags = flags;
    }

    public Frame(int id, Opcode opcode) {
        this.id = id;
        this.opcode = opcode;
    }

    public enum Opcode {
        PING, PONG
    }

    /**
     * Wrapping each raw int in its own type keeps a kind and a flags value from being swapped in
     * the constructor.
     */
    public static class FrameKind {
        public final int value;

        public FrameKind(int value) {
            this.value = value;
        }
    }

    public static class FrameFlags {
        public final int value;

        public FrameFlags(int value) {
            this.value = value;
        }
    }
}
