/*
 * Draws a horizontally scrollable, pinch-zoomable bar chart of HashrateEntry items. Bar height
 * comes from workerCount, and the x axis spans the first entry's rangeStart to the last entry's
 * rangeEnd. setData copies the entries, picks a rounded y-axis top, flags the bar width for
 * resizing and animates animateProgress from 0 to 1. onDraw writes maxScrollOffset, each visible
 * bar's positionX and centerIndex; onTouchEvent and computeScroll read them to scroll, fling, zoom
 * around the centered bar and turn a tap into selectedIndex. Every place that changes scrollOffset
 * keeps it between -maxScrollOffset and 0.
 */
package com.midalix.midalix.customview.barchart;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Scroller;

import com.midalix.midalix.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import unnamed.HashrateEntry;
import unnamed.ChainedCalcUtils;
import unnamed.HashrateFormatter;
import unnamed.DensityUtils;
import unnamed.StringUtils2;

public class BarChartCopy extends View {
    public Context context;
    public int gradientStartColor, gradientEndColor;

    /**
     * Both start as fixed values, but init, onDraw and pinch zoom overwrite them, always keeping
     * the gap at 8/19 of the bar width.
     */
    public float barGap = 16f;
    public float barWidth = 38f;
    /**
     * onDraw replaces minBarWidth with the width at which every bar fits in the plot, capped at
     * maxBarWidth, so pinch zoom cannot shrink bars below that.
     */
    public float minBarWidth;
    public float maxBarWidth;

    public int padding = 10;//文字间隔
    public int margin = 20;//留白
    public int labelTextSize = 30;//坐标轴字号
    public final int strokeWidth = 2;

    /**
     * Top of the y axis, set by setData; grid lines sit at axisMax/5 steps using integer division.
     */
    public int axisMax = 100;
    /**
     * The x-axis value range, parsed from the first entry's rangeStart and the last entry's
     * rangeEnd; both are zero for an empty list.
     */
    public float minValue;
    public float maxValue;
    /**
     * How far left the bars may scroll, recomputed in each onDraw as total slot width minus plot
     * width and never negative.
     */
    public float maxScrollOffset;

    public TextPaint labelPaint; //坐标轴文字画笔
    public Paint axisPaint;  //坐标轴画笔
    public Paint gridPaint;  //网格线画笔

    public Paint selectionLinePaint; //选择线画笔
    public TextPaint tipTextPaint; //提示框文字画笔
    public Paint tipPaint;  //提示框矩形画笔
    public Rect tipLine1Bounds; //提示框文字行1所占范围
    public Rect tipLine2Bounds; //提示框文字行2所占范围

    public Paint barPaint; //柱状图画笔
    public Path barPath; //柱状图绘制路径
    public Path clipPath;//画布剪切路径
    public RectF barRect; //柱状图所占范围
    public float[] cornerRadii; //柱状图顶上圆角路径
    /**
     * Holds HashrateEntry objects; onDraw writes each visible bar's positionX back into them.
     */
    public ArrayList items;//数据源
    public Rect labelBounds;
    /**
     * Set in onDraw and read by pinch zoom to keep centerIndex at the middle of the plot.
     */
    public float plotWidth; //主视图宽度

    /**
     * Set by setData so that the next onDraw resizes bars to the current view width and item
     * count.
     */
    public boolean needsScaleUpdate;
    public Scroller scroller;
    /**
     * Horizontal shift of the bars in pixels; 0 puts the first slot at the y axis, and negative
     * values move bars left.
     */
    public float scrollOffset;
    /**
     * 0 means idle, 1 means one-finger scrolling and 2 means pinch zoom.
     */
    public int touchMode;
    public float lastTouchX;
    public float downTouchX;
    public boolean isDragging;
    public VelocityTracker velocityTracker;
    public int touchSlop;
    public float initialPinchDistance; //双指初始距离
    public float initialBarWidth;
    public float initialScrollOffset;
    /**
     * -1 means no tooltip; otherwise this is the index of the bar whose tooltip onDraw draws.
     */
    public int selectedIndex = -1;
    public float downX = -1f;
    public float animateProgress = 0f; //动画进度
    /**
     * Fractional slot index at the middle of the plot, written by onDraw and captured when a
     * second finger goes down.
     */
    public float centerIndex;
    public Paint labelBackgroundPaint;
    public TextPaint emptyTextPaint;
    public OnTouchEventListener touchListener;


