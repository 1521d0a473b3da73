/*
 * Immutable pair of a push name and its content, handed to PushListener in lists.
 */
package unnamed;

/**
 * What push listeners hear of one push.
 */
public class PushEvent {

    public final String name;
    public final String content;

    public PushEvent(String name, String content) {
        this.name = name;
        this.content = content;
    }
}
