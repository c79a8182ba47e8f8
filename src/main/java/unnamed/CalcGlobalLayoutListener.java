package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.midalix.midalix.pool.calculator.CalculationResultActivity;

/**
 * One-shot layout listeners of CalculationResultActivity. Kind 0 (the list title): the list gets
 * the height left under the title once the summary has scrolled away, kept in layoutOffset for
 * the insets listener. Kind 1 (the summary): the summary's height is how far the screen can
 * scroll.
 */
public final class CalcGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CalculationResultActivity activity;
    public final int kind;

    public CalcGlobalLayoutListener(CalculationResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        CalculationResultActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int height = activity.coordinateLayout.getHeight() - activity.recyclerViewTitleLayout.getHeight();
                if (activity.coordinateLayout.getHeight() == 0) {
                    return;
                }
                activity.recyclerViewTitleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                activity.layoutOffset = height;
                ViewGroup.LayoutParams params = activity.recyclerView.getLayoutParams();
                if (height > 0 && params != null) {
                    params.height = height;
                    activity.recyclerView.setLayoutParams(params);
                }
                return;
            }
            default: {
                int height = activity.coordinateHelpLayout.getHeight();
                if (height == 0) {
                    return;
                }
                activity.coordinateHelpLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                activity.coordinateLayout.setMaxScroll(height);
                activity.coordinateLayout.setMinScroll(0);
                return;
            }
        }
    }
}
