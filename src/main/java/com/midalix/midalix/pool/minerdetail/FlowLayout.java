/*
 * Lays out children in wrapping rows that fill from the right edge toward the left, with the first
 * row shorter by titleLength so a title can sit beside it. onMeasure splits the children into rows
 * and stores them with each row's height in lines and lineHeights, and onLayout places the views
 * from those lists, so it relies on a preceding measure pass. Every child must use
 * MarginLayoutParams, which the overrides enforce, and must be a CoinFlowItemView, because
 * onLayout hides the separator line on the last view of each row.
 */
package com.midalix.midalix.pool.minerdetail;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoinFlowItemView;

public class FlowLayout extends ViewGroup {

    /** 存放所有View */
    public final ArrayList lines = new ArrayList();
    /**
     * Width in pixels taken away from the first row's limit only.
     */
    public   int titleLength;
    /**
     * Holds one height per entry in lines, at the same index.
     */
    public final ArrayList lineHeights = new ArrayList();
    /**
     * Measured width saved by onMeasure; onLayout measures each row's right edge back from it.
     */
    public   int contentWidth;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleLength(int titleLength) {
        this.titleLength = titleLength;
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Children added in code get MarginLayoutParams too.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //准备开始测量,所有之前计算的值都作废
        lines.clear();
        lineHeights.clear();

        // 自身的padding
        int widthSpecModel = MeasureSpec.getMode(widthMeasureSpec);
        // The available width excludes horizontal padding, and the final width also uses this
        // reduced value when the mode is EXACTLY.
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)- getPaddingLeft()- getPaddingRight();
        int heightSpecModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int flowLayoutWidth=0 ,flowLayoutHeight=0;
        //初始化子View所占最大宽度
        flowLayoutWidth -=getPaddingLeft();
        flowLayoutWidth -=getPaddingRight();
        //初始化子View所占的高度
        flowLayoutHeight +=getPaddingTop();
        flowLayoutHeight +=getPaddingBottom();

        if(widthSpecModel==MeasureSpec.EXACTLY&& heightSpecModel==MeasureSpec.EXACTLY){//宽度,高度都是精确值时

            //如果宽高是精确值，直接给出测量值
            flowLayoutWidth =widthSpecSize;
            flowLayoutHeight =heightSpecSize;

        }
        {//根据所有子View测量的结果进行布局

            // 存放单行内所有子View的列表
            List line = new ArrayList<>();
            // 一行所占空间的高度,和最大宽度
            int lineHeight = 0, lineWidth = 0;
            //子View的个数
            int childCount = getChildCount();
            for (int i = 0; i <childCount ; i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
                // 子View的实际占用宽=实际宽度+左右外边距
                int childWidth = child.getMeasuredWidth()+layoutParams.leftMargin+layoutParams.rightMargin;
                // 子View的实际占用高=实际高度+上下外边距
                int childHeight= child.getMeasuredHeight()+layoutParams.topMargin+layoutParams.bottomMargin;

                //如果是第一行，则需要用给定的宽度减去已经存在的前面的标题的宽度
                int tempWidth=widthSpecSize;
                // For example, with 300 available, a titleLength of 100 and children 80 wide
                // including margins, the first row holds two (160 ≤ 200, 240 > 200). Later rows
                // hold three (240 ≤ 300, 320 > 300).
                if(lines.size()==0)tempWidth= widthSpecSize-titleLength;

                // 如果加入当前child发现已经超出总宽,则不加当前的child，而是开启新的一行
                if (lineWidth+childWidth> tempWidth) {

                    // 取最大的宽度作为实际宽度
                    flowLayoutWidth = Math.max(lineWidth, widthSpecSize);
                    // 每一行的高度累加求出整个FlowLayout的高度
                    flowLayoutHeight += lineHeight;

                    lineHeights.add(lineHeight);
                    // 记录当前行的view列表
                    lines.add(line);
                    // 记录下一行的第一个View，并更新宽
                    line = new ArrayList();
                    lineWidth = childWidth ;
                    lineHeight = childHeight;
                    // 将当前View添加只当前行
                    line.add(child);

                } else {//如果加入当前child发现未超出总宽,则继续加入
                    // 累加行宽
                    lineWidth += childWidth;
                    // 比较并保存该行子View最大高度
                    lineHeight = Math.max(lineHeight, childHeight);
                    //把该子View加入该行
                    line.add(child);
                }

                //最后一个子View，做收尾处理
                if (i == childCount - 1) {
                    // The last row is never closed by an overflow, so it is stored here. With no
                    // children, lines stays empty.
                    lines.add(line);
                    // 取最大的宽度作为FlowLayout的实际宽度
                    flowLayoutWidth = Math.max(childWidth, flowLayoutWidth);
                    // 累加最后一行的高度
                    flowLayoutHeight += lineHeight;

                    lineHeights.add(lineHeight);
                }
            }
        }

        // 如果宽度为确定值, 则宽度使用该值
        if (widthSpecModel== MeasureSpec.EXACTLY){
            // Exact specs override the accumulated size: width alone when its mode is EXACTLY,
            // height only when both modes are.
            flowLayoutWidth = widthSpecSize;
        }
        // 如果宽高都是精确值, 则高度使用该值
        if (widthSpecModel== MeasureSpec.EXACTLY && heightSpecModel== MeasureSpec.EXACTLY){
            flowLayoutHeight = heightSpecSize;
        }
        // 设置测量尺寸
        setMeasuredDimension(flowLayoutWidth, flowLayoutHeight);
        contentWidth= flowLayoutWidth;

    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // curL is the distance already used from the right edge. For example, with contentWidth
        // 300, no padding or margins and children 80 wide, the first child spans 220–300 and the
        // second spans 140–220.
        int curL =  getPaddingRight();
        int curT =  getPaddingTop();
        int cntLines = lines.size() ;
        for (int i = 0; i < cntLines ; i++) {
            int lineHeight = (int) lineHeights.get(i);
            List lineViews = (List) lines.get(i);
            int viewCountPerLine = lineViews.size();

            for (int j = 0; j <viewCountPerLine ; j++) {
                View childView = (View) lineViews.get(j);
                MarginLayoutParams margin = (MarginLayoutParams) childView.getLayoutParams();
                // 从右向左排列
                int childRight = contentWidth - (margin.rightMargin + curL);
                int childLeft = childRight - childView.getMeasuredWidth();
                int childTop = curT + margin.topMargin;
                int childBottom = childTop + childView.getMeasuredHeight();

                childView.layout(childLeft, childTop, childRight, childBottom);

                curL += margin.leftMargin + childView.getMeasuredWidth() + margin.rightMargin;

                // 每行最后一个不显示分割线
                if(j==viewCountPerLine-1){
                    ((CoinFlowItemView)childView).separateLine.setVisibility(GONE);
                }
            }
            // Each row restarts at the right edge, one row height lower.
            curL = getPaddingRight();
            curT += lineHeight;
        }
    }


}
