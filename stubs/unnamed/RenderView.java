package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the live player engine's render surface.
 */
public final class RenderView extends View {

    public RenderView(Context context) {
        super(context);
    }
}
