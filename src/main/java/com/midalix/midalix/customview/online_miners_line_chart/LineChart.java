/*
 * Draws an animated line chart of timestamped values: a y-axis with grid, time labels along the
 * x-axis, a gradient line with a filled area under it, and a touch-driven cursor with a tooltip.
 * setData stores the entries, rounds the largest value up to a tidy axis top in maxValue, and
 * starts an animator that drives animateProgress through setAnimateProgress, which redraws on each
 * frame. onDraw recomputes every coordinate from the measured size, maxValue, points,
 * animateProgress and touchX on each pass, while onTouchEvent only records touchX and asks for a
 * redraw. Both constructors run init, which creates all paints, paths and rects used later.
 */
package com.midalix.midalix.customview.online_miners_line_chart;

import android.animation.ObjectAnimator;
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
import android.view.animation.AccelerateInterpolator;

import com.midalix.midalix.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChainedCalcUtils;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.TimestampedEntry;

/**
 * 在线矿机数折线图
 */
public class LineChart extends View {


    // 纵坐标最大值，由数据最大值取整得到
    public long maxValue = 20;

    //x,y轴线画笔
    public Paint axisPaint;
    // 坐标轴标签的画笔
    public TextPaint labelPaint;
    //刻度图画笔
    public Paint gridPaint;

    //坐标轴值相关的
    public int textSize = 30;
    /**
     * Scratch rect filled in onDraw from the text of maxValue; its width sets the left gutter and
     * its height sets the bottom label band.
     */
    public Rect textBounds;
    public int labelSpacing = 10;
    public int sideMargin = 20;
    public final int strokeWidth = 2;

    //折线画笔
    public Paint linePaint;
    public Paint fillPaint;
    public Paint dotPaint;

    public Path linePath;
    public Path fillPath;

    /**
     * Entries plotted left to right at equal spacing in list order; the timestamps are used only
     * for labels and never for x positions.
     */
    public ArrayList<TimestampedEntry> points;

    // 渐变色起点颜色&终点颜色
    public int gradientStartColor;
    public int gradientEndColor;

    // 动画进度（0 - 1.0）
    public float animateProgress = 0f;

    public Context context;

    //小圆点的半径
    public float outerRadius;
    public float innerRadius;

    //选中时的竖线画笔
    public Paint cursorPaint;

    public OnLineChartSelectedListener selectedListener;
    /**
     * -1 means no finger is down; any other value is the raw touch x, clamped into the plot area
     * during onDraw.
     */
    public float touchX = -1;

    public TextPaint tooltipTextPaint;
    public Paint tooltipPaint;
    /**
     * Measured bounds of the two tooltip lines, reused on every draw so no new rect is allocated
     * per frame.
     */
    public Rect titleBounds;
    public Rect valueBounds;

