/*
 * Mutable holder of a live video's size, stream address, display modes, player state and render
 * view.
 */
package unnamed;

/**
 * Play parameters of a live video.
 */
public final class VideoParams {
    public int videoWidth;
    public int videoHeight;
    public String streamUrl;
    public boolean fullScreen;
    public boolean audioOnly;
    public boolean linkMicActive;
    public int playerState;
    public RenderView renderer;
}
