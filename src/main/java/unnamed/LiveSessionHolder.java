package unnamed;

/**
 * The live session in progress: the conversation it belongs to and whether its floating window
 * has been updated.
 */
public final class LiveSessionHolder {

    private static final LiveSessionHolder INSTANCE = new LiveSessionHolder();

    public Object current;
    private volatile boolean floatWindowUpdated;

    public static LiveSessionHolder getInstance() {
        return INSTANCE;
    }

    public void setFloatWindowUpdated(boolean updated) {
        this.floatWindowUpdated = updated;
    }
}
