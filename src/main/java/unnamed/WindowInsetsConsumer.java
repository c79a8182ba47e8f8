package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Builder that edits a platform WindowInsets copy and wraps it into a WindowInsetsCompat in build.
 */
public final class WindowInsetsConsumer extends WindowInsetsConsumerBase {

    public Insets2 stableInsets;
    public WindowInsets insets;

    public static Field consumedField;
    public static boolean consumedFieldFetched;

    public static Constructor consumedConstructor;
    public static boolean constructorFetched;

    public WindowInsetsConsumer() {
        // Starts from the platform's consumed insets. The result is null if neither reflective
        // route works.
        insets = createConsumedInsets();
    }

    public WindowInsetsConsumer(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
        insets = windowInsetsCompat.toWindowInsets();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setSystemWindowInsets(Insets2 systemWindowInsets) {
        // A null insets makes this a no-op. replaceSystemWindowInsets returns a new object rather
        // than changing the old one, so the field must be reassigned.
        if (insets != null) {
            insets = insets.replaceSystemWindowInsets(systemWindowInsets.left,
                    systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom);
        }
    }

    @Override
    public void setStableInsets(Insets2 stableInsets) {
        this.stableInsets = stableInsets;
    }

    @Override
    public WindowInsetsCompat build() {
        applyInsetTypes();
        // applyInsetTypes runs before the wrap. The overrides, stable insets and extra overrides
        // are then copied onto result.impl, and the root insets are cleared.
        WindowInsetsCompat result = WindowInsetsCompat.fromPlatformInsets(null, insets);
        result.impl.setOverriddenInsets(insetsByType);
        result.impl.setStableInsets(stableInsets);
        result.impl.setRootWindowInsets(null);
        result.impl.setExtraOverride(extraOverride);
        result.impl.setSecondaryOverride(secondaryOverride);
        return result;
    }

    /**
     * Returns a copy of the platform's consumed insets, read through reflection, or null when
     * neither the CONSUMED field nor the Rect constructor can be used.
     */
    private static WindowInsets createConsumedInsets() {
        // The CONSUMED field is looked up only once.
        if (!consumedFieldFetched) {
            try {
                consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException e) {
                // Field not available; the constructor is tried below.
            }
            // The flag is set even when the lookup fails, so a missing field is not searched for
            // again on every call.
            consumedFieldFetched = true;
        }
        if (consumedField != null) {
            try {
                WindowInsets consumed = (WindowInsets) consumedField.get(null);
                if (consumed != null) {
                    return new WindowInsets(consumed);
                }
            } catch (ReflectiveOperationException e) {
                // Field not readable; the constructor is tried below.
            }
        }

        // Fall back to building empty insets from a Rect; the constructor is looked up only once.
        if (!constructorFetched) {
            try {
                consumedConstructor = WindowInsets.class.getConstructor(Rect.class);
            } catch (ReflectiveOperationException e) {
                // Constructor not available.
            }
            // The flag is set even on failure, for the same reason as the field lookup above.
            constructorFetched = true;
        }
        if (consumedConstructor != null) {
            try {
                // An empty Rect gives all-zero system window insets.
                return (WindowInsets) consumedConstructor.newInstance(new Rect());
            } catch (ReflectiveOperationException e) {
                // Constructor could not be invoked.
            }
        }

        return null;
    }
}
