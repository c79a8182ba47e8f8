/*
 * Static wrapper passing a visibility value straight to View.setTransitionVisibility.
 */
package unnamed;

import android.view.View;

public abstract class ViewTransitionUtils {
    public static void setTransitionVisibility(View view, int i) {
        view.setTransitionVisibility(i);
    }
}
