package unnamed;

/**
 * The state of a live player.
 */
public final class PlayerState {
}
