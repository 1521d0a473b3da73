/*
 * Forwards every hook to the target, or falls back when the target is null. Without a target the
 * string hooks give null, noAuthUris gives an empty list, vipParams gives the base class default,
 * and the token events do nothing.
 */
package com.selrovel.protocol.ipc;

import com.selrovel.protocol.android.Extension;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The extension as other processes see it: hands each hook to the wrapped extension, and keeps
 * the defaults when there is none.
 */
public class ExtensionWrapper extends Extension {

    public final Extension target;

    public ExtensionWrapper(Extension target) {
        // No statement can come before super, so the null check has to sit inside the argument.
        super(target == null ? null : target.context);
        this.target = target;
    }

    @Override
    public String vhost() {
        return target == null ? null : target.vhost();
    }

    @Override
    public String getAladdinUrl() {
        return target == null ? null : target.getAladdinUrl();
    }

    @Override
    public Map<String, String> vipParams() {
        // vipParams is the only hook that falls back to inherited behaviour. The other getters
        // return null rather than calling super.
        return target == null ? super.vipParams() : target.vipParams();
    }

    @Override
    public String token() {
        return target == null ? null : target.token();
    }

    @Override
    public List<String> noAuthUris() {
        return target == null ? Collections.<String>emptyList() : target.noAuthUris();
    }

    @Override
    public void tokenRequired() {
        if (target != null) {
            target.tokenRequired();
        }
    }

    @Override
    public void tokenInvalid() {
        if (target != null) {
            target.tokenInvalid();
        }
    }

    @Override
    public void tokenAuthResult(AuthResult authResult) {
        if (target != null) {
            target.tokenAuthResult(authResult);
        }
    }
}
