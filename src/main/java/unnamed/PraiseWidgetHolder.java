/*
 * Builds the praise UI and binds PraiseState to a PraiseManager in audience mode. It adds an
 * inflatable stub to the container and hands it, with the caller's stub, to the manager. It then
 * registers one observer per state value, each forwarding changes to the manager or, for
 * visibility, to the inflated view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.alibaba.android.avbase.plugin.MutableData;
import com.alibaba.android.dingtalk.live.business.PraiseManager;

/**
 * 点赞模块
 */
public final class PraiseWidgetHolder {

    /**
     * Null until the added stub is inflated; it is captured by the inflate listener.
     */
    View praiseView;
    final PraiseManager manager;
    private final PraiseState state;

    public PraiseWidgetHolder(ViewGroup container, ViewGroup.LayoutParams layoutParams, ViewStub viewStub, PraiseState state) {
        Context context = container.getContext();

        manager = new PraiseManager(context);
        manager.audienceMode = true;

        // The layout's root is cast to ViewStub, so it must be one; it is added to the container
        // with the caller's params.
        ViewStub praiseWrapper = (ViewStub) LayoutInflater.from(context).inflate(R.layout.live_layout_praise_widget, container, false);
        praiseWrapper.setOnInflateListener(new ViewStub.OnInflateListener() {

            @Override
            public void onInflate(ViewStub stub, View inflated) {
                praiseView = inflated;
            }
        });
        container.addView(praiseWrapper, layoutParams);
        manager.attach(viewStub, praiseWrapper);

        this.state = state;
        manager.liveId = this.state.liveId;
        state.favorCount.observe(new MutableData.Observer() {
            @Override
            public void onChanged(Object data) {
                Long count = (Long) data;
                // Null values are skipped, so an unset count or flag never reaches the manager.
                if (count != null) {
                    manager.setFavorCount(count);
                }
            }
        });
        state.disableThumbup.observe(new MutableData.Observer() {
            @Override
            public void onChanged(Object data) {
                Boolean disableThumbup = (Boolean) data;
                if (disableThumbup != null) {
                    manager.setDisableThumbup(disableThumbup);
                }
            }
        });
        state.praiseVisible.observe(new MutableData.Observer() {
            @Override
            public void onChanged(Object data) {
                Boolean visible = (Boolean) data;
                // Visibility changes made before the stub is inflated are dropped; INVISIBLE keeps
                // the view's space in the layout.
                if (visible != null && praiseView != null) {
                    praiseView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        state.liveInfo.observe(new MutableData.Observer() {
            @Override
            public void onChanged(Object data) {
                LiveTimer object = (LiveTimer) data;
                // Unlike the other observers, this one passes null through to the manager.
                manager.setLiveTimer(object);
            }
        });
    }

}
