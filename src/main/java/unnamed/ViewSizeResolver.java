/*
 * Computes one target dimension for an image view. It prefers the layout parameter minus padding,
 * then the maximum minus padding, then, for wrap-content views with no layout pending, the largest
 * display dimension. That display value is cached in a static field shared by all instances and is
 * computed only once per process.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Resolves the dimensions for an {@link ImageView} accounting for padding, constraint dimensions, and size hints.
 */
public final class ViewSizeResolver {

    public static Integer maxDisplayDimension;

    public final ImageView view;
    public final ArrayList callbacks = new ArrayList<>();
    public ViewCallback callback;

    public ViewSizeResolver(ImageView view) {
        this.view = view;
    }

    /**
     * Example with padding 20: a parameter of 300 gives 280. WRAP_CONTENT (-2) with a maximum of
     * 500 gives 480. With a maximum of 0 and no layout pending, a 1080x2340 display gives 2340.
     */
    public final int resolveDimension(int maxDimension, int paramDimension, int paddingDimension) {
        int paramSize = paramDimension - paddingDimension;
        if (paramSize > 0) {
            return paramSize;
        }

        int maxSize = maxDimension - paddingDimension;
        if (maxSize > 0) {
            return maxSize;
        }

        boolean layoutRequested = view.isLayoutRequested();
        if (!layoutRequested && paramDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
            Log.isLoggable("ViewTarget", Log.INFO);

            // Wrap-content views fall back to the largest display dimension, computed once.
            Context context = view.getContext();
            if (maxDisplayDimension == null) {
                WindowManager windowManager = (WindowManager)
                        context.getSystemService(Context.WINDOW_SERVICE);
                ApiClient.requireNonNull(windowManager, "Argument must not be null");
                Display display = windowManager.getDefaultDisplay();
                Point displaySize = new Point();
                display.getSize(displaySize);
                maxDisplayDimension = Math.max(displaySize.x, displaySize.y);
            }
            return maxDisplayDimension;
        } else {
            // 0 signals that no size can be resolved yet, for example while a layout request is
            // pending or the parameter is not wrap-content.
            return 0;
        }
    }
}
