package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout;

/**
 * Once laid out, the coordinate layout of a list screen may scroll up by the height of the value
 * board above the list (so the list's title row stays), and no further down than its start.
 */
public final class CoordinateLayoutGlobalListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object owner;
    public final CommonCoordinateLayout coordinateLayout;
    public final View valueBoard;
    public final View titleLayout;

    public CoordinateLayoutGlobalListener(Object owner, CommonCoordinateLayout coordinateLayout, View valueBoard, View titleLayout) {
        this.owner = owner;
        this.coordinateLayout = coordinateLayout;
        this.valueBoard = valueBoard;
        this.titleLayout = titleLayout;
    }

    @Override
    public void onGlobalLayout() {
        if (valueBoard.getHeight() == 0) {
            return;
        }
        coordinateLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        coordinateLayout.setMaxScroll(valueBoard.getHeight());
        coordinateLayout.setMinScroll(0);
    }
}
