/*
 * Holds the LiveContext that the live page's plugins share; the reference is fixed at
 * construction.
 */
package unnamed;

/**
 * Hands the live page's state to its plugins.
 */
public final class LiveDataManager {

    public final LiveContext liveContext;

    public LiveDataManager(LiveContext liveContext) {
        this.liveContext = liveContext;
    }
}
