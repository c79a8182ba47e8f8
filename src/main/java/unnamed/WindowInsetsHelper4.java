/*
 * Static wrappers around WindowInsets.Builder: one creates an empty builder, one copies an
 * existing WindowInsets, and each setter writes one inset category into a builder that the caller
 * then builds. WindowInsets.Builder exists only from API level 29, so callers must check the
 * platform level first. The last method forwards a ViewPager2's styled attribute data.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.viewpager2.widget.ViewPager2;

public abstract class WindowInsetsHelper4 {

    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void saveStyleableAttributes(ViewPager2 viewPager2, Context ctx, int[] attrs,
                                               AttributeSet set, TypedArray a) {
        // The two zeros pass no default style attribute and no default style resource along with
        // the attribute data.
        viewPager2.saveAttributeDataForStyleable(ctx, attrs, set, a, 0, 0);
    }
}
