/*
 * Makes a window draw edge to edge with transparent system bars. It then scans the root view's
 * children for a tagged marker list, prepares the window, and sets light or dark bar icons from
 * the two flags.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import java.util.List;

public final class WindowStyler extends WindowStyleBase {

    @Override
    public void applyWindowStyle(
        SystemBarStyle statusBarStyle,
        SystemBarStyle navigationBarStyle,
        Window window,
        View view,
        boolean darkStatusBar,
        boolean darkNavigationBar
    ) {
        // getClass on each argument throws NullPointerException early when one is null.
        statusBarStyle.getClass();
        navigationBarStyle.getClass();
        window.getClass();
        view.getClass();

        ArrayUtils.setSystemBarFlags(window, false);

        // Colour 0 has zero alpha, so both bars are fully transparent.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);

        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : null;

        if (parent != null) {
            int index = 0;

            while (index < parent.getChildCount()) {
                int current = index;
                ++index;

                View child = parent.getChildAt(current);
                // A null child logs and returns, which also skips setupWindow and the appearance
                // settings below.
                if (child == null) {
                    ExceptionLogger.logException();
                    return;
                }

                Object tag = child.getTag();
                if (tag instanceof List list && list.size() == 4 && list.get(0) instanceof ContentMarker) {
                    for (Object item : list) {
                    }
                    break;
                }
            }
        }

        WindowHelper.setupWindow(window);

        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);

        // The flags are negated, so darkStatusBar true calls setAppearanceLightStatusBars(false),
        // and the same holds for the navigation bar.
        controller.setAppearanceLightStatusBars(!darkStatusBar);
        controller.setAppearanceLightNavigationBars(!darkNavigationBar);
    }

}
