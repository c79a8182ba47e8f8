/*
 * Renders several data series as polylines on a shared value axis running from zero to maxValue,
 * with fading horizontal grid lines, time labels taken from the first series and a gradient fill
 * under series marked as filled. initialize fills in three sample series and builds all paints,
 * onSizeChanged builds the vertical grid gradient for the current height, and onDraw recomputes
 * the whole layout from the measured size on every frame. onTouchEvent stores the finger's X in
 * touchX, and while it is set onDraw adds an indicator line, a dot and a tooltip listing each
 * series' value at the nearest point. setAnimateProgress pulls every point toward the X axis for a
 * grow-in effect.
 */
package com.midalix.midalix.customview.f2linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.midalix.midalix.R;
import unnamed.DensityUtils;
import unnamed.HashrateFormatter;
import unnamed.ChainedCalcUtils;
import unnamed.ResourceUtils;
import unnamed.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartPoint;
import unnamed.ChartSeries;

/**
 * A custom view that draws a line chart of several series on a shared value axis, with a tooltip while touched.
 */
public class LineChart extends View {
    /**
     * Kept so onDraw can convert dp sizes for the indicator and tooltip.
     */
    private Context context;
    private Paint labelPaint, gridPaint, linePaint, dotPaint, indicatorPaint, fillPaint, tooltipBgPaint;
    private Rect textBounds;
    private Path linePath, fillPath;
    /**
     * selectedSeriesIndex picks the series whose points place the touch indicator; it stays 0 in
     * this class.
     */
    private int textSize = 30, labelPadding = 10, padding = 10, margin = 20, gridLineColor, selectedSeriesIndex = 0;
    /**
     * Top of the value axis: a value equal to maxValue is drawn at the top margin, and the five
     * label steps are maxValue / 5 apart.
     */
    private long maxValue = 10; // Default max value
    private List<ChartSeries> series;
    private TextPaint tooltipTextPaint;
    /**
     * -1 means no finger is down; onTouchEvent sets it and onDraw clamps it into the plot area.
     */
    private float touchX = -1;
    /**
     * Null until the first onSizeChanged, which sizes it to the view height.
     */
    private LinearGradient gridGradient;
    private float dotOuterRadius;
    private float dotInnerRadius;
    private Rect tooltipBounds;


    private int valueMode = 1;

    private float animateProgress = 1.0f; // 动态参数：1.0为正常，0为最小高度

