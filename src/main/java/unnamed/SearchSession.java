/*
 * Lazily makes one process-wide session with a random UUID id and returns that same session on
 * every later call; nothing here ends or replaces it.
 */
package unnamed;

/**
 * The search the user is making; searches started from it share its id.
 */
public final class SearchSession {
    private static SearchSession current;

    public final String id;

    private SearchSession(String id) {
        this.id = id;
    }

    /** The running session, started on the first call. */
    public static synchronized SearchSession current() {
        if (current == null) {
            current = new SearchSession(java.util.UUID.randomUUID().toString());
        }
        return current;
    }
}
