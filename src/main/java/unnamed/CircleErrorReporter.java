/*
 * Every call logs the same fixed message under the circle category; no error detail is carried.
 */
package unnamed;

/**
 * Reports the circle's unexpected failures.
 */
public final class CircleErrorReporter {
    private CircleErrorReporter() {
    }

    public static void report() {
        CategoryLogger.log("circle", "CircleErrorReporter", "unexpected failure");
    }
}
