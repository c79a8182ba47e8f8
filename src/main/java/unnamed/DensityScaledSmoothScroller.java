/*
 * Smooth scroller whose per-pixel speed is 100 divided by densityDpi. For example, 100/160 = 0.625
 * at 160 dpi, so one inch always totals 100.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityScaledSmoothScroller extends BaseSmoothScroller {
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 100.0f / displayMetrics.densityDpi;
    }

    public DensityScaledSmoothScroller(Context context) {
        super(context);
    }
}
