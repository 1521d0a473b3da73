/*
 * Stand-in for the support library's FragmentManager (android.support.v4.app): hands every call on
 * to the platform's FragmentManager of the same host.
 */
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

/**
 * Extends the platform's FragmentManager, unlike the library's, which is an abstract class of its
 * own, so fragments, transactions and back stack entries here are the platform's types and each
 * call goes to the platform.
 */
public class FragmentManager extends android.app.FragmentManager {
    private final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    @Override public FragmentTransaction beginTransaction() { return platform.beginTransaction(); }
    @Override public boolean executePendingTransactions() { return platform.executePendingTransactions(); }
    @Override public Fragment findFragmentById(int id) { return platform.findFragmentById(id); }
    @Override public Fragment findFragmentByTag(String tag) { return platform.findFragmentByTag(tag); }
    @Override public void popBackStack() { platform.popBackStack(); }
    @Override public boolean popBackStackImmediate() { return platform.popBackStackImmediate(); }
    @Override public void popBackStack(String name, int flags) { platform.popBackStack(name, flags); }
    @Override public boolean popBackStackImmediate(String name, int flags) { return platform.popBackStackImmediate(name, flags); }
    @Override public void popBackStack(int id, int flags) { platform.popBackStack(id, flags); }
    @Override public boolean popBackStackImmediate(int id, int flags) { return platform.popBackStackImmediate(id, flags); }
    @Override public int getBackStackEntryCount() { return platform.getBackStackEntryCount(); }
    @Override public BackStackEntry getBackStackEntryAt(int index) { return platform.getBackStackEntryAt(index); }
    @Override public void addOnBackStackChangedListener(OnBackStackChangedListener l) { platform.addOnBackStackChangedListener(l); }
    @Override public void removeOnBackStackChangedListener(OnBackStackChangedListener l) { platform.removeOnBackStackChangedListener(l); }
    @Override public void putFragment(Bundle bundle, String key, Fragment fragment) { platform.putFragment(bundle, key, fragment); }
    @Override public Fragment getFragment(Bundle bundle, String key) { return platform.getFragment(bundle, key); }
    @Override public List<Fragment> getFragments() { return platform.getFragments(); }
    @Override public Fragment.SavedState saveFragmentInstanceState(Fragment f) { return platform.saveFragmentInstanceState(f); }
    @Override public boolean isDestroyed() { return platform.isDestroyed(); }
    /**
     * Lifecycle callbacks, getFragments, getPrimaryNavigationFragment and isStateSaved exist on
     * the platform only from API 26, while the library provides them on older versions.
     */
    @Override public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks cb, boolean recursive) { platform.registerFragmentLifecycleCallbacks(cb, recursive); }
    @Override public void unregisterFragmentLifecycleCallbacks(FragmentLifecycleCallbacks cb) { platform.unregisterFragmentLifecycleCallbacks(cb); }
    @Override public Fragment getPrimaryNavigationFragment() { return platform.getPrimaryNavigationFragment(); }
    @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { platform.dump(prefix, fd, writer, args); }
    @Override public boolean isStateSaved() { return platform.isStateSaved(); }
}
