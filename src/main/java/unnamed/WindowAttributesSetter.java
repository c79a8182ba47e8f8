/*
 * Passes a non-null Window's layout attributes to WindowAndJobHelper.setCutoutModeShortEdges. A
 * null window fails at once with NullPointerException.
 */
package unnamed;

import android.view.Window;

import androidx.activity.d;
import androidx.annotation.NonNull;

import java.util.Objects;

public class WindowAttributesSetter extends d {
    @Override
    public void a(@NonNull Window window) {
        Objects.requireNonNull(window);
        WindowAndJobHelper.setCutoutModeShortEdges(window.getAttributes());
    }
}
