/*
 * Lets hosted views reach the fragment's source page spm and its fragment manager.
 */
package com.alibaba.android.teleconf.mozi.fragment;

import android.support.v4.app.FragmentManager;

/** What a conference fragment lends the views it hosts. */
public interface IFragmentProxy {
    String getSourcePageSpm();

    FragmentManager getHostFragmentManager();
}
