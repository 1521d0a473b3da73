/*
 * Long-link extension that marks only its own auth URI as needing no token and records the token
 * state the protocol layer reports. The fields are volatile so other threads read the latest
 * values.
 */
package unnamed;

import android.content.Context;

import com.selrovel.protocol.android.Extension;

import java.util.Collections;
import java.util.List;

/**
 * The app's long-link extension, named by the manifest's "lwp.extension" meta-data. It keeps the
 * defaults and remembers the last token check.
 */
public class LwpExtension extends Extension {

    public volatile AuthResult lastAuthResult;
    public volatile boolean tokenWanted;

    public LwpExtension(Context context) {
        super(context);
    }

    @Override
    public List<String> noAuthUris() {
        return Collections.singletonList(authUri());
    }

    @Override
    public void tokenRequired() {
        tokenWanted = true;
    }

    @Override
    public void tokenInvalid() {
        tokenWanted = true;
    }

    @Override
    public void tokenAuthResult(AuthResult authResult) {
        lastAuthResult = authResult;
        // Any result other than OK leaves a token wanted.
        tokenWanted = authResult != AuthResult.OK;
    }
}
