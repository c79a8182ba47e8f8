/*
 * Draws a circular progress ring. A full circle in the back colour is drawn first, and then an arc
 * in the fill colour that sweeps 360 × percent degrees over it. Both onMeasure and onSizeChanged
 * refresh the cached size and arc bounds, so arcRect exists before the first draw. setPercent
 * clamps the value to the range 0..1 and triggers a redraw.
 */
package com.midalix.midalix.pool.pow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.midalix.midalix.R;

import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;

public class ArcView extends View {
    public int viewHeight;
    public int viewWidth;
    /**
     * The default of 10 is replaced in init with 15dp converted to pixels.
     */
    public int strokeWidth = 10;

    public Paint backPaint;
    public Paint fillPaint;
    public float percent;
    public RectF arcRect;

    public ArcView(Context context) {
        super(context);
        init(context);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        // drawArc starts at 0°, which is the three o'clock position. Rotating the view by −90°
        // moves that start point to twelve o'clock.
        this.setRotation(-90);
        strokeWidth = DensityUtils.dip2px(context, 15.0f);
        int fillColor = ChainedCalcUtils.getThemeColor(R.color.arc_view_fill_color);
        int backColor = ChainedCalcUtils.getThemeColor(R.color.arc_view_back_color);

        backPaint = new Paint();
        backPaint.setColor(backColor);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        backPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setAntiAlias(true);
    }

    public final void updateArcRect() {
        // The stroke is centred on its path, so the rect is inset by half the stroke to keep the
        // ring inside the view. For example, with a stroke of 15 and a width of 200, integer
        // division gives an inset of 7, so the rect spans 7 to 193.
        arcRect = new RectF(strokeWidth / 2,
                strokeWidth / 2,
                viewWidth - strokeWidth / 2,
                viewHeight - strokeWidth / 2);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is taken from the width alone, so the circle lines up with the arc only when
        // the view is square.
        canvas.drawCircle(viewWidth / 2,
                viewHeight / 2,
                viewWidth / 2 - strokeWidth / 2,
                backPaint);
        // For example, percent 0.25 gives a 90° sweep, which is a quarter ring running clockwise
        // from the top.
        canvas.drawArc(arcRect,
                0,
                360 * percent,
                false,
                fillPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Rebuilding the rect here ensures onDraw has bounds even before onSizeChanged runs.
        updateArcRect();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        updateArcRect();
    }

    public void setPercent(float percent) {
        // Out-of-range values are pinned rather than rejected. For example, 1.3 draws a full ring
        // and −0.2 draws none.
        if (percent < 0) percent = 0;
        if (percent > 1) percent = 1;
        this.percent = percent;
        invalidate();
    }
}
