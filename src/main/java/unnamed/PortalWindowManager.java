/*
 * Singleton that owns the overlay's RecyclerView and PortalAdapter. update builds them on its
 * first call, gives the adapter the new models, then either removes the list from the window or
 * adds it at the right edge, vertically centred. hide, isShowing and getListView treat a non-null
 * parent as attached. release detaches the list and drops the view and adapter, so the next update
 * builds them again. Every method locks the one instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alibaba.android.dingtalkbase.floatwindow.FloatWindowUtil;
import com.alibaba.android.portal.adapter.PortalAdapter;

import java.util.List;

/**
 * The floating window of portal entries: a list at the screen's right edge, shown while there are
 * entries and the overlay permission is granted.
 */
public final class PortalWindowManager {
    private static final PortalWindowManager INSTANCE = new PortalWindowManager();

    public interface OnManageListener {
        void onManage();
    }

    /** Opens the entries' management page; set by the page that offers it. */
    public OnManageListener manageListener;
    private WindowManager windowManager;
    private RecyclerView listView;
    private PortalAdapter adapter;

    public static PortalWindowManager getInstance() {
        return INSTANCE;
    }

    /**
     * The view and adapter are built with the first call's context; later contexts are only used
     * after release has cleared them.
     */
    public synchronized void update(Context context, List<PortalModel> models) {
        if (adapter == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            adapter = new PortalAdapter(context);
            listView = new RecyclerView(context);
            listView.setAdapter(adapter);
        }
        adapter.setPortalModels(models);
        // Hidden when there are no entries, or when FloatWindowUtil reports that the overlay
        // permission must still be requested.
        if (models.isEmpty() || FloatWindowUtil.shouldRequestPermission()) {
            hide();
        } else if (listView.getParent() == null) {
            // Sized to its content, placed as an application overlay and not focusable, so key
            // input keeps going to the window beneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            windowManager.addView(listView, params);
        }
    }

    public synchronized void hide() {
        // Does nothing before the first update or when the list is already detached.
        if (listView != null && listView.getParent() != null) {
            windowManager.removeView(listView);
        }
    }

    public synchronized boolean isShowing() {
        return listView != null && listView.getParent() != null;
    }

    public synchronized RecyclerView getListView() {
        return listView;
    }

    public synchronized void release() {
        hide();
        adapter = null;
        listView = null;
    }
}
