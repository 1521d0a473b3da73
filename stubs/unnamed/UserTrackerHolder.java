package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's user-tracking and navigation service: the tracker keeps the events it is
 * given in memory, the navigator opens a URL with a VIEW intent, and wrap hands callbacks on only
 * while the activity they belong to is alive.
 */
public final class UserTrackerHolder {

    private static final UserTrackerHolder INSTANCE = new UserTrackerHolder();

    private static final Tracker TRACKER = new Tracker();

    /** Every event given to the tracker, as "kind:part/part/...". */
    public final List<String> events = new ArrayList<>();

    private UserTrackerHolder() {}

    public static UserTrackerHolder getInstance() {
        return INSTANCE;
    }

    public static Tracker getTracker() {
        return TRACKER;
    }

    public static Navigator get(Context context) {
        return new Navigator(context);
    }

    public void ctrlClicked(String name) {
        record("click", name);
    }

    static void record(String kind, Object... parts) {
        synchronized (INSTANCE.events) {
            INSTANCE.events.add(kind + ":" + StringUtils.concat(parts));
        }
    }

    /**
     * Returns a listener of the given interface that forwards each call to the listener while the
     * activity is neither finishing nor destroyed, and drops it after.
     */
    @SuppressWarnings("unchecked")
    public static <T> T wrap(final T listener, Class<T> type, final Activity activity) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(listener, args);
                }
                if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                    return null;
                }
                return method.invoke(listener, args);
            }
        });
    }

    public static final class Tracker {

        public void commitRateSuccess(String module, String point) {
            record("rate_success", module, "/", point);
        }

        public void commitRateFail(String module, String point, String code, String message) {
            record("rate_fail", module, "/", point, "/", code, "/", message);
        }

        public void commitCountEvent(String module, String point, double value) {
            record("count", module, "/", point, "/", value);
        }
    }

    public static final class Navigator {

        private final Context context;

        Navigator(Context context) {
            this.context = context;
        }

        public void to(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
