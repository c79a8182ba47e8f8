/*
 * Hosts the screen content with an account drawer on the left and a dimming mask between them,
 * both built in code after inflation. An edge swipe seen in onInterceptTouchEvent, or a direct
 * openDrawer call, fades the mask in and slides the drawer from off-screen to x 0. Tapping the
 * mask runs closeDrawer, which fades the mask and slides the drawer back, then notifies any mine,
 * worker and earning trans-back listeners. onMeasure keeps the drawer at 53/75 of this layout's
 * width. The view must come from XML inflation, since the drawer and mask only exist after
 * onFinishInflate.
 */
package com.midalix.midalix.leftdrawer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.ArrayList;

import unnamed.ListenerTextWatcher;
import unnamed.SettingsPrefs;
import unnamed.DrawerMaskFadeInListener;
import unnamed.CallbackHub;
import unnamed.HideKeyboardEditorListener;
import unnamed.SearchAnimatorUpdate;
import unnamed.DrawerAnimatorListener;
import unnamed.AccountDrawerView;
import unnamed.AccountListAdapter;
import unnamed.FadeEndListener;
import unnamed.DensityUtils;
import unnamed.UserSession;

public class DrawerRootLayout extends RelativeLayout implements View.OnClickListener {
    public final Context context;
    public AccountDrawerView leftDrawer;
    public SkinCommonView maskView;
    /**
     * Raw x of the last ACTION_DOWN, the start point of a possible edge swipe.
     */
    public float lastTouchX;
    public OnOpenDrawerListener openDrawerListener;
    /**
     * Edge swipes open the drawer only while this is 1, 2 or 3; it starts at 1.
     */
    public int fragmentFlag = 1;
    /**
     * Each non-null trans-back listener is called when the mask is tapped.
     */
    public MineTransBackListener mineTransBackListener;
    public WorkerTransBackListener workerTransBackListener;
    public EarningTransBackListener earningTransBackListener;

    public DrawerRootLayout(Context context) {
        super(context);
        this.context = context;
    }

    public DrawerRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setActivity(AppCompatActivity activity) {
    }

    // Opens the drawer when a swipe that started within 50px of the left edge moves right by over 100px.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();

