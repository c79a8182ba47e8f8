package unnamed;

import android.view.View;

import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout;

/**
 * When the chart area above a list changes height (another chart shown), the coordinate layout's
 * scroll range follows the value board's new height.
 */
public final class ChartSizeChangedListener implements SkinLinearLayout.OnSizeChangedListener {
    public final CommonCoordinateLayout coordinateLayout;
    public final View valueBoard;

    public ChartSizeChangedListener(CommonCoordinateLayout coordinateLayout, View valueBoard) {
        this.coordinateLayout = coordinateLayout;
        this.valueBoard = valueBoard;
    }

    @Override
    public void onSizeChanged2() {
        coordinateLayout.setMaxScroll(valueBoard.getHeight());
    }
}
