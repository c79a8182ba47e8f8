package unnamed;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.midalix.midalix.earnings.chart.linechart.CommonLineChart;

/**
 * Frames of the line chart's reveal (BindAndDispatchTask kind 8): each animated width goes to the
 * chart container's layout params, and the container, transparent until then, is shown.
 */
public final class ValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BindAndDispatchTask task;
    public final FrameLayout.LayoutParams layoutParams;
    public final int kind;

    public ValueAnimatorListener(BindAndDispatchTask task, FrameLayout.LayoutParams layoutParams, int kind) {
        this.task = task;
        this.layoutParams = layoutParams;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        CommonLineChart chart = (CommonLineChart) this.task.target;
        this.layoutParams.width = (Integer) animation.getAnimatedValue();
        chart.chartContainer.setAlpha(1.0f);
        chart.chartContainer.setLayoutParams(this.layoutParams);
    }
}
