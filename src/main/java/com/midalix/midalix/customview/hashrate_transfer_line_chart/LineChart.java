/*
 * Draws a multi-series line chart of timed values: a y-axis scale, a faded grid, time labels along
 * the bottom, optional gradient fills under the curves, and a drag-driven guide line with a
 * tooltip. setData finds a rounded axis maximum from the largest value among the coloured series
 * and records which series holds it. It also builds per-series fill gradients and starts a 600 ms
 * animator that moves animateProgress from 0 to 1, so the curves grow left to right. onSizeChanged
 * rebuilds the gradients for the new height. onTouchEvent stores the finger's x in touchX, or -1
 * when released, and onDraw reads all of this shared state to paint the chart.
 */
package com.midalix.midalix.customview.hashrate_transfer_line_chart;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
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
import android.view.animation.AccelerateDecelerateInterpolator;

import com.midalix.midalix.R;

import java.util.ArrayList;

import unnamed.ResourceUtils;
import unnamed.ChainedCalcUtils;
import unnamed.StringUtils;
import unnamed.DateFormatter;
import unnamed.TimedValue;
import unnamed.ChartDataSet;
import unnamed.HashrateFormatter;
import unnamed.DensityUtils;
import unnamed.MapBuilder;

public class LineChart extends View {
    public Context context;

    public int gridLineColor;
    public String bgStyle;

    public TextPaint labelPaint;
    public int labelGap = 10;

    public Paint gridPaint;
    public LinearGradient gradient;

    public Path linePath;
    public Paint linePaint;

    public float outerRadius;
    public float innerRadius;
    public Paint dotPaint;

    public Paint guidePaint;
    /**
     * -1 means no finger is down. Any other value is the x where onDraw places the guide line and
     * tooltip, after clamping it into the plot area.
     */
    public float touchX = -1;

    /**
     * Top of the y axis in data units. Values map linearly, so 0 sits on gridBottom and maxValue
     * on y = margin; setData keeps it at least 1.
     */
    public float maxValue = 1;
    public int textSize = 30;
    public Paint tooltipBgPaint;

    public Rect textBounds;
    /**
     * Fixed pixel inset: horizontal grid lines start gap before gridStart, y labels end gap before
     * them, and curves stop gap short of the right margin.
     */
    public final int gap = 10;
    public int margin = 20;

    public TextPaint tooltipTextPaint;
    public Rect tooltipBounds;

    public Paint areaPaint;
    public Path areaPath;

    /**
     * Fraction of the plot width the curves span. 1 shows them fully; the animator started in
     * setData sweeps it from 0.
     */
    public float animateProgress = 1f;

    /**
     * Index of the series holding the largest value. The touch guide uses this series' point count
     * and values to position itself.
     */
    public int maxIndex = 0;

