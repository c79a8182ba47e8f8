/*
 * Sets the always cutout mode on the window's layout attributes through
 * WindowAndJobHelper.setCutoutModeAlways.
 */
package unnamed;

import android.view.Window;

public class WindowFlagHelper extends WindowConfigurator {

    @Override
    public void apply(Window window) {
        WindowAndJobHelper.setCutoutModeAlways(window.getAttributes());
    }
}
