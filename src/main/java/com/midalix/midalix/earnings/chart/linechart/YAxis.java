/*
 * Draws six Y-axis labels, from maxValue at the top to minValue at the bottom. The row formula is
 * the same one CommonChartBack uses for its horizontal grid lines, so each label lines up with a
 * grid line. The decimal places depend on the size of the range and on the magnitude of each
 * value. The labels are drawn at x = width, so labelsPaint's alignment decides how they sit
 * against the right edge. labelsPaint and layout are assigned from outside.
 */
package com.midalix.midalix.earnings.chart.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.view.View;

import unnamed.ChartConfig;

import unnamed.HashrateFormatter;

/**
 * y轴
 *
 */
public class YAxis extends View {
    public TextPaint labelsPaint;

    public int width;
    public int height;
    public ChartConfig layout;
    public double minValue;
    public double maxValue;
    /**
     * Five intervals give six rows, i = 0..5.
     */
    final int horizontals = 5;

    public YAxis(Context context){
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
        // With min 0 and max 20 the gap is 4, giving labels 20, 16, 12, 8, 4 and 0.
        double gap = (maxValue - minValue)/horizontals;

        for(int i=0; i <= horizontals; i++) {
            // The rows span from topPadding to the plot bottom, which sits above the label strip.
            float lineY = layout.topPadding + (height - layout.topPadding - layout.bottomPadding - layout.labelTextSize - layout.labelMargin)*1.0f/horizontals*i;
            double y = minValue + ((double) (horizontals - i) * gap);
            // When the range is 5 or more, a range divisible by 5 gives whole steps, so labels use
            // 0 decimals. A range of 12 gives a step of 2.4, so labels use 1 decimal.
            if (maxValue - minValue >= 5) {
                if ((maxValue - minValue) % 5 == 0) {
                    canvas.drawText(HashrateFormatter.formatFixed(y, 0),
                            width,
                            lineY + layout.labelTextSize * 1f/3f,
                            labelsPaint);
                } else {
                    canvas.drawText(HashrateFormatter.formatFixed(y, 1),
                            width,
                            lineY + layout.labelTextSize * 1f/3f,
                            labelsPaint);
                }

            } else {
                // For smaller ranges, an exact zero prints as "0". Other values get 5 decimals
                // below 0.0001, 4 below 0.1 and 2 otherwise, so 0.05 shows with 4 decimals.
                if (y == 0) {
                    canvas.drawText("0",
                            width,
                            lineY + layout.labelTextSize * 1f/3f,
                            labelsPaint);
                } else {
                    double abs = Math.abs(y);
                    if (abs < 0.0001) {
                        canvas.drawText(HashrateFormatter.formatFixed(y, 5),
                                width,
                                lineY + layout.labelTextSize * 1f/3f,
                                labelsPaint);
                    } else if (abs < 0.1) {
                        canvas.drawText(HashrateFormatter.formatFixed(y, 4),
                                width,
                                lineY + layout.labelTextSize * 1f/3f,
                                labelsPaint);
                    } else {
                        canvas.drawText(HashrateFormatter.formatFixed(y, 2),
                                width,
                                lineY + layout.labelTextSize * 1f/3f,
                                labelsPaint);
                    }
                }
            }
        }
    }

    public TextPaint getLabelsPaint() {
        return labelsPaint;
    }
}
