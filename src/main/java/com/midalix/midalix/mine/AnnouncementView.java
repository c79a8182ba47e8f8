/*
 * Shows a list of announcement strings in a one-row ticker made of two stacked text rows.
 * setAnnouncements resets the rows, copies the list, strips HTML tags, and fills the top row and,
 * for two or more items, the bottom row. With two or more items it sets running and schedules
 * scrollStep, which slides both rows up by one row height in 500 ms after a 5000 ms pause.
 * topAnimatorListener is shared by every top-row slide. stopScroll cancels both the pending step
 * and any slide already running.
 */
package com.midalix.midalix.mine;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.FadeEndListener;

public class AnnouncementView extends LinearLayout {

    public AnnouncementView(Context context) {
        super(context);

        initView(context);
    }

    public AnnouncementView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public TTFTextView topText;
    public TTFTextView bottomText;
    public SkinCommonView iconView;

    public ViewPropertyAnimator topAnimator;
    public ViewPropertyAnimator bottomAnimator;
    public ArrayList<String> announcements;
    public float itemHeight;
    public int currentIndex = 0;
    public boolean running = false;

    /**
     * Inflates the two-row layout directly into this view. Until applyTextStyle is called, the row
     * height and scroll distance default to 25dp.
     */
    public final void initView(Context context) {

        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.item_announcement, this, true);

        iconView = (SkinCommonView) findViewById(R.id.circle);

        topText = (TTFTextView) findViewById(R.id.itemTextTop);
        bottomText = (TTFTextView) findViewById(R.id.itemTextBottom);

        announcements = new ArrayList<>();

        itemHeight = DensityUtils.dp2px(context, 25);

        topAnimatorListener = new FadeEndListener(this, 1);
    }

    /**
     * The int argument replaces the float field, so each slide moves exactly one row. Call this
     * before setAnnouncements so the bottom row is placed one row height below the top row.
     */
    public final void applyTextStyle(int color, int itemHeight) {

        topText.setTextColorById(color);
        bottomText.setTextColorById(color);

        topText.refreshStyle();
        bottomText.refreshStyle();

        ViewGroup.LayoutParams layoutParams;
        layoutParams = topText.getLayoutParams();
        layoutParams.height = itemHeight;
        topText.setLayoutParams(layoutParams);

        layoutParams = bottomText.getLayoutParams();
        layoutParams.height = itemHeight;
        bottomText.setLayoutParams(layoutParams);

        this.itemHeight = itemHeight;
    }

    /**
     * setAnnouncements resets this index to 0.
     */
    public int getCurrentItemIndex() {

        return currentIndex;
    }

    public FadeEndListener topAnimatorListener;

    public final void startScroll() {

        // The 5000 ms pause is a delayed post rather than an animator start delay, so no animation
        // frames run while the rows stand still; a new call replaces a pending step.
        removeCallbacks(scrollStep);
        postDelayed(scrollStep, 5000);
    }

    public final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
        // Both rows move by the same -itemHeight. For example, with itemHeight 50px the top row
        // goes from 0 to -50 and the bottom row from 50 to 0. Only the top animator carries the
        // shared listener, and the bottom one gets an empty adapter in place of any earlier
        // listener.
        topAnimator = topText.animate().yBy(-itemHeight).setListener(topAnimatorListener).setStartDelay(0).setDuration(500);
        bottomAnimator = bottomText.animate().yBy(-itemHeight).setListener(new AnimatorListenerAdapter() {
        }).setStartDelay(0).setDuration(500);

        topAnimator.start();
        bottomAnimator.start();
        }
    };

    /**
     * Safe to call before any scroll has run: the animators stay null until the first step, hence
     * the checks.
     */
    public final void stopScroll() {

        running = false;

        removeCallbacks(scrollStep);

        if (null != topAnimator) {
            topAnimator.cancel();
        }

        if (null != bottomAnimator) {
            bottomAnimator.cancel();
        }
    }

    // 角标显示
    public void setIcon(int resId) {

        // Forces the corner badge to a 16dp square, whatever size the layout gave it, before
        // setting its background.
        ViewGroup.LayoutParams lp = iconView.getLayoutParams();
        lp.width = DensityUtils.dp2px(LocalApplication.appContext, 16);
        lp.height = DensityUtils.dp2px(LocalApplication.appContext, 16);
        iconView.setLayoutParams(lp);
        iconView.setBackgroundResource(resId);
    }

    public void setAnnouncements(List<String> announcements) {

        // Stopping first, then resetting both rows to 0 and itemHeight, means a call made
        // mid-slide starts from the rest position. With an empty list, no text is set and no
        // scroll starts.
        stopScroll();

        topText.setY(0);
        bottomText.setY(itemHeight);

        // The caller's elements are copied into this view's own list, so later changes to the
        // caller's list do not reach the ticker.
        this.announcements.clear();
        this.announcements.addAll(announcements);

        currentIndex = 0;

        if (this.announcements.size() == 1) {

            // The regex removes every tag, for example "<b>New</b> pool" becomes "New pool". A
            // single item stays still, because running is set only in the branch below.
            topText.setText(this.announcements.get(0).replaceAll("<[^>]*>", ""));

        } else if (this.announcements.size() > 1) {

            running = true;
            topText.setText(this.announcements.get(0).replaceAll("<[^>]*>", ""));
            bottomText.setText(this.announcements.get(1).replaceAll("<[^>]*>", ""));
            startScroll();
        }
    }

    public long switchTimestamp = 0;
}
