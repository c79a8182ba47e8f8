/*
 * Layout parameters that add per-child flags and integers to WeightedLayoutParams. Every
 * constructor only forwards to the parent, so the added fields start at false or zero until other
 * code sets them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends WeightedLayoutParams {
    public boolean isCollapsed;
    public int order;
    public int weight;
    public boolean isDirty;
    public boolean isLocked;
    public boolean isVisible;

    public ExtendedLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
