/*
 * Static map from class to service; the instance getService and the static get read the same
 * entries.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Looks up the app's services by their interface. The app's start registers them; a service that
 * nothing registered is null.
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    /**
     * ConcurrentHashMap rejects nulls, so registering a null service throws NullPointerException.
     */
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<Class<?>, Object>();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static <T> void register(Class<T> type, T service) {
        // Registering a class again replaces the earlier service.
        SERVICES.put(type, service);
    }

    public <T> T getService(Class<T> type) {
        return get(type);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
