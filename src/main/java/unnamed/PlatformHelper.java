/*
 * Static helpers that build a message by appending values to a prefix and then throw it, plus a
 * window insets listener that turns the insets into view padding.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.io.IOException;

public final class PlatformHelper implements OnApplyWindowInsetsListener
{
    public final int switching_field;
    
    /**
     * The number follows the prefix: throwStateWithIndex(3, "index ") throws an
     * IllegalStateException with the message "index 3".
     */
    public static void throwStateWithIndex(final int n, final String s) {
        throw new IllegalStateException(new StringBuilder(s).append(n).toString());
    }
    
    public static void throwArgumentWithValue(final Object obj, final String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(obj).toString());
    }
    
    public static void throwIOException(final String s) {
        // Throws the checked exception without declaring it
        throw PlatformHelper.<RuntimeException>sneakyThrow(new IOException(s));
    }
    
    /**
     * Values are appended with no separators, so ("v=", 1, 2, 3) gives "v=123"; a null value
     * appears as the text null.
     */
    public static void throwStateWithThreeValues(final String s, final Object o, final Object obj, final Object obj2) {
        throw new IllegalStateException(new StringBuilder(s).append(o).append(obj).append(obj2).toString());
    }
    
    public static void throwStateWithFourValues(final String s, final Object o, final Object o2, final Object o3, final Object o4) {
        throw new IllegalStateException(new StringBuilder(s).append(o).append(o2).append(o3).append(o4).toString());
    }
    
    public static void throwArgumentWithFiveValues(final String s, final Object o, final Object o2, final Object o3, final Object o4, final Object obj) {
        throw new IllegalArgumentException(new StringBuilder(s).append(o).append(o2).append(o3).append(o4).append(obj).toString());
    }
    
    /**
     * Keeps t as the cause so its stack trace survives.
     */
    public static void throwStateWithCause(final String s, final Throwable t) {
        throw new IllegalStateException(s, t);
    }
    
    public static void throwArgumentWithIndex(final int n, final String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(n).toString());
    }
    
    public static void throwRuntimeWithCause(final String s, final Throwable t) {
        throw new RuntimeException(s, t);
    }
    
    public PlatformHelper(final int switching_field) {
        this.switching_field = switching_field;
    }
    
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsState) {
        // Mask 519 is passed to getInsets as given; the insets returned for each side replace any
        // padding the view had.
        final Insets insets = windowInsetsState.getInsets(519);
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // The insets are returned unchanged, not consumed, so they carry on past this listener.
        return windowInsetsState;
    }
    
    /**
     * Always throws. T is inferred as RuntimeException at the call sites and the cast is
     * unchecked, so a checked exception leaves without a throws clause; the declared return type
     * only lets callers write throw before the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