    public LineChart(Context context) {
        super(context);
        initialize(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    /**
     * The series list is filled with sample data first, so a freshly created view draws these
     * three series; gridLineColor holds a color resource id, which is turned into a color value
     * here and again in onSizeChanged.
     */
    private void initialize(Context context, AttributeSet attrs) {
        series = new ArrayList<>();

        // Sample data: three series of 25 half-hourly points
        for (int j = 0; j < 3; j++) {
            ChartSeries s = new ChartSeries();
            if (j == 0) {
                s.setColor(Color.WHITE);
            } else if (j == 1) {
                s.setColor(Color.YELLOW);
            } else {
                s.setColor(Color.GREEN);
            }
            s.setFormat("test " + j + " ：%1$s %2$s");
            s.setUnit("H/s");

            s.setTimeType("1");
            List<ChartPoint> points = new ArrayList<>();
            for (int i = 0; i < 25; i++) {
                ChartPoint p = new ChartPoint();
                // Times are in seconds and 1800 s apart; onDraw multiplies them by 1000 before
                // formatting.
                p.setTime(System.currentTimeMillis() / 1000 + i * 60 * 30);
                // Series j gets values in [8 - j, 9 - j), so all three stay below the default
                // maxValue of 10 and do not overlap.
                p.setValue((float) (8 - j + Math.random()));
                points.add(p);
            }
            s.setPoints(points);

            if (j == 0) {
                s.setFilled(true);
            } else {
                s.setFilled(false);
            }
            series.add(s);
        }
        selectedSeriesIndex = 0;

        this.context = context;
        if (attrs != null) {
            // Reads the attribute as a resource id, falling back to the default grid color when it
            // is not set.
            gridLineColor = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "gridLineColor", R.color.chart_grid_line);
        } else {
            gridLineColor = R.color.chart_grid_line;
        }
        // Axis label text and grid lines share the grid color.
        int textColor = ChainedCalcUtils.getColor(gridLineColor);
        int indicatorColor = ChainedCalcUtils.getColor(R.color.main_green);
        int tooltipBgColor = ChainedCalcUtils.getColor(R.color.app_color_white);
        int tooltipTextColor = ChainedCalcUtils.getColor(R.color.tv_333333);

        margin = (int) ResourceUtils.getDimension(context, R.dimen.tv_size_30_half);
        labelPadding = DensityUtils.dp2px(context, 6);
        textSize = DensityUtils.dp2px(context, 10);

        labelPaint = new TextPaint();
        labelPaint.setColor(textColor);
        labelPaint.setTextSize(textSize);
        labelPaint.setAntiAlias(true);
        textBounds = new Rect();

        gridPaint = new Paint();
        gridPaint.setColor(textColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(0.5f);

        // Initialize line path and paint
        linePath = new Path();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND); // Rounded joins
        linePaint.setStrokeWidth(DensityUtils.dp2px(context, 2));

        // Initialize fill path and paint
        fillPath = new Path();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        dotOuterRadius = DensityUtils.dp2px(context, 7);
        dotInnerRadius = DensityUtils.dp2px(context, 4);
        // Initialize dot paint and indicator paint
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(DensityUtils.dp2px(context, 2));
        indicatorPaint.setColor(indicatorColor);

        // Initialize tooltip paint
        tooltipTextPaint = new TextPaint();
        tooltipTextPaint.setAntiAlias(true);
        tooltipTextPaint.setColor(tooltipTextColor);
        tooltipTextPaint.setTextSize(ResourceUtils.getDimension(context, R.dimen.tv_size_26));
        tooltipTextPaint.setTextAlign(Paint.Align.LEFT);

        tooltipBgPaint = new Paint();
        tooltipBgPaint.setAntiAlias(true);
        tooltipBgPaint.setStyle(Paint.Style.FILL);
        tooltipBgPaint.setColor(tooltipBgColor);

        tooltipBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // Draw value labels and grid lines on the Y axis
        labelPaint.getTextBounds(String.valueOf(maxValue), 0, (String.valueOf(maxValue)).length(), textBounds);
        int txtHeight = textBounds.height();
        // borderX is the left edge of the plot, and value labels end labelPadding + padding before
        // it.
        float borderX = margin + textBounds.width() + labelPadding + padding;
        // Y of the X axis, leaving room for the time labels below it
        float bottomY = height - margin - textBounds.height() - labelPadding;

        // The last point lands at borderX + maxScaleX - margin - padding, which equals width -
        // margin - padding.
        float maxScaleX = width - borderX;

        labelPaint.setTextAlign(Paint.Align.RIGHT);
        gridPaint.setShader(null);
        for (int i = 0; i <= 5; i++) {
            // Integer division: maxValue 10 gives labels 0, 2, 4, 6, 8, 10, while maxValue 12
            // gives 0 to 10 in steps of 2, so the top line sits below the top margin.
            long value = (maxValue / 5) * i;
            String valueText = String.valueOf(value);
            // Value 0 maps to bottomY and maxValue to margin; adding half the text height centres
            // each label on its grid line.
            canvas.drawText(valueText, borderX - labelPadding - padding, bottomY - (bottomY - margin) / maxValue * value + textBounds.height() * 0.5f, labelPaint);
            // 255 / 6 is 42, so alphas run 255, 213, 171, 129, 87, 45 and the lines fade toward
            // the top.
            gridPaint.setAlpha(255 - i * (255 / 6));
            canvas.drawLine(borderX - padding, bottomY - (bottomY - margin) / maxValue * value, width - margin, bottomY - (bottomY - margin) / maxValue * value, gridPaint);
        }

        // Restores full alpha so the gradient alone sets the fade of the vertical lines.
        gridPaint.setAlpha(255);

        gridPaint.setShader(gridGradient);
        if (series.size() > 0) {
            List<ChartPoint> labelPoints = series.get(0).getPoints();
            // Needs at least two points; the time axis and its labels come from series 0 only.
            float xStep = (maxScaleX - margin - padding) / (labelPoints.size() - 1);
            // Spacing between the time labels that gives five of them. With 25 points this is 6,
            // so labels sit at indexes 0, 6, 12, 18 and 24. Fewer than five points draw no label.
            int xStepCount = (labelPoints.size() - 1) / 4;  //总共显示5个
            for (int i = 0; i < labelPoints.size(); i++) {
                if (xStepCount > 0 && i % xStepCount == 0) {
                    float x = borderX + i * xStep;
                    canvas.drawLine(x, bottomY, x, margin, gridPaint);
                    ChartPoint p = labelPoints.get(i);
                    // The first label is left-aligned at borderX so it cannot spill into the value
                    // labels; the others are centred on their lines, and time type "1" adds the
                    // clock time.
                    if (i == 0) {
                        labelPaint.setTextAlign(Paint.Align.LEFT);
                        if ("1".equals(series.get(0).getTimeType())) {
                            canvas.drawText(DateFormatter.formatDate(p.getTime() * 1000L, "HH:mm"), x, labelPadding + bottomY + txtHeight, labelPaint);
                        } else {
                            canvas.drawText(DateFormatter.formatDate(p.getTime() * 1000L, "MM-dd"), x, labelPadding + bottomY + txtHeight, labelPaint);
                        }
                    } else {
                        labelPaint.setTextAlign(Paint.Align.CENTER);
                        if ("1".equals(series.get(0).getTimeType())) {
                            canvas.drawText(DateFormatter.formatDate(p.getTime() * 1000L, "MM-dd HH:mm"), x, labelPadding + bottomY + txtHeight, labelPaint);
                        } else {
                            canvas.drawText(DateFormatter.formatDate(p.getTime() * 1000L, "MM-dd"), x, labelPadding + bottomY + txtHeight, labelPaint);
                        }
                    }

                }
            }
        }

        // Draw each series
        for (int k = 0; k < series.size(); k++) {
            linePath.reset();
            ChartSeries s = series.get(k);
            List<ChartPoint> points = s.getPoints();
            for (int i = 0; i < points.size(); i++) {
                // Each series uses its own point count, so its first and last points are always
                // pinned to the plot's two ends.
                float x = borderX + (maxScaleX - margin - padding) / (points.size() - 1) * i;
                float y = bottomY - (bottomY - margin) / maxValue * points.get(i).getValue();
                if (i == 0) {
                    // The animated Y is lerped from bottomY: with y = 100, bottomY = 300 and
                    // progress 0.5 the point is drawn at 100 + 200 * 0.5 = 200.
                    linePath.moveTo(x, y + (bottomY - y) * (1 - animateProgress));
                } else {
                    linePath.lineTo(x, y + (bottomY - y) * (1 - animateProgress));
                }

                if (s.isFilled()) {
                    if (i == 0) {
                        // fillPath is shared, reset at each filled series' first point; it starts
                        // on the X axis at borderX and closes back down to the axis under the last
                        // point.
                        fillPath.reset();
                        fillPath.moveTo(borderX, bottomY);
                    }
                    fillPath.lineTo(x, y + (bottomY - y) * (1 - animateProgress));
                    if (i == points.size() - 1) {
                        fillPath.lineTo(x, bottomY);
                        fillPath.close();
                    }
                }
            }
            linePaint.setColor(s.getColor());
            canvas.drawPath(linePath, linePaint);

            if (s.isFilled()) {
                // The fill is drawn after the line, fading from alpha 153 at the top margin to 25
                // at the axis; the shader is rebuilt because the colour differs per series.
                fillPaint.setShader(new LinearGradient(
                        borderX, margin, borderX, bottomY, ColorUtils.setAlphaComponent(s.getColor(), 153),
                        ColorUtils.setAlphaComponent(s.getColor(), 25), Shader.TileMode.CLAMP));
                // 绘制路径
                canvas.drawPath(fillPath, fillPaint);
            }
        }

        if (touchX != -1) {
            // Clamping keeps the indicator inside the span from the first to the last point.
            if (touchX < borderX) {
                touchX = borderX;
            }
            if (touchX > width - margin - padding) {
                touchX = width - margin - padding;
            }
            float xStep = (maxScaleX - margin - padding) / ( series.get(selectedSeriesIndex).getPoints().size() - 1);
            // Index of the point at or left of the touch, e.g. xStep 40 and touchX - borderX 95
            // give floor(2.375) = 2.
            int index = (int) Math.floor((touchX - borderX) / xStep);
            // At the right edge floor gives the last point; stepping back one keeps index + 1
            // valid for the interpolation below.
            if (index == series.get(selectedSeriesIndex).getPoints().size() - 1) {
                index = index - 1;
            }
            float x = borderX + index * xStep;
            float y = bottomY - (bottomY - margin) / maxValue * series.get(selectedSeriesIndex).getPoints().get(index).getValue();

            // Interpolate the indicator's Y between the two neighbouring points
            float k = (bottomY - (bottomY - margin) / maxValue * series.get(selectedSeriesIndex).getPoints().get(index + 1).getValue() - y) / ((borderX + (index + 1) * xStep) - x);
            // k is the segment slope, e.g. y = 100, next y = 60, xStep 40 gives k = -1, and 10 px
            // past x puts fixedY at 90, on the drawn line.
            float fixedY = y + k * (touchX - x);

            // The indicator runs from the line point straight down to the X axis.
            canvas.drawLine(touchX, fixedY, touchX, bottomY, indicatorPaint);

            dotPaint.setColor(ChainedCalcUtils.getColor(R.color.main_green));
            canvas.drawCircle(touchX, fixedY, dotOuterRadius, dotPaint);
            dotPaint.setColor(ChainedCalcUtils.getColor(R.color.tv_333333));
            canvas.drawCircle(touchX, fixedY, dotInnerRadius, dotPaint);

            // Draw the tooltip
            int tooltipWidth = 0;
            int tooltipHeight = 0;
            // Use the nearer of the two neighbouring points
            if (!((touchX - x) < xStep * 0.5)) {
                // E.g. xStep 40 and touchX - x = 25: 25 is not below 20, so the tooltip shows the
                // next point.
                index = index + 1;
            }
            // Calculate the width and height of the tooltip
            for (int i = 0; i < series.size(); i++) {
                ChartSeries cs = series.get(i);
                ChartPoint p = cs.getPoints().get(index);
                String tooltipText = "";
                if (i == 0) {//第一个显示时间
                    if ("1".equals(cs.getTimeType())) {
                        tooltipText = DateFormatter.formatDate(p.getTime() * 1000L, "MM-dd HH:mm");
                    } else {
                        tooltipText = DateFormatter.formatDate(p.getTime() * 1000L, "MM-dd");
                    }
                    tooltipTextPaint.getTextBounds(tooltipText, 0, tooltipText.length(), tooltipBounds);
                    if (tooltipWidth < tooltipBounds.width()) {
                        tooltipWidth = tooltipBounds.width();
                    }
                    tooltipHeight += (tooltipBounds.height() + DensityUtils.dp2px(context, 5));

                }
                // The series format receives the value as a two-decimal string as argument 1 and
                // the unit as argument 2.
                tooltipText = String.format(cs.getFormat(), HashrateFormatter.formatDecimal(p.getValue(), 2), cs.getUnit());
                tooltipTextPaint.getTextBounds(tooltipText, 0, tooltipText.length(), tooltipBounds);
                if (tooltipWidth < tooltipBounds.width()) {
                    tooltipWidth = tooltipBounds.width();
                }
                tooltipHeight += (tooltipBounds.height() + DensityUtils.dp2px(context, 5));
            }
            // Extra width leaves room for the colour dots and side padding; extra height covers
            // top and bottom padding.
            tooltipWidth += DensityUtils.dp2px(context, 41);
            tooltipHeight += DensityUtils.dp2px(context, 15);

            // Adjust tooltip position to avoid overflow
            float tooltipX = width - touchX - DensityUtils.dp2px(context,20) >= tooltipWidth ? touchX + DensityUtils.dp2px(context,20) : touchX - DensityUtils.dp2px(context,20) - tooltipWidth;
            // Puts the tooltip a fifth of the way down the vertical space it leaves free in the
            // plot.
            float tooltipY = margin + (bottomY - margin - tooltipHeight) * 0.2F;

            canvas.drawRoundRect(tooltipX, tooltipY, tooltipX + tooltipWidth, tooltipY + tooltipHeight, DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 8), tooltipBgPaint);
            for (int i = 0; i < series.size(); i++) {
                ChartSeries cs = series.get(i);
                ChartPoint p = cs.getPoints().get(index);
                String tooltipText = "";
                if (i == 0) {//第一个显示时间
                    if ("1".equals(cs.getTimeType())) {
                        tooltipText = DateFormatter.formatDate(p.getTime() * 1000L, "MM-dd HH:mm");
                    } else {
                        tooltipText = DateFormatter.formatDate(p.getTime() * 1000L, "MM-dd");
                    }
                    tooltipTextPaint.getTextBounds(tooltipText, 0, tooltipText.length(), tooltipBounds);
                    canvas.drawText(tooltipText, tooltipX + DensityUtils.dp2px(context, 10), tooltipY + DensityUtils.dp2px(context, 7) + tooltipBounds.height(), tooltipTextPaint);
                    // tooltipY now sits below the time line, where the separator is drawn and the
                    // series rows begin.
                    tooltipY = tooltipY + DensityUtils.dp2px(context, 7) + tooltipBounds.height() + DensityUtils.dp2px(context, 6);
                    // This changes the shared gridPaint; the next onDraw clears the shader and
                    // sets alpha again before drawing the horizontal grid lines.
                    gridPaint.setShader(null);
                    gridPaint.setAlpha(126);
                    canvas.drawLine(tooltipX + DensityUtils.dp2px(context, 10), tooltipY, tooltipX + tooltipWidth - DensityUtils.dp2px(context, 10), tooltipY, gridPaint);
                }
                tooltipText = String.format(cs.getFormat(), HashrateFormatter.formatDecimal(p.getValue(), 2), cs.getUnit());
                tooltipTextPaint.getTextBounds(tooltipText, 0, tooltipText.length(), tooltipBounds);
                canvas.drawText(tooltipText, tooltipX + DensityUtils.dp2px(context,21), tooltipY + tooltipBounds.height() + DensityUtils.dp2px(context,5), tooltipTextPaint);
                // tooltipY is advanced before the dot is drawn, so the dot is placed half a text
                // height above the new tooltipY, beside its row.
                tooltipY = tooltipY + tooltipBounds.height() + DensityUtils.dp2px(context, 5);
                dotPaint.setColor(cs.getColor());
                canvas.drawCircle(tooltipX + DensityUtils.dp2px(context,13), tooltipY - tooltipBounds.height() / 2.0f, DensityUtils.dp2px(context,3), dotPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int bgColor = ChainedCalcUtils.getColor(gridLineColor);
        // Opaque at the bottom and round(0.1 * 255) = 26 alpha at the top; it depends on h, so it
        // is rebuilt on every size change.
        gridGradient = new LinearGradient(
                0, h, 0, 0,
                ColorUtils.setAlphaComponent(bgColor, 255), ColorUtils.setAlphaComponent(bgColor, Math.round(0.1f * 255)), Shader.TileMode.CLAMP);
        invalidate(); // Redraw the view
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops a scrolling parent from taking over horizontal drags across the chart.
        getParent().requestDisallowInterceptTouchEvent(true); // Prevent the parent from intercepting touch events
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 hides the indicator and tooltip on the next draw.
                touchX = -1;
                invalidate();
                break;
        }
        // Returning true keeps the following MOVE and UP events coming to this view after DOWN.
        return true;
    }


    /**
     * Progress 0 flattens every series onto the X axis and 1 draws true values; each call redraws,
     * so it can be driven from an animator's updates.
     */
    public void setAnimateProgress(float progress) {
        this.animateProgress = progress;
        invalidate();
    }
}
