/*
 * Stand-in for the live push SDK's anchor engine (camera, encoder and RTMP sender). The camera
 * preview is a plain view put in the preview parent; the push opens a TCP connection to the RTMP
 * URL's host and port (1935 when none is given) on its own thread and reports started, or the
 * network as disconnected and an error, to the listeners, as the engine does from its threads.
 * The SDK's short member names are kept; each readable name hands on to its short twin.
 */
package com.taobao.anchor;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.living.api.TBConstants;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushInstance {

    public interface IStreamStatusListener {
        void onPushStreamStarted();

        void onPushStreamError();

        void onPushStreamRetry();

        void onPushStreamTimeDi();

        void onPushStreamTimeDa(String nativeLog);

        void onPushStreamFpsTooSlow();

        void onPushNetWorkState(TBConstants.TBLiveStreamNetworkStauts status);

        void onPushFrameRate(int rate);
    }

    public final boolean hardwareEncode;
    public final boolean linkMic;
    public final boolean h265;
    public final int gop;
    public long bitrate;

    /** The preview parent (readable name: previewContainer). */
    public ViewGroup b;
    public ViewGroup previewContainer;
    /** Camera opened. */
    public boolean d_3;
    /** Push statistics: the stream's id, URL and result. */
    public final Map<String, String> l = new HashMap<>();

    public final List<IStreamStatusListener> listeners = new CopyOnWriteArrayList<>();
    private View preview;
    private boolean frontCamera = true;
    private boolean beauty;
    private volatile Socket socket;
    private volatile boolean pushing;

    public PushInstance(boolean hardwareEncode, boolean linkMic, boolean h265, long bitrate, int gop) {
        this.hardwareEncode = hardwareEncode;
        this.linkMic = linkMic;
        this.h265 = h265;
        this.bitrate = bitrate;
        this.gop = gop;
    }

    public void a(IStreamStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setStreamStatusListener(IStreamStatusListener listener) {
        a(listener);
    }

    public void b(IStreamStatusListener listener) {
        listeners.remove(listener);
    }

    /** Puts the camera preview into the preview parent and opens the camera. */
    public void e() {
        if (preview == null && b != null) {
            preview = new View(b.getContext());
        }
        if (preview != null && preview.getParent() != b) {
            if (preview.getParent() != null) {
                ((ViewGroup) preview.getParent()).removeView(preview);
            }
            b.addView(preview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        d_3 = true;
    }

    public void startPreview() {
        b = previewContainer;
        e();
    }

    public void stopPreview() {
        if (preview != null && preview.getParent() != null) {
            ((ViewGroup) preview.getParent()).removeView(preview);
        }
        d_3 = false;
    }

    /** Whether the front camera is in use. */
    public boolean i() {
        return frontCamera;
    }

    public void h() {
        frontCamera = !frontCamera;
    }

    public void switchCamera() {
        h();
    }

    public boolean c() {
        return beauty;
    }

    public void a(boolean enabled) {
        beauty = enabled;
    }

    public void setBeautyEnabled(boolean enabled) {
        a(enabled);
    }

    public void a(long bitrate) {
        this.bitrate = bitrate;
    }

    /** Starts pushing the stream to the RTMP URL. */
    public void a(String streamId, String url) {
        l.put("streamId", streamId);
        l.put("url", url);
        connect(false);
    }

    public void startStream(String streamId, String url) {
        a(streamId, url);
    }

    /** Retries the push to the last URL. */
    public void d() {
        connect(true);
    }

    public boolean isPushing() {
        return pushing;
    }

    /** Stops the push and the preview. */
    public void release() {
        close();
        stopPreview();
    }

    private void connect(final boolean retry) {
        close();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (retry) {
                    for (IStreamStatusListener listener : listeners) {
                        listener.onPushStreamRetry();
                    }
                }
                Uri uri = Uri.parse(String.valueOf(l.get("url")));
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), 3000);
                    socket = s;
                    pushing = true;
                    l.put("result", "started");
                    for (IStreamStatusListener listener : listeners) {
                        listener.onPushNetWorkState(TBConstants.TBLiveStreamNetworkStauts.TBLiveStreamNetworkNormal);
                        listener.onPushStreamStarted();
                    }
                } catch (Exception e) {
                    pushing = false;
                    l.put("result", "error: " + e.getMessage());
                    for (IStreamStatusListener listener : listeners) {
                        listener.onPushNetWorkState(TBConstants.TBLiveStreamNetworkStauts.TBLiveStreamNetworkDisconnected);
                        listener.onPushStreamError();
                    }
                }
            }
        }, "anchor-push").start();
    }

    private void close() {
        pushing = false;
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (Exception ignored) {
            }
        }
    }
}
