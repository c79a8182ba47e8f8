package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.view.View;

/**
 * The value-label column of CommonLineChart: six labels from top down to bottom, on the same
 * heights as the background's grid lines. labelsPaint, config, top and bottom are set by the chart.
 */
public final class AxisLabelView extends View {
    public TextPaint labelsPaint;
    public ChartConfig config;
    public double top;
    public double bottom;
    public int width;
    public int height;

    public AxisLabelView(Context context) {
        super(context);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int bands = 5;
        double span = top - bottom;
        double gap = span / bands;
        for (int i = 0; i <= bands; i++) {
            float lineY = config.topPadding + (height - config.topPadding - config.bottomPadding
                    - config.labelTextSize - config.labelMargin) * 1.0f / bands * i;
            double y = bottom + (bands - i) * gap;
            String text;
            // Whole spans of 5 or more get 0 decimals (1 when not a multiple of 5); smaller spans
            // follow each label's size: 0, below 0.0001 five places, below 0.1 four, else two.
            if (span >= 5) {
                text = HashrateFormatter.formatFixed(y, span % 5 == 0 ? 0 : 1);
            } else if (y == 0) {
                text = "0";
            } else if (Math.abs(y) < 0.0001) {
                text = HashrateFormatter.formatFixed(y, 5);
            } else if (Math.abs(y) < 0.1) {
                text = HashrateFormatter.formatFixed(y, 4);
            } else {
                text = HashrateFormatter.formatFixed(y, 2);
            }
            // Right-aligned paint, drawn at the right edge.
            canvas.drawText(text, width, lineY + config.labelTextSize / 3f, labelsPaint);
        }
    }

    public TextPaint getLabelsPaint() {
        return labelsPaint;
    }
}
