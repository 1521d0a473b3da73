/*
 * Drives an RTMP push stream through a PushInstance, while the link-mic and screencast methods
 * report unsupported or do nothing. Once the activity is ready, the constructor picks codec,
 * hardware, bitrate and GOP settings from the live and create info. It then builds the instance
 * through LiveSessionHolder, registers a StreamStatusListener and starts the preview.
 * onUniformLiveCreate and resumePushStream start pushing, and the camera, beauty and bitrate calls
 * pass straight to the instance. Every method that uses pushInstance checks it for null, so they
 * do nothing before creation and after release.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.alibaba.android.dingtalk.live.rpc.models.GetNewestConfInfoRspModel;
import com.alibaba.android.dingtalk.live.ui.anchor2.IPushStreamStrategy;
import com.alibaba.android.dingtalk.live.ui.create.CreateLiveInfo;
import com.alibaba.android.dingtalk.live.ui.create.LiveEncodeInfo;
import com.alibaba.android.dingtalk.live.ui.mcs.linkmic.anchor.IAnchorStrategy;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.taobao.anchor.PushInstance;

final class RtmpPushStreamStrategy implements IPushStreamStrategy {

	/**
	 * Null until the ready callback creates it and again after release; StreamStatusListener reads
	 * it too.
	 */
	PushInstance pushInstance;

	private RelativeLayout previewParent;
	private PushInstance.IStreamStatusListener streamStatusListener;
	/**
	 * Shared with StreamStatusListener: the last alert built by either, dismissed before a new one
	 * replaces it.
	 */
	DDAppCompatAlertDialog.Builder alertDialogBuilder;

	/**
	 * An explicit encode setting wins outright. Otherwise codeLevel 3 picks the high rate and any
	 * other level the low one, with 700 and 1500 when createInfo is null (null createInfo and
	 * codeLevel 3 give 1500). With createInfo and H.265 enabled, codeLevel 3 gives bitrateH265 and
	 * other levels give createInfo.bitrate.
	 */
	private static long getBitrate(LiveInfoObject liveInfo, CreateLiveInfo createInfo) {

		if (createInfo != null &&
				createInfo.liveEncodeInfo != null) {
			return createInfo.liveEncodeInfo.bitrate;
		}

		boolean isHighLevel = liveInfo != null && liveInfo.codeLevel == 3;

		int defaultLowBitrate = 700; // 700k 非高清
		int defaultHighBitrate = 1500; // 1500k 高清
		if (createInfo != null) {
			// 没有编码方式信息的话，逻辑是如果高清就用高清码率，否则用默认的码率的逻辑
			defaultLowBitrate = createInfo.bitrate;
			defaultHighBitrate = createInfo.bitrateHD;

			// 如果允许使用H.265
			if (liveInfo != null && liveInfo.enableH265) {
				int defaultH265Bitrate = createInfo.bitrateH265;
				
				long bitrate = isHighLevel ? defaultH265Bitrate : defaultLowBitrate;
				HolmesLogger.log("RtmpPushStreamStrategy:265 isLevelHigh = ", isHighLevel,
						", bitrate265 = ", defaultH265Bitrate, ", bitrate = ", defaultLowBitrate);
				return bitrate;
			}
		}
		return isHighLevel ? defaultHighBitrate : defaultLowBitrate;
	}

	LiveController liveController;
	DingtalkBaseActivity activity;

	/**
	 * Creation waits for ActivityCallbackHelper.whenReady; until its callback runs, pushInstance
	 * stays null.
	 */
	public RtmpPushStreamStrategy(final DingtalkBaseActivity activity, LiveController liveController) {
		this.activity = activity;
		this.liveController = liveController;
		ActivityCallbackHelper.whenReady(this.activity, new ActivityCallbackHelper.SuccessCallback() {
			@Override
			public final void onSuccess(Object data) {
				// create session
				if (!AppUtils.isActivityValid(RtmpPushStreamStrategy.this.activity)) {
					return;
				}

				// While a session is already live no instance is built, so this strategy keeps a
				// null pushInstance.
				if (LiveSessionHolder.getInstance().isLiving()) {
					return;
				}
				LiveInfoObject liveInfo = RtmpPushStreamStrategy.this.liveController.getLiveInfo();
				CreateLiveInfo createInfo = RtmpPushStreamStrategy.this.liveController.getCreateInfo();

				boolean isLinkMic = liveInfo != null && liveInfo.enableLinkMic; // defalut FALSE
				boolean isH265 = liveInfo != null && liveInfo.enableH265;
				boolean isHardwareEnable = createInfo != null && createInfo.isEnableHwCode;
				long bitrate = getBitrate(liveInfo, createInfo);

				LiveEncodeInfo encodeInfo = createInfo == null ? null : createInfo.liveEncodeInfo;
				int keyFrameInterval = 0; // 关键帧间隔 (GOP)
				// Encode info overrides the values derived above: protocol "H265" in any case
				// selects H.265, and its hardware flag, bitrate and GOP size replace the defaults;
				// without it the GOP stays 0.
				if (encodeInfo != null) {
					isH265 = "H265".equalsIgnoreCase(encodeInfo.protocol);
					isHardwareEnable = encodeInfo.isEnableHwCode;
					bitrate = encodeInfo.bitrate;

					keyFrameInterval = encodeInfo.gopSize;
				}

				pushInstance = LiveSessionHolder.getInstance().createPushInstance(isHardwareEnable, isLinkMic, isH265, bitrate, keyFrameInterval);

				if (streamStatusListener == null) {
					streamStatusListener = new StreamStatusListener(RtmpPushStreamStrategy.this);
					pushInstance.a(streamStatusListener);
				}

				// Attaches the preview now in case setPreviewParent ran before the instance
				// existed.
				previewSelf();
			}
		});
	}
	@Override
	public boolean supportLinkMic() {
		return false;
	}
	@Override public void setOnLiveMemberRenderViewChangedListener(IAnchorStrategy.OnLiveMemberRenderViewChangedListener listener) { /* not used */ }
	@Override public void startLinkLiveWithPeer(String fromUid) { /* not used */ }
	@Override public void cancelLinkLiveWitchPeer(String fromUid) { /* not used */ }
	@Override public void endLinkLiveWithPeer(String fromUid) { /* not used */ }
	@Override public void setUuid(String uuid) { /* not used */ }
	@Override public void setSwitchToFans(boolean isSwitchToFans) { /* not used */ }
	@Override public void switchLayout(String fromUid, String targetLayout) { /* not used */ }
	@Override public String getUnSupportNotice(String scene) { return null; }
	@Override public boolean supportScreencast() { return false; }
	@Override public boolean isScreencasting() { return false; }
	@Override public void handleScreencast(Activity activity) { /* not used */ }
	@Override public void startScreencast(Activity activity, Intent permissionIntent) { /* not used */ }

	@Override
	public void setPreviewParent(RelativeLayout parent) {
		// Only stores the parent; nothing is attached until previewSelf runs with an instance
		// present.
		previewParent = parent;
	}

	@Override
	public void previewSelf() {
		if (pushInstance == null || previewParent == null) return;

		// Reassigns b and calls e() only when the parent changed, so repeated calls with the same
		// layout skip that step.
		if (pushInstance.b != previewParent) {
			pushInstance.b = previewParent;
			pushInstance.e();
		}

		CreateLiveInfo createInfo = liveController.getCreateInfo();
		// cameraFace 0, also used when createInfo is null, calls h() if i() is true, and 1 calls
		// it if i() is false; other values never switch. The switch waits 10 ms when d_3 is set,
		// else 500 ms.
		final int cameraFace = createInfo != null ? createInfo.cameraId : 0;

		final int delay = pushInstance.d_3 ? 10 : 500;
		// The instance is captured, since release() may clear the field before the delay ends.
		final PushInstance instance = pushInstance;

		MainHandler.getInstance().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 根据cameraFace改变前后摄像头
				if ((cameraFace == 0 && instance.i()) || (cameraFace == 1 && !instance.i())) {
					instance.h();
				}
			}
		}, delay);

		// Turns beauty on only when requested and c() is false; this method never turns it off.
		if (createInfo != null && createInfo.isBeautyOn && !pushInstance.c()) {
			pushInstance.a(true);
		}
	}

	@Override
	public void onUniformLiveCreate(LiveInfoObject liveInfo, DDCallback<Object> callback) {
		if (pushInstance != null) {
			// liveInfo is read without a null check, so it must be non-null whenever an instance
			// exists.
			pushInstance.a(liveInfo.liveUuid, liveInfo.inputStreamUrl);
			HolmesLogger.log("RtmpPushStreamStrategy-onUniformLiveCreate: startLive");
		}
	}
	@Override
	public void resumePushStream(String uuid, String source, String rtmp, DDCallback<GetNewestConfInfoRspModel> callback) {
		if (pushInstance != null) {
			// The uuid, source and rtmp arguments are not read; the restart uses
			// LiveSessionHolder's liveInfo and happens only when not already pushing.
			LiveInfoObject liveInfo = LiveSessionHolder.getInstance().liveInfo;
			if (liveInfo != null && !LiveSessionHolder.getInstance().isPushing()) {
				pushInstance.a(liveInfo.liveUuid, liveInfo.inputStreamUrl);
			}
			// Success is reported whenever an instance exists, restart or not; with no instance
			// the callback is not called.
			CallbackUtils.callSuccess(callback, null);
		}
	}

	@Override
	public void switchCamera() {
		if (pushInstance != null) {
			pushInstance.h();
		}
	}

	@Override
	public void setCameraDefaultFacing(final boolean isFrontFacing) {
		if (pushInstance != null) {
			// Calls h() only when the requested facing differs from i(), the value isCameraFront
			// returns.
			if ((isFrontFacing && !pushInstance.i()) ||
					(!isFrontFacing && pushInstance.i())) {
				pushInstance.h();
			}
		}
	}

	@Override
	public boolean isCameraFront() {
		return pushInstance != null && pushInstance.i();
	}

	@Override
	public boolean isBeautyEnable() {
		return pushInstance != null && pushInstance.c();
	}

	@Override
	public void setBeautyEnable(boolean enable) {
		if (pushInstance != null) {
			pushInstance.a(enable);
		}
	}

	@Override
	public void setVideoEncoderBitrate(long bitrate) {
		if (pushInstance != null) {
			pushInstance.a(bitrate);
		}
	}
	@Override
	public void release() {
		if (pushInstance != null) {
			if (streamStatusListener != null) {
				// Unregisters the listener before dropping the instance so its stream callbacks
				// stop reaching this strategy.
				pushInstance.b(streamStatusListener);
				streamStatusListener = null;
			}
			pushInstance = null;
		}
	}
}
