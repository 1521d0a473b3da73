/*
 * Singleton that sets each profile's alias from UserIService.getAliases and passes the same
 * objects on. loadAlias wraps one profile in a list, calls loadAliases, and on success returns the
 * profile itself instead of the list. loadAliases collects the uids, asks the service, writes each
 * alias from the returned map, and then calls the listener with the original list. Without a
 * service it returns the list unchanged.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;
import com.alibaba.android.user.idl.services.UserIService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Fills in the aliases the signed-in user gave to profiles, from the user service, and hands the
 * same profiles on.
 */
public final class ProfileLoader {
    private static final ProfileLoader INSTANCE = new ProfileLoader();

    private ProfileLoader() {
    }

    public static ProfileLoader getInstance() {
        return INSTANCE;
    }

    /** A null profile is handed on as null. */
    public void loadAlias(final UserProfileObject profile, final ApiEventListener listener) {
        if (profile == null) {
            listener.onDataReceived(null);
            return;
        }
        // The singleton list itself is never changed; only the profile's alias field is written.
        loadAliases(Collections.singletonList(profile), new ApiEventListener() {
            @Override
            public void onDataReceived(Object data) {
                // The data received is the list; the profile is returned instead, its alias
                // already set by loadAliases.
                listener.onDataReceived(profile);
            }

            @Override
            public void onException(String code, String reason) {
                listener.onException(code, reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }

    public void loadAliases(final List<UserProfileObject> profiles, final ApiEventListener listener) {
        UserIService service = ServiceLocator.get(UserIService.class);
        if (service == null) {
            // With no service the listener is called at once, on this thread, and aliases keep
            // their old values.
            listener.onDataReceived(profiles);
            return;
        }
        List<Long> uids = new ArrayList<>();
        for (UserProfileObject profile : profiles) {
            uids.add(profile.uid);
        }
        service.getAliases(uids, new RequestCallback() {
            @Override
            public void onLoadSuccess(Object result) {
                Map<Long, String> aliases = (Map<Long, String>) result;
                for (UserProfileObject profile : profiles) {
                    // A uid missing from the map sets alias to null, clearing an earlier value;
                    // e.g. a map with only uid 5 leaves uid 7 with a null alias.
                    profile.alias = aliases.get(profile.uid);
                }
                listener.onDataReceived(profiles);
            }

            @Override
            public void onException(String code, String reason, Throwable e) {
                listener.onException(code, reason);
            }
        });
    }
}
