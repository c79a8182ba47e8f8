package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.midalix.midalix.earnings.TransferView;
import com.midalix.midalix.earnings.chart.EarningsChartActivity;

/**
 * Drags the earnings chart's add-up panel up over its top layout by the panel's top margin, and
 * snaps it on release to fully open (0) or fully covered (minus the top layout's height).
 */
public final class TransferViewListener implements TransferView.OnTransferListener {
    public final EarningsChartActivity activity;
    public final RelativeLayout.LayoutParams params;
    public final View topLayout;
    public final View addUpLayout;

    public TransferViewListener(EarningsChartActivity activity, RelativeLayout.LayoutParams params, View topLayout,
                                View addUpLayout) {
        this.activity = activity;
        this.params = params;
        this.topLayout = topLayout;
        this.addUpLayout = addUpLayout;
    }

    @Override
    public void onTransferMove(float y) {
        // Held between -(top layout height) and 0.
        params.topMargin = (int) (params.topMargin + y);
        if (params.topMargin > 0) {
            params.topMargin = 0;
        }
        if (params.topMargin < -topLayout.getMeasuredHeight()) {
            params.topMargin = -topLayout.getMeasuredHeight();
        }
        addUpLayout.setLayoutParams(params);
    }

    @Override
    public void onTransferEnd() {
        // Past half the top layout it snaps covered, otherwise back open.
        int end = params.topMargin < -topLayout.getMeasuredHeight() / 2 ? -topLayout.getMeasuredHeight() : 0;
        ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, end);
        animator.addUpdateListener(animation -> {
            params.topMargin = (Integer) animation.getAnimatedValue();
            addUpLayout.setLayoutParams(params);
        });
        animator.setDuration(200);
        animator.start();
    }
}