        // Example: a down at x 30 then a move to x 140 gives 110 > 100 with 30 < 50, so the drawer
        // opens when fragmentFlag allows; later moves of the same swipe reach openDrawer again but
        // its guard ignores them.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if ((rawX - lastTouchX > 100) && (lastTouchX < 50)) {
                    if ((fragmentFlag > 0) && (fragmentFlag < 4)) openDrawer();
                }
                break;

            case MotionEvent.ACTION_DOWN:
                lastTouchX = rawX;
                break;
        }

        // The superclass result is returned unchanged, so children keep receiving the gesture.
        return super.onInterceptTouchEvent(event);
    }

    // Make left drawer's width 53/75 of this layout's width
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int specMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // Skipped for UNSPECIFIED width, zero width, or before the drawer exists.
        if (specMode != MeasureSpec.UNSPECIFIED && widthSize > 0 && leftDrawer != null) {
            // Example: width 1080 gives 1080 * 53 / 75 = 763.2, truncated to 763.
            int leftDrawerWidth = (int)(widthSize * 53.0/75);
            ViewGroup.LayoutParams leftDrawerLayoutParams = leftDrawer.getLayoutParams();
            // Layout params are set only on a change, since setLayoutParams requests another
            // layout.
            if (leftDrawerLayoutParams != null && leftDrawerLayoutParams.width != leftDrawerWidth) {
                leftDrawerLayoutParams.width = leftDrawerWidth;
                leftDrawer.setLayoutParams(leftDrawerLayoutParams);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor neither mask nor drawer is created.
        if (!isInEditMode()) {
            maskView = new SkinCommonView(context);
            maskView.setVisibility(View.GONE);
            maskView.setBackgroundResource(R.color.pool_dialog_trans_back_color);
            maskView.setAlpha(0);
            // -1 is MATCH_PARENT: the mask covers the whole layout and, being added after the
            // inflated children, draws above them; it stays GONE and transparent until openDrawer.
            LayoutParams layoutParams = new LayoutParams(-1, -1);
            addView(maskView, layoutParams);
            maskView.setOnClickListener(this);

            AccountDrawerView drawer = new AccountDrawerView(context);// Left drawer
            drawer.searchExpanded = false;
            drawer.context = context;
            drawer.dbHelper = CallbackHub.getInstance();
            // The drawer's own layout is inflated into it before any of its child views are looked
            // up.
            LayoutInflater.from(context).inflate(R.layout.left_drawer, drawer, true);
            if (!drawer.isInEditMode()) {
                DensityUtils.fitStatusBar(drawer.findViewById(R.id.leftDrawerStatusBarFit));
                DensityUtils.applySafeInsets(drawer.findViewById(R.id.leftDrawerBottomButtonsLayout));
                drawer.sliderView = drawer.findViewById(R.id.buttonsBack);
                drawer.sliderView.setX(DensityUtils.dp2px(context, 18.0F));
                drawer.miningTabText = drawer.findViewById(R.id.buttonMiningAccount);
                drawer.loginTabText = drawer.findViewById(R.id.buttonLoginAccount);
                // The drawer handles clicks on its own tabs, buttons and search icon.
                drawer.miningTabText.setOnClickListener(drawer);
                drawer.loginTabText.setOnClickListener(drawer);
                drawer.miningHint = drawer.findViewById(R.id.miningAccountListHint);
                drawer.loginPanel = drawer.findViewById(R.id.leftDrawerLoginPanel);

                // Mining account list: allAccounts is filled by the tabs' loaders, filteredList is
                // what the list shows (the search keyword applied).
                drawer.miningList = drawer.findViewById(R.id.miningAccountList);
                drawer.miningList.setLayoutManager(new LinearLayoutManager(context));
                drawer.allAccounts = new ArrayList<>();
                drawer.filteredList = new ArrayList<>();
                drawer.adapter = new AccountListAdapter(context, drawer.filteredList);
                drawer.miningList.setAdapter(drawer.adapter);

                // Login account list
                drawer.loginList = drawer.findViewById(R.id.loginAccountList);
                drawer.loginList.setLayoutManager(new LinearLayoutManager(context));
                // accounts is created before loadAccounts runs, and the adapter is built on the
                // same list; openDrawer later calls loadAccounts and notifyDataSetChanged on it.
                drawer.accounts = new ArrayList<>();
                drawer.loadAccounts();
                drawer.loginAdapter = new LoginAccountAdapter(context, drawer.accounts);
                drawer.loginList.setAdapter(drawer.loginAdapter);
                // Both callbacks just forward to drawer.drawerListener and do nothing while it is
                // null; a long press is passed on as onAccountRemoved.
                drawer.loginAdapter.setOnLoginAccountItemListener(new LoginAccountAdapter.OnLoginAccountItemListener() {
                    @Override
                    public void onAccountSelected(UserSession account) {
                        if (drawer.drawerListener != null) {
                            drawer.drawerListener.onAccountSelected(account);
                        }
                    }

                    @Override
                    public void onAccountLongClick(UserSession account) {
                        if (drawer.drawerListener != null) {
                            drawer.drawerListener.onAccountRemoved(account);
                        }
                    }
                });

                drawer.findViewById(R.id.btnAddLoginAccount).setOnClickListener(drawer);
                drawer.findViewById(R.id.btnToQuickView).setOnClickListener(drawer);
                drawer.hideNoneHashCheckbox = drawer.findViewById(R.id.btnHideNoneHashAccount);
                drawer.hideNoneHashCheckbox.setOnClickListener(drawer);

                // The button's tag holds the current check state
                boolean hideNoneHashAccount = SettingsPrefs.getBoolean("is_hide_none_hash_account");
                // The saved preference picks the checked or unchecked drawable and the matching
                // tag.
                if (hideNoneHashAccount) {
                    drawer.hideNoneHashCheckbox.setDrawableById(R.drawable.check_box_blue_checked, 0);
                    drawer.hideNoneHashCheckbox.setTag(Boolean.TRUE);
                } else {
                    drawer.hideNoneHashCheckbox.setDrawableById(R.drawable.check_box_blue_uncheck, 0);
                    drawer.hideNoneHashCheckbox.setTag(Boolean.FALSE);
                }

                SkinImageView searchButton = drawer.findViewById(R.id.miningAccountListSearchButton);
                drawer.searchInput = drawer.findViewById(R.id.miningAccountListSearchInput);
                searchButton.setOnClickListener(drawer);
                drawer.searchBar = drawer.findViewById(R.id.miningAccountListSearchInputLayout);
                drawer.searchInput.addTextChangedListener(new ListenerTextWatcher(drawer, 20));
                drawer.searchInput.setOnEditorActionListener(new HideKeyboardEditorListener(context, 0));
            }
            leftDrawer = drawer;
            // Added last with width 0 and full height, so it draws above the mask; onMeasure
            // replaces the width.
            LayoutParams layoutParams2 = new LayoutParams(0, -1);
            addView(leftDrawer, layoutParams2);
        }
    }

    // Open account drawer.
    public final void openDrawer() {
        float drawerX = leftDrawer.getX();
        // Runs only while the drawer sits fully off-screen and the mask is hidden; the mask
        // becomes visible at once, so repeated calls during a swipe do nothing.
        if ((drawerX <= -leftDrawer.getWidth()) && (maskView.getVisibility() != View.VISIBLE)) {
            // The open listener is told before any animation starts.
            if (openDrawerListener != null) openDrawerListener.onDrawerOpen();

            maskView.setVisibility(View.VISIBLE);
            ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0, 1);
            scaleAnimator.addListener(new DrawerMaskFadeInListener(this));
            scaleAnimator.setDuration(200);
            scaleAnimator.start();

            // Accounts are reloaded on every open so the login list is current.
            leftDrawer.loadAccounts();
            leftDrawer.loginAdapter.notifyDataSetChanged();
            float closedX = -leftDrawer.lastWidth;
            // The slide runs over 400ms through three points; for lastWidth 763 they are -763,
            // -667.6 and 0.
            ValueAnimator slideAnimator = ValueAnimator.ofFloat(closedX, 7.0F * closedX / 8.0F, 0.0F);
            slideAnimator.addUpdateListener(new SearchAnimatorUpdate(leftDrawer, 0));
            slideAnimator.addListener(new DrawerAnimatorListener(leftDrawer, 0));
            slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            slideAnimator.setDuration(400);
            slideAnimator.start();
        }
    }

    // Close account drawer. That is, slide drawer from left view to off-screen
    public final void closeDrawer() {
        float drawerX = leftDrawer.getX();
        // Returns at once unless the drawer is at x 0 or more, so a drawer already closing or
        // closed is left alone.
        if (drawerX < 0) return;
        hideMask();
        // open is cleared before the slide starts, not when it ends.
        leftDrawer.open = false;
        float closedX = -leftDrawer.lastWidth;
        // For lastWidth 763 the keyframes are 0, -95.4 and -763.
        ValueAnimator slideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F * closedX / 8.0F, closedX);
        slideAnimator.addUpdateListener(new SearchAnimatorUpdate(leftDrawer, 1));
        slideAnimator.addListener(new DrawerAnimatorListener(leftDrawer, 1));
        slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimator.setDuration(400);
        slideAnimator.start();
    }

    public final void hideMask() {
        // Nothing to fade when the mask is already GONE.
        if (maskView.getVisibility() == View.GONE) return;
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 1, 0);
        scaleAnimator.setDuration(200);
        FadeEndListener fadeEndListener = new FadeEndListener(this, 4);
        scaleAnimator.addListener(fadeEndListener);
        scaleAnimator.start();
    }

    @Override
    public final void onClick(View view) {
        // In this class only the mask registers this listener; a tap closes the drawer and then
        // calls every listener that is set, so more than one may run.
        closeDrawer();
        if (mineTransBackListener != null) mineTransBackListener.onTransBack();
        if (workerTransBackListener != null) workerTransBackListener.onTransBack();
        if (earningTransBackListener != null) earningTransBackListener.onTransBack();
    }

    public void setOnOpenDrawerListener(OnOpenDrawerListener openDrawerListener) {
        this.openDrawerListener = openDrawerListener;
    }

    public interface OnOpenDrawerListener {
        void onDrawerOpen();
    }

    /**
     * Changes take effect on the next edge swipe; values outside 1 to 3 disable it.
     */
    public void setFragmentFlag(int fragmentFlag) {
        this.fragmentFlag = fragmentFlag;
    }

    public void setMineTransBackListener(MineTransBackListener mineTransBackListener) {
        this.mineTransBackListener = mineTransBackListener;
    }

    public void setWorkerTransBackListener(WorkerTransBackListener workerTransBackListener) {
        this.workerTransBackListener = workerTransBackListener;
    }

    public void setEarningTransBackListener(EarningTransBackListener earningTransBackListener) {
        this.earningTransBackListener = earningTransBackListener;
    }

    // Getters
    public AccountDrawerView getLeftDrawer() {
        return leftDrawer;
    }

    public OnOpenDrawerListener getOnOpenDrawerListener() {
        return openDrawerListener;
    }
}
