/*
 * Lays a child out through the coordinator layout, then re-applies an offset through a helper. The
 * helper is created on the first layout and kept for the behavior's lifetime. The layout top and
 * left are read from the view just before the offsets are computed, so each difference is 0 here
 * and the view stays where layout put it.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

public abstract class ViewOffsetBehavior extends CoordinatorBehavior {
    public ViewOffsetHelper viewOffsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        layoutChild(coordinatorLayout, view, i);
        if (this.viewOffsetHelper == null) {
            ViewOffsetHelper viewOffsetHelper = new ViewOffsetHelper(view);
            this.viewOffsetHelper = viewOffsetHelper;
        }
        ViewOffsetHelper viewOffsetHelper2 = this.viewOffsetHelper;
        View view2 = viewOffsetHelper2.view;
        viewOffsetHelper2.layoutTop = view2.getTop();
        viewOffsetHelper2.layoutLeft = view2.getLeft();
        ViewOffsetHelper viewOffsetHelper3 = this.viewOffsetHelper;
        View view3 = viewOffsetHelper3.view;
        int top = 0 - (view3.getTop() - viewOffsetHelper3.layoutTop);
        WeakHashMap weakHashMap = ViewHelpers.viewMap;
        view3.offsetTopAndBottom(top);
        view3.offsetLeftAndRight(0 - (view3.getLeft() - viewOffsetHelper3.layoutLeft));
        return true;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.p(view, i);
    }
}
