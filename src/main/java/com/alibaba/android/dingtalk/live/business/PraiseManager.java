/*
 * Drives a live's like button and its counter. attach inflates the button from its stub, wires
 * taps to praise and draws the current state. praise checks the disable flag and the live timer,
 * inflates the animation stub once, and raises the count by one through setFavorCount, which also
 * redraws. refresh is the only code that writes the views, and it does nothing before attach or
 * after destroy.
 */
package com.alibaba.android.dingtalk.live.business;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import unnamed.LiveTimer;
import unnamed.R;

/**
 * The like (praise) button of a live and its count. A tap adds one like unless likes are disabled
 * or the live's timer does not allow it yet. The animation layer is inflated on the first like.
 */
public class PraiseManager {

    public static class PraiseInfo {
        long favorCount;

        public long getFavorCount() {
            return favorCount;
        }
    }

    public boolean audienceMode;
    public String liveId;
    public PraiseInfo praiseInfo;

    private final Context context;
    private ViewStub animStub;
    private View praiseView;
    private TextView countView;
    private boolean disableThumbup;
    private LiveTimer liveTimer;

    public PraiseManager(Context context) {
        this.context = context;
    }

    public void attach(ViewStub animStub, ViewStub widgetStub) {
        this.animStub = animStub;
        praiseView = widgetStub.inflate();
        countView = praiseView.findViewById(R.id.live_praise_count);
        praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praise();
            }
        });
        refresh();
    }

    void praise() {
        // A null timer never blocks a like; only a timer that is set and has enabled false does.
        if (disableThumbup || (liveTimer != null && !liveTimer.enabled)) {
            return;
        }
        // A ViewStub leaves its parent once inflated, so this check inflates the animation layer
        // only on the first allowed tap.
        if (animStub != null && animStub.getParent() != null) {
            animStub.inflate();
        }
        // With no info yet the count starts at 1. With 41 likes, a tap stores and shows 42.
        setFavorCount(praiseInfo == null ? 1 : praiseInfo.favorCount + 1);
    }

    public void setFavorCount(long count) {
        if (praiseInfo == null) {
            praiseInfo = new PraiseInfo();
        }
        praiseInfo.favorCount = count;
        refresh();
    }

    public void setDisableThumbup(boolean disableThumbup) {
        this.disableThumbup = disableThumbup;
        refresh();
    }

    public void setLiveTimer(LiveTimer liveTimer) {
        this.liveTimer = liveTimer;
    }

    private void refresh() {
        if (praiseView != null) {
            praiseView.setEnabled(!disableThumbup);
            countView.setText(String.valueOf(praiseInfo == null ? 0 : praiseInfo.favorCount));
        }
    }

    public void destroy() {
        praiseView = null;
        countView = null;
        animStub = null;
    }
}
