/*
 * Holds one instance of each calendar service interface in public fields, filled by register and
 * read by callers such as RemindLaterTask, and counts calls by name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the calendar finds its server services. The app's start registers them; each call is
 * counted by name for monitoring.
 */
public final class RpcServiceHolder {
    private static final RpcServiceHolder INSTANCE = new RpcServiceHolder();

    public CalendarIService calendarService;
    public CalendarExtIService calendarExtService;
    public UniqueEventIService uniqueEventService;
    public CalendarCheckIService checkService;
    public WeatherIService weatherService;

    private final Map<String, Integer> callCounts = new HashMap<>();

    private RpcServiceHolder() {
    }

    public static RpcServiceHolder getInstance() {
        return INSTANCE;
    }

    /** Registers the service under each service interface it implements. */
    public void register(Object service) {
        // Each check is separate, so one object that implements several interfaces fills several
        // fields, and a later registration replaces the earlier one for each interface it
        // implements.
        if (service instanceof CalendarIService) {
            calendarService = (CalendarIService) service;
        }
        if (service instanceof CalendarExtIService) {
            calendarExtService = (CalendarExtIService) service;
        }
        if (service instanceof UniqueEventIService) {
            uniqueEventService = (UniqueEventIService) service;
        }
        if (service instanceof CalendarCheckIService) {
            checkService = (CalendarCheckIService) service;
        }
        if (service instanceof WeatherIService) {
            weatherService = (WeatherIService) service;
        }
    }

    /**
     * A name's count starts at 1 on its first call; for example, two recordCall("remindLater")
     * calls leave 2. The lock is the holder itself.
     */
    public synchronized void recordCall(String name) {
        Integer count = callCounts.get(name);
        callCounts.put(name, count == null ? 1 : count + 1);
    }
}
