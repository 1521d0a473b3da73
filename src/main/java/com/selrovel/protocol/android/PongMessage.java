/*
 * Frame subclass whose id constructor builds a frame with the PONG opcode.
 */
package com.selrovel.protocol.android;

public class PongMessage extends Frame {

    public PongMessage(Frame.FrameKind kind, Frame.FrameFlags flags) {

        super(kind, flags);
    }

    public PongMessage(int id) {

        super(id, Frame.Opcode.PONG);
    }

}
