/*
 * Shows and removes rationale cards stacked at the top of an activity's window while permissions
 * are being requested. showReason filters the requested permissions through a stored
 * per-permission marker and the current grant and rationale state, and turns the survivors into
 * deduplicated PermissionReason text. On the UI thread it then finds or creates one container in
 * the decor view, tagged per activity, and adds one card per reason. removeReason drops cards by
 * permission and removes the container once it is empty; a tap on the container also removes it.
 * The lifecycle singleton is told each time a container is shown or removed.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.permission.compat.reason.PermissionReasonLifeCycle;
import com.alibaba.android.dingtalk.permission.compat.reason.RequestReasonContainerView;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.PermissionInterface;

import java.util.ArrayList;
import java.util.List;

final public class PermissionReasonShower extends PermissionReasonPresenter {

    @Override
    public void showReason(final Activity activity, final String[] permissions) {
        // A disabled global switch turns both show and remove into no-ops.
        if (!PermissionConfig.isEnabled()) {
            return;
        }

        if (permissions == null || permissions.length == 0) {
            PermissionLogger.log("permission", null, "show permissions reason but the arg of permission is empty");
            return;
        }

        // Cards are added straight into the decor view with FrameLayout params, so a decor view of
        // any other type is rejected here.
        if (activity == null || activity.getWindow() == null || !(activity.getWindow().getDecorView() instanceof FrameLayout)) {
            PermissionLogger.log("permission", null, "show permissions reason but activity not valid");
            return;
        }

        PermissionLogger.log("permission", null, "show permissions reason and permissions: " + PermissionNameFormatter.format(permissions));

        // Built on the calling thread and read later by the posted runnable; it is not changed
        // after the loop.
        final List<PermissionReason> reasons = new ArrayList<>();

        // 找到需要展示的权限说明
        for (String permission : permissions) {
            // The permission is skipped only when all four conditions hold: the interface exists,
            // the marker is already 100, the permission is not granted, and no rationale should be
            // shown. Example: CAMERA with marker 100 that is already granted is shown again, and a
            // first-time CAMERA has marker 0, so it is shown.
            PermissionInterface spInterface = PermissionServiceHolder.getInstance().permissionInterface;
            // 已记录展示过说明的权限，两项检查都不成立时跳过
            boolean skip = spInterface != null
                    && spInterface.getSpLong("key_sp_show_permission_reason_pre_" + permission, 0L) == 100L
                    && !PermissionTracker.isGranted(activity, new String[]{permission})
                    && !PermissionTracker.shouldShowRequestPermissionRationaleCompat(activity, new String[]{permission});
            boolean shouldShow = !skip;

            if (shouldShow) {
                // The marker is written before the view exists, so the next request sees it even
                // if no card appears, for example when the permission has no reason text or the
                // activity becomes invalid before the runnable runs.
                if (!TextUtils.isEmpty(permission)) {
                    PermissionInterface permissionInterface = PermissionServiceHolder.getInstance().permissionInterface;
                    if (permissionInterface != null) {
                        permissionInterface.setSpLong("key_sp_show_permission_reason_pre_" + permission, 100L);
                    }
                }

                // Permissions with no table entry return null and add nothing; for equal reasons,
                // such as read and write storage, only the first is kept, so its permission tags
                // the shared card.
                PermissionReason reason = PermissionReasonProvider.getReason(activity, permission);

                if (reason != null && !reasons.contains(reason)) {
                    reasons.add(reason);
                }
            }
        }

        // 如果这次请求的权限都不需要展示权限说明，就不用展示权限说明的 View 了。
        if (reasons.isEmpty()) {
            PermissionLogger.log("permission", null, "show permissions reason but we do not find the reason about the permissions");
            return;
        }

        // Reported only when at least one card will be attempted, and it lists every requested
        // permission, not only those with cards.
        PermissionTracker.reportEvent("PermissonReason"
                , "ReasonShow"
                , PermissionNameFormatter.format(permissions));

        // runOnUiThread runs at once when already on the UI thread and posts otherwise; everything
        // inside rechecks the activity and window, because the state may have changed by then.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PermissionUtils.isActivityValid(activity)) {
                    if (activity.getWindow() != null && activity.getWindow().getDecorView() instanceof FrameLayout) {
                        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                        // There is one container per activity: the tag includes the activity's
                        // hash, so a later request in the same activity reuses the visible
                        // container and only appends missing cards.
                        View reasonView = decorView.findViewWithTag(reasonViewTag(activity));
                        RequestReasonContainerView reasonContainerView;
                        if (reasonView instanceof RequestReasonContainerView) {
                            PermissionLogger.log("permission", null, "show permissions reason and current activity has reasonContainerView already");
                            reasonContainerView = (RequestReasonContainerView) reasonView;
                        } else {
                            PermissionLogger.log("permission", null, "show permissions reason and add a new reasonContainerView");
                            reasonContainerView = new RequestReasonContainerView(activity);
                            reasonContainerView.setTag(reasonViewTag(activity));
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            // 拿不到状态栏高度时使用默认高度
                            int statusBarHeight = 0;
                            // Looks up the platform status bar dimension by name; getIdentifier
                            // returns 0 when it is absent. The resulting height becomes the
                            // container's top margin, pushing it below the status bar.
                            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                            if (resourceId > 0) {
                                statusBarHeight = activity.getResources().getDimensionPixelOffset(resourceId);
                            }
                            // Also covers a resource that exists but resolves to 0 pixels.
                            if (statusBarHeight <= 0) {
                                statusBarHeight = activity.getResources().getDimensionPixelOffset(R.dimen.status_bar_fallback_height);
                            }

                            layoutParams.topMargin = statusBarHeight;
                            FrameLayout frameLayoutDecorView = (FrameLayout) activity.getWindow().getDecorView();
                            frameLayoutDecorView.addView(reasonContainerView, layoutParams);
                        }

                        for (PermissionReason reason : reasons) {
                            String permission = reason.permission;
                            // A card is added once per permission tag, so a repeated request for a
                            // permission already on screen adds nothing.
                            if (reason != null && reasonContainerView.findViewWithTag(reasonContainerView.getItemTag(permission)) == null) {

                                //把上一个itemView的marginBottom调整掉
                                if (reasonContainerView.getChildCount() > 0) {
                                    // Only the current last card receives the spacing as its
                                    // bottom margin, so the newest card sits flush with the
                                    // container's bottom; the cast requires the LinearLayout
                                    // params that every card added below carries.
                                    View lastChild = reasonContainerView.getChildAt(reasonContainerView.getChildCount() - 1);
                                    if (lastChild != null) {
                                        ((LinearLayout.LayoutParams) lastChild.getLayoutParams()).bottomMargin = reasonContainerView.getContext().getResources().getDimensionPixelSize(R.dimen.permission_reason_item_margin_top);
                                    }
                                }

                                // Inflated without a parent, so the layout root's own params are
                                // dropped and replaced by the full-width, wrap-height params used
                                // on add.
                                View stickyCardView = LayoutInflater.from(reasonContainerView.getContext()).inflate(R.layout.permission_request_reason_view, null);

                                TextView tvTitle = stickyCardView.findViewById(R.id.tv_title);
                                tvTitle.setText(reason.title);
                                TextView tvDes = stickyCardView.findViewById(R.id.tv_des);
                                tvDes.setText(reason.description);

                                LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                reasonContainerView.addView(stickyCardView, itemLayoutParams);
                                // Tagged so that later requests and removeReason can find this
                                // card by permission.
                                stickyCardView.setTag(reasonContainerView.getItemTag(permission));
                            }
                        }

                        // The listener is replaced on every show: a tap removes the whole
                        // container whichever cards remain, and the event reports the permissions
                        // of the latest show.
                        reasonContainerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionLogger.log("permission", null, "show permissions reason and user click to remove reasonContainerView");
                                PermissionTracker.reportEvent("PermissonReason"
                                        , "ClickRemoveReason"
                                        , PermissionNameFormatter.format(permissions));
                                if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() instanceof ViewGroup) {
                                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                                    // Looked up again instead of using the captured view, so a
                                    // container that removeReason already removed is not removed
                                    // or reported twice.
                                    View reasonContainerView = decorView.findViewWithTag(reasonViewTag(activity));
                                    if (reasonContainerView instanceof RequestReasonContainerView) {
                                        decorView.removeView(reasonContainerView);
                                        PermissionReasonLifeCycle.getInstance().onReasonViewRemoved(activity);
                                    }
                                }
                            }
                        });

                        // Called on every successful show, including when an existing container
                        // was reused, so the lifecycle may see several adds for one container.
                        PermissionReasonLifeCycle.getInstance().onReasonViewAdded(activity);
                    } else {
                        PermissionLogger.log("permission", null, "addReasonViewInternal but activity not valid");
                    }
                }
            }
        });
    }

    /**
     * Unlike showReason, a null or empty array is allowed here: no cards are removed, but the
     * container is still dropped if it has no cards.
     */
    @Override
    public void removeReason(final Activity activity, final String[] permissions) {
        if (!PermissionConfig.isEnabled()) {
            return;
        }

        if (activity == null) {
            return;
        }

        PermissionLogger.log("permission", null, "show permissions reason afterRequestPermissions: " + PermissionNameFormatter.format(permissions));

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PermissionUtils.isActivityValid(activity)) {
                    if (activity.getWindow() != null && activity.getWindow().getDecorView() instanceof ViewGroup) {
                        ViewGroup reasonView = ((ViewGroup) activity.getWindow().getDecorView()).findViewWithTag(reasonViewTag(activity));

                        if (reasonView instanceof RequestReasonContainerView) {
                            if (permissions != null) {
                                for (String permission : permissions) {
                                    RequestReasonContainerView requestReasonContainerView = (RequestReasonContainerView) reasonView;
                                    // Cards are matched by the permission that tagged them; for a
                                    // shared card, only the permission that first created it
                                    // matches.
                                    requestReasonContainerView.removeView(requestReasonContainerView.findViewWithTag(requestReasonContainerView.getItemTag(permission)));
                                }
                            }

                            // The container goes away only once its last card is removed, so cards
                            // belonging to another pending request survive.
                            if (reasonView.getChildCount() == 0) {
                                PermissionLogger.log("permission", null, "removeRequestReasonView and permissions: " + PermissionNameFormatter.format(permissions));
                                ((ViewGroup) activity.getWindow().getDecorView()).removeView(reasonView);
                                PermissionReasonLifeCycle.getInstance().onReasonViewRemoved(activity);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Keys the container to the activity's hashCode, so show, remove and tap all locate the same
     * view; findViewWithTag compares with equals, so a freshly built equal string matches.
     */
    static String reasonViewTag(Activity activity) {
        return activity.hashCode() + "_permission_reason_view";
    }
}
