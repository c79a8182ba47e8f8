/*
 * Relays child add and remove events from a CoordinatorLayout to the listener stored in its h0
 * field, if one is set; removals first call m(2) on the layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ChildHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final CoordinatorLayout layout;

    public ChildHierarchyListener(CoordinatorLayout coordinatorLayout) {
        this.layout = coordinatorLayout;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        CoordinatorLayout coordinatorLayout = this.layout;
        CoordinatorLayout.OnHierarchyChangeListener onHierarchyChangeListener = coordinatorLayout.h0;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(view, view2);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        CoordinatorLayout coordinatorLayout = this.layout;
        // m(2) runs before the stored listener is told, and it runs even when h0 is null.
        coordinatorLayout.m(2);
        CoordinatorLayout.OnHierarchyChangeListener onHierarchyChangeListener = coordinatorLayout.h0;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(view, view2);
        }
    }
}
