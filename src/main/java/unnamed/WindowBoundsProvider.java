/*
 * Supplies window bounds and density for window-metrics calculations. u and o choose a bounds
 * source by SDK level: platformInstance from 30 up, otherwise MultiHelper.VARIANT_3, VARIANT_2 or
 * VARIANT_1 for 29, 28 and older. u asks that source for bounds through f and o through c; on
 * platformInstance these give maximum and current window bounds. Density for those two comes from
 * densityCompatHelper, while n reads it from the display metrics.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowManager;

import androidx.window.layout.util.BoundsHelper;
import androidx.window.layout.util.DensityCompatHelper;
import androidx.window.layout.util.WindowMetricsCompatHelper;

import java.util.Objects;

public final class WindowBoundsProvider implements BoundsHelper, WindowMetricsCompatHelper {
    /**
     * Both instances are of this class; only platformInstance is picked by u and o.
     */
    public static final WindowBoundsProvider platformInstance = new WindowBoundsProvider();
    public static final WindowBoundsProvider fallbackInstance = new WindowBoundsProvider();

    @Override
    public WindowMetricsInfo n(Context context, DensityCompatHelper densityCompatHelper) {
        // getCurrentWindowMetrics exists from API 30, so n needs at least that level.
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        float f = context.getResources().getDisplayMetrics().density;
        return new WindowMetricsInfo(Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()), f);
    }

    @Override
    public WindowMetricsInfo u(Context context, DensityCompatHelper densityCompatHelper) {
        return new WindowMetricsInfo(new WindowMetricsWrapper((Build.VERSION.SDK_INT >= 30 ? platformInstance : Build.VERSION.SDK_INT >= 29 ? MultiHelper.VARIANT_3 : Build.VERSION.SDK_INT >= 28 ? MultiHelper.VARIANT_2 : MultiHelper.VARIANT_1).f(context)), densityCompatHelper.d(context));
    }

    @Override
    public WindowMetricsInfo o(Activity activity, DensityCompatHelper densityCompatHelper) {
        return new WindowMetricsInfo(new WindowMetricsWrapper((Build.VERSION.SDK_INT >= 30 ? platformInstance : Build.VERSION.SDK_INT >= 29 ? MultiHelper.VARIANT_3 : Build.VERSION.SDK_INT >= 28 ? MultiHelper.VARIANT_2 : MultiHelper.VARIANT_1).c(activity)), densityCompatHelper.d(activity));
    }

    @Override
    public Rect c(Activity activity) {
        Rect bounds = activity.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
        return bounds;
    }

    @Override
    public Rect f(Context context) {
        Rect bounds = context.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
        return bounds;
    }
}
