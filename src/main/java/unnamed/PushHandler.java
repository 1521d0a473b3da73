/*
 * getName gives the push name; onReceived takes each message with that name.
 */
package unnamed;

/**
 * Handles the pushes of one name.
 */
public interface PushHandler {

    String getName();

    void onReceived(PushMessage message);
}