    public BarChartCopy(Context context) {
        super(context);
        init(context);
    }

    /**
     * Called on every ACTION_DOWN and whenever a tap selects a bar, but only while a listener is
     * set.
     */
    public interface OnTouchEventListener{
        void onSelectionChanged();
    }

    public BarChartCopy(Context c, AttributeSet attrs) {
        super(c, attrs);
        init(c);
    }

    /**
     * Resolves colors and dp sizes and builds every paint once, so onDraw only reuses them; both
     * constructors call it.
     */
    public final void init(Context c) {
        items = new ArrayList();
        context = c;
        gradientEndColor = ResourceUtils.getColor(c, ChainedCalcUtils.resolveColorRes(R.color.bar_chart_end_color));
        gradientStartColor = ResourceUtils.getColor(c, ChainedCalcUtils.resolveColorRes(R.color.bar_chart_start_color));
        margin = (int) ResourceUtils.getDimension(c, R.dimen.both_side_margin);
        padding = DensityUtils.dpToPx(c, 6f);

        maxBarWidth = DensityUtils.dpToPx(c, 19f);
        minBarWidth = DensityUtils.dpToPx(c, 5f);

        // These are provisional values; the first onDraw after setData replaces barWidth and
        // minBarWidth.
        barWidth = minBarWidth;//柱宽
        barGap = minBarWidth * 8f / 19f;//柱间距
        scroller = new Scroller(c, null);
        // A finger must move 15 dp from the down point before the gesture counts as a scroll.
        touchSlop = DensityUtils.dpToPx(c, 15f);

        int labelTextColor = ResourceUtils.getColor(c, ChainedCalcUtils.resolveColorRes(R.color.pool_text_color_light));
        int axisLineColor = ResourceUtils.getColor(c, ChainedCalcUtils.resolveColorRes(R.color.pool_separate_line_color));
        int tipTextColor = ResourceUtils.getColor(c, ChainedCalcUtils.resolveColorRes(R.color.pool_text_color_select));
        int tipFGColor = ResourceUtils.getColor(c, ChainedCalcUtils.resolveColorRes(R.color.text_color_white));
        int labelBackGroundColor = ResourceUtils.getColor(c, ChainedCalcUtils.resolveColorRes(R.color.common_back_white_color));
        labelTextSize = DensityUtils.dpToPx(c, 10f);

        axisPaint = new Paint();
        axisPaint.setColor(axisLineColor);
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(strokeWidth);

        labelPaint = new TextPaint();
        labelPaint.setColor(labelTextColor);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setAntiAlias(true);
        labelBounds = new Rect();

        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barPaint.setAntiAlias(true);
        barPath = new Path();
        clipPath = new Path();
        barRect = new RectF();
        // Path.addRoundRect reads x/y radius pairs clockwise from top-left, so only the two top
        // corners are rounded.
        cornerRadii = new float[]{10, 10, 10, 10, 0, 0, 0, 0};

        gridPaint = new Paint();
        gridPaint.setColor(axisLineColor);
        gridPaint.setAntiAlias(true);

        selectionLinePaint = new Paint();
        selectionLinePaint.setAntiAlias(true);
        selectionLinePaint.setColor(tipTextColor);
        selectionLinePaint.setStrokeWidth(2f);
        // The selection line is dashed, 8 px on and 8 px off.
        selectionLinePaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));

        tipTextPaint = new TextPaint();
        tipTextPaint.setAntiAlias(true);
        tipTextPaint.setColor(tipFGColor);
        tipTextPaint.setTextSize(ResourceUtils.getDimension(c, R.dimen.text_size_smaller));
        tipTextPaint.setTextAlign(Paint.Align.LEFT);

        tipPaint = new Paint();
        tipPaint.setAntiAlias(true);
        tipPaint.setStyle(Paint.Style.FILL);
        tipPaint.setColor(tipTextColor);
        tipLine1Bounds = new Rect();
        tipLine2Bounds = new Rect();

        labelBackgroundPaint = new Paint();
        labelBackgroundPaint.setAntiAlias(true);
        labelBackgroundPaint.setColor(labelBackGroundColor);
        labelBackgroundPaint.setStyle(Paint.Style.FILL);

        emptyTextPaint = new TextPaint();
        emptyTextPaint.setAntiAlias(true);
        emptyTextPaint.setTextSize(ResourceUtils.getDimension(c, R.dimen.text_size_small));
        emptyTextPaint.setTextAlign(Paint.Align.CENTER);
        emptyTextPaint.setColor(labelTextColor);
    }

    /**
     * Resets scroll and selection, copies the entries, then derives axisMax from the largest
     * workerCount. Every element must be a HashrateEntry. For a non-empty list, the first
     * rangeStart and the last rangeEnd must parse as floats, or Float.parseFloat throws.
     */
    public final void setData(List m){
        scrollOffset = 0f;
        selectedIndex = -1;

        items.clear();
        minValue = 0;
        maxValue = 0;

        float step;
        float gridRange;
        int mx = 0;
        for (int i = 0; i < m.size(); i++) {
            HashrateEntry point = (HashrateEntry) m.get(i);
            if (point.workerCount > mx) {
                mx = point.workerCount;
            }
            items.add(point);
        }
        if(m.isEmpty()){
            minValue = 0f;
            maxValue = 0f;
        }else {
            minValue = Float.parseFloat(((HashrateEntry) m.get(0)).rangeStart);
            maxValue = Float.parseFloat(((HashrateEntry) m.get(m.size() - 1)).rangeEnd);
        }
        gridRange = mx;

        // Example: a largest count of 3 gives step 5 and axisMax 5, with no final x10.
        if (gridRange < 5.0) {
            // 最大值过小时固定为 5
            step = 5f;
        } else {
            // Targets about 9.5 steps. v is normalised by powers of ten into [1,10], or into
            // (10,100] when it starts above 1000, while count holds the matching power.
            float v = gridRange / 9.5f;
            if (v == 0) v = 0.1f;
            float count = 1;
            if (v < 1) {
                // 小于 1 的情况
                while (v < 1) {
                    v *= 10;
                    count /= 10;
                }
            } else {
                // 大于 1 的情况
                if (v > 1000) {
                    while (v > 100) {
                        v /= 10;
                        count *= 10;
                    }
                } else {
                    while (v > 10) {
                        v /= 10;
                        count *= 10;
                    }
                }
            }
            // Rounds the normalised value up to a whole number before scaling it back by count.
            int tmp = (int) v;
            if (v > tmp) {
                step = tmp + 1;
            } else {
                step = tmp;
            }
            step *= count;
            for (; ; ) {
                // A normalised value between 1 and 1.5 uses 1.5 instead of 2. Example: a max of
                // 120 gives v 12.63, normalised to 1.263 with count 10; it rounds up to 2, is
                // replaced by 15, and the final x10 makes axisMax 150.
                if (v < 1.5 && v > 1) {
                    step = count * 1.5f;
                    break;
                }
                break;
            }
            for (; ; ) {
                // Raises a fractional step to the next multiple of 0.5. Example: a max of 7 gives
                // v 0.737, normalised to 7.37 with count 0.1, so step 0.8 is raised to 1.0 and
                // axisMax becomes 10.
                if (step % 0.5 == 0.0) {
                    break;
                }
                step = step - step % 0.5f + 0.5f;
                break;
            }
            // The final x10 turns the step into the axis top. Example: a max of 50 gives v 5.26,
            // step 6 and axisMax 60.
            step *= 10;
        }
        axisMax = (int)step;
        needsScaleUpdate = true;
        // ObjectAnimator finds setAnimateProgress by this property name. Each frame invalidates
        // the view, so bars grow from the axis over 600 ms while accelerating.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "animateProgress", 0.0f, 1.0f);
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
            if (scrollOffset <= -maxScrollOffset) {
                scrollOffset = -maxScrollOffset;
            }
            if (scrollOffset >= 0) {
                scrollOffset = 0;
            }
            postInvalidate();
        }
    }

    //颜色刷新
    public final void refreshColors(){
        // Re-reads the same color resources as init and applies them to every paint. The bar
        // gradient picks up the new colors because onDraw builds it anew on each draw.
        int labelTextColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.pool_text_color_light));
        int axisLineColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.pool_separate_line_color));
        int tipTextColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.pool_text_color_select));
        int tipFGColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.text_color_white));
        int labelBackGroundColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.common_back_white_color));

        gradientEndColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.bar_chart_end_color));
        gradientStartColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.bar_chart_start_color));

        axisPaint.setColor(axisLineColor);

        labelPaint.setColor(labelTextColor);

        gridPaint.setColor(axisLineColor);

        selectionLinePaint.setColor(tipTextColor);

        tipTextPaint.setColor(tipFGColor);

        tipPaint.setColor(tipTextColor);

        labelBackgroundPaint.setColor(labelBackGroundColor);

        emptyTextPaint.setColor(labelTextColor);

        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas ca) {
        super.onDraw(ca);
        // axisMax is the widest y label, so its bounds fix the y axis at xPoint and the x axis at
        // yPoint. The plot runs from xPoint to w - margin and from margin down to yPoint.
        int height = getMeasuredHeight();
        int w = getMeasuredWidth();
        float xPoint;
        float yPoint;
        String text = String.valueOf(axisMax);
        labelPaint.getTextBounds(text, 0, text.length(), labelBounds);
        //轴宽度
        xPoint = margin + labelBounds.width() + padding;
        //轴高度
        yPoint = height - margin - labelBounds.height() - padding;

        //控件刷新
        if (needsScaleUpdate) {
            needsScaleUpdate = false;
            float screenWidth = w;
            // Sizes bars so that n slots plus one extra gap fill the plot: 0.2962963 is 8/27, and
            // 19/27 is the bar's share of a slot. Example: a 540 px plot with 100 items gives
            // width 3.79 and gap 1.60, so 100 slots of 5.38 plus one gap make 540.
            barWidth = (screenWidth - xPoint - margin) / (items.size() + 0.2962963f) * 19f / 27f;
            //铺满时的柱宽作为最小柱宽
            minBarWidth = barWidth;
            if (barWidth > maxBarWidth) {
                minBarWidth = maxBarWidth;
                barWidth = maxBarWidth;
            }
            barGap = barWidth / 19f * 8f;

            // The corner radius scales with width: 10 px at maxBarWidth and 5 px at half of it.
            float cornerPixels = 10 * barWidth / maxBarWidth;
            cornerRadii = new float[]{cornerPixels, cornerPixels, cornerPixels, cornerPixels, 0, 0, 0, 0};
        }

        float barTotalWidth = (barWidth + barGap) * items.size();

        float chartWidth = w - xPoint;
        float drawWidth = chartWidth - margin;
        // Bars that fit entirely in the plot leave nothing to scroll.
        maxScrollOffset = barTotalWidth - drawWidth;
        if (maxScrollOffset <= 0) {
            //不够画barChart的宽度，则不能滚动
            maxScrollOffset = 0f;
        }
        // 绘制y轴
        ca.drawLine(xPoint, yPoint, xPoint, margin, axisPaint);

        labelPaint.setTextAlign(Paint.Align.RIGHT);
        //绘制y轴文字和网格线
        for (int i = 0; i <= 5; i++) {
            // Integer division: axisMax 150 gives labels 0, 30, ..., 150, each placed at a height
            // proportional to its value.
            int widthDistance = axisMax / 5 * i;
            float heightDistance = (yPoint - margin) / axisMax * widthDistance;
            text = String.valueOf(widthDistance);
            // y轴文字
            ca.drawText(text, xPoint - padding, labelBounds.height() * 0.5f + (yPoint - heightDistance), labelPaint);
            // 网格线
            ca.drawLine(
                    xPoint,
                    yPoint - heightDistance,
                    w - margin,
                    yPoint - heightDistance,
                    gridPaint);
        }

        // 绘制x轴
        ca.drawLine(xPoint, yPoint, w - margin, yPoint, axisPaint);

        // With no items, the empty-list text is centered horizontally in the plot, and no x ticks
        // are drawn.
        if (items.size() == 0) {
            //绘制暂无数据
            ca.drawText(ResourceUtils.getString(context, R.string.Signature_List_Empty_Tips), (chartWidth - margin) * 0.5f + xPoint, yPoint-((height-xPoint-margin*1.0f)*2.0f/5.0f) - DensityUtils.dpToPx(context, 3f), emptyTextPaint);
        } else {

            labelPaint.setTextAlign(Paint.Align.CENTER);


            //绘制x轴刻度
            float scale = (maxValue - minValue)/(barTotalWidth);
            // scale is value units per pixel of slot area, so step is the value spanned by a tenth
            // of the plot width, before rounding to a readable tick.
            float step = (chartWidth-margin)/10*scale;
            // Below 1, the step keeps one significant digit: 0.0347 gives factor -2 and rounds to
            // 0.03.
            if (step < 1) {
                int factor = 0;
                float value = step;
                while (value < 1) {
                    factor--;
                    value *= 10;
                }
                step = (float) Math.round(step / Math.pow(10, factor)) * (float) Math.pow(10, factor);
            } else {
                if (step >= 1 && step < 10) {
                    step = (long) Math.round(step);
                } else if (step >= 10 && step < 100) {
                    // From 10 up to 100, the step rounds to the nearest ten: 47.3 becomes 50.
                    step = Math.round(step / 10) * 10;
                } else if (step >= 100) {
                    // From 100 up, the step keeps two significant digits: 3472 gives factor 2
                    // after the decrement, and 34.72 rounds to 35, so the step is 3500.
                    int  factor = 0;
                    float value = step;
                    while (value >= 10) {
                        value /= 10;
                        factor++;
                    }
                    factor--;
                    step = Math.round(step / Math.pow(10, factor)) * (long) Math.pow(10, factor);

                } else {
                    // Reached only when step is NaN, which fails every comparison above.
                    step = 0f;
                }
            }
            float xRight = 0f;
            // v is a pixel distance from value zero, advancing one tick per pass. A value maps to
            // xPoint + (value - minValue)/scale + scrollOffset, so unscrolled, minValue lands on
            // the y axis and maxValue at the end of the last slot.
            for (float v = 0; v <= maxValue / scale; v += step / scale) {
                float lineX = xPoint - minValue / scale + v + scrollOffset;
                // Ticks outside the plot are skipped, but the loop still walks them.
                if ((lineX >= xPoint) && (lineX <= (w - margin))) {
                    //绘制网格线
                    ca.drawLine(lineX, yPoint, lineX, margin, gridPaint);

                    String sc;
                    if (step >= 1) {
                        sc = HashrateFormatter.format(v * scale, 0);
                    } else {
                        sc = HashrateFormatter.format(v * scale, 1);
                    }
                    // Skips only the label, not its grid line, when the label's left edge would
                    // come within 3 dp of the last drawn label's right edge; xRight 0 means no
                    // label has been drawn yet.
                    if((xRight != 0f) && (lineX - (labelPaint.measureText(sc) * 0.5f) - xRight < DensityUtils.dpToPx(context, 3f))){
                        continue;
                    }
                    ca.drawText(sc, lineX, yPoint + labelBounds.height() + padding, labelPaint);
                    xRight = (labelPaint.measureText(sc) * 0.5f) + lineX;
                }
            }

        }



        //绘制柱子
        barPath.reset();

        LinearGradient gradient = new LinearGradient(xPoint, yPoint, xPoint, (float) margin, gradientEndColor, gradientStartColor, Shader.TileMode.CLAMP);
        barPaint.setShader(gradient);
        for (int i = 0; i < items.size(); i++) {
            // The center of bar i lies half a gap and half a width into slot i, shifted by the
            // scroll. Example: width 19, gap 8 and offset 0 put bar 0's center 13.5 px right of
            // xPoint.
            float BARWIDTHLOCATION = (i + 0.5f) * barWidth + (barGap * (i + 0.5f) + (scrollOffset + xPoint));
            // Centers only grow with i, so once one bar starts past the right edge, all later bars
            // do too.
            if((BARWIDTHLOCATION-0.5f*barWidth)>=(w-margin))break;
            // Bars lying wholly left of the y axis are skipped.
            if((BARWIDTHLOCATION+0.5f*barWidth)>xPoint) {
                int barValue = ((HashrateEntry)items.get(i)).workerCount;
                // Bars with a zero or negative count add no shape but still get positionX.
                if(barValue > 0){
                    // h is the full-height top. barRect's top moves from yPoint - strokeWidth at
                    // progress 0 to h at progress 1, and its bottom rests on the axis line.
                    // Example: yPoint 500, margin 20, axisMax 150 and count 75 give h 260, and at
                    // progress 0.5 the top is 379.
                    float h = yPoint - (yPoint - margin) / axisMax * barValue;
                    //动画：柱顶从底部升起
                    barRect.set(BARWIDTHLOCATION - 0.5f * barWidth, (1.0f - animateProgress) * (yPoint - strokeWidth - h) + h, BARWIDTHLOCATION + 0.5f * barWidth, yPoint - 0.5f * strokeWidth);
                    barPath.addRoundRect(barRect, cornerRadii, Path.Direction.CW);
                }

                //记录位置信息
                HashrateEntry point = (HashrateEntry) items.get(i);
                // Only bars at least partly on screen get positionX updated; the tooltip reads
                // this value.
                point.positionX = BARWIDTHLOCATION;
            }
        }

        //防止越界
        clipPath.reset();
        // Clipping to the plot rectangle cuts bars that are partly scrolled past either side.
        clipPath.addRect(xPoint,margin,w-margin,yPoint,Path.Direction.CW);
        // The intersection replaces barPath's contents, and it is redone after the reset on each
        // draw.
        barPath.op(clipPath,Path.Op.INTERSECT);
        ca.drawPath(barPath, barPaint);



        //绘制柱子标签
        if (items.size() > 0) {
            // The label shows only the first entry's hashrate and unit per second. Its background
            // spans from 13 dp left of the text to the view's right edge and from the x axis to
            // the bottom, covering any tick labels beneath it.
            HashrateEntry point = (HashrateEntry) items.get(0);
            text = StringUtils2.appendAndBuild(new StringBuilder().append(point.hashrate), point.hashrateUnit, "/s");
            float textWidth = labelPaint.measureText(text);
            float x0 = w - DensityUtils.dpToPx(context, (float)7);
            float x1 = x0 - textWidth - DensityUtils.dpToPx(context, 13f);
            float y1 = yPoint + 2;
            float y0 = height-2;
            ca.drawRect(x1, y1, w, y0, labelBackgroundPaint);

            labelPaint.setTextAlign(Paint.Align.RIGHT);
            ca.drawText(text, x0, yPoint + labelBounds.height() + padding, labelPaint);
        }

        plotWidth = chartWidth - margin;
        // Example: plotWidth 600, scrollOffset -270 and slot 27 give centerIndex (300 + 270) / 27
        // = 21.1.
        centerIndex = (plotWidth * 0.5f - scrollOffset) / (barWidth + barGap);

        //绘制线条和提示框
        if (selectedIndex != -1 && selectedIndex < items.size()) {
            Object[] objects = new Object[1];
            Object[] objects1 = new Object[3];
            HashrateEntry point = (HashrateEntry) items.get(selectedIndex);
            // positionX is the center stored the last time this bar was drawn on screen.
            float x = point.positionX;
            ca.drawLine(x, yPoint, x, margin, selectionLinePaint);

            text = ResourceUtils.getString(context, R.string.Bar_Chart_Tips_Hashrate);
            objects1[0] = point.rangeStart;
            objects1[1] = point.rangeEnd;
            objects1[2] = StringUtils2.appendAndBuild(new StringBuilder().append(point.hashrate), point.hashrateUnit, "/s");
            // The first line is filled with rangeStart, rangeEnd and the hashrate text, in that
            // order; the second with workerCount.
            String line1 = String.format(text, objects1);

            text = ResourceUtils.getString(context, R.string.Bar_Chart_Tips_Worker_Number);
            objects[0] = point.workerCount;
            String line2 = String.format(text, objects);
            tipTextPaint.getTextBounds(line1, 0, line1.length(), tipLine1Bounds);
            tipTextPaint.getTextBounds(line2, 0, line2.length(), tipLine2Bounds);
            int line1w = tipLine1Bounds.width();
            int line2w = tipLine2Bounds.width();

            // The width is the wider line plus 11 dp on each side. The height holds both lines
            // plus 7 dp above, 4 dp between and 9 dp below.
            int tipWidth = DensityUtils.dpToPx(context, 22f) + Math.max(line1w, line2w);
            int tipHeight = DensityUtils.dpToPx(context, 20f) + (tipLine2Bounds.height() + tipLine1Bounds.height());

            // This is the room right of the selection line, less a 20 dp gap. If the box fits, it
            // goes 20 dp right of the line; otherwise it ends 20 dp left of it.
            float xx = getMeasuredWidth()-point.positionX-DensityUtils.dpToPx(context,20f);
            float boxWidth = point.positionX;
            float tx0, ty0;
            if(xx>=tipWidth) {
                tx0 = boxWidth + DensityUtils.dpToPx(context,20f);

                // The box top sits 20% of the way down the plot height left over above the box.
                ty0 = (yPoint - margin - tipHeight) * 0.2f + margin;
                ca.drawRoundRect(tx0, ty0, tx0 + tipWidth, ty0 + tipHeight, DensityUtils.dpToPx(context, 8), DensityUtils.dpToPx(context, 8), tipPaint);
                ca.drawText(line1, tx0 + DensityUtils.dpToPx(context, 11f), DensityUtils.dpToPx(context, 7f) + ty0 + tipLine1Bounds.height(), tipTextPaint);
                ca.drawText(line2, tx0 + DensityUtils.dpToPx(context, 11f), ty0 + DensityUtils.dpToPx(context, 7f)+tipLine1Bounds.height()+DensityUtils.dpToPx(context,4f)+ tipLine2Bounds.height(), tipTextPaint);
            }else{
                tx0 = boxWidth-DensityUtils.dpToPx(context,20f) - tipWidth;
                ty0 = (yPoint - margin - tipHeight) * 0.2f + margin;
                ca.drawRoundRect(tx0, ty0, tipWidth + tx0, ty0 + tipHeight, DensityUtils.dpToPx(context, 8), DensityUtils.dpToPx(context, 8), tipPaint);
                ca.drawText(line1, tx0 + DensityUtils.dpToPx(context, 11f), DensityUtils.dpToPx(context, 7f) + ty0 + tipLine1Bounds.height(), tipTextPaint);
                ca.drawText(line2, tx0 + DensityUtils.dpToPx(context, 11f), ty0 + DensityUtils.dpToPx(context, 7f)+tipLine1Bounds.height()+DensityUtils.dpToPx(context,4f)+ tipLine2Bounds.height(), tipTextPaint);

            }

        }
    }

    /**
     * Returns the Euclidean distance between pointers 0 and 1; the event must carry at least two
     * pointers, or getX(1) throws.
     */
    public static float distanceBetweenPointers(MotionEvent my) {
        float y = my.getX(0) - my.getX(1);
        float x = my.getY(0) - my.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    //触摸控制
    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Stops the parent from intercepting, so drags and pinches stay with the chart; returning
        // true for every event keeps the whole gesture coming here.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        float x = e.getX();
        switch (e.getAction() & MotionEvent.ACTION_MASK ) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                lastTouchX = x;
                downTouchX = x;
                isDragging = false;
                //当屏幕有触摸时，立即停止scroller的滚动动画
                scroller.forceFinished(true);
                //当手指按在屏幕上时，创建velocityTracker，
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                //添加当前的滚动位移
                velocityTracker.addMovement(e);
                // downX stays -1 unless this gesture ends as a tap.
                downX = -1;
                //通知监听并清除选中
                if(touchListener!=null){
                    // The listener hears each new touch first. The selection is cleared only when
                    // a listener is set.
                    touchListener.onSelectionChanged();
                    selectedIndex = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    //单指touch：滚动画布
                    float deltaX = (x - lastTouchX);
                    // The slop test measures total travel from the down point, not the step since
                    // the last event.
                    float deltaTouchX = Math.abs(x-downTouchX);
                    //一个看不见的touchSlop——阈值，主要是为了区分click和mouse的操作，也防止手指移动出现偶然的小抖动
                    if ( deltaTouchX >= touchSlop || isDragging) {
                    //已经确认了此次触摸为滑动行为
                        isDragging = true;
                        // Once past the slop, isDragging stays true for the rest of the gesture,
                        // and each move adds only the step since the previous event.
                        scrollOffset += deltaX;
                        if (scrollOffset <= -maxScrollOffset) {
                            scrollOffset = -maxScrollOffset;
                        }
                        if (scrollOffset >= 0) {
                            scrollOffset = 0;
                        }

                        //画布重画
                        postInvalidate();

                        //记录此次的移动data，计算移动速度大小和方向，方便计算fling的速度和方向
                        if (velocityTracker != null) {
                            // The tracker records the down event and, after that, only moves made
                            // while dragging.
                            velocityTracker.addMovement(e);
                        }
                    }
                    lastTouchX = x;
                    //记录此次的touchPosX为lastTouchx，重新赋值为下一次的轨迹移动做准备
                } else if (touchMode == 2) {
                    //双指touch：缩放
                    //两指作用下的此变焦距/初始焦距
                    float factor = distanceBetweenPointers(e);
                    // The ratio of the current finger distance to the distance at the start of the
                    // pinch.
                    factor = factor / initialPinchDistance;
                    //缩放比例减缓
                    factor = factor * 0.6f + 0.4f;
                    // With damping, doubling the finger distance widens bars by 1.6x, and halving
                    // it gives 0.7x.
                    barWidth = initialBarWidth * factor;
                    // Width is clamped between the fit-all width and maxBarWidth.
                    if(barWidth < minBarWidth){
                        barWidth = minBarWidth;
                    }
                    if(barWidth > maxBarWidth){
                        barWidth = maxBarWidth;
                    }
                    barGap = barWidth / 19f * 8f;
                    //控制圆角
                    float cornerPixels = 10 * barWidth / maxBarWidth;
                    cornerRadii = new float[]{cornerPixels, cornerPixels, cornerPixels, cornerPixels, 0, 0, 0, 0};
                    // Keeps the slot index captured at pointer down at the middle of the plot
                    // under the new slot width. The clamp uses maxScrollOffset from the last draw,
                    // which the next onDraw recomputes for the new width.
                    scrollOffset = -(((barWidth + barGap) * initialScrollOffset - (plotWidth * 0.5f)));
                    //控制边界
                    if (scrollOffset <= -maxScrollOffset) {
                        scrollOffset = -maxScrollOffset;
                    }
                    if (scrollOffset >= 0) {
                        scrollOffset = 0;
                    }
                    postInvalidate();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ending or cancelling the gesture stops both scrolling and zooming.
                touchMode = 0;
                if (velocityTracker != null) {
                    // calculate current velocity according to motion data every 1000 millisecond
                    velocityTracker.computeCurrentVelocity(1000);
                    // the current velocity in x direction
                    float velocityX = velocityTracker.getXVelocity();
                    // The tracker is recycled once its velocity is read; the next ACTION_DOWN
                    // obtains a new one.
                    velocityTracker.recycle();
                    velocityTracker = null;

                    // The fling starts from the current offset at the finger's speed, within loose
                    // bounds that computeScroll tightens.
                    scroller.fling((int) scrollOffset,0,(int) velocityX,0,(int)(-maxScrollOffset)-1000,1000,0,0);

                    /**
                     * Judge the touch action as click action when it barely moved
                     */
                    if ((Math.abs(x - downTouchX) < DensityUtils.dpToPx(context, 5f))
                            && Math.abs(velocityX) < 5f) {
                        // A tap is a gesture that moved under 5 dp from the down point with almost
                        // no velocity, and it is handled only while a listener is set.
                        downX = e.getX();
                        if(touchListener!=null){
                            float boxValues = margin + labelBounds.width() + padding;

                            if (downX >= boxValues && downX <= getMeasuredWidth() - margin) {
                                // realData is the tap's distance from the start of the first slot;
                                // since scrollOffset is never positive, it is never negative.
                                float realData = -scrollOffset+downX-boxValues;
                                float barDistance = barWidth + barGap;
                                // Example: with width 19, gap 8 and slot 27, realData 60 gives idx
                                // 2 with remainder 6, which lies in [4, 23], so bar 2 is selected.
                                // realData 82 leaves remainder 1 and misses.
                                int idx = (int)Math.floor(realData/barDistance);
                                // A tap counts only when its offset inside the slot falls on the
                                // bar drawn half a gap in, and only for an existing index.
                                if((realData%barDistance)>=0.5f*barGap && (realData%barDistance)<=0.5f*barGap+barWidth && idx<items.size()){
                                    HashrateEntry point = (HashrateEntry) items.get(idx);
                                    // The listener runs before selectedIndex changes, so during
                                    // the callback it still holds the old value.
                                    touchListener.onSelectionChanged();
                                    selectedIndex = idx;
                                }

                            }
                        }
                    }

                    //重画
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to zoom and records the baseline distance, width and
                // centered slot; each further finger resets that baseline.
                touchMode = 2;
                initialPinchDistance = distanceBetweenPointers(e);
                initialBarWidth = barWidth;
                initialScrollOffset = centerIndex;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any pinch finger ends zooming, and the remaining finger does nothing
                // until a new ACTION_DOWN.
                touchMode = 0;
                break;
        }

        return true;
    }

    public void setAnimateProgress(float animateProgress) {
        // The ObjectAnimator in setData calls this on each frame; the invalidate redraws the bars
        // at the new height.
        this.animateProgress = animateProgress;
        invalidate();
    }

    public void setOnTouchEventListener(OnTouchEventListener onTouchEventListener) {
        // A null listener turns off both the touch callbacks and tap selection.
        this.touchListener = onTouchEventListener;
    }
}
