/*
 * Thin static wrappers, each making one Android framework call: building window-insets animation
 * bounds and animations, reading process exit history, and setting insets on a builder. noOp does
 * nothing. None of them adds checks or state.
 */
package unnamed;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class WindowInsetsHelper3
{

    public static WindowInsetsAnimation.Bounds newBounds(Insets insets, Insets insets1)
    {
        return new WindowInsetsAnimation.Bounds(insets, insets1);
    }

    public static WindowInsetsAnimation newAnimation(int i, Interpolator interpolator, long l)
    {
        // i is the mask of inset types being animated and l the duration in milliseconds.
        return new WindowInsetsAnimation(i, interpolator, l);
    }

    public static List getHistoricalExitReasons(ActivityManager activitymanager)
    {
        // A null package means the calling app's own package, pid 0 matches any process and a
        // maximum of 0 returns every stored reason.
        return activitymanager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void noOp()
    {
    }

    public static void setInsets(WindowInsets.Builder builder, int i, Insets insets)
    {
        // i is the inset type mask that the given insets are set for.
        builder.setInsets(i, insets);
    }
}
