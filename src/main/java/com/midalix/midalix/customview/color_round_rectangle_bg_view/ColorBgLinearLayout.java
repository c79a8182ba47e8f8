/*
 * Draws a filled bubble shape behind a LinearLayout's children: a small upward triangle near the
 * top edge, sitting on a rounded rectangle that fills the rest of the view. init sets a theme
 * background colour and one fill paint, which is reused for both shapes. onDraw rebuilds the shape
 * geometry from the measured size on every pass. setTrianglePosition moves the triangle's apex x,
 * and the new value takes effect on the next draw.
 */
package com.midalix.midalix.customview.color_round_rectangle_bg_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.midalix.midalix.R;

import unnamed.ResourceUtils;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;

//带三角指示的圆角矩形背景
public class ColorBgLinearLayout extends LinearLayout {
    public Context context;
    public Paint paint;
    public Path path;

    public int topMargin;
    public int trianglePosition;
    public int triangleHeight;
    public int triangleWidth;


    public ColorBgLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public ColorBgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        // Giving the layout a background also lets the ViewGroup run onDraw, which it otherwise
        // skips; without one the shapes would not be painted.
        setBackgroundColor(ChainedCalcUtils.getThemeColor(R.color.common_back_white_color));
        this.context = context;
        //设置画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ChainedCalcUtils.getThemeColor(R.color.common_btn_pressed_back_color));
        paint.setStyle(Paint.Style.FILL);

        //设置路径
        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        topMargin = DensityUtils.dp(context, 3);
        // Zero means no position was set. The default is the width minus dp(90), and it is stored,
        // so later draws keep it even if the width changes; e.g. width 1080 with dp(90) = 270
        // gives 810.
        if (trianglePosition == 0) {
            // 默认三角位置：距右侧90dp
            trianglePosition = width - DensityUtils.dp(context, 90);
        }

        // With dp returning 3 px per unit, topMargin 9, height 21 and width 36 give an apex at
        // (810, 9) and a base from x 792 to 828 at y 30. The rectangle then starts at y 30, so the
        // two shapes join.
        triangleHeight = DensityUtils.dp(context, 7);
        triangleWidth = DensityUtils.dp(context, 12);

        // 画直线构成的三角形
        path.reset();
        // 起始点（顶点）坐标
        path.moveTo(trianglePosition, 0 + topMargin);
        // 左下角的点
        path.lineTo(trianglePosition - triangleWidth / 2f, 0 + topMargin + triangleHeight);
        // 右下角的点
        path.lineTo(trianglePosition + triangleWidth / 2f, 0 + topMargin + triangleHeight);
        // 封闭起点和最后一个点，这个方法会自动添加最后一条线来封闭此图形
        path.close();
        // 绘制路径封闭图形
        canvas.drawPath(path, paint);


        // 圆角矩形
        canvas.drawRoundRect(0, 0 + topMargin + triangleHeight, width, height, ResourceUtils.getDimen(context, R.dimen.common_corner), ResourceUtils.getDimen(context, R.dimen.common_corner), paint);

        // Runs last so LinearLayout's own drawing lands on top of the shapes; the children are
        // drawn after onDraw returns.
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setTrianglePosition(int trianglePosition) {
        this.trianglePosition = trianglePosition;
    }
}
