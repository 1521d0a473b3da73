package unnamed;

/**
 * The view state of the live page's plugins.
 */
public final class PluginState {
}
