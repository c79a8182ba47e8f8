/*
 * Base callback for list scroll events: subclasses must handle scroll offsets, and state changes
 * are ignored unless overridden.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback for scroll events of a RecyclerView.
 */
public abstract class RecyclerViewScrollListener {

    public abstract void onScrolled(
            RecyclerView recycler_view, final int dx, final int dy);

    public void onScrollStateChanged(
            RecyclerView recycler_view, final int new_state) {
    }
}
