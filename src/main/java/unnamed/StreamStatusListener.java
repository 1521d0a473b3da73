/*
 * Turns PushInstance stream events into anchor UI updates for a RtmpPushStreamStrategy. Most
 * events post their work to the main handler and return early there if the activity is no longer
 * valid. onPushStreamError reports the failure, marks the status paused and shows one network
 * alert at a time. networkAlertShowing guards that alert until a dismiss listener clears it. The
 * FPS warning shows at most once while LiveSessionHolder.fpsWarningShown stays set, and
 * onPushStreamStarted hands the live info to publishLive.
 */
package unnamed;

import android.content.DialogInterface;

import com.alibaba.android.dingtalk.live.player.statistics.AnchorLiveResultStatistician;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.taobao.anchor.PushInstance;
import com.taobao.living.api.TBConstants;

final class StreamStatusListener implements PushInstance.IStreamStatusListener {

    final RtmpPushStreamStrategy outer;

    StreamStatusListener(RtmpPushStreamStrategy outer) {
        this.outer = outer;
    }

	/**
	 * True from when an error alert is about to show until it is dismissed; both alert variants
	 * clear it through their dismiss listeners.
	 */
	boolean networkAlertShowing;

	@Override public void onPushStreamFpsTooSlow() {
		HolmesLogger.log("onPushStreamFpsTooSlow");

		MainHandler.getInstance().post(new Runnable() {
			@Override public void run() {
				if (!AppUtils.isActivityValid(outer.activity)) {
					return;
				}
				// 只有高清需要提fps warning
				if (outer.liveController.getLiveInfo() != null &&
						outer.liveController.getLiveInfo().codeLevel == 3) {
					//fps warning
					if (LiveSessionHolder.getInstance().fpsWarningShown) {
						return;
					}
					// Setting the shared flag first makes later slow-FPS events in the same
					// session return above without building another dialog.
					LiveSessionHolder.getInstance().fpsWarningShown = true;
					// Closes whichever alert the strategy last built, error or warning, before
					// replacing the builder.
					if (outer.alertDialogBuilder != null && AppUtils.isActivityValid(outer.activity)) {
						outer.alertDialogBuilder.dismiss();
					}
					outer.alertDialogBuilder = new DDAppCompatAlertDialog.Builder(outer.activity);
					outer.alertDialogBuilder.setMessage(R.string.dt_lv_anchor_fps_slow_warning)
							.setPositiveButton(R.string.dt_common_i_know, null)
							.show();
				}

			}
		});
	}
	@Override public void onPushNetWorkState(final TBConstants.TBLiveStreamNetworkStauts status) {
		MainHandler.getInstance().post(new Runnable() {
			@Override public void run() {
				if (!AppUtils.isActivityValid(outer.activity)) {
					return;
				}

				// Maps the stream status to the view's codes: Normal gives 1, Worse gives 0, and
				// every other status gives 2.
				int state;
				switch (status) {
					case TBLiveStreamNetworkNormal: state = 1; break;
					case TBLiveStreamNetworkWorse: state = 0; break;
					default: state = 2; break;
				}
				outer.liveController.liveView.onNetworkStateChanged(state);
			}
		});
	}
	@Override public void onPushFrameRate(final int rate) {
		// Unlike the other events, this calls the view directly on the delivering thread, with no
		// activity check.
		outer.liveController.liveView.onPushFrameRate(rate);
	}
	@Override public void onPushStreamTimeDi() { /* not used */ }
	@Override public void onPushStreamTimeDa(final String bitrate) { /* not used */ }

	@Override
	public void onPushStreamError() {
		HolmesLogger.log("onPushStreamError");
		// Reporting and the failure statistic run at once on the calling thread; only the UI work
		// below is posted.
		LiveReporter.report(outer.liveController.getLiveInfo());

		// 上报直播失败
		AnchorLiveResultStatistician.reportLiveResult(outer.pushInstance.l, false);

		MainHandler.getInstance().post(new Runnable() {
			@Override public void run() {
				if (!AppUtils.isActivityValid(outer.activity)) {
					return;
				}

				outer.activity.dismissLoadingDialog();
				outer.liveController.liveView.updateStatusView(R.string.dt_lv_live_pause, R.drawable.live_unliving_corner_background, false);

				// The status view updates on every error, but no second alert is built while one
				// is still open.
				if (networkAlertShowing) {
					return;
				}
				networkAlertShowing = true;

				// With no network the alert offers the wireless settings screen; with a network it
				// offers a retry.
				if (!AppUtils.isNetworkAvailable(outer.activity)) {
					// disconnected
					DialogInterface.OnClickListener wirelessSettingsClickListener = new WirelessSettingsClickListener(StreamStatusListener.this);
					DialogInterface.OnDismissListener dismissListener = new NetworkAlertDismissListener(StreamStatusListener.this);
					if (outer.alertDialogBuilder != null && AppUtils.isActivityValid(outer.activity)) {
						outer.alertDialogBuilder.dismiss();
					}
					outer.alertDialogBuilder = new DDAppCompatAlertDialog.Builder(outer.activity);
					outer.alertDialogBuilder.setMessage(R.string.dt_live_network_unavailable_alert_message)
							.setPositiveButton(R.string.dt_live_check_my_network, wirelessSettingsClickListener)
							.setNegativeButton(R.string.cancel, null)
							.setOnDismissListener(dismissListener)
							.show()
							.setCanceledOnTouchOutside(false);
				} else {
					if (outer.alertDialogBuilder != null && AppUtils.isActivityValid(outer.activity)) {
						outer.alertDialogBuilder.dismiss();
					}
					outer.alertDialogBuilder = new DDAppCompatAlertDialog.Builder(outer.activity);
					outer.alertDialogBuilder.setMessage(R.string.dt_live_network_error_alert_message)
							.setPositiveButton(R.string.dt_common_retry, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									outer.activity.showLoadingDialog(R.string.dt_lv_live_retrying);
									// The loading dialog shows either way, but d() is called only
									// when the live status is not 3 and release has not cleared
									// the instance.
									if (outer.liveController.getLiveInfo().status != 3
											&& outer.pushInstance != null) {
										outer.pushInstance.d();
									}
								}
							})
							.setNegativeButton(R.string.cancel, null)
							.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									networkAlertShowing = false;
								}
							})
							.show()
							.setCanceledOnTouchOutside(false);
				}
			}
		});
	}

	@Override public void onPushStreamRetry() {
		HolmesLogger.log("onPushStreamRetry");
		MainHandler.getInstance().post(new Runnable() {
			@Override public void run() {
				if (!AppUtils.isActivityValid(outer.activity)) {
					return;
				}
				outer.liveController.liveView.updateStatusView(R.string.dt_lv_live_reconnection, R.drawable.live_unliving_corner_background, false);
			}
		});
	}

	@Override public void onPushStreamStarted() {
		HolmesLogger.log("onPushStreamStarted");
		MainHandler.getInstance().post(new Runnable() {
			@Override public void run() {
				if (!AppUtils.isActivityValid(outer.activity)) {
					return;
				}
				// publishLive is driven from this event rather than from the call that starts
				// pushing.
				outer.liveController.publishLive(outer.liveController.getLiveInfo());
			}
		});
	}
}
