/*
 * Finds the empty-state layout of a list row and sets its alpha once, at construction, from the
 * mode argument.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.midalix.midalix.R;

public final class EmptyStateViewHolder extends BaseViewHolder {
    public static final int DEFAULT_MODE = 0;
    public final LinearLayout emptyLayout;

    public EmptyStateViewHolder(View view, int i) {
        super(view);
        this.emptyLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);
        // Only mode 0 makes the layout opaque; any other value makes it fully transparent, though
        // it keeps its place in the layout.
        if (i == 0) {
            this.emptyLayout.setAlpha(1.0f);
        } else {
            this.emptyLayout.setAlpha(0.0f);
        }
    }
}
