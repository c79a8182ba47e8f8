/*
 * Draws a vertical bar chart of each HashrateEntry's workerCount on a fixed 0–100 Y scale, which
 * the user can scroll sideways, pinch-zoom and tap to show a tooltip for one bar. onDraw rebuilds
 * the whole layout from the measured size on every frame, writes each visible bar's centre into
 * its entry's positionX, and refreshes maxScroll, contentWidth and centerIndex. onTouchEvent reads
 * those values, changes scrollOffset, barWidth, barGap, cornerRadii and selectedIndex, and asks
 * for a redraw. When the finger lifts, a Scroller fling starts, and computeScroll applies it with
 * the same clamping as dragging. The view starts with 50 zero-valued placeholder entries in the
 * public items list.
 */
package com.midalix.midalix.customview.barchart;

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
import android.widget.Scroller;

import androidx.annotation.Nullable;

import unnamed.ChainedCalcUtils;

import unnamed.DensityUtils;

import com.midalix.midalix.R;

import java.util.ArrayList;

import unnamed.HashrateEntry;

import unnamed.ResourceUtils;

public class BarChart extends View {
    public Context context;
    public Paint axisPaint;
    public Paint gridPaint;
    public TextPaint labelPaint;
    public int padding = 20;
    public int labelMargin = 10;
    public int labelTextSize = 30;
    public Rect textBounds;

    /**
     * Limits for barWidth during a pinch zoom, set in init from 19dp and 5dp; the step between X
     * labels in onDraw is based on barWidth / maxBarWidth.
     */
    public float maxBarWidth;
    public float minBarWidth;
    public float barGap = 16.0f;

    public Paint barPaint;
    public Path barPath;
    public Path clipPath;
    public RectF barRect;
    /**
     * Path corner radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left,
     * so only the top two corners of a bar are rounded; a pinch replaces this array with radii
     * scaled to the bar width.
     */
    public float[] cornerRadii;

    public Scroller scroller;
    /**
     * Horizontal shift of all bars, always clamped to the range [-maxScroll, 0]; a more negative
     * value moves the content left to show later entries.
     */
    public float scrollOffset;
    /**
     * Recomputed on every onDraw as content width minus visible width, never below 0; the touch
     * and fling clamps use the value from the latest draw.
     */
    public float maxScroll;
    public VelocityTracker velocityTracker;

    /**
     * Horizontal distance (15dp) the finger must travel from the down point before a drag starts
     * scrolling.
     */
    public int dragThreshold;
    public float downTouchX;
    public float lastTouchX;
    public boolean dragged;

    /**
     * X position of the last recognised tap, or -1 after ACTION_DOWN.
     */
    public float clickX = -1.0f;
    /**
     * This initial value is replaced in init by minBarWidth, so the chart starts fully zoomed out.
     */
    public float barWidth = 38.0f;

    public int gradientStartColor;
    public int gradientEndColor;

    public ArrayList<HashrateEntry> items;

    public Paint dashedLinePaint;
    public Paint tooltipBackgroundPaint;
    public TextPaint tooltipTextPaint;
    public Rect titleBounds, valueBounds;

    // Y 軸最大刻度值
    public final int maxValue = 100;
    public final int axisStrokeWidth = 2;

    /**
     * Progress is the fraction of each bar's height to draw: 0 draws almost nothing, 1 draws the
     * full height.
     */
    public void setAnimateProgress(float progress) {
        this.animateProgress = progress;
        invalidate();
    }

    public interface OnTouchEventListener {
        void onSelectionChanged();

    }

