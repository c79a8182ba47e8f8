/*
 * Custom View that draws RevenueTrendPoint values as a line chart. It draws a value axis with six
 * labelled grid lines from 0 to maxValue and date ticks along the bottom. A line runs through the
 * points with a gradient-filled area under it. While a finger is down it also draws a vertical
 * marker, a ring-shaped dot and a tooltip with the nearest point's date and value. initPaints
 * builds every paint and fills points with 24 random sample values, and onSizeChanged sizes the
 * fill gradient to the view height. onTouchEvent stores touchX and onDraw reads it, with -1
 * meaning nothing is selected. The listener is told from onDraw on every frame that gets past the
 * empty-data check.
 */
package com.midalix.midalix.earnings.summary_page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.midalix.midalix.R;

import java.util.ArrayList;

import unnamed.ResourceUtils;
import unnamed.ChainedCalcUtils;
import unnamed.StringUtils;
import unnamed.DateFormatter;
import unnamed.RevenueTrendPoint;
import unnamed.HashrateFormatter;
import unnamed.DensityUtils;

public class EarningsSummaryLineChart extends View{
    public Context context;

    /**
     * Raw list whose elements onDraw casts to RevenueTrendPoint, so anything else put here fails
     * at draw time.
     */
    public ArrayList points;

    public Paint axisPaint;
    public Paint linePaint;
    public Paint gridPaint;
    public TextPaint axisTextPaint;
    public Paint pointPaint;
    public Paint selectionLinePaint;
    public Paint tooltipBackgroundPaint;
    public Paint fillPaint;
    public Path fillPath;
    public Path linePath;

    public Rect textBounds;

    public Rect timeBounds;
    public Rect valueBounds;

    /**
     * Top of the value axis: a value equal to maxValue is drawn at y = margin and 0 at the axis
     * origin startY.
     */
    public double maxValue = 20;
    /**
     * These three defaults are replaced in initPaints by dimension-based pixel sizes.
     */
    public int labelTextSize = 30;
    public int margin = 20;
    public int padding = 10;
    public float selectedInnerRadius;
    public float selectedOuterRadius;

    public TextPaint tooltipTextPaint;
    public TextPaint emptyTextPaint;
    public final int strokeWidth = 2;

    /**
     * Decimal places for non-zero axis labels; the zero label is always printed with none.
     */
    public int precision = 0;
    /**
     * -1 is the "no touch" sentinel; any other value is the finger's x in view pixels.
     */
    public float touchX = -1;
    /**
     * Read by onDraw when placing the line and fill points, so each setAnimateProgress call moves
     * them.
     */
    public float animateProgress = 0;

    public int gradientStartColor;
    public int gradientEndColor;

    public EarningsSummaryLineChart.OnLineChartSelectedListener listener;

    public EarningsSummaryLineChart(Context context) {
        super(context);

        initPaints(context);
    }