    public LineChart(Context context) {
        // Passes null attrs, so the grid colour falls back to the default resource and bgStyle
        // stays null.
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        dataList = new ArrayList<>();
        this.context = context;
        if (attrs != null) {
            // Read as a resource id from the app namespace. It is turned into a colour through
            // getThemeColor here and again in onSizeChanged.
            gridLineColor = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "gridLineColor", 0);

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChartDurationButtonsView);
            // Only the value "white" changes drawing: it adds a white ring behind each tooltip
            // series dot.
            this.bgStyle = typedArray.getString(R.styleable.ChartDurationButtonsView_bgStyle);
            typedArray.recycle();
        } else {
            gridLineColor = R.color.pool_text_color_light;
        }

        int textColor = ChainedCalcUtils.getThemeColor(gridLineColor);
        int guideLineColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select);
        int tooltipsBgColor = ChainedCalcUtils.getThemeColor(R.color.line_chart_tool_tips_bg_color);
        int tooltipTextColor = ChainedCalcUtils.getThemeColor(R.color.text_color_white);

        margin = (int) ResourceUtils.getDimen(context, R.dimen.both_side_margin);

        labelGap = DensityUtils.dp(context, 6);

        // 图表上面的数字用的画笔
        textSize = DensityUtils.dp(context, 10);
        labelPaint = new TextPaint();
        labelPaint.setColor(textColor);
        labelPaint.setTextSize(textSize);
        labelPaint.setAntiAlias(true);
        textBounds = new Rect();

        // 坐标竖线的画笔
        gridPaint = new Paint();
        gridPaint.setColor(textColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(0.5f);

        // 曲线的画笔
        linePath = new Path();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        // onDraw replaces this with each series' lineWidth before drawing that series.
        linePaint.setStrokeWidth(DensityUtils.dp(context, 2));

        // 拖动情况下圆圈的尺寸和画笔
        outerRadius = DensityUtils.dp(context, 7);
        innerRadius = DensityUtils.dp(context, 4);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        // 拖动情况下的指引线的画笔
        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(DensityUtils.dp(context, 2));
        guidePaint.setColor(guideLineColor);

        // 拖动情况下tooltips背景的画笔
        this.tooltipTextPaint = new TextPaint();
        this.tooltipTextPaint.setAntiAlias(true);
        this.tooltipTextPaint.setColor(tooltipTextColor);
        float textSize = ResourceUtils.getDimen(context, R.dimen.text_size_smaller);
        this.tooltipTextPaint.setTextSize(textSize);
        this.tooltipTextPaint.setTextAlign(Paint.Align.LEFT);

        this.tooltipBgPaint = new Paint();
        this.tooltipBgPaint.setAntiAlias(true);
        this.tooltipBgPaint.setStyle(Paint.Style.FILL);
        this.tooltipBgPaint.setColor(tooltipsBgColor);
        this.tooltipBounds = new Rect();

        // 填充区域的画笔
        areaPaint = new Paint();
        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setAntiAlias(true);
        areaPath = new Path();
    }

    /**
     * Series shown by onDraw. setData replaces its contents, and the first entry drives the x-axis
     * ticks and the tooltip's time row.
     */
    public ArrayList<ChartDataSet> dataList;

    /**
     * Every element is cast to ChartDataSet, so a list holding other types throws
     * ClassCastException.
     */
    public final void setData(ArrayList dataList) {
        // 重新设置maxIndex
        maxIndex = 0;
        // 第一步求出最大值
        float maxValueBase = 0;

        for (int j = 0; j < dataList.size(); j++) {
            ChartDataSet dataSet = (ChartDataSet) dataList.get(j);
            if (dataSet.color == 0) {
                // 未指定颜色的数据不参与计算
                continue;
            }
            int a = 0;
            float temp = 0;
            ArrayList<TimedValue> timedValues = dataSet.values;
            while (a < timedValues.size()) {
                float value = (float) timedValues.get(a).value;

                // 记录最大值所在的组
                if (value > maxValueBase) {
                    maxIndex = j;
                    maxValueBase = value;
                }
                // 同时记录下当前这组数据它的最大值是哪个数
                if (value > temp) {
                    temp = value;
                }
                a++;
            }
            if (dataSet.filled) {
                // 每条曲线使用由自身颜色生成的渐变
                // 起始颜色为曲线颜色的50%透明度
                int gradientStartColor = ResourceUtils.withAlpha(dataSet.color, .5f);
                // 结束颜色为曲线颜色的1%透明度
                int gradientEndColor = ResourceUtils.withAlpha(dataSet.color, .01f);
                // getMeasuredHeight is 0 before the first layout; onSizeChanged rebuilds these
                // gradients with the real height.
                dataSet.gradient = new LinearGradient(
                        0, 0,
                        0, getMeasuredHeight(),
                        gradientStartColor, gradientEndColor,
                        Shader.TileMode.CLAMP);
            } else {
                dataSet.gradient = null;
            }
        }

        // 下面为最大值做处理，得到纵坐标的上限
        this.maxValue = 1;
        float maxValue = maxValueBase;
        if (maxValue < 1) {
            // 最大值小于1时上限为1
            maxValue = 1;
        } else {
            // The axis top becomes roughly a tenth of the maximum, rounded up to a tidy number,
            // then multiplied by 10. Example: 473 / 9.5 ≈ 49.8 is reduced to 4.98 with tmp 10,
            // rounded up to 5, giving 5 × 10 × 10 = 500.
            maxValue /= 9.5f;
            // 先为极其特殊情况做处理
            if (maxValue == 0) {
                maxValue = 0.1f;
            }

            float tmp = 1;
            // Small case: a maximum of 5 gives 0.526, which is scaled to 5.26 with tmp 0.1 and
            // rounded up to 6, so the top is about 6.
            if (maxValue < 1) {
                // 放大到[1, 10)区间，同时记录缩放倍数
                do {
                    maxValue *= 10;
                    tmp /= 10;
                } while (maxValue < 1);
            } else if (maxValue > 1000) {
                // 缩小到不超过100，同时记录缩放倍数
                while (maxValue > 100) {
                    // Above 1000, two significant digits survive. Example: 19000 / 9.5 = 2000
                    // becomes 20 with tmp 100, so the top is 20 × 100 × 10 = 20000.
                    maxValue /= 10;
                    tmp *= 10;
                }
            } else {
                // 缩小到不超过10，同时记录缩放倍数
                while (maxValue > 10) {
                    maxValue /= 10;
                    tmp *= 10;
                }
            }
            // 向上取整，(1, 1.5)区间取1.5
            int maxValueInt = (int) maxValue;
            // Between 1 and 1.5 the mantissa becomes 1 and tmp takes a 1.5 factor. Example: 12 /
            // 9.5 ≈ 1.26 yields 1 × 1.5 × 10 = 15. An exact 1 (a maximum of 9.5) stays 1, giving
            // 10.
            if (maxValue < 1.5 && maxValue > 1) {
                maxValueInt = (int) 1.5f;
                tmp *= 1.5f;
            } else if (maxValue > maxValueInt) {
                maxValueInt++;
            }
            maxValue = maxValueInt * tmp * 10;

            this.maxValue = maxValue;
        }

        // 把最终得到的数据放入变量
        this.dataList.clear();
        // Copies the elements into the field's own list, which is what onDraw and onSizeChanged
        // iterate.
        this.dataList.addAll(dataList);

        // 最后设置动画
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(this, "animateProgress", 0f, 1f);
        progressAnimator.setDuration(600);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.start();
    }

    public void setAnimateProgress(float animateProgress) {
        this.animateProgress = animateProgress;
        // Calling invalidate on each animator step is what repaints the growing curves.
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // 绘制刻度线和数字
        String maxValueStr;
        // 纵向刻度间隔
        float coefficient = maxValue / 5;
        if (Math.round(coefficient) == coefficient) {
            maxValueStr = HashrateFormatter.format(maxValue, 0);
        } else {
            maxValueStr = HashrateFormatter.format(maxValue, 1);
        }
        // The top label is measured as the widest one. Its width fixes the plot's left edge, and
        // its height sets the room left for time labels at the bottom.
        labelPaint.getTextBounds(maxValueStr, 0, maxValueStr.length(), textBounds);
        // 字体高度
        int textHeight = textBounds.height();
        // 字体宽度
        int textWidth = textBounds.width();
        float gridStart = textWidth + margin + labelGap + gap; //网格线起始x坐标
        float gridBottom = height - margin - textBounds.height() - labelGap; //网格线底部y坐标
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        gridPaint.setShader(null);
        for (int i = 0; i <= 5; i++) {
            String value;
            if (i * coefficient == 0 || Math.round(coefficient) == coefficient) {
                value = HashrateFormatter.format(i * coefficient, 0);
            } else {
                value = HashrateFormatter.format(i * coefficient, 1);
            }
            // The baseline is shifted down by half the text height so the label sits roughly
            // centred on its grid line.
            canvas.drawText(value, gridStart - labelGap - gap, gridBottom - (gridBottom - margin) / maxValue * (i * coefficient) + 0.5f * textBounds.height(), labelPaint);
            // Opacity fades upward: 255, 213, 171, 129, 87 and 45 for i = 0 to 5.
            int alpha = 255 - (i) * 42;
            gridPaint.setAlpha(alpha);
            canvas.drawLine(gridStart - gap, gridBottom - (gridBottom - margin) / this.maxValue * (i * coefficient), width - margin, gridBottom - (gridBottom - margin) / this.maxValue * (i * coefficient), gridPaint);
        }

        // Restores alpha and switches to the vertical gradient from onSizeChanged for the time
        // lines. onDraw clears the shader and sets alpha again at its start, so the tooltip's
        // later changes to this paint don't carry into the next frame.
        gridPaint.setAlpha(255);
        gridPaint.setShader(gradient);
        //横坐标
        ArrayList<ChartDataSet> dataSets = this.dataList;

        if (dataSets.size() > 0) {
            ArrayList<TimedValue> dataSet0 = dataSets.get(0).values;
            float horizontalSegment = (width - margin - gap - gridStart) / (dataSet0.size() - 1);
            // Aims at about four intervals. Example: 25 points give timeSegment 6 and lines at
            // indices 0, 6, 12, 18 and 24; fewer than 5 points give 0, which becomes 1, so every
            // index gets a line.
            int timeSegment = (dataSet0.size() - 1) / 4;
            if (timeSegment < 1) {
                timeSegment = 1;
            }
            for (int i = 0; i < dataSet0.size(); i++) {
                if (i % timeSegment == 0) {
                    canvas.drawLine(gridStart + i * horizontalSegment, gridBottom, gridStart + i * horizontalSegment, margin, gridPaint);

                    // 绘制时间标签
                    TimedValue timedValue = dataSet0.get(i);
                    // The first label is left-aligned so it starts at the plot edge; the rest are
                    // centred on their lines.
                    if (i == 0) {
                        labelPaint.setTextAlign(Paint.Align.LEFT);
                        // Series key "1" selects formats that include hours and minutes; any other
                        // key shows month and day only.
                        if ("1".equals(dataSets.get(0).seriesKey)) {
                            canvas.drawText(DateFormatter.format(timedValue.time, "HH:mm"), gridStart + i * horizontalSegment, gridBottom + labelGap + textHeight, labelPaint);
                        } else {
                            canvas.drawText(DateFormatter.format(timedValue.time, "MM-dd"), gridStart + i * horizontalSegment, gridBottom + labelGap + textHeight, labelPaint);
                        }
                    } else {
                        labelPaint.setTextAlign(Paint.Align.CENTER);
                        if ("1".equals(dataSets.get(0).seriesKey)) {
                            canvas.drawText(DateFormatter.format(timedValue.time, "MM-dd HH:mm"), gridStart + i * horizontalSegment, gridBottom + labelGap + textHeight, labelPaint);
                        } else {
                            canvas.drawText(DateFormatter.format(timedValue.time, "MM-dd"), gridStart + i * horizontalSegment, gridBottom + labelGap + textHeight, labelPaint);
                        }
                    }
                }
            }
        }

        // 动画进度对应的曲线横向截止位置
        float changeX_old = gridStart + (width - margin - gap - gridStart) * animateProgress;
        float changeX = changeX_old;

        //曲线
        int i = 0;
        // Series without a colour are skipped here, as in setData, so they get neither a curve nor
        // a fill.
        while (i < dataSets.size()) {
            ChartDataSet dataSet = dataSets.get(i);
            int color = dataSet.color;
            if (color == 0) {
                i++;
                continue;
            }

            // The shared area and line paths are reset for each series, so each series is fully
            // drawn before the next one reuses them.
            Path thisAreaPath = areaPath;
            thisAreaPath.reset();

            Path thisLinePath = linePath;
            thisLinePath.reset();

            ArrayList<TimedValue> dataSet0 = dataSet.values;

            // The area starts on the baseline at the plot's left edge, follows the curve, then
            // drops back to the baseline, so close() seals it along the bottom.
            thisAreaPath.moveTo(gridStart, gridBottom);

            int x = 0;
            while (true) {
                if (x < dataSet0.size()) {
                    float thisX = gridStart + (width - margin - gap - gridStart) / (dataSet0.size() - 1) * x;
                    // pointSize lifts every plotted point upward by that many pixels.
                    float thisY = (float) (gridBottom - ((gridBottom - margin) / this.maxValue * dataSet0.get(x).value) - dataSet.pointSize);
                    // At x = 0, thisX equals gridStart, and changeX is never below it while
                    // progress is at least 0. So whenever this branch runs, x - 1 is a valid
                    // index.
                    if (thisX > changeX) {
                        // 当前点超出截止位置时，在上一个点和当前点之间插值，曲线截止到changeX
                        float pre_X = gridStart + (width - margin - gap - gridStart) / (dataSet0.size() - 1) * (x - 1);
                        float pre_Y = (float) (gridBottom - ((gridBottom - margin) / this.maxValue * dataSet0.get(x - 1).value) - dataSet.pointSize);
                        // Linear interpolation: with points 100 px apart and changeX 50 px past
                        // the previous point, changeY lands halfway between pre_Y and thisY.
                        float changeY = pre_Y + (thisY - pre_Y) * (changeX - pre_X) / (thisX - pre_X);
                        thisLinePath.lineTo(changeX, changeY);
                        thisAreaPath.lineTo(changeX, changeY);
                        thisAreaPath.lineTo(changeX, gridBottom);
                        break;
                    }
                    if (x == 0) {
                        thisLinePath.moveTo(thisX, thisY);
                    } else {
                        thisLinePath.lineTo(thisX, thisY);
                    }
                    thisAreaPath.lineTo(thisX, thisY);
                    // Only the final point drops the area to the baseline here; a cut-off curve
                    // does this in the branch above.
                    if (x == dataSet0.size() - 1) {
                        thisAreaPath.lineTo(thisX, gridBottom);
                    }
                    x++;
                } else {
                    break;
                }
            }

            thisAreaPath.close();

            // The fill is drawn before the line so the stroke stays on top of it.
            if (dataSet.filled && dataSet.gradient != null) {
                Paint thisAreaPaint = areaPaint;
                thisAreaPaint.setShader(dataSet.gradient);
                canvas.drawPath(thisAreaPath, thisAreaPaint);
            }

            Paint thisLinePaint = linePaint;
            thisLinePaint.setColor(color);
            // Each series' colour and width overwrite the shared paint's settings before its path
            // is stroked.
            thisLinePaint.setStrokeWidth(dataSet.lineWidth);
            canvas.drawPath(thisLinePath, thisLinePaint);

            i++;
        }

        // 控制拖动情况下的整体绘制
        if (touchX != -1 && dataSets.size() > 0 && dataSets.get(maxIndex).values.size() > 1) {
            // Clamping writes back into touchX, so the guide stays pinned at the plot edge while
            // the finger is outside it.
            if (touchX < gridStart)
                touchX = gridStart;
            if (touchX > width - margin - gap) {
                touchX = width - margin - gap;
            }
            float horizontalSegment = (width - gridStart - margin - gap) / (dataSets.get(maxIndex).values.size() - 1);

            // Index of the segment's left point. At the right edge it equals the last index and is
            // stepped back; e.g. 5 points 100 px apart with a touch 400 px in give 4, then 3.
            int startIndex = (int) Math.floor((touchX - gridStart) / horizontalSegment);
            if (startIndex == dataSets.get(maxIndex).values.size() - 1) {
                startIndex = startIndex - 1;
            }

            // 绘制垂直的指引线
            float y0 = (float) (gridBottom - (gridBottom - margin) / maxValue * dataSets.get(maxIndex).values.get(startIndex).value);
            float y1 = (float) (gridBottom - (gridBottom - margin) / maxValue * dataSets.get(maxIndex).values.get(startIndex + 1).value);
            float x0 = gridStart + startIndex * horizontalSegment;
            float x1 = gridStart + (startIndex + 1) * horizontalSegment;
            // Slope of the segment under the finger. It is passed with touchX, x0 and y0 to
            // StringUtils.interpolate, whose result is the y used for the guide's top and the dot.
            float k = (y1 - y0) / (x1 - x0);
            float lineY = StringUtils.interpolate(touchX, x0, k, y0);

            canvas.drawLine(touchX, lineY, touchX, gridBottom, guidePaint);

            // 数据点的画笔
            int guideColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select);
            Paint dotPaint = this.dotPaint;
            dotPaint.setColor(guideColor);

            // 绘制数据点
            canvas.drawCircle(touchX, lineY, outerRadius, dotPaint);

            // 内圆
            dotPaint.setColor(ChainedCalcUtils.getThemeColor(R.color.text_color_white));
            canvas.drawCircle(touchX, lineY, innerRadius, dotPaint);

            Context ctx = this.context;
            Paint tooltipTextPaint = this.tooltipTextPaint;
            Rect tooltipBounds = this.tooltipBounds;
            // 取离触摸位置更近的数据点
            if (!(touchX - x0 < horizontalSegment * 0.5)) {
                startIndex = startIndex + 1;
            }
            // 测量tooltips内文字的尺寸
            int relativeTextWidth = 0;
            int relativeTextTotalHeight = 0;
            int j = 0;
            while (true) {
                if (j < dataSets.size()) {
                    ChartDataSet dataSet = dataSets.get(j);
                    // Every series is read at startIndex, including uncoloured ones, so each must
                    // hold a value at that index or get throws IndexOutOfBoundsException.
                    TimedValue timedValue = dataSet.values.get(startIndex);

                    // Only the first series adds the time row; its labelPattern, when set,
                    // overrides the key-based default format.
                    if (j == 0) {
                        String labelPattern = dataSet.labelPattern;
                        if (labelPattern == null) {
                            if ("1".equals(dataSet.seriesKey)) {
                                labelPattern = "MM-dd HH:mm";
                            } else {
                                labelPattern = "MM-dd";
                            }
                        }
                        String timeText = DateFormatter.format(timedValue.time, labelPattern);
                        tooltipTextPaint.getTextBounds(timeText, 0, timeText.length(), tooltipBounds);
                        if (relativeTextWidth < tooltipBounds.width()) {
                            relativeTextWidth = tooltipBounds.width();
                        }
                        relativeTextTotalHeight += tooltipBounds.height() + DensityUtils.dp(ctx, 5f);
                    }

                    // dataSet.label is the format pattern. Its arguments are the value with two
                    // decimals and the rate text built from scale, unit and "/s".
                    String valueText = String.format(dataSet.label
                            , HashrateFormatter.format(timedValue.value, 2)
                            , MapBuilder.formatRate(new StringBuilder().append(dataSet.scale), dataSet.unit, "/s"));

                    // 计算valueText的长度
                    tooltipTextPaint.getTextBounds(valueText, 0, valueText.length(), tooltipBounds);
                    if (relativeTextWidth < tooltipBounds.width()) {
                        relativeTextWidth = tooltipBounds.width();
                    }
                    relativeTextTotalHeight += tooltipBounds.height() + DensityUtils.dp(ctx, 5f);

                    j++;
                } else {
                    break;
                }
            }

            // 绘制tooltips框框
            int tooltipsWidth = relativeTextWidth + DensityUtils.dp(ctx, 41f);
            int tooltipsHeight = relativeTextTotalHeight + DensityUtils.dp(ctx, 15f);
            // In the left half of the view the box sits 20 dp right of the finger; otherwise it
            // ends 20 dp to its left, keeping it on the wider side.
            float tooltipsX = touchX < width / 2f
                    ? touchX + DensityUtils.dp(ctx, 20f)
                    : touchX - DensityUtils.dp(ctx, 20f) - tooltipsWidth;
            float tooltipsY = StringUtils.interpolate(gridBottom - margin, tooltipsHeight, 0.2f, margin);
            canvas.drawRoundRect(
                    tooltipsX, tooltipsY,
                    tooltipsX + tooltipsWidth, tooltipsY + tooltipsHeight,
                    DensityUtils.dp(ctx, 8f), DensityUtils.dp(ctx, 8f),
                    tooltipBgPaint);

            // 当前文字绘制的Y坐标
            float tooltipsYCopy = tooltipsY;

            // 绘制tooltips框框内文字
            int row = 0;
            while (row < dataSets.size()) {
                ChartDataSet dataSet = dataSets.get(row);
                TimedValue timedValue = dataSet.values.get(startIndex);

                if (row == 0) {
                    String labelPattern = dataSet.labelPattern;
                    if (labelPattern == null) {
                        if ("1".equals(dataSet.seriesKey)) {
                            labelPattern = "MM-dd HH:mm";
                        } else {
                            labelPattern = "MM-dd";
                        }
                    }
                    String timeText = DateFormatter.format(timedValue.time, labelPattern);
                    tooltipTextPaint.getTextBounds(timeText, 0, timeText.length(), tooltipBounds);
                    int timeTextPaddingY = DensityUtils.dp(ctx, 7f);
                    // Time row: its baseline lies 7 dp plus its text height below the box top, and
                    // a divider follows 6 dp lower.
                    tooltipsYCopy += tooltipBounds.height() + timeTextPaddingY;
                    canvas.drawText(timeText, tooltipsX + DensityUtils.dp(ctx, 10f), tooltipsYCopy, tooltipTextPaint);
                    tooltipsYCopy = tooltipsYCopy + DensityUtils.dp(ctx, 6f);
                    // This changes the shared grid paint; the next onDraw resets its shader and
                    // alpha before using it again.
                    gridPaint.setShader(null);
                    gridPaint.setAlpha(126);
                    canvas.drawLine(tooltipsX + DensityUtils.dp(ctx, 10f), tooltipsYCopy, tooltipsX + tooltipsWidth - DensityUtils.dp(ctx, 10f), tooltipsYCopy, gridPaint);
                }

                String contentText = String.format(dataSet.label
                        , HashrateFormatter.format(timedValue.value, 2)
                        , MapBuilder.formatRate(new StringBuilder().append(dataSet.scale), dataSet.unit, "/s"));
                tooltipTextPaint.getTextBounds(contentText, 0, contentText.length(), tooltipBounds);
                tooltipsYCopy += tooltipBounds.height() + DensityUtils.dp(ctx, 5f);
                // Text is indented 21 dp to leave room for the series dot centred at 13 dp.
                canvas.drawText(contentText, tooltipsX + DensityUtils.dp(ctx, 21f), tooltipsYCopy, tooltipTextPaint);

                // 未指定颜色的曲线不绘制标识小圆点
                if (dataSet.color != 0) {
                    // 绘制标识
                    if ("white".equals(this.bgStyle)) {
                        // Drawn with a radius 0.5 dp larger than the colour dot, so it shows as a
                        // white ring around it.
                        dotPaint.setColor(ResourceUtils.getColor(ctx, R.color.text_color_white));
                        canvas.drawCircle(tooltipsX + DensityUtils.dp(ctx, 13f), tooltipsYCopy - tooltipBounds.height() / 2f + tooltipBounds.bottom, DensityUtils.dp(ctx, 3.5f), dotPaint);
                    }
                    dotPaint.setColor(dataSet.color);
                    // Text bounds are relative to the baseline, so baseline − height/2 + bottom is
                    // the text's vertical middle, and the dot centres on the row.
                    canvas.drawCircle(tooltipsX + DensityUtils.dp(ctx, 13f), tooltipsYCopy - tooltipBounds.height() / 2f + tooltipBounds.bottom, DensityUtils.dp(ctx, 3f), dotPaint);
                }

                row++;
            }
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The grid gradient runs from the full grid colour at the bottom (y = h) to 10% alpha at
        // the top; it colours the vertical time lines.
        int startColor = ChainedCalcUtils.getThemeColor(gridLineColor);
        int gradientStartColor = ResourceUtils.withAlpha(startColor, 1);
        int gradientEndColor = ResourceUtils.withAlpha(startColor, 0.1f);
        gradient = new LinearGradient(0, h, 0, 0, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
        // Fill gradients from setData were sized with the height known at that time; rebuilding
        // them here fits them to the new height.
        for (ChartDataSet dataSet : dataList) {
            if (dataSet.filled && dataSet.color != 0) {
                dataSet.gradient = new LinearGradient(
                        0, 0,
                        0, h,
                        ResourceUtils.withAlpha(dataSet.color, .5f), ResourceUtils.withAlpha(dataSet.color, .01f),
                        Shader.TileMode.CLAMP);
            }
        }
        invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Asked on every event so scrolling parents don't intercept a drag across the chart.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            // 用户触摸事件
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Down and move both update x, so a tap shows the guide and tooltip right away.
                touchX = event.getX();
                invalidate();
                break;
            // 用户移开事件
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The -1 sentinel hides the guide and tooltip on the next draw.
                touchX = -1;
                invalidate();
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

}
