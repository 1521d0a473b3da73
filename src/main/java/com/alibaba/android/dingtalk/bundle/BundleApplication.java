/*
 * Base class for bundles. BundleContext works as a small service registry: the host fills it with
 * putService, which returns the context so calls can chain, and the bundle looks services up by
 * class.
 */
package com.alibaba.android.dingtalk.bundle;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * A bundle's entry: the framework creates it, names it by a() and starts it with c(BundleContext).
 */
public abstract class BundleApplication {

    /** What the framework hands a bundle: the application and the host services by type. */
    public static class BundleContext {
        public final Application application;
        /**
         * Keyed by the exact Class passed in, so a service put under an interface is found only by
         * that interface and not by its implementation class.
         */
        private final Map<Class<?>, Object> services = new HashMap<>();

        public BundleContext(Application application) {
            this.application = application;
        }

        public <T> BundleContext putService(Class<T> type, T service) {
            // A second put for the same type replaces the first one.
            services.put(type, service);
            return this;
        }

        /** Null when the host offers no such service. */
        public <T> T getService(Class<T> type) {
            // type.cast checks the stored object against the class asked for and returns null
            // unchanged when nothing is stored.
            return type.cast(services.get(type));
        }
    }

    public abstract String a();

    /**
     * Does nothing by default, so a subclass that needs to start overrides it.
     */
    public void c(BundleContext bundleContext) {
    }
}
