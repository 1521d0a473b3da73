package unnamed;

import com.alibaba.alimei.restfulapi.RPCListener;
import com.alibaba.alimei.restfulapi.auth.AuthLifecycleListener;
import com.alibaba.alimei.restfulapi.auth.AuthProvider;

import java.util.UUID;

/**
 * Stand-in for the mail account service's sign-in: when the REST layer finds an account's access
 * token refused, it signs the account in again and answers a freshly issued token at once.
 */
public final class MailSignInService implements AuthProvider, AuthLifecycleListener {

    @Override
    public AuthLifecycleListener getAuthLifecycleListener() {
        return this;
    }

    @Override
    public void onAccessTokenInvalid(String domainType, String accountName, RPCListener<String> listener) {
        onAccessTokenInvalid(accountName, listener);
    }

    @Override
    public void onAccessTokenInvalid(String accountName, RPCListener<String> listener) {
        listener.onSuccess(UUID.randomUUID().toString());
    }
}
