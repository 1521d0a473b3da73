/*
 * Holds one instance built when the class initializes; the private constructor stops any other
 * from being made.
 */
package unnamed;

/**
 * The search module's environment, made on first use.
 */
public final class SearchEnv {
    private static final SearchEnv INSTANCE = new SearchEnv();

    private SearchEnv() {
    }

    public static SearchEnv getInstance() {
        return INSTANCE;
    }
}
