package com.midalix.midalix.customview.lineschart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import unnamed.ChartColors;
import unnamed.HashrateFormatter;

/**
 * Left value labels of LinesChart (the hashrate axis), the counterpart of YAxisRight: six labels
 * from maxValue at the top of the plot down to 0, centred in the label column after offsetLeft.
 * LinesChart sets the paint, sizes and config before it is drawn.
 */
public class LeftYAxisView extends View {
    public TextPaint yAxisPaint;
    public float textSize;
    public float offsetLeft;
    public float offsetAxis;
    public int labelTextWidth;
    public int viewHeight;
    public float maxValue = 1f;
    public int decimalPlaces;
    public final int divisions = 5;
    public ChartColors lineChartConfig;

    public LeftYAxisView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        yAxisPaint.setColor(lineChartConfig.labelColor);
        float valuesGap = maxValue / divisions;
        for (int i = 0; i <= divisions; i++) {
            float gap = (viewHeight - lineChartConfig.topPadding - lineChartConfig.bottomPadding) * 1.0f / divisions * i + lineChartConfig.topPadding;
            float v = (divisions - i) * valuesGap;
            String text = v == 0 ? "0" : HashrateFormatter.format(v, decimalPlaces);
            canvas.drawText(text, offsetLeft + labelTextWidth / 2f, textSize / 3 + gap, yAxisPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
    }

    public void setLabelsTypeFace(Typeface typeFace) {
        if (typeFace != null) {
            yAxisPaint.setTypeface(typeFace);
        }
    }

    /**
     * Whole labels from 5 up when the step maxValue / 5 is whole, one decimal when not, two below 5.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        if (maxValue < 5f) {
            decimalPlaces = maxValue > 1 ? 1 : 2;
        } else {
            float n = maxValue / 5f;
            decimalPlaces = n == Math.floor(n) ? 0 : 1;
        }
        invalidate();
    }

    public TextPaint getYAxisPaint() {
        return yAxisPaint;
    }

    public void setLabelTextWidth(int labelTextWidth) {
        this.labelTextWidth = labelTextWidth;
    }

    public float getOffsetLeft() {
        return offsetLeft;
    }

    public float getOffsetAxis() {
        return offsetAxis;
    }

    public void setLineChartConfig(ChartColors chartConfig) {
        this.lineChartConfig = chartConfig;
    }
}
