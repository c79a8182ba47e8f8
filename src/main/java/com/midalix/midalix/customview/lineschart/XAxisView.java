package com.midalix.midalix.customview.lineschart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import java.util.List;

import unnamed.ChartColors;
import unnamed.DateFormatter;
import unnamed.ResourceUtils;

/**
 * Time axis and grid of LinesChart: labelCount + 1 labels spread evenly under the plot (14 px in
 * from both sides, as the lines are drawn), a vertical grid line at each and six horizontal lines
 * across the plot. historyDays is the duration the labels belong to.
 */
public class XAxisView extends View {
    public int labelCount;
    public TextPaint labelPaint;
    public float textSize;
    public Paint gridLinePaint;
    public Paint axisLinePaint;
    public int labelPadding;
    public String historyDays;
    public List labels;
    public ChartColors lineChartConfig;
    public int viewWidth, viewHeight;

    public XAxisView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels == null || labels.isEmpty() || lineChartConfig == null) {
            return;
        }
        labelPaint.setColor(lineChartConfig.labelColor);
        axisLinePaint.setColor(lineChartConfig.lineColor);
        float bottom = viewHeight - lineChartConfig.bottomPadding;
        float plotHeight = bottom - lineChartConfig.topPadding;
        int last = labels.size() - 1;
        for (int i = 0; i <= labelCount; i++) {
            int index = labelCount == 0 ? 0 : Math.round(last * 1f * i / labelCount);
            float x = 14f + (viewWidth - 28f) * i / Math.max(1, labelCount);
            if (i == 0) {
                labelPaint.setTextAlign(Paint.Align.LEFT);
            } else if (i == labelCount) {
                labelPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                labelPaint.setTextAlign(Paint.Align.CENTER);
            }
            // the labels are the points' times in seconds: shown as their date, not the raw number
            Object label = labels.get(index);
            String text = label instanceof Long ? DateFormatter.format((Long) label * 1000L, "MM/dd") : String.valueOf(label);
            canvas.drawText(text, x, bottom + labelPadding + textSize, labelPaint);
            canvas.drawLine(x, bottom, x, lineChartConfig.topPadding, gridLinePaint);
        }
        for (int i = 0; i <= 5; i++) {
            float y = lineChartConfig.topPadding + plotHeight * i / 5f;
            // Lines grow more visible towards the bottom of the plot.
            axisLinePaint.setAlpha((int) (y / viewHeight * 80f + 6f));
            canvas.drawLine(0, y, viewWidth, y, axisLinePaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        if (lineChartConfig != null) {
            int color = lineChartConfig.lineColor;
            gridLinePaint.setShader(new LinearGradient(0, h - lineChartConfig.bottomPadding, 0, 0,
                    ResourceUtils.withAlpha(color, 0.4f), ResourceUtils.withAlpha(color, 0.024f), Shader.TileMode.CLAMP));
        }
        invalidate();
    }

    public void setHistoryDays(String historyDays) {
        this.historyDays = historyDays;
    }

    public void setLabelsTypeFace(Typeface typeface) {
        if (typeface != null) {
            labelPaint.setTypeface(typeface);
        }
    }

    public void setLineChartConfig(ChartColors config) {
        this.lineChartConfig = config;
    }

    public void setXAxisLabels(List labels) {
        this.labels = labels;
        invalidate();
    }
}
