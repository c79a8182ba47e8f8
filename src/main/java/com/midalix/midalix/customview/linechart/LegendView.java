/*
 * Draws a legend marker as two concentric white circles: a translucent disc spanning the view's
 * width, and an opaque disc of half that radius. onMeasure stores the measured width, and onDraw
 * uses that width for both the center and the radii, so the view is expected to be square.
 */
package com.midalix.midalix.customview.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LegendView extends View {

    private int size;

    private Paint paint;

    public LegendView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shared paint is set to alpha 80 of 255, roughly 31%, for the outer disc, then back
        // to 255. For size 40, the outer radius is 20 and the inner radius is 10, both centered at
        // (20,20).
        paint.setAlpha(80);
        canvas.drawCircle(size/2, size/2, size/2, paint);
        paint.setAlpha(255);
        canvas.drawCircle(size/2, size/2, size/4, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        size = getMeasuredWidth();
    }

    public LegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LegendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