    public LineChart(Context context) {
        super(context);
        init(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Seeds 24 sample entries one hour apart with values from 7 to 16, so the chart has something
     * to draw before setData is called.
     */
    public final void init(Context context) {
        points = new ArrayList<TimestampedEntry>();
        for (int i = 0; i < 24; i++) {
            TimestampedEntry entry = new TimestampedEntry();
            entry.timestamp = i * 1000 * 60 * 60;
            entry.value = (int) (Math.random() * 10) + 7;

            points.add(entry);
        }

        this.context = context;

        gradientEndColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.bar_chart_end_color));
        gradientStartColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.bar_chart_start_color));
        int textColorLight = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.pool_text_color_light));
        int separateLineColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.pool_separate_line_color));
        int poolTextColorSelect=  ResourceUtils.getColor(context,ChainedCalcUtils.resolveThemeResource(R.color.pool_text_color_select));
        int whiteColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.text_color_white));
        // The side margin also serves as the top inset of the plot, so the same value shapes both
        // the horizontal and vertical layout.
        sideMargin = (int) ResourceUtils.getDimension(context, R.dimen.both_side_margin);
        labelSpacing = DensityUtils.dp2px(context, 6);
        textSize = DensityUtils.dp2px(context, 10);

        axisPaint = new Paint();
        axisPaint.setColor(separateLineColor);
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(strokeWidth);

        labelPaint = new TextPaint();
        labelPaint.setColor(textColorLight);
        labelPaint.setTextSize(textSize);
        labelPaint.setAntiAlias(true);

        textBounds = new Rect();

        gridPaint = new Paint();
        gridPaint.setColor(separateLineColor);
        gridPaint.setAntiAlias(true);

        linePath = new Path();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(DensityUtils.dp2px(context, 2));

        fillPath = new Path();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        outerRadius = DensityUtils.dp2px(context, 7);
        innerRadius = DensityUtils.dp2px(context, 4);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(DensityUtils.dp2px(context,2));
        cursorPaint.setColor(poolTextColorSelect);

        tooltipTextPaint = new TextPaint(); //这里注意，可能使用不全局的paint.所以字体大小可能有变化
        tooltipTextPaint.setAntiAlias(true);
        tooltipTextPaint.setColor(whiteColor);
        // Tooltip text size comes from a dimension resource instead of textSize, so tooltip and
        // axis labels can differ in size.
        tooltipTextPaint.setTextSize(ResourceUtils.getDimension(context, R.dimen.text_size_smaller));
        tooltipTextPaint.setTextAlign(Paint.Align.LEFT);

        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setStyle(Paint.Style.FILL);
        tooltipPaint.setColor(poolTextColorSelect);
        titleBounds = new Rect();
        valueBounds = new Rect();
    }

    public void setOnLineChartSelectedListener(OnLineChartSelectedListener l) {
        this.selectedListener = l;
    }

    /**
     * 更新数据
     *
     * @param dataList
     */
    public final void setData(List<TimestampedEntry> dataList) {
        // Entries are added by reference, so later changes to the caller's objects show up on the
        // next redraw.
        points.clear();
        maxValue = 0;
        for (int i = 0; i < dataList.size(); i++) {
            TimestampedEntry point = dataList.get(i);
            if (point.value >= maxValue) {
                maxValue = point.value;
            }
            points.add(point);
        }

        //设置范围
        float max = (float) maxValue;

        //        max小于5的话,直接设置成5
        if (max < 5) {
            max = 5f;
        } else {
            // Dividing by 9.5 and later multiplying by 10 leaves headroom above the largest value.
            // Example: 47 gives 4.947, which rounds up to 5 and yields an axis top of 50.
            float fraction = max / 9.5f;

            if (fraction == 0) {
                fraction = 0.1f;
            }
            // idecimals 为 fraction 缩放的数量级
            float idecimals = 1;

            // The loops scale fraction into a fixed band while idecimals keeps the factor to undo
            // it. Below 1 it is multiplied up; above 1000 it is divided only until it is at most
            // 100, so large values round in finer steps. Example: 19000 gives 2000, then 20 with
            // idecimals 100, and an axis top of 20000.
            if (fraction < 1) {
                do {
                    fraction *= 10;
                    idecimals /= 10;
                } while (fraction < 1);
            } else if (fraction > 1000) {
                while (fraction > 100) {
                    fraction /= 10;
                    idecimals *= 10;
                }

            } else {
                while (fraction > 10) {
                    fraction /= 10;
                    idecimals *= 10;
                }
            }

            // 取整
            float ifractor = (int) fraction;
            // Rounds fraction up to the next whole number, so the axis top is never below the
            // data.
            if (fraction > ifractor) {
                ifractor++;
            }

            float result = ifractor * idecimals;
            // A mantissa between 1 and 1.5 uses 1.5 instead of 2, which keeps the axis tighter.
            // Example: 12 gives 1.263, so the result is 1.5 and the axis top is 15.
            if (fraction < 1.5f && fraction > 1) {
                result = 1.5f * idecimals;
            }

            //        step为0.5的倍数，这应该是一个step是为0.5的倍数max的最小值.
            if (result % 0.5 != 0) {
                // Rounds any result that is not a multiple of 0.5 up to the next one, for example
                // 0.8 to 1.0.
                result = result - result % 0.5f + 0.5f;
            }

            max = 10 * result;
        }


        maxValue = (int) max;

        // The property name makes the animator call setAnimateProgress, so every frame redraws
        // with points rising from the baseline.
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(this, "animateProgress", 0f, 1.0f);
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * Re-reads the theme colours onto the existing paints. The gradient colours take effect when
     * onDraw rebuilds the shader, and postInvalidate lets this run off the UI thread.
     */
    public final void updateColors() {
        gradientEndColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.bar_chart_end_color));
        gradientStartColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.bar_chart_start_color));
        int textColorLight = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.pool_text_color_light));
        int separateLineColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.pool_separate_line_color));
        int poolTextColorSelect=  ResourceUtils.getColor(context,ChainedCalcUtils.resolveThemeResource(R.color.pool_text_color_select));
        int whiteColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveThemeResource(R.color.text_color_white));
        axisPaint.setColor(separateLineColor);
        labelPaint.setColor(textColorLight);
        gridPaint.setColor(separateLineColor);
        cursorPaint.setColor(poolTextColorSelect);

        tooltipPaint.setColor(poolTextColorSelect);
        tooltipTextPaint.setColor(whiteColor);

        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 获取视图高度
        int height = getMeasuredHeight();
        //获取视图宽度
        int width = getMeasuredWidth();


        // ---------坐标轴---------

        labelPaint.getTextBounds(String.valueOf(maxValue), 0,
                String.valueOf(maxValue).length(), textBounds)
        ;
        int textHeight = textBounds.height();

        // x is the left edge of the plot and y is its baseline, leaving space for the widest y
        // label on the left and one label row below.
        float x = sideMargin + textBounds.width() + labelSpacing;
        float y = height - sideMargin - textBounds.height() - labelSpacing;

        // 画Y轴
        canvas.drawLine(x, y, x, sideMargin, axisPaint);

        // 画刻度
        int labelCount = 5;
        // Integer division sets the label step, so an axis top of 15 gives labels 0, 3, 6, 9, 12,
        // 15. Each gridline sits at the same height as its label.
        long labelValueOffset = maxValue / labelCount;
        // labelPaint alignment is shared state that this method sets again before each group of
        // labels is drawn.
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= labelCount; i++) {
            long labelValue = labelValueOffset * i;
            String value = String.valueOf(labelValue);
            canvas.drawText(
                    value,
                    x - labelSpacing,
                    y - (y - sideMargin) / maxValue * labelValue + textBounds.height() * 0.5f,
                    labelPaint
            );

            float oy = y - (y - sideMargin) / maxValue * labelValue;
            canvas.drawLine(x, oy, width - sideMargin, oy, gridPaint);
        }

        //底部坐标轴
        canvas.drawLine(x, y, width - sideMargin, y, axisPaint);

