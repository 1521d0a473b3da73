/*
 * A contract for pushing the anchor's stream. supportLinkMic and supportScreencast say which
 * optional parts an implementation offers, and getUnSupportNotice gives a notice string for a
 * named scene. Link-mic calls with a peer are started, cancelled, ended and laid out using that
 * peer's uid. Live creation and stream resume answer asynchronously through a DDCallback; the
 * resume answers with a GetNewestConfInfoRspModel. Camera facing, beauty and encoder bitrate each
 * have their own setters and queries.
 */
package com.alibaba.android.dingtalk.live.ui.anchor2;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.alibaba.android.dingtalk.live.rpc.models.GetNewestConfInfoRspModel;
import com.alibaba.android.dingtalk.live.ui.mcs.linkmic.anchor.IAnchorStrategy;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * How the anchor's stream is pushed: preview, push start and resume, camera, beauty, bitrate, and
 * the link-mic and screencast parts that a strategy may support.
 */
public interface IPushStreamStrategy {
    boolean supportLinkMic();

    void setOnLiveMemberRenderViewChangedListener(IAnchorStrategy.OnLiveMemberRenderViewChangedListener listener);

    void startLinkLiveWithPeer(String fromUid);

    void cancelLinkLiveWitchPeer(String fromUid);

    void endLinkLiveWithPeer(String fromUid);

    void setUuid(String uuid);

    void setSwitchToFans(boolean isSwitchToFans);

    void switchLayout(String fromUid, String targetLayout);

    String getUnSupportNotice(String scene);

    boolean supportScreencast();

    boolean isScreencasting();

    void handleScreencast(Activity activity);

    void startScreencast(Activity activity, Intent permissionIntent);

    void setPreviewParent(RelativeLayout parent);

    void previewSelf();

    void onUniformLiveCreate(LiveInfoObject liveInfo, DDCallback<Object> callback);

    void resumePushStream(String uuid, String source, String rtmp, DDCallback<GetNewestConfInfoRspModel> callback);

    void switchCamera();

    void setCameraDefaultFacing(boolean isFrontFacing);

    boolean isCameraFront();

    boolean isBeautyEnable();

    void setBeautyEnable(boolean enable);

    void setVideoEncoderBitrate(long bitrate);

    void release();
}
