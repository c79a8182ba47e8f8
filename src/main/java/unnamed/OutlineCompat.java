/*
 * Static pass-through that sets a convex path on an Outline.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineCompat {

    public static void setConvexPath(
            Outline recipient, Path convexPath
    ) {
        recipient.setConvexPath(convexPath);
    }
}
