/*
 * Sets the layout's maximum scroll to the anchor view's top when the layout next changes, then
 * unregisters itself so later layout changes leave the value alone.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout;

public final class MaxScrollUpdater implements View.OnLayoutChangeListener {
    public final CommonCoordinateLayout layout;
    public final View anchorView;

    public MaxScrollUpdater(CommonCoordinateLayout commonCoordinateLayout, View view) {
        this.layout = commonCoordinateLayout;
        this.anchorView = view;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        CommonCoordinateLayout commonCoordinateLayout = this.layout;
        commonCoordinateLayout.setMaxScroll(this.anchorView.getTop());
        // Removal works only if this listener was added to the same layout it holds.
        commonCoordinateLayout.removeOnLayoutChangeListener(this);
    }
}
