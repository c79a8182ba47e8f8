package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper2 {

    /**
     * Get the root {@link InsetsHolder} on the view hierarchy, or null when the view has no root window insets.
     */
    public static InsetsHolder getRootWindowInsetsCompat(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return null;
        }

        // The root insets and root view are attached before refresh(), which runs last so it sees
        // both.
        InsetsHolder insetsCompat = InsetsHolder.wrap(null, insets);
        InsetsHolderImpl impl = insetsCompat.impl;
        impl.setRootInsets(insetsCompat);
        View rootView = view.getRootView();
        impl.setRootView(rootView);
        impl.copyRootViewBounds(rootView);
        impl.refresh();
        return insetsCompat;
    }
}
