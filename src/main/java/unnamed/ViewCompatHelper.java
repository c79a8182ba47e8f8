/*
 * Static pass-throughs to View that read a view's state description and dispatch window insets to
 * it.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewCompatHelper {

    public static CharSequence describeState(View view) {
        return view.getStateDescription();
    }
    public static WindowInsets applyInsets(View view, WindowInsets windowInsets) {
        return view.dispatchApplyWindowInsets(windowInsets);
    }

}
