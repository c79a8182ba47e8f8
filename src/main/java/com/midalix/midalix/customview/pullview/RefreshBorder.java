/*
 * Draws a gradient disc, anchored to the bottom or top edge of a fixed square, that grows with
 * pull progress and hollows into a ring. updateProgress turns the progress into the outer and
 * hollow radii, rebuilds the shader and requests a redraw. onDraw paints the disc, then covers its
 * centre in the back color. Theme colors read by applyColors reach the shader only on the next
 * updateProgress.
 */
package com.midalix.midalix.customview.pullview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.midalix.midalix.R;

import unnamed.ChainedCalcUtils;

/**
 *
 *
 * 刷新border
 */
public class RefreshBorder extends View {

    public Paint gradientPaint;

    public Paint backPaint;

    /**
     * 圆的半径
     */
    public float radius = 0;

    /**
     * 挖掉的半径
     */
    public float innerRadius = 0;

    public int gradientStart;
    public int gradientEnd;

    public final int size = 100;

    /**
     * Any value other than 0 draws against the top edge, not only 1.
     */
    public int positionType = 0; // 0是底部，1是顶部

    public RefreshBorder(Context context) {
        super(context);
        init(context);
    }

    public RefreshBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Called from both constructors. The gradient paint has no shader until the first
     * updateProgress call.
     */
    public final void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;

        gradientPaint = new Paint();
        gradientPaint.setColor(Color.BLUE);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setAntiAlias(true);

        applyColors();
    }

    /**
     * Worked values: progress 30 gives radius 30 and hollow (30-10)*1.2 = 24. Progress 80 clamps
     * to radius 50, whose hollow 48 is cut to 46, leaving a 4 px ring.
     */
    public final void updateProgress(float progress) {
        if (progress > 50) {
            progress = 50;
        }
        this.radius = progress;
        //半径不超过10时不挖空
        if (radius <= 10) {
            this.innerRadius = 0;
        } else {
            this.innerRadius = (radius - 10) * 1.2f;
        }
        if (innerRadius > 46) {
            this.innerRadius = 46;
        }

        // The gradient spans the circle's diameter left to right at one fixed y, so the same
        // shader serves both positions.
        LinearGradient gradient = new LinearGradient(size / 2 - radius, size - radius, size / 2 + radius, size - radius, gradientStart, gradientEnd, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);

        invalidate();
    }

    public final void applyColors() {
        backPaint.setColor(ChainedCalcUtils.getThemeColor(R.color.common_back_white_color));

        gradientStart = ChainedCalcUtils.getThemeColor(R.color.common_gradient_start_color);
        gradientEnd = ChainedCalcUtils.getThemeColor(R.color.common_gradient_end_color);

    }

    public final void refreshSkin() {
        applyColors();
    }


    /**
     * Ignores the parent's constraints and always reports a 100 by 100 pixel square.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.positionType == 0) {
            canvas.drawCircle(size / 2, size - radius, radius, gradientPaint);
            canvas.drawCircle(size / 2, size - radius, innerRadius, backPaint);
        } else {
            canvas.drawCircle(size / 2, radius, radius, gradientPaint);
            canvas.drawCircle(size / 2, radius, innerRadius, backPaint);

        }
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }
}
