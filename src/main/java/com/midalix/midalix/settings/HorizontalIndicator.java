/*
 * Draws a pill-shaped track with a sliding thumb. The thumb's width is the progress fraction of
 * the view width, and its offset follows position from 0 (left end) to 1 (right end). Both colours
 * are read from the current theme on every draw, so a theme change shows on the next redraw.
 */
package com.midalix.midalix.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.midalix.midalix.R;

import unnamed.ChainedCalcUtils;

public class HorizontalIndicator extends View {
    /**
     * Thumb width as a fraction of the view width; 0.25 gives a thumb a quarter as wide as the
     * track.
     */
    public float progress;
    public float position;
    public final float cornerRadius;
    public final Paint paint;

    public HorizontalIndicator(Context context) {
        super(context);
        // A fixed large corner radius, so the track and thumb have round ends.
        cornerRadius = 99;
        paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public HorizontalIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = 99;
        paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        int color = ChainedCalcUtils.getThemeColor(R.color.horizontal_indicator_back);
        paint.setColor(color);
        canvas.drawRoundRect(0, 0, width, height, cornerRadius, cornerRadius, paint);

        paint.setColor(ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select));

        // Position scales only the free space beside the thumb, so the thumb never leaves the
        // track. With width 200 and progress 0.25, position 1 gives left 150 and right 200, and
        // position 0.5 gives 75 to 125.
        float left = (1 - progress) * width * position;
        float right = left + width * progress;
        canvas.drawRoundRect(left, 0, right, height, cornerRadius, cornerRadius, paint);
    }


}
