/*
 * Fills the given Point with the display's real size via Display.getRealSize.
 */
package unnamed;

import android.graphics.Point;
import android.view.Display;

public abstract class DisplayUtils {
    public static void fillRealSize(Display display, Point point) {
        display.getRealSize(point);
    }
}
