/*
 * Stand-in for the support library's LongSparseArray: the platform's android.util.LongSparseArray.
 */
package android.support.v4.util;

public class LongSparseArray<E> extends android.util.LongSparseArray<E> {
}
