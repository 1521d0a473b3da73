/*
 * Passes the push's failed flag through to its ack callback unchanged.
 */
package unnamed;

import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class AckSender {

    /**
     * A null callback, for a push that wants no ack, is skipped.
     */
    public static void ack(ReceiverMessageHandler.AckCallback callback, boolean failed) {
        if (callback != null) {
            callback.onAck(failed);
        }
    }
}
