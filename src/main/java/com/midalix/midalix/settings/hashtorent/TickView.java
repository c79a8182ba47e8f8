/*
 * Draws a tick mark as two joined stroked lines that are scaled to the canvas. Only the first
 * fraction of the path, given by progress, is drawn. The path is rebuilt from the current canvas
 * size on every onDraw, then cut with PathMeasure to that fraction of its total length.
 */
package com.midalix.midalix.settings.hashtorent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.midalix.midalix.R;
import unnamed.ChainedCalcUtils;

public class TickView extends View {

    private Paint paint;
    private PathMeasure pathMeasure;
    private Path segmentPath;
    /**
     * Fraction of the tick's total length to draw; at 0 the drawn segment is empty.
     */
    private float progress = 0;
    private Path path;

    public TickView(Context context) {
        super(context);
        init(context);
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is in pixels and does not scale with density.
        paint.setStrokeWidth(7);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(ChainedCalcUtils.getColor(R.color.day));
        path = new Path();
        segmentPath = new Path();
        pathMeasure = new PathMeasure();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both paths are rebuilt on each draw, so they always match the current canvas size.
        path.reset();
        segmentPath.reset();

        int width = canvas.getWidth();

        int h = canvas.getHeight();
        // Example with a 300x300 canvas: size 100, top 50, tipOffset 60, bottomOffset 20, half 50,
        // y0 150. The tick runs through (90,150), (131,201) and (210,100).
        int size = (int) (width * 1.0 / 3);
        // Centres a band twice the size tall; the tick's lowest point sits at the band's bottom,
        // top + 2·size.
        int top = (h - size * 2) / 2;

        int centerX = width / 2;
        int tipOffset = size * 3 / 5;
        int bottomOffset = size / 5;
        int half = size / 2;
        int y0 = top + size;

        path.moveTo(centerX - tipOffset, y0);// 此点为多边形的起点
        path.lineTo(centerX - bottomOffset + 1, y0 + half + 1); //二点之间连接直线
        path.lineTo(centerX + tipOffset, top + half); //二点之间连接直线

        // With forceClosed false, the measured length covers only the two open strokes, not a
        // closing line.
        pathMeasure.setPath(path, false);
        float stop = pathMeasure.getLength() * progress;
        // startWithMoveTo true makes the extracted piece begin with its own move to the path's
        // start.
        pathMeasure.getSegment(0, stop, segmentPath, true);
        canvas.drawPath(segmentPath, paint);
    }
}
