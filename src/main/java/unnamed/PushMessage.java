/*
 * Mutable name and content pair, the form PushHandler receives.
 */
package unnamed;

/**
 * A named push and its content.
 */
public class PushMessage {

    public String name;
    public String content;
}
