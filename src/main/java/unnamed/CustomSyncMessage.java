/*
 * Plain data holder with a boxed Integer type, which can be null, and content.
 */
package unnamed;

/**
 * One message of the custom sync channel.
 */
public class CustomSyncMessage {

    public Integer type;
    public String content;
}
