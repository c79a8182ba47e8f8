/*
 * Plots a list of values as a polyline, with an optional gradient fill under it, and draws a
 * touch-driven highlight: a fading vertical line and a two-ring dot, with the index and position
 * reported to a listener. Values map linearly from [minValue, maxValue] onto [height, 0], and x
 * runs from horizontalInset to width - horizontalInset. onTouchEvent only stores the clamped touch
 * x through setHighLight and invalidates; onDraw snaps that x to a point, interpolates the y and
 * notifies the listener. layout, the paints, the paths and context are assigned from outside
 * before use.
 */
package com.midalix.midalix.earnings.chart.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.midalix.midalix.R;
import unnamed.ChartConfig;

import unnamed.ChainedCalcUtils;

import unnamed.ChartMathUtils;

import unnamed.DensityUtils;

import java.util.ArrayList;

/**
 * 折线图数据绘制
 *
 */
public class CommonChartData extends View {
    /**
     * Used only to convert the dot radii from dp.
     */
    public Context context;

    public ChartConfig layout;
    public Paint fillPaint;
    public Paint dotPaint;
    public Paint linePaint;
    public Paint highlightPaint;
    public Path fillPath;
    public Path linePath;

    /**
     * Boxed Doubles, cast on each read.
     */
    public ArrayList values;
    public double minValue;
    public double maxValue;
    public int width;
    public int height;

    public OnCommonChartDataListener listener;
    /**
     * Touch x in pixels; -1 means no highlight is shown.
     */
    public float highlightX;

    public CommonChartData(Context context) {
        super(context);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        // The plot height excludes labelMargin, so the baseline sits one margin above the view's
        // bottom.
        this.height = h - layout.labelMargin;

        // The fill gradient spans the full view height, from the colour resolved for
        // fillStartColor to the one for fillEndColor.
        LinearGradient lg = new LinearGradient(0, 0, 0, h, ChainedCalcUtils.getColor(layout.fillStartColor), ChainedCalcUtils.getColor(layout.fillEndColor), Shader.TileMode.CLAMP);
        fillPaint.setShader(lg);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values == null || values.size() == 0) return;
        double effectiveHeight = height * 1.0f;
        double gapValue = maxValue - minValue;

