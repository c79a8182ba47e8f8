/*
 * Draws the value labels of a right-hand Y axis for a line chart: six labels, from maxValue at the
 * top down to 0 at the bottom, spaced evenly between the top and bottom paddings of the assigned
 * ChartColors config. setMaxValue stores the top value, picks how many decimal places
 * HashrateFormatter should use, and asks for a redraw. onSizeChanged records the height that
 * onDraw spaces the rows over. The labels are drawn in a column whose centre comes from
 * labelTextWidth and offsetAxis. lineChartConfig must be set before the first draw, because onDraw
 * reads its colour and paddings.
 */
package com.midalix.midalix.customview.lineschart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.ChartColors;

import com.midalix.midalix.R;

import unnamed.DensityUtils;
import unnamed.HashrateFormatter;

import java.util.Locale;

import unnamed.ResourceUtils;

public class YAxisRight extends View {
    /**
     * Text is centre-aligned, so the x passed to drawText is the middle of each label.
     */
    public TextPaint yAxisPaint;

    public float textSize;
    public float offsetAxis;
    public float offsetRight;

    public int viewHeight;

    public int labelTextWidth;

    public ChartColors lineChartConfig;

    /**
     * Value shown on the top label; the bottom label is always 0.
     */
    public float maxValue = 1.00f;
    /**
     * Only setMaxValue sets this, so it stays 0 until setMaxValue is first called.
     */
    public int decimalPlaces;
    /**
     * Five intervals give six label rows, i = 0..5.
     */
    public final int divisions = 5;

    public YAxisRight(Context context) {
        super(context);
        init(context);
    }

    public YAxisRight(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YAxisRight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this. The text size comes from a dimension resource, and the two
     * offsets are 10dp and 16dp converted to pixels.
     */
    public final void init(Context context) {
        yAxisPaint = new TextPaint();
        yAxisPaint.setColor(Color.WHITE);
        yAxisPaint.setAntiAlias(true);
        textSize = ResourceUtils.getDimension(context, R.dimen.yaxis_text_size);
        yAxisPaint.setTextSize(textSize);
        yAxisPaint.setTextAlign(Paint.Align.CENTER);

        offsetAxis = DensityUtils.dp2px(context, 10);
        offsetRight = DensityUtils.dp2px(context, 16);
    }

    public float getOffsetAxis() {
        return offsetAxis;
    }

    public float getOffsetRight() {
        return offsetRight;
    }

    public TextPaint getYAxisPaint() {
        return yAxisPaint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is read from the config on every draw, so a changed labelColor shows on the
        // next invalidate.
        yAxisPaint.setColor(lineChartConfig.labelColor);
        // With maxValue 10 the gap is 2, and the labels read 10, 8, 6, 4, 2, 0 from top to bottom.
        float valuesGap = maxValue / divisions;              //数值间隔
        for (int i=0; i <= divisions; i++) {
            // Label rows are spaced evenly between topPadding and viewHeight - bottomPadding.
            float gap = (viewHeight - lineChartConfig.topPadding - lineChartConfig.bottomPadding) * 1.0f/divisions*i + lineChartConfig.topPadding;
            // Row 0 gets the full maxValue and row 5 gets 0.
            float v = (divisions - i) * valuesGap;          //value
            if (v == 0) {
                // The x centres the text in a column labelTextWidth wide, shifted right by
                // offsetAxis. Adding a third of the text size lowers the baseline so the text sits
                // roughly centred on the row.
                canvas.drawText("0", labelTextWidth / 2f + offsetAxis, textSize / 3  + gap, yAxisPaint);
            } else if (v < 1e-4) {
                String text = String.format(Locale.ENGLISH,"%.2E", v);
                canvas.drawText(text, labelTextWidth / 2f + offsetAxis, textSize / 3  + gap, yAxisPaint);
            } else {
                String text = HashrateFormatter.format(v, decimalPlaces);
                canvas.drawText(text, labelTextWidth / 2f + offsetAxis, textSize / 3  + gap, yAxisPaint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This height is what onDraw splits into label rows.
        this.viewHeight = h;
    }

    public void setLabelsTypeFace(Typeface typeFace) {
        // A null typeface is ignored and the current one is kept.
        if (typeFace != null) {
            yAxisPaint.setTypeface(typeFace);
        }
    }

    /**
     * Decimal places follow from the size of maxValue. 0.3 gives 4 and 3 gives 2. For 20 the step
     * 20/5 = 4 is whole, so it gives 0. For 12 the step is 2.4, so it gives 1.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;

        if (maxValue < 0.5f) {
            decimalPlaces = 4;
        } else if (maxValue < 5f) {
            decimalPlaces = 2;
        } else {
            float n = maxValue / 5f;
            if (n == Math.floor(n)) {
                decimalPlaces = 0;
            } else {
                decimalPlaces = 1;
            }
        }
        invalidate();
    }

    /**
     * No invalidate here; the new width is used on the next draw.
     */
    public void setLabelTextWidth(int labelTextWidth) {
        this.labelTextWidth = labelTextWidth;
    }

    public void setLineChartConfig(ChartColors chartConfig) {
        this.lineChartConfig = chartConfig;
    }

}
