/*
 * Margin layout parameters that also carry per-child state: an attached behavior object, an insets
 * flag, an anchor-dirty flag and a reusable inset rectangle. Each constructor only forwards to the
 * matching MarginLayoutParams constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class BehaviorLayoutParams extends ViewGroup.MarginLayoutParams {
    public BaseViewHolder behavior;
    /**
     * Starts true, so insets apply to a child until something clears the flag.
     */
    public boolean insetsEnabled = true;
    public boolean anchorDirty = false;
    public final Rect insetsRect = new Rect();

    public BehaviorLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public BehaviorLayoutParams(int width, int height) {
        super(width, height);
    }

    public BehaviorLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public BehaviorLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public BehaviorLayoutParams(BehaviorLayoutParams source) {
        // The cast selects the plain LayoutParams constructor, so only width and height are
        // copied; the source's margins, behavior, flags and insetsRect are not.
        super((ViewGroup.LayoutParams) source);
    }
}
