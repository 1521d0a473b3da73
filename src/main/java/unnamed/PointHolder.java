/*
 * Mutable holder for a single android.graphics.Point, which may be null.
 */
package unnamed;

import android.graphics.Point;

public final class PointHolder {
    public Point point;
}