    /**
     * Besides being notified, a non-null listener is required for ACTION_DOWN to clear the
     * selection and for a tap to select a bar.
     */
    public OnTouchEventListener touchListener;

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        this.touchListener = listener;
    }

    /**
     * One of NONE, DRAG or ZOOM; ACTION_MOVE only scrolls in DRAG mode and only resizes bars in
     * ZOOM mode.
     */
    public int touchMode;
    private static final int NONE = 0;

    private static final int DRAG = 1;

    private static final int ZOOM = 2;

    /**
     * Snapshot taken when the second finger goes down; each zoom step is computed from these
     * values, not from the previous step, so errors do not build up.
     */
    public float pinchStartDistance;
    public float pinchStartBarWidth;
    public float pinchStartProgress;

    public Paint labelBackgroundPaint;
    public TextPaint emptyTextPaint;

    public float animateProgress = 0.0f;
    public float contentWidth;
    /**
     * Fractional bar index that sits at the horizontal centre of the visible area, computed in
     * onDraw and used as the anchor that a pinch keeps in place.
     */
    public float centerIndex;

    /**
     * Index into items of the bar whose tooltip is shown, or -1 for none; onDraw also checks it
     * against items.size().
     */
    public int selectedIndex = -1;

    /**
     * Distance between pointers 0 and 1, so the event must hold at least two pointers.
     */
    public static float getPointerDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    public BarChart(Context context) {
        super(context);
        init(context);
    }

    public BarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this method, so paints, sizes and the placeholder data exist
     * before the first draw.
     */
    public final void init(Context context) {
        // 預設資料 50格
        items = new ArrayList<>();
        // Fills the chart with 50 empty entries so the axes and grid have content before real data
        // arrives; workerCount 0 means none of them draws a bar.
        for (int r = 0; r < 50; r++) {
            HashrateEntry item = new HashrateEntry();
            item.rangeStart = "0";
            item.rangeEnd = "0";
            item.workerCount = 0;
            items.add(item);
        }
        this.context = context;
        gradientStartColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.colorAccent));
        gradientEndColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.colorAccentLight1));
        padding = (int) ResourceUtils.getDimension(context, R.dimen.menuSpace4);
        labelMargin = DensityUtils.dp2px(context, 6);  // 與 yAxis 間距
        maxBarWidth = DensityUtils.dp2px(context, 19);
        minBarWidth = DensityUtils.dp2px(context, 5);
        barWidth = minBarWidth;
        // Gap and width keep the ratio 8:19 (for example 19dp of bar with about 8dp of gap); the
        // zoom code applies the same ratio.
        barGap = barWidth * 8f / 19f;

        scroller = new Scroller(context, null);
        dragThreshold = DensityUtils.dp2px(context, 15);

        int textColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.textBlackColor));
        int axisColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.chartAxisColor));
        int tooltipColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.chartDash));
        int textWhiteColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.white));
        int neutralBgColor = ResourceUtils.getColor(context, ChainedCalcUtils.resolveColorRes(R.color.neutralBg));

        labelTextSize = DensityUtils.dp2px(context, 10); // 字體大小
        //==============================================
        // Chart 軸線
        //==============================================
        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(axisStrokeWidth);
        //==============================================

        //==============================================
        // yAxis 文字
        //==============================================
        labelPaint = new TextPaint();
        labelPaint.setColor(textColor);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setAntiAlias(true);
        textBounds = new Rect();
        //==============================================


        //==============================================
        // 長條圖 device 數據
        //==============================================
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barPaint.setAntiAlias(true);
        barPath    = new Path();
        clipPath   = new Path();
        barRect = new RectF();
        cornerRadii = new float[]{10, 10, 10, 10, 0, 0, 0, 0};
        //==============================================



        //==============================================
        // Grid線
        //==============================================
        gridPaint = new Paint();
        gridPaint.setColor(axisColor);
        gridPaint.setAntiAlias(true);
        //==============================================


        //==============================================
        // 點擊device 短虛線
        //==============================================
        dashedLinePaint = new Paint();
        dashedLinePaint.setAntiAlias(true);
        dashedLinePaint.setColor(tooltipColor);
        dashedLinePaint.setStrokeWidth(2);
        dashedLinePaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        //==============================================


        //==============================================
        // 點擊device tooltip label
        //==============================================
        tooltipTextPaint = new TextPaint();
        tooltipTextPaint.setAntiAlias(true);
        tooltipTextPaint.setColor(textWhiteColor);
        tooltipTextPaint.setTextSize(ResourceUtils.getDimension(context, R.dimen.normalTextSize));
        tooltipTextPaint.setTextAlign(Paint.Align.LEFT);
        //==============================================

        //==============================================
        // 點擊device tooltip label背景
        //==============================================
        tooltipBackgroundPaint = new Paint();
        tooltipBackgroundPaint.setAntiAlias(true);
        tooltipBackgroundPaint.setStyle(Paint.Style.FILL);
        tooltipBackgroundPaint.setColor(tooltipColor);
        //==============================================

        //==============================================
        // y value label background
        //==============================================
        titleBounds = new Rect();
        valueBounds = new Rect();

        labelBackgroundPaint = new Paint();
        labelBackgroundPaint.setAntiAlias(true);
        labelBackgroundPaint.setColor(neutralBgColor);
        labelBackgroundPaint.setStyle(Paint.Style.FILL);
        //==============================================

        //==============================================
        // label empty text
        //==============================================
        emptyTextPaint = new TextPaint();
        emptyTextPaint.setAntiAlias(true);
        emptyTextPaint.setTextSize(ResourceUtils.getDimension(context, R.dimen.smallTextSize));
        emptyTextPaint.setTextAlign(Paint.Align.CENTER);
        emptyTextPaint.setColor(textColor);
        //==============================================
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        // Only while a fling is running: computeScrollOffset advances the Scroller. Its X position
        // can go 1000px past either end (see fling in onTouchEvent), so it is clamped here.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
            if(scrollOffset<=-maxScroll){
                scrollOffset = -maxScroll;
            }
            if(scrollOffset>=0){
                scrollOffset = 0;
            }
            postInvalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int h = getMeasuredHeight();
        int w = getMeasuredWidth();

        // The widest Y label is "100", so its measured bounds set the left gutter width and the
        // height of the bottom label row.
        String mf = String.valueOf(maxValue);
        labelPaint.getTextBounds(mf, 0, mf.length(), textBounds);
        int labelHeight = textBounds.height();

        int max = maxValue;

        // startX/startY is the chart origin (the bottom-left corner of the plot), right of the Y
        // labels and above the X labels; the plot's top edge is at y = padding.
        float startX = padding + textBounds.width() + labelMargin;
        float startY = h - padding - textBounds.height() - labelMargin;
        float totalContentWidth = (barWidth + barGap) * items.size();

        // Each slot is gap+bar, with one extra gap after the last bar, which matches the barX
        // formula below.
        totalContentWidth += barGap;

        float chartVisibleWidth = (w - startX) - padding;
        // For example, 50 bars at a 27px pitch plus an 8px trailing gap give 1358px; with 300px
        // visible, maxScroll is 1058.
        maxScroll = totalContentWidth - chartVisibleWidth;
        if (maxScroll <= 0) maxScroll = 0;

        //==============================================
        // 畫 chart Y
        //==============================================
        canvas.drawLine(startX, startY, startX, padding, axisPaint);
        //==============================================

        labelPaint.setTextAlign(Paint.Align.RIGHT);
        for (int r = 0; r <= 5; r++) {
            // Integer steps of 100/5 = 20 give six gridlines at 0, 20, 40, 60, 80 and 100.
            int value = max / 5 * r;
            String yLabel = String.valueOf(value);
            float textX = startX - labelMargin;
            // Maps a value linearly from startY (value 0) up to padding (value 100): with startY
            // 500 and padding 20, value 40 gives 500 − 4.8·40 = 308.
            float textY = startY - (startY - padding) / (float) max * value;

            canvas.drawText(yLabel, textX, textY + textBounds.height() * 0.5f, labelPaint);
            canvas.drawLine(startX, textY, w - padding, textY, gridPaint);
        }
        //==============================================
        // 畫 chart X
        //==============================================
        canvas.drawLine(startX, startY, w - padding, startY, axisPaint);
        //==============================================

        if (items.size() == 0)
            canvas.drawText(ResourceUtils.getString(context, R.string.NoData), startX + ((w - startX) - padding) * 0.5f, startY - (startY - padding) * 2f / 5f - DensityUtils.dp2px(context, 3), emptyTextPaint);

        labelPaint.setTextAlign(Paint.Align.CENTER);
        barPath.reset();
        float lastLabelRight = 0;
        // Vertical gradient from gradientStartColor at the X axis to gradientEndColor at the top
        // of the plot, so colour depends on height and not on the bar.
        LinearGradient gradient = new LinearGradient(startX, startY, startX, padding, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
        barPaint.setShader(gradient);

        for (int r = 0; r < items.size(); r++) {
            // Centre of bar r: one gap precedes each bar, so bar r's left edge is at gap·(r+1) +
            // width·r from startX, plus the scroll shift.
            float barX = scrollOffset + startX + barGap * (r + 1) + barWidth * (r + 0.5f);
            // Bars are in order, so the loop stops at the first bar starting past the right edge;
            // bars entirely left of startX are skipped but the loop continues.
            if (barX - barWidth * 0.5f >= w - padding) break;
            if (barX + barWidth * 0.5f > startX) {

                // Labels every step-th bar, so labels get sparser as bars shrink: at maxBarWidth,
                // 2/1 gives step 2; at minBarWidth (5/19 of max), 2/0.263 ≈ 7.6 truncates to 7, so
                // bars r = 6, 13, 20… get labels.
                int step = (int) (2f / (barWidth / maxBarWidth));
                int show = (r + 1) % step;
                if (show == 0) {
                    String xLabel = String.valueOf(items.get(r).rangeEnd);
                    float halfTextWidth = labelPaint.measureText(xLabel) * 0.5f;
                    float textStart = barX - halfTextWidth;
                    float textEnd = barX + halfTextWidth;

                    // The gridline and label are drawn only if the label would not start inside
                    // the Y gutter; the label is also skipped if it would overlap the previous
                    // drawn label's right edge.
                    if (textStart >= startX) {
                        canvas.drawLine(barX, startY, barX, padding, gridPaint);
                        if (textStart > lastLabelRight) {
                            canvas.drawText(xLabel, barX, startY + labelHeight + labelMargin, labelPaint);
                            lastLabelRight = textEnd;
                        }
                    }
                }

                int value = items.get(r).workerCount;

                if (value > 0) {
                    // Bar top for the full value, on the same scale as the gridlines. At progress
                    // 0 the rect top sits just above the axis (startY − 2), and it rises linearly
                    // to valueY at progress 1; the bottom stays half a stroke above the axis.
                    float valueY = startY - (startY - padding) / max * value;
                    barRect.set(barX - barWidth * 0.5f, valueY + (startY - axisStrokeWidth - valueY) * (1 - animateProgress), barX + barWidth * 0.5f, startY - axisStrokeWidth * 0.5f);
                    barPath.addRoundRect(barRect, cornerRadii, Path.Direction.CW);
                }

                // positionX is updated only for bars the loop reaches on screen, whether or not
                // they have a value; the tooltip and dashed line use this stored position.
                items.get(r).positionX = barX;
            }
        }
        clipPath.reset();
        clipPath.addRect(startX, padding, w - padding, startY, Path.Direction.CW);
        // All bars were collected into one path; cutting it to the plot rectangle keeps partly
        // scrolled bars from drawing over the Y labels or past the right padding.
        barPath.op(clipPath, Path.Op.INTERSECT);
        canvas.drawPath(barPath, barPaint);

        if (items.size() > 0) {
            // Shows the hashrate of the first entry at the right end of the X-label row; the
            // filled background drawn first hides any X labels underneath.
            HashrateEntry last = items.get(0);
            String label = last.hashrate + last.hashrateUnit + "/s";
            float textWidth = labelPaint.measureText(label);
            float xValueLabelRight = w - DensityUtils.dp2px(context, 7);

            canvas.drawRect(xValueLabelRight - textWidth - DensityUtils.dp2px(context, 13), startY + 2, w, h - 2, labelBackgroundPaint);

            labelPaint.setTextAlign(Paint.Align.RIGHT);
            float xLabelY = startY + labelHeight + labelMargin;

            canvas.drawText(label, xValueLabelRight, xLabelY, labelPaint);
        }

        contentWidth = chartVisibleWidth;
        // With 300px visible, scrollOffset −150 and a 30px pitch: (150 + 150) / 30 = 10, so bar
        // slot 10 is at the centre.
        centerIndex = contentWidth * 0.5f;
        centerIndex -= scrollOffset;
        centerIndex /= (barWidth + barGap);
        // The tooltip is drawn last so it sits above bars, gridlines and labels.
        if (selectedIndex != -1 && selectedIndex < items.size()) {
            HashrateEntry selected = items.get(selectedIndex);
            float dashedX = selected.positionX;
            canvas.drawLine(dashedX, startY, dashedX, padding, dashedLinePaint);

            String title = String.format(ResourceUtils.getString(context, R.string.DeviceTooltipTitle), selected.rangeStart, selected.rangeEnd, selected.hashrate + selected.hashrateUnit + "/s");
            String value = String.format(ResourceUtils.getString(context, R.string.DeviceTooltipValue), selected.workerCount);

            tooltipTextPaint.getTextBounds(title, 0, title.length(), titleBounds);
            tooltipTextPaint.getTextBounds(value, 0, value.length(), valueBounds);

            // Box size is the wider of the two text lines plus 22dp, and both line heights plus
            // 20dp; text starts 11dp in, 7dp from the top, with 4dp between lines.
            int textWidth = Math.max(titleBounds.width(), valueBounds.width());
            int paddingW = DensityUtils.dp2px(context, 22);
            int rectWidth = paddingW + textWidth;
            int titleHeight = titleBounds.height();
            int valueHeight = valueBounds.height();
            int paddingH = DensityUtils.dp2px(context, 20);
            int totalHeight = paddingH + titleHeight + valueHeight;

            float groupBoxWidth = getMeasuredWidth() - selected.positionX - DensityUtils.dp2px(context, 20);

            // 畫左右提示框
            if (groupBoxWidth >= rectWidth) {
                float xLeft = selected.positionX + DensityUtils.dp2px(context, 20);
                // Places the box 20% of the way down the free vertical space inside the plot.
                float yTop = (startY - padding - totalHeight) * 0.2f + padding;
                float xRight = xLeft + rectWidth;
                float yBottom = yTop + totalHeight;
                float roundX = DensityUtils.dp2px(context, 8);
                float roundY = DensityUtils.dp2px(context, 8);

                canvas.drawRoundRect(xLeft, yTop, xRight, yBottom, roundX, roundY, tooltipBackgroundPaint);
                canvas.drawText(title, xLeft + DensityUtils.dp2px(context, 11), yTop + DensityUtils.dp2px(context, 7) + titleBounds.height(), tooltipTextPaint);
                canvas.drawText(value, xLeft + DensityUtils.dp2px(context, 11), yTop + DensityUtils.dp2px(context, 7) + titleBounds.height() + DensityUtils.dp2px(context, 4) + valueBounds.height(), tooltipTextPaint);
            } else {
                float xLeft = selected.positionX - DensityUtils.dp2px(context, 20) - rectWidth;
                float xRight = xLeft + rectWidth;
                float yTop = (startY - padding - totalHeight) * 0.2f + padding;
                float yBottom = yTop + totalHeight;
                float roundX = DensityUtils.dp2px(context, 8);
                float roundY = DensityUtils.dp2px(context, 8);
                canvas.drawRoundRect(xLeft, yTop, xRight, yBottom, roundX, roundY, tooltipBackgroundPaint);
                canvas.drawText(title, xLeft + DensityUtils.dp2px(context, 11), yTop + DensityUtils.dp2px(context, 7) + titleBounds.height(), tooltipTextPaint);
                canvas.drawText(value, xLeft + DensityUtils.dp2px(context, 11), yTop + DensityUtils.dp2px(context, 7) + titleBounds.height() + DensityUtils.dp2px(context, 4) + valueBounds.height(), tooltipTextPaint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Stops an enclosing scrolling parent from taking over the gesture, so horizontal drags
        // and pinches reach this view.
        this.getParent().requestDisallowInterceptTouchEvent(true);//告诉外部的scrollview,让我自己处理onTouch事件
        int action = event.getAction();
        float x = event.getX();
        int mEvent = action & MotionEvent.ACTION_MASK;
        switch (mEvent) {
            case MotionEvent.ACTION_DOWN:
                touchMode = DRAG;
                lastTouchX = x;
                downTouchX = x;
                dragged = false;
                // A new touch halts any fling in progress, so the chart stops under the finger.
                scroller.forceFinished(true);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }

                velocityTracker.addMovement(event);
                clickX = -1;
                // Any touch first clears the current selection; a tap can set a new one on
                // ACTION_UP.
                if (touchListener != null) {
                    touchListener.onSelectionChanged();
                    selectedIndex = -1;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = ZOOM;
                // centerIndex comes from the last draw, so the bar now at the visible centre is
                // the one the zoom keeps in place.
                pinchStartDistance = getPointerDistance(event);
                pinchStartBarWidth = barWidth;
                pinchStartProgress = centerIndex;
                break;
            case MotionEvent.ACTION_MOVE:

                if (touchMode == DRAG) {
                    float dx = x - lastTouchX;

                    // Scrolling starts only once the finger has moved dragThreshold from the down
                    // point, and then continues for the rest of the gesture. Because lastTouchX is
                    // updated on every move, the first scroll step after crossing the threshold is
                    // only the latest delta, so the content does not jump.
                    if (Math.abs(x - downTouchX) >= dragThreshold || dragged) {
                        dragged = true;
                        scrollOffset += dx;
                        if (scrollOffset <= -maxScroll) scrollOffset = -maxScroll;
                        if (scrollOffset >= 0) scrollOffset = 0;
                        postInvalidate();
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(event);
                        }
                    }
                    lastTouchX = x;
                } else if (touchMode == ZOOM) {
                    float newDistance = getPointerDistance(event);
                    // Softened zoom response: spreading the fingers to twice the start distance
                    // gives 0.4 + 1.2 = 1.6×, and halving it gives 0.7×, before clamping to the
                    // min/max width.
                    float scale = 0.4f + 0.6f * (newDistance / pinchStartDistance);
                    barWidth = pinchStartBarWidth * scale;
                    if (barWidth < minBarWidth) barWidth = minBarWidth;
                    if (barWidth > maxBarWidth) barWidth = maxBarWidth;
                    barGap = barWidth / 19f * 8f;
                    // Corner radius scales with bar width, from 10px at maxBarWidth down in
                    // proportion.
                    float radius = 10 * barWidth / maxBarWidth;
                    cornerRadii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                    // 保持放大時中心不變
                    scrollOffset = -(pinchStartProgress * (barWidth + barGap) - contentWidth * 0.5f);

                    // The offset just computed puts slot pinchStartProgress at half the visible
                    // width under the new pitch; clamping may move it when zooming near either
                    // end.
                    if (scrollOffset <= -maxScroll) scrollOffset = -maxScroll;
                    if (scrollOffset >= 0) scrollOffset = 0;

                    postInvalidate();
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger of a pinch ends the gesture; the remaining finger does not
                // drag until a new ACTION_DOWN.
                touchMode = NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                if (velocityTracker != null) {
                    // Velocity in pixels per second; the tracker is recycled right after, so each
                    // gesture obtains a fresh one on ACTION_DOWN.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();

                    velocityTracker.recycle();
                    velocityTracker = null;

                    // Fling bounds allow 1000px of travel past each end, and computeScroll clamps
                    // back to [-maxScroll, 0] on every frame, so the fling stops hard at the
                    // edges.
                    scroller.fling((int) scrollOffset, 0, (int) velocityX, 0, (int) -maxScroll - 1000, 1000, 0, 0);
                    // 單點選中
                    if (Math.abs(x - downTouchX) < DensityUtils.dp2px(context, 5) && Math.abs(velocityX) < 5) {
                        // Reached only for a tap: the finger moved less than 5dp from the down
                        // point and the measured velocity is under 5 px/s.
                        clickX = event.getX();
                        if (touchListener != null) {
                            float startX = padding + textBounds.width() + labelMargin;
                            if (clickX >= startX && clickX <= getMeasuredWidth() - padding) {
                                // Converts the touch X into content coordinates, measured from the
                                // start of the first slot with scrolling undone.
                                float relativeX = -scrollOffset + clickX - startX;

                                // Each slot is gap then bar. With gap 8, width 19 (pitch 27),
                                // relativeX 40 gives slot 1, remainder 13 ≥ 8, so bar 1 (content
                                // 35..54) is hit; relativeX 30 gives remainder 3, in the gap, so
                                // nothing is selected.
                                int hitIndex = (int) Math.floor(relativeX / (barGap + barWidth));
                                float offset = relativeX % (barGap + barWidth);

                                if (offset >= barGap && hitIndex < items.size()) {
                                    HashrateEntry selected = items.get(hitIndex);
                                    touchListener.onSelectionChanged();
                                    selectedIndex = hitIndex;
                                }
                            }
                        }
                    }

                    postInvalidate();
                }
                break;
        }

        // Every event is consumed so the view keeps receiving the rest of the gesture.
        return true;
    }
}
