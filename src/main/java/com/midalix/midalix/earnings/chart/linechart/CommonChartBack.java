/*
 * Draws the background behind a line chart. Vertical lines rise from each shown X-axis label up to
 * the top padding, with the labels printed below the plot area. Six horizontal grid lines run down
 * the plot, growing more opaque towards the bottom. The bottom of the plot is always height -
 * bottomPadding - labelTextSize - labelMargin. The paints, labels and layout are assigned from
 * outside. layout must be set before the first size change, because onSizeChanged builds the
 * vertical-line gradient from it.
 */
package com.midalix.midalix.earnings.chart.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.view.View;

import unnamed.ChartConfig;

import unnamed.StringUtils;

import java.util.ArrayList;

/**
 * 折线图坐标轴背景绘制
 *
 */
public class CommonChartBack extends View {
    public Paint gridPaint;
    public Paint fillPaint;
    public Paint backgroundPaint;
    public TextPaint labelPaint;
    public int height;
    public int width;

    /**
     * A raw list; each element is cast to String when drawn.
     */
    public ArrayList labels;
    public ChartConfig layout;

    public CommonChartBack(Context context) {
        super(context);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;

        // A vertical gradient runs from the plot bottom up to topPadding, so the vertical lines
        // drawn with fillPaint are stronger white at the bottom and fade towards the top.
        LinearGradient gradient = new LinearGradient(
                0,
                h - layout.bottomPadding - layout.labelTextSize - layout.labelMargin,
                0,
                layout.topPadding,
                Color.parseColor("#66FFFFFF"),
                Color.parseColor("#06FFFFFF"),
                Shader.TileMode.CLAMP
        );
        fillPaint.setShader(gradient);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without labels nothing is drawn, not even the horizontal grid.
        if (labels == null || labels.size() == 0) return;
        final int horizontals = 5;

        // labelsStartY is the bottom of the plot. labelsY is the text baseline, one margin plus
        // one text height below it.
        float labelsStartY = height - layout.bottomPadding - layout.labelTextSize - layout.labelMargin;
        float labelsY = labelsStartY + layout.labelMargin + layout.labelTextSize;

        //绘制标签和竖线
        if (labels.size() == 1) {   //只有一个标签
            // A single label sits centred between the left and right paddings.
            float lineX = layout.leftPadding + (width - layout.leftPadding - layout.rightPadding) / 2f;
            canvas.drawText((String) labels.get(0),
                    lineX,
                    labelsY,
                    labelPaint);
            canvas.drawLine(lineX, labelsStartY, lineX, layout.topPadding, fillPaint);

        } else if (labels.size() == 2 || labels.size() == 3 || labels.size() == 4) {
            // Two to four labels are spread evenly with both ends inset. For example, width 1000,
            // left and right padding 40 and inset 20 with 3 labels give a step of 440 and lines at
            // x = 60, 500 and 940.
            float step = (width - layout.leftPadding - layout.horizontalInset * 2 - layout.rightPadding * 1.0f) / (labels.size() - 1);

            int i=0;
            while (i < labels.size()) {
                float lineX = i * step + (layout.leftPadding + layout.horizontalInset);
                canvas.drawText((String) labels.get(i),
                        lineX,
                        labelsY,
                        labelPaint);
                canvas.drawLine(lineX, labelsStartY, lineX, layout.topPadding, fillPaint);
                i++;
            }

        } else {
            // For five or more labels, every step-th index is shown, at most four of them, and the
            // last index is left out of the loop. Then the last label is pinned at the right. With
            // 10 labels the step is 2, so indices 0, 2, 4 and 6 are shown, then index 9. Because
            // size is at least 5, the step is at least 1.
            int beginIndex = 0;
            int max = 4;
            int step = (int) Math.floor(labels.size() * 1.0f / max);

            float widthStep = (width - layout.leftPadding - layout.horizontalInset*2 - layout.rightPadding) / (labels.size() - 1f);
            int showCount = 0;
            while (beginIndex < labels.size() - 1 && showCount < max) {
                if (beginIndex % step == 0) {
                    float lineX = beginIndex * widthStep + (layout.leftPadding + layout.horizontalInset);
                    canvas.drawText((String) labels.get(beginIndex),
                            lineX,
                            labelsY,
                            labelPaint);
                    canvas.drawLine(lineX, labelsStartY, lineX, layout.topPadding, fillPaint);
                    showCount++;
                }
                beginIndex++;
            }
            // This equals widthStep * (size - 1) + leftPadding + horizontalInset, so the last
            // label lands where its index would place it.
            float lineX = (width - layout.rightPadding - layout.horizontalInset);
            canvas.drawText((String) StringUtils.getFromEnd(1, labels),
                    lineX,
                    labelsY,
                    labelPaint);
            canvas.drawLine(lineX, labelsStartY, lineX, layout.topPadding, fillPaint);
        }

        //绘制横向网格线
        for (int i=0; i<= horizontals; i++) {
            // Rows run evenly from topPadding to the plot bottom. Alpha is lineY / height * 80 + 6
            // out of 255, so lower lines are drawn more opaque.
            float lineY = layout.topPadding + (labelsStartY - layout.topPadding)*1.0f/horizontals*i;
            gridPaint.setAlpha((int) (lineY / height * 80f + 6));
            canvas.drawLine(layout.leftPadding, lineY, width - layout.rightPadding, lineY, gridPaint);
        }

    }

}
