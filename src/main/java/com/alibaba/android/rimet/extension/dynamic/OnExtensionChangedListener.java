/*
 * Callback fired with the id of the slot whose config changed.
 */
package com.alibaba.android.rimet.extension.dynamic;

/**
 * Hears that the config of a dynamic slot changed.
 */
public interface OnExtensionChangedListener {

    void onConfigChanged(String slotId);
}