    public EarningsSummaryLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints(context);
    }

    public final void initPaints(Context context){

        points = new ArrayList();

        // Sample data: hour i gets timestamp i * 3,600,000 ms and a value in [7, 17), since
        // Math.random() is in [0, 1).
        for (int i = 0; i < 24; i++) {
            RevenueTrendPoint p = new RevenueTrendPoint();
            p.setTimestamp(i * 60 * 60 * 1000);
            p.setValue(7 + Math.random() * 10);
            p.setCurrencyName("BTC");

            points.add(p);
        }

        this.context = context;

        // Kept as fields because the gradient shader can only be built in onSizeChanged, once the
        // height is known.
        gradientStartColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.earnings_summary_chart_fade_path_start_color));
        gradientEndColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.earnings_summary_chart_fade_path_end_color));

        int textColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.pool_text_color_light));
        int separateColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.pool_separate_line_color));
        int selectTextColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.pool_text_color_select));
        int textColorWhite = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.text_color_white));

        // All three are in pixels from here on, so every layout sum in onDraw mixes like units.
        margin = (int) ResourceUtils.getDimension(context, R.dimen.both_side_margin);
        padding = DensityUtils.dp(context, 6);
        labelTextSize = DensityUtils.dp(context, 10);

        // 轴线画笔
        axisPaint = new Paint();
        axisPaint.setColor(separateColor);
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(strokeWidth);

        axisTextPaint = new TextPaint();
        axisTextPaint.setColor(textColor);
        axisTextPaint.setTextSize(labelTextSize);
        axisTextPaint.setAntiAlias(true);
        // Rect for storing label dimensions
        textBounds = new Rect();

        gridPaint = new Paint();
        gridPaint.setColor(separateColor);
        gridPaint.setAntiAlias(true);

        linePath = new Path();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(DensityUtils.dp(context, 2));
        linePaint.setColor(ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.pool_text_color_select)));

        fillPath = new Path();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The selected dot is drawn twice, outer in the select colour and then inner in white,
        // giving a 3dp ring.
        selectedOuterRadius = DensityUtils.dp(context, 7);
        selectedInnerRadius = DensityUtils.dp(context, 4);
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);

        selectionLinePaint = new Paint();
        selectionLinePaint.setAntiAlias(true);
        selectionLinePaint.setStyle(Paint.Style.STROKE);
        selectionLinePaint.setStrokeWidth(DensityUtils.dp(context, 2));
        selectionLinePaint.setColor(selectTextColor);

        tooltipTextPaint = new TextPaint();
        tooltipTextPaint.setAntiAlias(true);
        tooltipTextPaint.setColor(textColorWhite);
        tooltipTextPaint.setTextSize(ResourceUtils.getDimension(context, R.dimen.text_size_smaller));
        tooltipTextPaint.setTextAlign(Paint.Align.LEFT);

        tooltipBackgroundPaint = new Paint();
        tooltipBackgroundPaint.setAntiAlias(true);
        tooltipBackgroundPaint.setStyle(Paint.Style.FILL);
        tooltipBackgroundPaint.setColor(selectTextColor);

        emptyTextPaint = new TextPaint();
        emptyTextPaint.setAntiAlias(true);
        emptyTextPaint.setTextSize(ResourceUtils.getDimension(context, R.dimen.text_size_small));
        emptyTextPaint.setTextAlign(Paint.Align.CENTER);
        emptyTextPaint.setColor(textColor);

        timeBounds = new Rect();
        valueBounds = new Rect();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // Only the label for maxValue is measured, and its width sets the left gutter. For
        // example, a 40px label with margin 32 and padding 12 gives startX = 84.
        String maxLabel = HashrateFormatter.format(maxValue, precision);

        axisTextPaint.getTextBounds(maxLabel, 0, maxLabel.length(), textBounds);
        int labelHeight = textBounds.height();

        //纵轴坐标原点坐标
        float startX = textBounds.width() + margin + padding;
        // Below the axis is room for the date labels: one label height plus padding plus the
        // bottom margin.
        float startY = height - margin - textBounds.height() - padding;

        //纵轴
        canvas.drawLine(startX, startY, startX, margin, axisPaint);

        // Right alignment makes every value label end padding pixels left of the axis.
        axisTextPaint.setTextAlign(Paint.Align.RIGHT);
        //绘制6条横线
        for (int i = 0; i <= 5; i++) {
            //标签值
            double labelValue = maxValue / 5 * i;

            // Shadows the field so the zero label drops its decimals.
            int precision = labelValue == 0 ? 0 : this.precision;

            String label = HashrateFormatter.format(labelValue, precision);
            //绘制标签
            canvas.drawText(label, startX - padding, (float) (startY - (startY - margin) / maxValue * labelValue + (double) textBounds.height() * 0.5f), axisTextPaint);
            //横线在屏幕中的位置
            float lineY = (float) (startY - (startY - margin) / maxValue * labelValue);
            canvas.drawLine(startX, lineY, width - margin, lineY, gridPaint);
        }

        canvas.drawLine(startX, startY, width - margin, startY, axisPaint);

        // With no points only the axes and a "no data" message are drawn; the listener is not
        // called on this path.
        if (points.isEmpty()) {
            canvas.drawText(ResourceUtils.getString(context, R.string.No_Data), StringUtils.lerp(width - startX, margin, 0.5f, startX), startY - (float) 2 * (height - startX - margin) / 5 - DensityUtils.dp(context, 6), emptyTextPaint);
            return;
        }

        //根据点数调整间距
        int step = (int) Math.floor((points.size() - 1) / 6f);
        if (step == 0) {
            step = 1;
        }

        // With one point count would be 0; forcing 1 avoids dividing by zero, and i is only ever 0
        // then.
        int count = points.size() - 1;
        if (count <= 0) {
            count = 1;
        }
        float pointSpace = (width - margin - startX) / count;

        //绘制刻度
        for (int i = 0; i < points.size(); i++) {
            if (i % step == 0) {
                //横刻度位置
                float scaleX = startX + i * pointSpace;

                //绘制横刻度
                canvas.drawLine(scaleX, startY, scaleX, margin, gridPaint);

                RevenueTrendPoint scoreData = (RevenueTrendPoint) points.get(i);

                // The first date is left-aligned so it starts at the axis instead of spilling left
                // of it; the rest are centred on their tick.
                if (i == 0) {
                    //首位
                    axisTextPaint.setTextAlign(Paint.Align.LEFT);

                    canvas.drawText(DateFormatter.format(scoreData.getTimestamp(), "MM-dd"), scaleX, startY + padding + labelHeight, axisTextPaint);
                }

                else {
                    axisTextPaint.setTextAlign(Paint.Align.CENTER);

                    canvas.drawText(DateFormatter.format(scoreData.getTimestamp(), "MM-dd"), scaleX, startY + padding + labelHeight, axisTextPaint);
                }
            }
        }

        linePath.reset();
        // Alpha 100 of 255 lets the grid show through the gradient fill.
        fillPaint.setAlpha(100);
        fillPath.reset();
        // The fill outline starts at the axis origin, follows every point, then closes through the
        // bottom-right corner back along the baseline.
        fillPath.moveTo(startX, startY);

        // A single point gets no line or fill, since linePath stays empty after reset and drawPath
        // then draws nothing.
        if (points.size() > 1) {

            for (int i = 0; i < points.size(); i++) {
                //横坐标值
                float xValue = (width - startX - margin) / (points.size() - 1) * i + startX;
                //纵坐标值
                float yValue = (float) (startY - ((RevenueTrendPoint) points.get(i)).getValue() * ((startY - margin) / maxValue));

                // 动画进度从0到1时，点从横轴升到实际位置
                if (i == 0) {
                    linePath.moveTo(xValue, StringUtils.lerp(1f, animateProgress, startY - yValue, yValue));
                }

                else {
                    linePath.lineTo(xValue, StringUtils.lerp(1f, animateProgress, startY - yValue, yValue));
                }
                fillPath.lineTo(xValue, StringUtils.lerp(1f, animateProgress, startY - yValue, yValue));
            }
            fillPath.lineTo(width - margin, startY);
            fillPath.close();
            canvas.drawPath(fillPath, fillPaint);
        }
        canvas.drawPath(linePath, linePaint);

        // No touch: notify and stop, so no marker or tooltip is drawn.
        if (touchX == -1) {
            if (listener != null) {
                listener.onSelected();
            }
            return;
        }

        // Clamps the touch into the plotted range; with one point it is pinned to the axis.
        if (touchX < startX || points.size() == 1) {
            touchX = startX;
        }
        if (touchX > (width - margin)) {
            touchX = width - margin;
        }

        float x = 0;

        // Spacing between points; the one-point case divides by 1 instead of 0.
        if (points.size() - 1 == 0) {
            x = (width - startX - margin) / ((float) points.size() - 1 + 1);
        }
        else {
            x = (width - startX - margin) / ((float) points.size() - 1);
        }
        // Index of the point left of the touch, by flooring. For example, with spacing 30, startX
        // 84 and touchX 150, the result is floor(66 / 30) = 2.
        int distance = (int) Math.floor((touchX - startX) / x);

        // At the right edge the index equals the last point. Stepping back one keeps distance + 1
        // valid; for one point this gives -1, which the next check brings back to 0.
        if (distance == points.size() - 1) {
            distance--;
        }

        if (distance < 0) {
            distance = 0;
        }

        float averagePointX = x * distance + startX;
        // Unlike the line, these y values ignore animateProgress, so the marker uses the final
        // positions.
        float averagePointY = (float) (startY - ((RevenueTrendPoint) points.get(distance)).getValue() * ((startY - margin) / maxValue));

        // With one point the same point is used for both ends, so the slope below is 0.
        float nextPointY = (float) (startY - ((RevenueTrendPoint) points.get(points.size() == 1 ? distance : distance + 1)).getValue() * ((startY - margin) / maxValue));
        float nextPointX = x * (distance + 1) + startX;

        // The slope of the segment under the finger feeds the y of the marker dot.
        float slope = (nextPointY - averagePointY) / (nextPointX - averagePointX);
        float selectedY = StringUtils.lerp(touchX, averagePointX, slope, averagePointY);

        canvas.drawLine(touchX, selectedY, touchX, startY, selectionLinePaint);
        pointPaint.setColor(ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select));
        canvas.drawCircle(touchX, selectedY, selectedOuterRadius, pointPaint);
        pointPaint.setColor(ChainedCalcUtils.getThemeColor(R.color.text_color_white));
        canvas.drawCircle(touchX, selectedY, selectedInnerRadius, pointPaint);

        // The nearer of the two segment ends wins. With spacing 30 and the touch 16px past the
        // left point, 16 < 15 fails, so the right point is shown.
        boolean shouldUseLastPoint = (touchX - averagePointX) < 0.5d * x;
        int selectedPointIndex = shouldUseLastPoint ? distance : distance + 1;
        RevenueTrendPoint point = (RevenueTrendPoint) points.get(selectedPointIndex);

        if (listener != null) {
            listener.onSelected();
        }

        String date = DateFormatter.format(point.getTimestamp(), "yyyy-MM-dd HH:mm");
        // The value is shown with no decimals when it is zero, otherwise with the point's own
        // amount precision, followed by the currency name.
        String value = HashrateFormatter.formatPrecision(point.getValue(), point.getValue() == 0 ? 0 : point.getAmount_precision()) + " " + point.getCurrencyName();

        //绘制气泡背景
        tooltipTextPaint.getTextBounds(date, 0, date.length(), timeBounds);
        tooltipTextPaint.getTextBounds(value, 0, value.length(), valueBounds);

        // Tooltip size is the wider text line plus 11dp on each side, and both line heights plus
        // 20dp, which covers the 7dp top inset and 4dp line gap.
        int textWidth = Math.max(timeBounds.width(), valueBounds.width());
        int textHeight = timeBounds.height() + valueBounds.height();

        int tooltipWidth = textWidth + DensityUtils.dp(context, 22);
        int tooltipHeight = textHeight + DensityUtils.dp(context, 20);

        // Put the tooltip 20dp right of the finger if it fits inside the view width, otherwise
        // 20dp to its left.
        if (getMeasuredWidth() - touchX - DensityUtils.dp(context, 20) >= tooltipWidth) {

            float tooltipX = touchX + DensityUtils.dp(context, 20);
            float tooltipY = StringUtils.lerp(startY - margin, tooltipHeight, 0.2f, margin);

            canvas.drawRoundRect(
                    tooltipX,
                    tooltipY,
                    tooltipX + tooltipWidth,
                    tooltipY + tooltipHeight,
                    DensityUtils.dp(context, 8),
                    DensityUtils.dp(context, 8),
                    tooltipBackgroundPaint);

            canvas.drawText(date, tooltipX + DensityUtils.dp(context, 11), tooltipY + DensityUtils.dp(context, 7) + timeBounds.height(), tooltipTextPaint);
            canvas.drawText(value, tooltipX + DensityUtils.dp(context, 11), tooltipY + DensityUtils.dp(context, 7) + timeBounds.height() + DensityUtils.dp(context, 4) + valueBounds.height(), tooltipTextPaint);

        }

        else {

            float tooltipX = touchX - DensityUtils.dp(context, 20) - tooltipWidth;
            float tooltipY = StringUtils.lerp(startY - margin, tooltipHeight, 0.2f, margin);

            canvas.drawRoundRect(
                    tooltipX,
                    tooltipY,
                    tooltipX + tooltipWidth,
                    tooltipY + tooltipHeight,
                    DensityUtils.dp(context, 8),
                    DensityUtils.dp(context, 8),
                    tooltipBackgroundPaint);

            canvas.drawText(date, tooltipX + DensityUtils.dp(context, 11), tooltipY + DensityUtils.dp(context, 7) + timeBounds.height(), tooltipTextPaint);
            canvas.drawText(value, tooltipX + DensityUtils.dp(context, 11), tooltipY + DensityUtils.dp(context, 7) + timeBounds.height() + DensityUtils.dp(context, 4) + valueBounds.height(), tooltipTextPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A vertical gradient from the top down to h - margin, with CLAMP holding the end colour
        // below that. It is rebuilt here because it depends on the new height.
        LinearGradient fillgradient = new LinearGradient(0, 0, 0, h - margin, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
        fillPaint.setShader(fillgradient);

        invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Keeps a scrolling parent from taking over drags that start on the chart.
        getParent().requestDisallowInterceptTouchEvent(true);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The stored touch is only clamped and snapped to points later, in onDraw.
                touchX = event.getX();
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to the sentinel hides the selection on the next draw.
                touchX = -1;
                invalidate();
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    /**
     * Called once per animation frame; each call triggers a redraw.
     */
    public void setAnimateProgress(float progress) {
        this.animateProgress = progress;
        invalidate();
    }

    public void setOnLineChartSelectedListener(EarningsSummaryLineChart.OnLineChartSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Has no arguments; it fires on each onDraw that gets past the empty-data check, whether or
     * not a point is selected.
     */
    public interface OnLineChartSelectedListener {
        void onSelected();
    }
}
