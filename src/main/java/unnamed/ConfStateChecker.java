/*
 * Only 2 and 4 are special; every other code, calling states included, gives false.
 */
package unnamed;

/** Conference status codes: 1, 3 and 5 are calling states; 2 (locked) and 4 (paused) are special. */
public final class ConfStateChecker {
    public static boolean isSpecialState(int status) {
        return status == 2 || status == 4;
    }
}
