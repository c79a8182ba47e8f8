/*
 * Hosts a RecyclerView below a 140-pixel header that a negative top margin keeps hidden above the
 * layout's top edge, and turns a downward drag at the top of the list into pull-to-refresh. Every
 * touch is intercepted. onTouchEvent either moves the header margin through moveHeaderBy or
 * forwards a copy of the event, in the list's own coordinates, to the RecyclerView given to
 * setRecyclerView, which must be set before the first touch. Releasing with the header fully out
 * opens it, starts the animations, enters the refresh state and notifies the listener, and
 * finishRefresh closes it again.
 */
package com.midalix.midalix.pool.holders;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.pullview.RefreshBorder;

import unnamed.Flip3DAnimation;
import unnamed.DensityUtils;

public class PullRefreshLayout extends LinearLayout {
    /**
     * pullState is PULL while the header is partly hidden, PULLED once its top margin passes zero
     * and REFRESH while a refresh runs. It starts at 0, which matches none of these until the
     * first header move.
     */
    private static final int PULL_STATE_PULL = 2;
    private static final int PULL_STATE_PULLED = 3;
    private static final int PULL_STATE_REFRESH = 4;
    public final View headerView;
    public final RefreshBorder refreshBorder;
    public final ImageView refreshIcon;
    public final Flip3DAnimation rotateAnimator;
    public final AlphaAnimation alphaAnimation;

    public int pullState;
    public float lastRawY;
    public RecyclerView recyclerView;
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Once set, every later MOVE of the gesture goes to the list; UP or CANCEL clears it.
     */
    public boolean dispatchedToList;
    public final int[] screenLocation = new int[2];
    public float downRawX;
    public float downRawY;

    /**
     * Animates the top margin from its current value to the target over 300 ms and reapplies the
     * params each frame; -140 hides the header and 0 shows it fully.
     */
    public final void animateHeaderTo(int to){
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.topMargin, to);
        valueAnimator.addUpdateListener(anim -> {
            layoutParams.topMargin = (int) anim.getAnimatedValue();
            headerView.setLayoutParams(layoutParams);
        });

        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    public final void moveHeaderBy(int dy){
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        layoutParams.topMargin+=dy;
        headerView.setLayoutParams(layoutParams);

        // Integer division maps the margin to progress: -140 gives -20, clamped to 0; 0 gives
        // 140/2-20 = 50; 2 gives 142/2-20 = 51. So the icon shows only from a margin of 2.
        float progress = (layoutParams.topMargin + 140 )/2 - 20;

        refreshBorder.updateProgress(progress<0?0:progress);

        if(progress>50){
            refreshIcon.setAlpha(1f);
        }else{
            refreshIcon.setAlpha(0f);
        }
        if(layoutParams.topMargin>0){
            pullState = PULL_STATE_PULLED;
        }else{
            pullState= PULL_STATE_PULL;
        }
    }

    /**
     * Hides the header and stops the refresh animations at the end of a refresh.
     */
    public final void finishRefresh(){
        // Acts only while a refresh runs, so extra calls change nothing.
        if (pullState == PULL_STATE_REFRESH) {
            animateHeaderTo(-140);
            rotateAnimator.cancel();
            alphaAnimation.cancel();
            pullState = PULL_STATE_PULL;
        }
    }

    public int getHeaderHeight(){
        return 140;
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        setOrientation(LinearLayout.VERTICAL);
        // Inserted at index 0 with margin -140, so the header sits just above the top edge and
        // later children start at the top.
        headerView = inflater.inflate(R.layout.header_refresh, this, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 140);
        layoutParams.topMargin = -140;
        addView(headerView, 0, layoutParams);
        refreshBorder = headerView.findViewById(R.id.refreshBorder);
        refreshIcon = headerView.findViewById(R.id.refreshIcon);
        // The icon flips every 1600 ms and the border blinks between full and 20% opacity every
        // 400 ms, both looping until cancelled when the header closes.
        rotateAnimator = new Flip3DAnimation();
        rotateAnimator.setDuration(1600);
        rotateAnimator.setRepeatMode(Animation.RESTART);
        rotateAnimator.setRepeatCount(Animation.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());

        alphaAnimation = new AlphaAnimation(1f, 0.2f);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setDuration(400);
        alphaAnimation.setInterpolator(new LinearInterpolator());
    }


