/*
 * Static helpers that connect platform WindowInsets with WindowInsetsCompat, using view tags to
 * store and look up insets listeners.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.R;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public abstract class WindowInsetsHelper {

    /**
     * Forwards the insets to the listener stored in the animation-callback tag. Nothing happens
     * when that tag is empty.
     */
    public static void dispatchApplyWindowInsets(WindowInsets insets, View view) {
        View.OnApplyWindowInsetsListener callback =
                (View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback);
        if (callback != null) {
            callback.onApplyWindowInsets(view, insets);
        }
    }

    /**
     * Compute insets, reusing logic from view.
     */
    public static WindowInsetsCompat computeInsets(View view, WindowInsetsCompat insets, Rect rect) {
        // When the compat insets cannot produce platform insets, rect is cleared and the input is
        // returned unchanged.
        WindowInsets wrapped = insets.toWindowInsets();
        if (wrapped != null) {
            return WindowInsetsCompat.toWindowInsetsCompat(view.computeSystemWindowInsets(wrapped, rect), view);
        } else {
            rect.setEmpty();
            return insets;
        }
    }

    public static void setOnApplyWindowInsetsListenerCompat(
            View view, final OnApplyWindowInsetsListener listener) {
        View.OnApplyWindowInsetsListener wrapped = null;
        if (listener != null) {
            // The wrapper turns platform insets into compat insets for the listener, then turns
            // its result back.
            wrapped = (v, in) -> listener.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(in, v)).toWindowInsets();
        }
        if (Build.VERSION.SDK_INT < 30) {
            // Below API 30 the wrapper is also kept in a tag, and a null listener clears that tag.
            view.setTag(R.id.tag_on_apply_window_listener, wrapped);
        }
        if (view.getTag(R.id.tag_compat_insets_dispatch) != null) {
            // Views tagged for compat insets dispatch keep their current listener.
            return;
        }
        if (wrapped != null) {
            view.setOnApplyWindowInsetsListener(wrapped);
        } else {
            // A null listener puts back the animation-callback listener from its tag. If that tag
            // is empty too, the view ends up with no listener.
            view.setOnApplyWindowInsetsListener(
                    (View.OnApplyWindowInsetsListener)
                            view.getTag(R.id.tag_window_insets_animation_callback));
        }
    }
}
