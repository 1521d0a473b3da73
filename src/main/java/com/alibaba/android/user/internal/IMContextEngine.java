/*
 * Process-wide singleton that loads the signed-in user's friend uids from UserIService on demand
 * and owns the contact cache. getInstance builds a new engine whenever the application object
 * changes, dropping the old friends and cache. ensureInitialized blocks its caller until the
 * friend list arrives, the load fails, or 30 seconds pass. isFriend answers from whatever the set
 * holds, so it is empty before a successful load.
 */
package com.alibaba.android.user.internal;

import android.app.Application;

import com.alibaba.android.dingtalkbase.rpc.RequestCallback;
import com.alibaba.android.user.idl.services.UserIService;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppContext;
import unnamed.ContactCache;
import unnamed.ServiceLocator;

/**
 * The signed-in user's contact context of the running app: the friends, loaded from the user
 * service when the context is first needed, and the cache of profiles.
 */
public final class IMContextEngine {
    private static IMContextEngine instance;

    private final Application application;
    private final ContactCache contactCache;
    /**
     * A concurrent set, so the callback's thread and readers can use it at the same time.
     */
    private final Set<Long> friends = ConcurrentHashMap.newKeySet();
    /**
     * Volatile so that a load finished on the callback's thread is seen by isInitialized callers
     * without the lock.
     */
    private volatile boolean initialized;

    private IMContextEngine(Application application) {
        this.application = application;
        this.contactCache = new ContactCache(application);
    }

    /** The engine of the running app. */
    public static synchronized IMContextEngine getInstance() {
        Application application = AppContext.getInstance().getApplication();
        // Compared by identity: a new Application object gets a fresh engine, friend set and
        // cache.
        if (instance == null || instance.application != application) {
            instance = new IMContextEngine(application);
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Loads the friends and waits for them; a failed load leaves the context to try again. */
    public synchronized void ensureInitialized() {
        // The method is synchronized, so concurrent callers wait for one load instead of each
        // starting their own.
        if (initialized) {
            return;
        }
        UserIService service = ServiceLocator.get(UserIService.class);
        if (service == null) {
            // Without the service, the context stays uninitialized and a later call tries again.
            return;
        }
        final CountDownLatch loaded = new CountDownLatch(1);
        service.getFriendUids(new RequestCallback() {
            @Override
            public void onLoadSuccess(Object result) {
                // initialized is set before the latch is released, so the waiting caller sees it
                // when it returns.
                friends.addAll((List<Long>) result);
                initialized = true;
                loaded.countDown();
            }

            @Override
            public void onException(String code, String reason, Throwable e) {
                // A failure only releases the waiter; initialized stays false.
                loaded.countDown();
            }
        });
        try {
            // The timeout's result is ignored: after 30 seconds the method returns uninitialized,
            // and a late success still fills the friends and sets the flag.
            loaded.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller.
            Thread.currentThread().interrupt();
        }
    }

    public boolean isFriend(long uid) {
        return friends.contains(uid);
    }

    public ContactCache getContactCache() {
        return contactCache;
    }
}
