/*
 * Keeps one host-wide flag in a volatile static field, so a value set on one thread is seen by
 * readers on other threads. It is false until setLibOnlyArmeabiV7a runs.
 */
package cn.norvavio.moffice.plugin.app;

/**
 * The plugin host's settings.
 */
public final class PluginApp {

    private static volatile boolean libOnlyArmeabiV7a;

    private PluginApp() {}

    /** Whether only the armeabi-v7a native libraries of a plugin are installed. */
    public static boolean isLibOnlyArmeabiV7a() {
        return libOnlyArmeabiV7a;
    }

    public static void setLibOnlyArmeabiV7a(boolean only) {
        libOnlyArmeabiV7a = only;
    }
}
