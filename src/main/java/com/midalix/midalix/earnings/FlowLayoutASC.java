/*
 * Arranges children in rows left to right, moving to a new row when the next child's width plus
 * margins would overflow, with the first row narrowed by titleLength. onMeasure rebuilds lines and
 * lineHeights on every pass, and onLayout only reads them, so layout assumes a measure pass has
 * run. Row height is the tallest child in the row including margins.
 */
package com.midalix.midalix.earnings;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义流布局，子控件从上到下，从左向右依次排列
 */
public class FlowLayoutASC extends ViewGroup {

    /**
     * Parallel lists filled by onMeasure: entry i of lineHeights is the height of the row in entry
     * i of lines.
     */
    public final ArrayList<List<View>> lines = new ArrayList<List<View>>();
    public final ArrayList<Integer> lineHeights = new ArrayList<Integer>();
    // 第一行可用宽度需减去的标题宽度
    public int titleLength;
    public void setTitleLength(int titleLength) {
        this.titleLength = titleLength;
    }

    public FlowLayoutASC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayoutASC(Context context) {
        super(context);
    }

    /**
     * Margin params are required because onMeasure and onLayout cast every child's params to
     * MarginLayoutParams.
     */
    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Width reported by onMeasure; holds intermediate values during the loop until
     * setMeasuredDimension.
     */
    public int maxLineWidth;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        lines.clear();
        lineHeights.clear();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // 获取控件可占的宽度：给出来的整个宽度减去两边的padding值
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int measuredWidth = widthSize;
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measuredHeight = heightSize;
        // left and top begin as the horizontal and vertical padding sums, so the final width and
        // height include padding.
        int left = getPaddingLeft() + getPaddingRight();
        maxLineWidth = left;
        int top = getPaddingTop() + getPaddingBottom();
        // 如果控件的宽度和高度都是精确值，则直接使用该宽高作为控件宽高
        if (widthMode == MeasureSpec.EXACTLY && heightModel == MeasureSpec.EXACTLY) {
            maxLineWidth = measuredWidth;
        }
        {
            // 当前行宽
            int lineWidth = 0;
            // 当前行高
            int lineHeight = 0;
            // 记录子控件
            List<View> lineViews = new ArrayList<View>();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // 测量子控件
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                // 获取 LayoutParams
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                // 子控件的宽
                int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                // 加上Margin的高
                int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

                // Example: available width 200 and titleLength 40 give a first-row limit of 160;
                // children of 100 and 80 then wrap, since 180 > 160, and the second row uses the
                // full 200.
                int widthMeasure;
                if(lines.size() == 0){
                    widthMeasure = widthSize - titleLength;
                }else{
                    widthMeasure = widthSize;
                }
                // 如果当前行总宽度大于最大控件宽度，则另起一行
                if (lineWidth + childWidth > widthMeasure) {
                    // 得到最大行内最宽总宽度
                    maxLineWidth = Math.max(lineWidth, widthSize);
                    top += lineHeight;
                    lineHeights.add(lineHeight);
                    lines.add(lineViews);

                    lineViews = new ArrayList<View>();
                    lineWidth = childWidth;
                    lineHeight = childHeight;
                } else {
                    // 未超过最大宽度，当前行总宽度增加
                    lineWidth += childWidth;
                    // 从该行孩子中挑出最高的为该行高度
                    lineHeight = Math.max(lineHeight, childHeight);
                }
                // 将孩子加入到该行中
                lineViews.add(child);
                // The last child closes the current row. With one row of children 50 and 60 and
                // padding 10 on each side, the width becomes 110 + 20 = 130. With no children this
                // never runs, leaving the width at the horizontal padding and the height at the
                // vertical padding.
                if (i == getChildCount() - 1) {
                    lines.add(lineViews);
                    maxLineWidth = Math.max(lineWidth + left, maxLineWidth);
                    // 累计布局顶部值
                    top += lineHeight;
                    lineHeights.add(lineHeight);
                }
            }

            // Only a non-exact height takes the summed row heights; an exact spec keeps its size.
            if (heightModel != MeasureSpec.EXACTLY) {
                measuredHeight = top;
            }
        }
        // An exact width spec overrides the computed row width, using the spec size less
        // horizontal padding.
        if (widthMode == MeasureSpec.EXACTLY) {
            maxLineWidth = measuredWidth;
        }
        setMeasuredDimension(maxLineWidth, measuredHeight);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // 针对上下边距
        int top = getPaddingTop();
        // 针对左边边距
        int left = getPaddingLeft();

        // 遍历分出的行
        for (int i = 0; i < lines.size(); i++) {
            // 获取当前行的视图
            List<View> lineViews = lines.get(i);
            // 得到当前行的行高
            int lineHeight = lineHeights.get(i);

            // 遍历当前行的所有视图
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                // 计算childView的left,top,right,bottom
                int lc = left + params.leftMargin;
                int tc = top + params.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);
                // The next child starts after this child's full width and both margins; the
                // titleLength reduction is not applied here.
                left += params.leftMargin + child.getMeasuredWidth() + params.rightMargin;
            }

            // 叠加行高，左边边距设为初始值
            left = getPaddingLeft();
            top += lineHeight;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
