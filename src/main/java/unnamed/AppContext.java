/*
 * A singleton filled in once the app starts: init stores the application, and both getters return
 * it, or null before init.
 */
package unnamed;

import android.app.Application;

/**
 * Holds the running application, set by the app's start. Callers reach it as
 * {@code AppContext.getInstance()} and as {@code AppContext.get()}.
 */
public final class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private Application application;

    private AppContext() {}

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /**
     * An alias of getInstance; both names reach the same instance.
     */
    public static AppContext get() {
        return getInstance();
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Application getContext() {
        return application;
    }
}
