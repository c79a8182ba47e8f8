/*
 * Picks a view helper once, when the class loads, by API level: TransitionImplApi29 from API 29
 * up, otherwise ViewUtilsImpl. The static methods pass bounds and transition-visibility changes on
 * to that helper. The static block builds two ViewPointProperty objects but keeps only the
 * translationAlpha one.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewCompat2 {
    public static final ViewPointProperty translationAlphaProperty;

    /**
     * Public and not final, so other code can swap the helper after class load, and the static
     * methods read it on every call.
     */
    public static ViewUtilsImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new TransitionImplApi29();
        } else {
            impl = new ViewUtilsImpl();
        }
        translationAlphaProperty = new ViewPointProperty(5, Float.class, "translationAlpha");
        new ViewPointProperty(6, Rect.class, "clipBounds");
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        impl.setTransitionVisibility(view, visibility);
    }
}