        fillPath.reset();
        // The fill starts on the baseline at the left inset, so closing the path later encloses
        // the area under the line.
        fillPath.moveTo(layout.horizontalInset, height);
        linePath.reset();
        if (values.size() > 1) {
            for (int i = 0; i < values.size() - 1; i++) {
                // Points are evenly spaced. For width 600, inset 20 and 5 values, the x positions
                // are 20, 160, 300, 440 and 580.
                float startX = i * 1.0f * (width - layout.horizontalInset * 2) / (values.size() - 1) + layout.horizontalInset;
                // y = height - (v - min) * height / (max - min). With height 300, min 0 and max
                // 10, a value of 4 maps to 180.
                float startY = (float) (height - ((((Double) values.get(i))) - minValue) * (effectiveHeight / gapValue));

                float endX = (i + 1) * 1.0f * (width - layout.horizontalInset * 2) / (values.size() - 1) + layout.horizontalInset;
                float endY = (float) (height - ((((Double) values.get(i + 1))) - minValue) * (effectiveHeight / gapValue));

                // Only the first segment moves both paths to its start; later segments continue
                // from the previous end.
                if (i == 0) {
                    linePath.moveTo(startX, startY);
                    fillPath.lineTo(startX, startY);
                }
                linePath.lineTo(endX, endY);
                fillPath.lineTo(endX, endY);
            }
            // The fill drops to the baseline at the right inset before closing.
            fillPath.lineTo(width - layout.horizontalInset, height);
            fillPath.close();
            if (!layout.hideFill) {
                canvas.drawPath(fillPath, fillPaint);
            }
            canvas.drawPath(linePath, linePaint);
        } else {
            // A single value is drawn as a 2dp white dot at the horizontal centre instead of a
            // line.
            float x = width / 2f;
            float y = (float) (height - ((Double) values.get(0) - minValue) * (effectiveHeight / gapValue));
            dotPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, DensityUtils.dp2px(context, 2), dotPaint);
        }
        //绘制高亮线
        if (highlightX == -1 || values.size() == 0) return;
        if (values.size() > 1) {
            float step = width - layout.horizontalInset * 2;
            float early = step * 1f / (values.size() - 1);  //相邻两点的x间隔
            // Snaps the touch to the nearest point. With a spacing of 140, inset 20 and highlightX
            // 250, floor(230 / 140) = 1. The remainder 90 is more than 70, so aprox is set and x
            // becomes 2.
            int x = (int) Math.floor((highlightX - layout.horizontalInset) / early);
            boolean aprox = ((highlightX - layout.horizontalInset) - x * early) > early / 2f; //如果触摸在两点间隔中间
            if (aprox) {
                x++;
            }
            // An index outside the values draws no highlight and skips the listener.
            if (x < 0 || x > values.size() - 1) return;

            float lineX = x * early + layout.horizontalInset;
            double scale = (float) (height * 1.0f / gapValue);
            float lineY = (float) (height - ((Double) values.get(x) - minValue) * scale);
            float lineY2;
            // Here the touch lies between point x - 1 and point x, and x2 is its distance from
            // point x - 1. In the example, x2 = 250 - 160 = 90, a fraction of about 0.64 of the
            // spacing.
            if (aprox) {
                if (x == 0) return;
                float lineEndY = (float) (height - ((Double) values.get(x - 1) - minValue) * scale);
                float lineStartY = lineY;
                float x2 = highlightX - ((x - 1) * early + layout.horizontalInset);
                lineY2 = ChartMathUtils.interpolate(lineStartY, lineEndY, x2 * 1.0f / early, lineEndY);
            } else {
                // Exactly on the last point there is no next point, so that point's own y is used.
                if (x == values.size() - 1) {
                    lineY2 = (float) (height - ((Double) values.get(x) - minValue) * scale);
                } else {
                    float lineEndY = (float) (height - ((Double) values.get(x + 1) - minValue) * scale);
                    float lineStartY = lineY;
                    // Otherwise the touch lies between point x and point x + 1, and the fraction
                    // is measured from point x.
                    float x2 = highlightX - lineX;
                    lineY2 = ChartMathUtils.interpolate(lineEndY, lineStartY, x2 * 1.0f / early, lineStartY);
                }
            }

            // The fade runs from the snapped point's y, not the interpolated one, down to the
            // baseline.
            LinearGradient lg = new LinearGradient(
                    lineX,
                    lineY,
                    lineX,
                    height,
                    ChainedCalcUtils.getColor(R.color.account_board_chart_fade_path_start_color),
                    ChainedCalcUtils.getColor(R.color.account_board_chart_fade_path_end_color),
                    Shader.TileMode.CLAMP
            );
            highlightPaint.setShader(lg);

            // The vertical line is drawn only when the dot is above the baseline.
            if (height > lineY2) {
                canvas.drawLine(highlightX, lineY2, highlightX, height, highlightPaint);
            }
            // Two concentric circles, 6dp outside and 3.5dp inside, in separate colours.
            dotPaint.setColor(ChainedCalcUtils.getColor(R.color.account_board_chart_dot_color));
            canvas.drawCircle(highlightX, lineY2, DensityUtils.dp2px(context, 6), dotPaint);
            dotPaint.setColor(ChainedCalcUtils.getColor(R.color.account_board_chart_dot_inner_color));
            canvas.drawCircle(highlightX, lineY2, DensityUtils.dp2px(context, 3.5f), dotPaint);
            if (listener != null) {
                // The listener gets the snapped index, but the raw touch x and the interpolated y.
                listener.onValueSelected(x, highlightX, lineY2);
            }

        } else {
            // With a single value the highlight always sits on that centred point, whatever the
            // touch x.
            float x = width / 2f;
            float y = (float) (height - height * 1.0f / gapValue * ((Double) values.get(0) - minValue));

            LinearGradient lg = new LinearGradient(
                    x,
                    y,
                    x,
                    height,
                    ChainedCalcUtils.getColor(R.color.account_board_chart_fade_path_start_color),
                    ChainedCalcUtils.getColor(R.color.account_board_chart_fade_path_end_color),
                    Shader.TileMode.CLAMP
            );
            highlightPaint.setShader(lg);

            if (height > y) {
                canvas.drawLine(x, y, x, height, highlightPaint);
            }
            dotPaint.setColor(ChainedCalcUtils.getColor(R.color.account_board_chart_dot_color));
            canvas.drawCircle(x, y, DensityUtils.dp2px(context, 6), dotPaint);
            dotPaint.setColor(ChainedCalcUtils.getColor(R.color.account_board_chart_dot_inner_color));
            canvas.drawCircle(x, y, DensityUtils.dp2px(context, 3.5f), dotPaint);
            if (listener != null) {
                listener.onValueSelected(0, x, y);
            }

        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Stops ancestors from intercepting, so a drag keeps reaching the chart.
        getParent().requestDisallowInterceptTouchEvent(true);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The touch x is clamped to [horizontalInset, width - horizontalInset].
                x = x < layout.horizontalInset ? layout.horizontalInset : x;
                x = x > width - layout.horizontalInset ? width - layout.horizontalInset : x;
                setHighLight(x);
                break;
            // Any other action, such as up or cancel, clears the highlight and reports index -1 at
            // (0, 0).
            default:
                super.performClick();
                setHighLight(-1);
                if (listener != null) {
                    listener.onValueSelected(-1, 0, 0);
                }
        }
        // Every event is consumed, so the view keeps getting MOVE events after DOWN.
        return true;
    }

    /**
     * Passing -1 clears the highlight.
     */
    public void setHighLight(float x) {
        highlightX = x;
        invalidate();
    }

    public void setOnCommonChartDataListener(OnCommonChartDataListener listener) {
        this.listener = listener;
    }

    public interface OnCommonChartDataListener {

        /**
         * xIndex is -1 when the highlight has been cleared.
         */
        void onValueSelected(int xIndex, float x, float y);

    }
}