//        画 X 轴 坐标数据
        if (points.size() > 0) {
            String type = points.get(0).type;

            int xStep =0; //间隔横坐标数
            // Hourly data shows about four gaps between labels and daily data about six. Example:
            // 24 hourly points give xStep 5, so indices 0, 5, 10, 15 and 20 get labels.
            if("1".equals(type)){
                //类型是按小时，分成4段
                xStep = (int) Math.floor((points.size()-1) / 4f);
            }else{
                //类型是按天，分成6段
                xStep = (int) Math.floor((points.size()-1) / 6f);
            }
            //点数少于分段数时每个点都显示
            if (xStep == 0) {
                xStep = 1;
            }

            float oxStep = (width - sideMargin - x) / (points.size() - 1);

            for (int i = 0; i < points.size(); i++) {

                //要显示的点
                if(i % xStep ==0) {
                    float ox = x + oxStep * i;

                    canvas.drawLine(ox, y, ox, sideMargin, gridPaint);

                    TimestampedEntry point = points.get(i);

                    // The first label is left-aligned at the axis and the rest are centred on
                    // their gridline. For hourly data only the first label omits the date.
                    if (i == 0) {
                        labelPaint.setTextAlign(Paint.Align.LEFT);

                        if ("1".equals(type)) {
                            canvas.drawText(
                                    DateFormatter.format(point.timestamp, "HH:mm"),
                                    ox, //左对齐，避免第一个标签超出坐标轴左侧
                                    y + labelSpacing + textHeight,
                                    labelPaint
                            );

                        } else {
                            canvas.drawText(
                                    DateFormatter.format(point.timestamp, "MM-dd"),
                                    ox,
                                    y + labelSpacing + textHeight,
                                    labelPaint
                            );
                        }

                    } else {
                        labelPaint.setTextAlign(Paint.Align.CENTER);
                        if ("1".equals(type)) {
                            canvas.drawText(
                                    DateFormatter.format(point.timestamp, "MM-dd HH:mm"),
                                    ox,
                                    y + labelSpacing + textHeight,
                                    labelPaint
                            );

                        } else {
                            canvas.drawText(
                                    DateFormatter.format(point.timestamp, "MM-dd"),
                                    ox,
                                    y + labelSpacing + textHeight,
                                    labelPaint
                            );
                        }
                    }
                }
            }

        }

        // ---------折线---------
        LinearGradient linearGradient = new LinearGradient(
                x, //渐变起点 x 坐标
                y, //渐变起点 y 坐标
                width - sideMargin, //渐变终点 x 坐标
                y, //渐变终点 y 坐标
                gradientStartColor, //起点颜色
                gradientEndColor, //终点颜色
                Shader.TileMode.CLAMP //平铺方式
        );

        //线条填充渐变颜色
        linePaint.setShader(linearGradient);
        linePath.reset();

        //折线下面的区域填色
        fillPaint.setShader(linearGradient);
        // The alpha set after the shader keeps the gradient colours but makes the fill translucent
        // under the line.
        fillPaint.setAlpha(100);
        fillPath.reset();
        // The fill polygon starts at the bottom-left of the plot, follows the points and closes
        // along the baseline at the right edge.
        fillPath.moveTo(x, y);

        for (int i = 0; i < points.size(); i++) {
            float ox = x + (width - x - sideMargin) / (points.size() - 1) * i;

            long position = points.get(i).value;

            float oy = y - (y - sideMargin) / maxValue * position;

            if (i == 0) {
                // Blends between the baseline (progress 0) and the real height (progress 1), so
                // the line grows upward while the animation runs.
                linePath.moveTo(ox, (1 - animateProgress) * (y - oy) + oy);
            } else {
                linePath.lineTo(ox, (1 - animateProgress) * (y - oy) + oy);
            }

            fillPath.lineTo(ox, (1 - animateProgress) * (y - oy) + oy);
        }

        fillPath.lineTo(width - sideMargin, y);
        fillPath.close();

        // 填充折线下方的部分
        canvas.drawPath(fillPath, fillPaint);

        // 画折线
        canvas.drawPath(linePath, linePaint);

        // The cursor needs at least one segment to interpolate along. The listener is notified
        // whether or not a point is selected.
        if (touchX == -1 || points.size() < 2) {
            if (selectedListener != null) {
                selectedListener.onPointSelected();
            }
        } else {
//            touchX 大于x时，才显示触摸点，小于x就等于x.
            if (touchX < x) {
                touchX = x;
            }

            if (touchX > width - sideMargin) {
                touchX = width - sideMargin;
            }

            //间隔X轴距离
            float ox = (width - x - sideMargin) / (points.size() - 1);
            // Finds the segment under the finger. At the right edge index equals size-1, so it is
            // stepped back one to keep index+1 valid.
            int index = (int) Math.floor((touchX - x ) / ox);

            //触摸点，如果在最后一个点位，显示上一个的数据.
            if (index == points.size() - 1) {
                index = index - 1;
            }

            //求得两点的xy，算出中间拟合的动点位置A
            float a_x = x + ox * index;
            float a_y = y - (y - sideMargin) / maxValue * points.get(index).value;
            float b_x = x + ox * (index + 1);
            float b_y = y - (y - sideMargin) / maxValue * points.get(index + 1).value;

            //求斜率
            float slope = (b_y - a_y) / (b_x - a_x);

            // touchX = dx' + a_x  , touchY等于拟合好线段上的一点动点,所以求出所在的动点位置
            float touchY = a_y + slope * (touchX - a_x);

            canvas.drawLine(touchX, touchY, touchX, y, cursorPaint);

            dotPaint.setColor(ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select));
            canvas.drawCircle(touchX, touchY, outerRadius, dotPaint);

            dotPaint.setColor(ChainedCalcUtils.getThemeColor(R.color.text_color_white));
            canvas.drawCircle(touchX, touchY, innerRadius, dotPaint);

            // Picks the nearer end of the segment for the tooltip. With a spacing of 100, an
            // offset of 30 selects index and 70 selects index+1. At index 0 the left half steps to
            // -1, which still reads entry 0.
            if (touchX - a_x <ox *0.5 ){
                index = index - 1;
            }

            TimestampedEntry point = points.get(index + 1);

            if (selectedListener != null) {
                selectedListener.onPointSelected();
            }

            // 填充tooltip数据
            String tooltipTime = "";
            // The tooltip date includes the time only for entries whose type is "1", matching the
            // axis labels.
            if ("1".equals(point.type)) {

            tooltipTime = String.format(ResourceUtils.getString(context, R.string.Line_Chart_Tips_Time), DateFormatter.format(point.timestamp, "MM-dd HH:mm"));
            } else {

            tooltipTime = String.format(ResourceUtils.getString(context, R.string.Line_Chart_Tips_Time), DateFormatter.format(point.timestamp, "MM-dd"));
            }

            String tooltipValue = String.format(ResourceUtils.getString(context, R.string.Bar_Chart_Tips_Worker_Number), point.value);

            tooltipTextPaint.getTextBounds(tooltipTime, 0, tooltipTime.length(), titleBounds);
            tooltipTextPaint.getTextBounds(tooltipValue, 0, tooltipValue.length(), valueBounds);

            //气泡框的宽度
            int tipsRectWidth = DensityUtils.dp2px(context, 22) + Math.max(titleBounds.width(), valueBounds.width());
            //气泡框的高度
            int tipsRectHeight = DensityUtils.dp2px(context, 20) + titleBounds.height() + valueBounds.height();
            final float RATIO = 0.2f;

            //气泡框往右的空间小于气泡框显示所需要的空间，绘制在左边,留20dp右边边距
            if ((getMeasuredWidth() - touchX - DensityUtils.dp2px(context, 20)) < tipsRectWidth) {
                canvas.drawRoundRect(touchX - DensityUtils.dp2px(context, 20) - tipsRectWidth,
                        sideMargin + (y - sideMargin - tipsRectHeight) * RATIO,
                        touchX - DensityUtils.dp2px(context, 20),
                        sideMargin + (y - sideMargin - tipsRectHeight) * RATIO + tipsRectHeight,
                        DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 8),
                        tooltipPaint
                );
                float textX = touchX - DensityUtils.dp2px(context, 20) - tipsRectWidth + DensityUtils.dp2px(context, 11);
                // Text is drawn from its baseline, so the title height is added below the 7dp top
                // padding. The value line sits 4dp plus its own height lower.
                float title_y = sideMargin + + DensityUtils.dp2px(context, 7) +(y - sideMargin - tipsRectHeight) * RATIO + titleBounds.height();
                canvas.drawText(tooltipTime, textX, title_y, tooltipTextPaint);
                canvas.drawText(tooltipValue, textX, title_y + DensityUtils.dp2px(context, 4) + valueBounds.height(), tooltipTextPaint);
            } else { //否则，绘制在右边.
                canvas.drawRoundRect(touchX + DensityUtils.dp2px(context, 20),
                        sideMargin + (y - sideMargin - tipsRectHeight) * RATIO,
                        touchX + DensityUtils.dp2px(context, 20) + tipsRectWidth,
                        sideMargin + (y - sideMargin - tipsRectHeight) * RATIO + tipsRectHeight,
                        DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 8),
                        tooltipPaint
                );
                float textX = touchX + DensityUtils.dp2px(context, 20) + DensityUtils.dp2px(context, 11);
                float title_y = sideMargin + + DensityUtils.dp2px(context, 7) + (y - sideMargin - tipsRectHeight) * RATIO + titleBounds.height();
                canvas.drawText(tooltipTime, textX, title_y, tooltipTextPaint);
                canvas.drawText(tooltipValue, textX, title_y + DensityUtils.dp2px(context, 4) + valueBounds.height(), tooltipTextPaint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Stops the parent from taking over the gesture, so horizontal drags keep moving the
        // cursor instead of scrolling a container.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting to -1 hides the cursor and tooltip on the next draw.
                touchX = -1;
                invalidate();
                break;
        }
        // Consuming every event, including ACTION_DOWN, is what makes the view receive the later
        // move and up events.
        return true;
    }

    /**
     * Called by the ObjectAnimator started in setData; each call triggers a redraw at the new
     * progress.
     */
    public void setAnimateProgress(float v){
        this.animateProgress = v;
        invalidate();
    }

    public interface OnLineChartSelectedListener {
        void onPointSelected();
    }
}
