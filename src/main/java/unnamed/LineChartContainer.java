/*
 * Touch-driven line chart made of two stacked layers. A LineChartView draws the axis labels and
 * grid, and a LineChartData inside its own FrameLayout draws the lines and the highlight.
 * initChart builds both layers from config and the labels typeface; onFinishInflate and
 * setLineChartConfig both call it. Touches move a highlight position on the data layer, clamped
 * near the edges. When a touch ends, the highlight is cleared, the optional marker view is made
 * transparent and the listener is told.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;

public final class LineChartContainer extends FrameLayout {
    public Context context;
    public LineChartData lineChartData;
    public LineChartView lineChartBack;
    public FrameLayout container;
    /**
     * Applied to the background labels only inside initChart, so it must be set before
     * setLineChartConfig for it to take effect.
     */
    public Typeface labelsTypeface;
    /**
     * Supplies tipWidth and tipHeight, which size both layers; initChart reads them, so this must
     * be non-null before initChart runs.
     */
    public ChartColors config;
    public View markerView;
    public OnRightHalfTouchListener rightHalfTouchListener;

    public LineChartContainer(Context context) {
        super(context);
        this.context = context;
    }

    public final void initChart() {
        // Background layer: axis labels and grid.
        LineChartView chartBack = new LineChartView(context);
        chartBack.labelStep = 24;
        new Paint().setStrokeWidth(1.0F);
        chartBack.labelPaint = new TextPaint();
        chartBack.labelPaint.setAntiAlias(true);
        float labelTextSize = chartBack.labelTextSize =
                ResourceUtils.getDimension(context, R.dimen.line_chart_axis_test_size);
        chartBack.labelPaint.setTextSize(labelTextSize);
        chartBack.labelPaint.setTextAlign(Paint.Align.CENTER);
        chartBack.gridPaint = new Paint();
        chartBack.gridPaint.setStrokeWidth(2.0F);
        chartBack.axisPaint = new Paint();
        chartBack.axisPaint.setStrokeWidth(2.0F);
        chartBack.labelMargin = DensityUtils.dpToPx(context, 5.0F);
        lineChartBack = chartBack;
        lineChartBack.setLineChartConfig(config);
        lineChartBack.setLabelsTypeFace(labelsTypeface);
        // The background is added first so that the container added at the end of this method
        // draws over it, because FrameLayout draws children in the order they were added.
        addView(lineChartBack, new RelativeLayout.LayoutParams(config.tipWidth, config.tipHeight));
        container = new FrameLayout(context);
        ViewGroup.LayoutParams containerParams =
                new ViewGroup.LayoutParams(config.tipWidth, config.tipHeight);
        // The same params object is used again when the container is added to this view at the
        // end.
        container.setLayoutParams(containerParams);

        // Data layer: the chart lines and the highlight marker.
        LineChartData chartData = new LineChartData(context);
        chartData.scale = 1.0F;
        chartData.labelStep = 24;
        // -1 marks no highlight, the same value onTouchEvent sends when a touch ends.
        chartData.highLightX = -1.0F;
        chartData.maxValue = 0.0;
        chartData.context = context;
        chartData.linePaint = new Paint();
        chartData.linePaint.setStrokeWidth(DensityUtils.dpToPx(context, 2.0F));
        chartData.linePaint.setStrokeJoin(Paint.Join.ROUND);
        chartData.linePaint.setColor(-1);
        chartData.linePaint.setAntiAlias(true);
        chartData.linePaint.setStyle(Paint.Style.STROKE);
        chartData.fillPaint = new Paint();
        chartData.fillPaint.setStyle(Paint.Style.FILL);
        chartData.fillPaint.setAntiAlias(true);
        chartData.fillPath = new Path();
        chartData.highLightDotPaint = new Paint();
        chartData.highLightDotPaint.setStyle(Paint.Style.FILL);
        chartData.highLightDotPaint.setColor(-1);
        chartData.highLightDotPaint.setAntiAlias(true);
        chartData.highLightRingPaint = new Paint();
        chartData.highLightRingPaint.setStyle(Paint.Style.STROKE);
        chartData.highLightRingPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1.5F));
        chartData.highLightRingPaint.setAntiAlias(true);
        chartData.highLightRingRadius = DensityUtils.dpToPx(context, 6.0F);
        chartData.highLightDotRadius = DensityUtils.dpToPx(context, 3.5F);
        chartData.linePath = new Path();
        // The three extra series (rejected, delay and valid sent) each get their own stroke paint
        // and path. They share the main line's 2 dp width, round joins and stroke style, and
        // differ only in the color read from resources.
        chartData.rejectedPaint = new Paint();
        chartData.rejectedPaint.setColor(ResourceUtils.getColor(context, R.color.rejected_line_color));
        chartData.rejectedPaint.setStrokeWidth(DensityUtils.dpToPx(context, 2.0F));
        chartData.rejectedPaint.setStrokeJoin(Paint.Join.ROUND);
        chartData.rejectedPaint.setAntiAlias(true);
        chartData.rejectedPaint.setStyle(Paint.Style.STROKE);
        chartData.rejectedPath = new Path();
        chartData.delayPaint = new Paint();
        chartData.delayPaint.setColor(ResourceUtils.getColor(context, R.color.delay_line_color));
        chartData.delayPaint.setStrokeWidth(DensityUtils.dpToPx(context, 2.0F));
        chartData.delayPaint.setStrokeJoin(Paint.Join.ROUND);
        chartData.delayPaint.setAntiAlias(true);
        chartData.delayPaint.setStyle(Paint.Style.STROKE);
        chartData.delayPath = new Path();
        chartData.validSentPaint = new Paint();
        chartData.validSentPaint.setColor(ResourceUtils.getColor(context, R.color.valid_sent_hashrate_line_color));
        chartData.validSentPaint.setStrokeWidth(DensityUtils.dpToPx(context, 2.0F));
        chartData.validSentPaint.setStrokeJoin(Paint.Join.ROUND);
        chartData.validSentPaint.setAntiAlias(true);
        chartData.validSentPaint.setStyle(Paint.Style.STROKE);
        chartData.validSentPath = new Path();
        lineChartData = chartData;
        lineChartData.setLineChartConfig(config);
        // The data view sits inside the container, so the container's alpha changes in
        // fadeOutDelayed hide and show it together with anything else placed there.
        container.addView(lineChartData, new RelativeLayout.LayoutParams(config.tipWidth, config.tipHeight));
        addView(container, containerParams);
    }

    /**
     * Hides the data layer at once and shows it again 100 ms later. new Handler() binds to
     * the calling thread's Looper, so this must be called on a thread that has one, such as the
     * main thread.
     */
    public final void fadeOutDelayed() {
        container.setAlpha(0f);
        new Handler().postDelayed(
                () -> {
                    container.setAlpha(1f);
                },
                100L
        );
    }

    /**
     * Single route for highlight changes from touches; -1 clears the highlight.
     */
    private void setHighLight(float position) {
        lineChartData.setHighLight(position);
    }

    public LineChartView getLineChartBack() {
        return lineChartBack;
    }

    public LineChartData getLineChartData() {
        return lineChartData;
    }

    public View getMarkerView() {
        return markerView;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        initChart();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Stops parent views from intercepting the rest of this gesture, so a drag stays with the
        // chart even inside a scrolling parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        // The highlight is kept this many pixels away from both edges.
        final int offsetH = 14;
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // performClick runs on press so that click listeners and accessibility services
                // see the touch.
                super.performClick();
                // Clamping keeps the highlight within [14, width - 14]; with a width of 300,
                // touches at x = 5, 100 and 295 give 14, 100 and 286.
                if (x < offsetH) x = offsetH;
                setHighLight(x > getWidth() - offsetH ? getWidth() - offsetH : x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (x < offsetH) x = offsetH;
                setHighLight(x > getWidth() - offsetH ? getWidth() - offsetH : x);
                return true;
            // Up, cancel and every other action end the highlight: it is cleared, the marker is
            // made transparent rather than removed, and the listener, if any, is notified.
            default:
                setHighLight(-1);
                if (markerView != null) markerView.setAlpha(0.f);
                if (rightHalfTouchListener != null) rightHalfTouchListener.onRightHalfTouch();
                // Returning true for every action keeps this view receiving the rest of the
                // gesture.
                return true;
        }
    }

    /**
     * Stores config and rebuilds both layers; the typeface must already be set for the labels to
     * use it.
     */
    public void setLineChartConfig(ChartColors config) {
        this.config = config;
        initChart();
    }

    public void setLabelsTypeFace(Typeface labelsTypeface) {
        this.labelsTypeface = labelsTypeface;
    }

    public void setMarkerView(View markerView) {
        // The marker is added after the layers, so it draws above both; a finished touch only sets
        // its alpha to 0 and leaves it in the view tree.
        this.markerView = markerView;
        addView(markerView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    public void setOnRightHalfTouchListener(OnRightHalfTouchListener listener) {
        this.rightHalfTouchListener = listener;
    }

    /**
     * Told when a touch on the chart ends (the highlight and marker are gone by then).
     */
    public interface OnRightHalfTouchListener {
        void onRightHalfTouch();
    }
}