    /**
     * Claims every event, so onTouchEvent alone decides what reaches the list.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Subtracting the list's screen position from the raw coordinates makes them local to the
        // list. The copy is recycled at the end on every path.
        MotionEvent listEvent = MotionEvent.obtain(event);
        recyclerView.getLocationOnScreen(screenLocation);
        listEvent.setLocation(event.getRawX() - screenLocation[0], event.getRawY() - screenLocation[1]);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastRawY = event.getRawY();
                recyclerView.dispatchTouchEvent(listEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                // A list top above zero means the header has pushed it down. During a refresh the
                // list scrolls, and otherwise the header follows the finger.
                if (recyclerView.getTop() > 0) {// 头部已被拉出
                    if(pullState==PULL_STATE_REFRESH){
                        recyclerView.dispatchTouchEvent(listEvent);
                    }else{
                        moveHeaderBy((int)(event.getRawY() - lastRawY));
                    }

                } else {
                    // MOVE events within 10dp of DOWN both vertically and horizontally are neither
                    // forwarded nor used to pull.
                    if (!dispatchedToList && !(Math.abs(event.getRawY() - downRawY) < DensityUtils.dpToPx(getContext(), 10.0F))) {// 纵向移动不足10时不作判断
                        if (event.getRawY() > lastRawY) {
                            // Pulls only on a downward drag when the list is empty or its first
                            // item is fully visible at position 0. For a staggered grid, only the
                            // first span is checked.
                            if (recyclerView.getAdapter().getItemCount() == 0
                                    || (recyclerView.getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0)
                                    || (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager && ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPositions(null)[0] == 0)) {//向下滑动时才做处理,并且列表的第一个条目位于位置0，或者，列表是空的。
                                moveHeaderBy((int) (event.getRawY() - lastRawY));
                            } else {
                                recyclerView.dispatchTouchEvent(listEvent);
                            }
                        } else {
                            recyclerView.dispatchTouchEvent(listEvent);
                        }
                    } else if (dispatchedToList || Math.abs(event.getRawX() - downRawX) > DensityUtils.dpToPx(getContext(), 10.0F)) {// 判断水平滑动
                        recyclerView.dispatchTouchEvent(listEvent);
                        dispatchedToList = true;
                    }
                }
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The list gets the real UP only at rest (top 0 or 140). Mid-pull it gets CANCEL,
                // so it drops the gesture rather than completing it.
                if (recyclerView.getTop() == 0 || recyclerView.getTop() == 140) {
                    recyclerView.dispatchTouchEvent(listEvent);
                } else {
                    listEvent.setAction(MotionEvent.ACTION_CANCEL);
                    recyclerView.dispatchTouchEvent(listEvent);
                }

                // A release with the header fully out opens it to 0, while a partial pull slides
                // back to -140. In REFRESH neither branch runs, so the header stays open until
                // finishRefresh.
                if(pullState==PULL_STATE_PULLED){
                    animateHeaderTo(0);
                    refreshIcon.startAnimation(rotateAnimator);
                    refreshBorder.startAnimation(alphaAnimation);
                    pullState = PULL_STATE_REFRESH;
                    if(pullRefreshListener!=null){
                        pullRefreshListener.onPullRefresh();
                    }
                }else if(pullState ==PULL_STATE_PULL){
                    animateHeaderTo(-140);
                    rotateAnimator.cancel();
                    alphaAnimation.cancel();
                }
                dispatchedToList = false;
                break;
        }
        listEvent.recycle();
        return true;
    }

    public OnPullRefreshEventListener pullRefreshListener ;

    public void setOnPullRefreshEventListener(OnPullRefreshEventListener listener){
        this.pullRefreshListener = listener;
    }

    public interface OnPullRefreshEventListener{
        void onPullRefresh();
    }

}
