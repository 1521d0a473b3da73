/*
 * Computes a grown array size: 8 for any size up to 4, otherwise double, so 3 gives 8 and 5 gives
 * 10.
 */
package cn.norvavio.moffice.plugin.app.parser;

/**
 * Array sizing for the thread pool.
 */
final class KArrayUtil {

    private KArrayUtil() {}

    /** The size an array of the given size grows to: always larger than it. */
    static int idealIntArraySize(int size) {
        return size <= 4 ? 8 : size * 2;
    }
}
