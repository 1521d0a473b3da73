/*
 * Installs the RxJava global error handler in a static initializer, which runs when the class is
 * first initialized, for example when errorConsumer is assigned. Errors that arrive while
 * errorConsumer is null are dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The app-wide handler of Rx errors that no subscriber takes. A consumer assigned to errorConsumer
 * receives them.
 */
public final class RxErrorHandler {
    public static Consumer<Throwable> errorConsumer;

    static {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                if (errorConsumer != null) {
                    errorConsumer.accept(error);
                }
            }
        });
    }

    private RxErrorHandler() {}
}
