/*
 * Takes over touch handling for a screen whose content scrolls inside an outer ScrollableLayout
 * and an optional inner one. onInterceptTouchEvent claims every touch at or below the outer
 * layout's visible top, except touches on a shown line chart, so that onTouchEvent receives the
 * gesture and routes it itself. On down it records which registered views lie under the finger and
 * forwards copies of the event, moved into each view's own coordinates, to the interactive ones.
 * On move it fixes a horizontal or vertical direction once per gesture, lets a pressed chart,
 * switch or table take horizontal drags, and otherwise drives the inner or outer scroll. On up a
 * short vertical travel becomes a click on the first pressed view. Views and the listener come in
 * through setters, and scrollableLayout must be set before touches reach this layout, since
 * intercepting reads it without a null check.
 */
package com.midalix.midalix.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.customview.barchart.BarChartCopy;
import com.midalix.midalix.customview.online_miners_line_chart.LineChart;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;

import unnamed.DensityUtils;

public class ScrollParentLayout extends SkinRelativeLayout {

    /**
     * The outer scroll area. Moves go to it unless the inner area below is already scrolled, or
     * the outer one has reached its maximum while the finger moves up.
     */
    public ScrollableLayout scrollableLayout;
    public ScrollableLayout scrollableChildLayout;

    // 保存按钮，监听事件
    public SkinLinearLayout button1;
    public View button2;
    public View button3;
    public View button4;
    public View button5;
    public View button6;
    public View button7;
    public View button8;
    public View button9;
    public View button10;
    public View button11;
    public View button12;
    public View button13;
    public RecyclerView recyclerViewButtons;
    public SwitchView switchView;
    public BarChartCopy barChart;
    public LineChart lineChart;
    public RelativeLayout boardLayout;
    public MiningAddressSwitchView miningAddressSwitchView;


    /**
     * Receives forwarded events the same way the charts do. It is set through setLtcMmsTable and
     * checked with the board cut-off on down.
     */
    public View ltcMmsTable;
    public void setLtcMmsTable(View mLtcMmsTable){this.ltcMmsTable = mLtcMmsTable;}
    public boolean ltcMmsTablePressed = false;

    // 判断触屏事件是滑动还是点击事件
    public float lastY;
    public float downY;
    public float downX;
    /**
     * Travel of 10 dp in pixels. An up counts as a click only when raw Y has moved less than this
     * since down; horizontal travel is not measured.
     */
    public final int touchSlop;
    /**
     * -1 means undecided, 0 horizontal and 1 vertical. It is decided on the first move, reset on
     * down and up, and forced to 0 when a second finger lands on a pressed bar chart.
     */
    public int scrollDirection = -1;

    // 判断当前滑动是颗粒图表内部滑动还是父滚动
    public boolean childScrolling = false;

    // 按钮是否按下
    public boolean button1Pressed = false;
    public boolean button2Pressed = false;
    public boolean button3Pressed = false;
    public boolean button4Pressed = false;
    public boolean button5Pressed = false;
    public boolean button6Pressed = false;
    public boolean button7Pressed = false;
    public boolean button8Pressed = false;
    public boolean button9Pressed = false;
    public boolean button10Pressed = false;
    public boolean button11Pressed = false;
    public boolean button12Pressed = false;
    public boolean button13Pressed = false;
    public boolean recyclerViewPressed = false;
    public boolean switchViewPressed = false;
    public boolean barChartPressed = false;
    public boolean lineChartPressed = false;
    public boolean miningAddressPressed = false;

    /**
     * Cleared on every down. On up, a true flag here ends the click chain without any action.
     */
    public boolean extraPressed1 = false;
    public boolean extraPressed2 = false;
    public boolean extraPressed3 = false;
    public boolean extraPressed4 = false;
    public boolean extraPressed5 = false;
    public boolean extraPressed6 = false;
    public boolean extraPressed7 = false;

