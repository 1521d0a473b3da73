package unnamed;

/**
 * A conversation opened for preview, before the user joins it; its live always plays in portrait.
 */
public class PreviewConversation {
}
