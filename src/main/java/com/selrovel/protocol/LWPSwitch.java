/*
 * The flag is volatile, so a write from one thread (such as the conf command) is seen by readers
 * on others. It starts enabled.
 */
package com.selrovel.protocol;

/**
 * Feature switches of the protocol client.
 */
public class LWPSwitch {

    public static volatile boolean extensionProviderEnabled = true;

    public static boolean isExtensionProviderEnabled() {
        return extensionProviderEnabled;
    }
}