    public OnButtonsClickListener onButtonsClickListener;
    public ScrollParentLayout(Context context) {
        super(context);
        touchSlop = DensityUtils.dpToPx(context, 10.0F);
    }

    public ScrollParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = DensityUtils.dpToPx(context, 10.0F);
    }

    /**
     * Tests the event's raw screen point against the view's on-screen rectangle, edges included.
     * With withCheckBoard, any part of the view above boardLayout's bottom edge is cut off first.
     * Example: a view spanning y 300 to 500 with the board bottom at 400 becomes 400 to 500, so a
     * touch at y 350 misses.
     */
    public final boolean isEventInView(View v, MotionEvent event, boolean withCheckBoard) {
        int width = v.getWidth();
        int height = v.getHeight();

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int left = location[0];
        int right = location[0] + width;
        int top = location[1];
        int bottom = location[1] + height;

        if(boardLayout != null && withCheckBoard) {
            boardLayout.getLocationOnScreen(location);
            int boardTop = location[1];
            int boardBottom = boardTop + boardLayout.getMeasuredHeight();
            // The view lies entirely above the board's bottom edge and so cannot be hit.
            if(bottom <= boardBottom) {
                return false;
            } else if(top < boardBottom) {
                height -= (boardBottom - top);
                top = boardBottom;
            }
        }

        // Raw coordinates are used because getLocationOnScreen gives screen positions, not
        // positions in the parent.
        float x = event.getRawX();
        float y = event.getRawY();
        if(x >= left && x <= right && y >= top && y <= bottom)
            return true;
        return false;
    }



    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // scrollableLayout's Y within its parent, minus how far it has scrolled, gives the visible
        // top of its content. Example: a Y of 600 with scrollY 250 gives 350, so a touch at 400 is
        // at or below it.
        float boardLayoutBottom = scrollableLayout.getY() - scrollableLayout.getScrollY();
        if(event.getY() >= boardLayoutBottom) {
            // A touch on a shown line chart goes through default dispatch, so the chart gets the
            // events directly rather than through onTouchEvent.
            if (lineChart != null && lineChart.getVisibility() != View.GONE && ((View) lineChart.getParent()).getVisibility() != View.GONE
                    && isEventInView(lineChart, event, true)) {
                return super.onInterceptTouchEvent(event);
            } else {
                // Returning true steals the rest of the gesture for onTouchEvent; children that
                // were already touched receive a cancel.
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Each forwarded child gets its own copy, relocated by subtracting the child's screen
        // position from the raw point. Example: raw (500, 900) with the child at (40, 700) becomes
        // (460, 200). When the child is null the copy keeps its coordinates and is only recycled.
        MotionEvent recyclerViewEvent = MotionEvent.obtain(event);
        if(recyclerViewButtons != null) {
            int[] location = new int[2];
            recyclerViewButtons.getLocationOnScreen(location);
            recyclerViewEvent.setLocation(
                    event.getRawX() - location[0], event.getRawY() - location[1]);
        }
        MotionEvent switchViewEvent = MotionEvent.obtain(event);
        if(switchView != null) {
            int[] location = new int[2];
            switchView.getLocationOnScreen(location);
            switchViewEvent.setLocation(
                    event.getRawX() - location[0], event.getRawY() - location[1]);
        }
        MotionEvent barChartEvent = MotionEvent.obtain(event);
        // The bar chart copy is relocated only when the chart is visible and its parent is not
        // GONE; the line chart below also requires its parent to be VISIBLE.
        if(barChart != null && barChart.getVisibility() == View.VISIBLE && ((View) barChart.getParent()).getVisibility() != View.GONE) {
            int[] location = new int[2];
            barChart.getLocationOnScreen(location);
            barChartEvent.setLocation(
                    event.getRawX() - location[0], event.getRawY() - location[1]);
        }
        MotionEvent lineChartEvent = MotionEvent.obtain(event);
        if(lineChart != null && lineChart.getVisibility() == View.VISIBLE && ((View) lineChart.getParent()).getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            lineChart.getLocationOnScreen(location);
            lineChartEvent.setLocation(
                    event.getRawX() - location[0], event.getRawY() - location[1]);
        }
        MotionEvent miningAddressEvent = MotionEvent.obtain(event);
        if(miningAddressSwitchView != null) {
            int[] location = new int[2];
            miningAddressSwitchView.getLocationOnScreen(location);
            miningAddressEvent.setLocation(
                    event.getRawX() - location[0], event.getRawY() - location[1]);
        }
        MotionEvent ltcTableEvent = MotionEvent.obtain(event);
        if(ltcMmsTable != null) {
            int[] location = new int[2];
            ltcMmsTable.getLocationOnScreen(location);
            ltcTableEvent.setLocation(
                    event.getRawX() - location[0], event.getRawY() - location[1]);
        }
        // Raw Y is used so that the measured travel does not change as this layout's content moves
        // under the finger.
        float currentY = event.getRawY();
        int action = event.getAction();
        // Masking makes ACTION_POINTER_DOWN match whatever pointer index is encoded in the action.
        switch(action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Both scroll layouts receive the down, so each stops any running fling, resets
                // its velocity tracker and takes this Y as its starting point.
                scrollDirection = -1;
                lastY = currentY;
                downY = currentY;
                downX = event.getRawX();
                if(scrollableLayout != null)
                    scrollableLayout.onTouchEvent(event);
                if(scrollableChildLayout != null)
                    scrollableChildLayout.onTouchEvent(event);

                // The flag is cleared first, because the assignment inside the condition only runs
                // when button1 exists and is visible. The pressed background is undone on up.
                button1Pressed = false;
                if(button1 != null && button1.getVisibility() == View.VISIBLE &&
                        (button1Pressed = isEventInView(button1, event, true))) {
                    button1.setBackgroundResource(R.drawable.mine_bottom_btn_back_pressed);
                }
                // Plain buttons only record a press here and receive nothing until up. Buttons 3,
                // 5, 6, 9 and 10 are tested without the board cut-off.
                button2Pressed = button2 != null && button2.getVisibility() == View.VISIBLE && isEventInView(button2, event, true);
                button3Pressed = button3 != null && button3.getVisibility() == View.VISIBLE && isEventInView(button3, event, false);
                button4Pressed = button4 != null && button4.getVisibility() == View.VISIBLE && isEventInView(button4, event, true);
                button5Pressed = button5 != null && button5.getVisibility() != View.GONE && isEventInView(button5, event, false);
                button6Pressed = button6 != null && button6.getVisibility() != View.GONE && isEventInView(button6, event, false);
                button7Pressed = button7 != null && button7.getVisibility() != View.GONE && isEventInView(button7, event, true);
                button8Pressed = button8 != null && button8.getVisibility() != View.GONE && isEventInView(button8, event, true);
                button9Pressed = button9 != null && button9.getVisibility() != View.GONE && isEventInView(button9, event, false);
                button10Pressed = button10 != null && button10.getVisibility() != View.GONE && isEventInView(button10, event, false);
                button11Pressed = button11 != null && button11.getVisibility() != View.GONE && isEventInView(button11, event, true);
                button12Pressed = button12 != null && button12.getVisibility() != View.GONE && isEventInView(button12, event, true);
                button13Pressed = button13 != null && button13.getVisibility() != View.GONE && isEventInView(button13, event, true);
                recyclerViewPressed = false;
                // Interactive children get the down at once so that they can track the rest of the
                // gesture.
                if(recyclerViewButtons != null && recyclerViewButtons.getVisibility() != View.GONE &&
                        (recyclerViewPressed = isEventInView(recyclerViewButtons, event, true))) {
                    recyclerViewButtons.dispatchTouchEvent(recyclerViewEvent);
                }
                switchViewPressed = false;
                if(switchView != null && switchView.getVisibility() != View.GONE &&
                        (switchViewPressed = isEventInView(switchView, event, true))) {
                    switchView.dispatchTouchEvent(switchViewEvent);
                }
                barChartPressed = false;
                if(barChart != null && barChart.getVisibility() != View.GONE && ((View) barChart.getParent()).getVisibility() != View.GONE &&
                        (barChartPressed = isEventInView(barChart, event, true))) {
                    barChart.dispatchTouchEvent(barChartEvent);
                }
                lineChartPressed = false;
                if(lineChart != null && lineChart.getVisibility() != View.GONE && ((View) lineChart.getParent()).getVisibility() != View.GONE &&
                        (lineChartPressed = isEventInView(lineChart, event, true))) {
                    lineChart.dispatchTouchEvent(lineChartEvent);
                }
                miningAddressPressed = false;
                if(miningAddressSwitchView != null && miningAddressSwitchView.getVisibility() != View.GONE &&
                        (miningAddressPressed = isEventInView(miningAddressSwitchView, event, true))) {
                    miningAddressSwitchView.dispatchTouchEvent(miningAddressEvent);
                }
                ltcMmsTablePressed = false;
                if(ltcMmsTable != null && ltcMmsTable.getVisibility() != View.GONE &&
                        (ltcMmsTablePressed = isEventInView(ltcMmsTable, event, true))) {
                    ltcMmsTable.dispatchTouchEvent(ltcTableEvent);
                }
                extraPressed1 = false;
                extraPressed2 = false;
                extraPressed3 = false;
                extraPressed4 = false;
                extraPressed5 = false;
                extraPressed6 = false;
                extraPressed7 = false;
                break;
            case MotionEvent.ACTION_MOVE:
            {
                // Larger horizontal than vertical travel on the first move means horizontal.
                // Example: dx 12 and dy 5 give 0, and a tie gives vertical.
                if(scrollDirection == -1) {
                    scrollDirection = Math.abs(event.getRawX() - downX) > Math.abs(event.getRawY() - downY)
                            ? 0 : 1;
                }
                // 横向滑动时交给按下的子控件处理
                if(scrollDirection == 0) {
                    // A horizontal drag that began on the shown bar chart goes only to the chart.
                    // The break skips all scrolling for this move.
                    if (barChart != null && barChart.getVisibility() == View.VISIBLE
                            && ((View) barChart.getParent()).getVisibility() != View.GONE) {
                        if (barChartPressed) {
                            barChart.dispatchTouchEvent(barChartEvent);
                            break;
                        }
                    }
                }
                if(scrollDirection == 0) {
                    if (lineChart != null && lineChart.getVisibility() == View.VISIBLE
                            && ((View) lineChart.getParent()).getVisibility() == View.VISIBLE) {
                        if (barChartPressed) {
                            lineChart.dispatchTouchEvent(lineChartEvent);
                            break;
                        }
                    }
                }
                // The mining address switch and the table follow the same pattern, but only while
                // they are VISIBLE, not merely non-GONE.
                if(scrollDirection == 0) {
                    if (miningAddressSwitchView != null && miningAddressSwitchView.getVisibility() == View.VISIBLE) {
                        if (miningAddressPressed) {
                            miningAddressSwitchView.dispatchTouchEvent(miningAddressEvent);
                            break;
                        }
                    }
                }
                if(scrollDirection == 0) {
                    if (ltcMmsTable != null && ltcMmsTable.getVisibility() == View.VISIBLE) {
                        if (ltcMmsTablePressed) {
                            ltcMmsTable.dispatchTouchEvent(ltcTableEvent);
                            break;
                        }
                    }
                }

                // 颗粒图内部滚动，或者滚动到顶端时向下滚动
                float dy = lastY - currentY;

                // Grouped as "child scrolled, or (outer at max and finger moving up)". The inner
                // layout therefore keeps the gesture until it is back at 0, and only then can a
                // downward drag move the outer layout again.
                if(scrollableChildLayout != null && (scrollableChildLayout.getScrollY() > 0 ||
                        (scrollableLayout.getScrollY() >= scrollableLayout.getMaxScrollY())
                        && dy > 0)) {
                    if(scrollableChildLayout != null) {
                        scrollableChildLayout.onTouchEvent(event);
                        childScrolling = true;
                    }
                } else {
                    // 以其他方式下滑时，父滚动
                    if(scrollableLayout != null) {
                        scrollableLayout.onTouchEvent(event);
                        childScrolling = false;
                    }
                }
                // Updating both layouts' lastY keeps the layout that did not move in step. At a
                // handoff it then starts from this event instead of jumping by the distance
                // travelled since its own last move.
                lastY = currentY;
                if(scrollableLayout != null)
                    scrollableLayout.setLastY(currentY);
                if(scrollableChildLayout != null)
                    scrollableChildLayout.setLastY(currentY);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The first pressed view in this fixed order wins. Buttons 1 to 13, the recycler,
                // the mining switch and the table also require a listener; buttons 4 and 7 to 13
                // also require isClickable. Example: a downY of 900 and an up at 905 with a
                // touchSlop of 30 px gives a click.
                scrollDirection = -1;

                if(button1Pressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop) {
                    // Only buttons 1 and 2 go through the listener; the later buttons use their
                    // own click handlers through performClick.
                    onButtonsClickListener.onButton1Click();
                } else if(button2Pressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop) {
                    onButtonsClickListener.onButton2Click();
                } else if(button3Pressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop) {
                    button3.performClick();
                } else if(button4Pressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop &&
                        button4.isClickable()) {
                    button4.performClick();
                } else if(button5Pressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop) {
                    button5.performClick();
                } else if(button6Pressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop) {
                    button6.performClick();
                } else if(button7Pressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop &&
                        button7.isClickable()) {
                    button7.performClick();
                } else if(button8Pressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop &&
                        button8.isClickable()) {
                    button8.performClick();
                } else if(button9Pressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop &&
                        button9.isClickable()) {
                    button9.performClick();
                } else if(button10Pressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop &&
                        button10.isClickable()) {
                    button10.performClick();
                } else if(button11Pressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop &&
                        button11.isClickable()) {
                    button11.performClick();
                } else if(button12Pressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop &&
                        button12.isClickable()) {
                    button12.performClick();
                } else if(button13Pressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop &&
                        button13.isClickable()) {
                    button13.performClick();
                } else if(recyclerViewPressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop) {
                    // The up is forwarded in the child's coordinates so that the child can finish
                    // the tap it saw begin on down.
                    recyclerViewButtons.dispatchTouchEvent(recyclerViewEvent);
                } else if(switchViewPressed && Math.abs(currentY - downY) < touchSlop) {
                    switchView.dispatchTouchEvent(switchViewEvent);
                } else if(barChartPressed && Math.abs(currentY - downY) < touchSlop) {
                    barChart.dispatchTouchEvent(barChartEvent);
                } else if(lineChartPressed && Math.abs(currentY - downY) < touchSlop) {
                    lineChart.dispatchTouchEvent(lineChartEvent);
                } else if(miningAddressPressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop) {
                    miningAddressSwitchView.dispatchTouchEvent(miningAddressEvent);
                } else if (ltcMmsTablePressed && onButtonsClickListener != null && Math.abs(currentY - downY) < touchSlop) {
                    ltcMmsTable.dispatchTouchEvent(ltcTableEvent);
                } else if (extraPressed1 && Math.abs(currentY - downY) < touchSlop) {

                } else if (extraPressed2 && Math.abs(currentY - downY) < touchSlop) {

                } else if (extraPressed3 && Math.abs(currentY - downY) < touchSlop) {

                } else if (extraPressed4 && Math.abs(currentY - downY) < touchSlop) {

                } else if (extraPressed5 && Math.abs(currentY - downY) < touchSlop) {

                } else if (extraPressed6 && Math.abs(currentY - downY) < touchSlop) {

                } else if (extraPressed7 && Math.abs(currentY - downY) < touchSlop) {

                }else {
                    // Not a tap: the finishing event goes to the layout that handled the moves, so
                    // it flings or settles back inside its bounds.
                    if (childScrolling) {
                        if (scrollableChildLayout != null)
                            scrollableChildLayout.onTouchEvent(event);
                    } else {
                        if (scrollableLayout != null)
                            scrollableLayout.onTouchEvent(event);
                    }
                }
                // Restores button1's normal background after every up or cancel, whether or not a
                // click fired.
                if(button1 != null) {
                    button1.setBackgroundResource(R.drawable.mine_bottom_btn_back);
                }
                break;
            // A second finger on a pressed bar chart is forwarded to it. The direction is forced
            // to horizontal so that later moves go to the chart and do not scroll.
            case MotionEvent.ACTION_POINTER_DOWN :
                if(barChart != null && barChart.getVisibility() == View.VISIBLE &&
                        ((View) barChart.getParent()).getVisibility() != View.GONE) {
                    if (barChartPressed) {
                        barChart.dispatchTouchEvent(barChartEvent);
                        scrollDirection = 0;
                    }
                }
                break;
        }
        // The event copies are returned to the pool after every event. Returning true consumes the
        // whole gesture here.
        recyclerViewEvent.recycle();
        barChartEvent.recycle();
        lineChartEvent.recycle();
        switchViewEvent.recycle();
        miningAddressEvent.recycle();
        ltcTableEvent.recycle();
        return true;
    }

    public void setScrollableLayout(ScrollableLayout scrollableLayout) {
        this.scrollableLayout = scrollableLayout;
    }

    public void setScrollableChildLayout(ScrollableLayout scrollableChildLayout) {
        this.scrollableChildLayout = scrollableChildLayout;
    }

    /**
     * A view that is not a SkinLinearLayout is ignored, and any earlier button1 stays set.
     */
    public void setButton1(View button1) {
        if(button1 instanceof SkinLinearLayout)
            this.button1 = (SkinLinearLayout) button1;
    }

    public void setButton2(View button2) {
        this.button2 = button2;
    }

    public void setButton3(View button3) {
        this.button3 = button3;
    }

    public void setButton4(View button4) {
        this.button4 = button4;
    }

    public void setButton5(View button5) {
        this.button5 = button5;
    }

    public void setButton6(View button6) {
        this.button6 = button6;
    }

    public void setButton7(View button7) {
        this.button7 = button7;
    }

    public void setButton8(View button8) {
        this.button8 = button8;
    }

    public void setButton9(View button9) {
        this.button9 = button9;
    }

    public void setButton10(View button10) {
        this.button10 = button10;
    }

    public void setButton11(View button11) {
        this.button11 = button11;
    }

    public void setButton12(View button12) {
        this.button12 = button12;
    }

    public void setButton13(View button13) {
        this.button13 = button13;
    }

    public void setRecyclerViewButtons(RecyclerView recyclerView) {
        this.recyclerViewButtons = recyclerView;
    }

    public void setSwitchView(SwitchView switchView) {
        this.switchView = switchView;
    }

    public void setBarChart(BarChartCopy barChart) {
        this.barChart = barChart;
    }

    public void setLineChart(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    public void setOnButtonsClickListener(OnButtonsClickListener onButtonsClickListener) {
        this.onButtonsClickListener = onButtonsClickListener;
    }

    public void setBoardLayout(RelativeLayout boardLayout) {
        this.boardLayout = boardLayout;
    }

    public void setMiningAddressSwitchView(MiningAddressSwitchView miningAddressSwitchView) {
        this.miningAddressSwitchView = miningAddressSwitchView;
    }

    /**
     * Only the first two buttons report through this interface, yet a non-null listener is also
     * required before the other buttons' clicks fire.
     */
    public interface OnButtonsClickListener {
        void onButton1Click();
        void onButton2Click();
    }
}
