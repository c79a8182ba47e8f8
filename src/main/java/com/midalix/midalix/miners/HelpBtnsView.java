/*
 * Floating help and pagination controls for the worker list. initView inflates the buttons, routes
 * each click to onClick and builds two pagination dialogs. Through PaginationSettingListener and
 * PaginationNumberPickerListener, those dialogs report to the registered OnHelpButtonsListener.
 * animateHelpButtons opens and closes the help menu. setBtnToTopStatus slides the scroll-to-top
 * button by animating its bottom margin as the list's first visible position changes. Callers push
 * page numbers in through updatePagination and receive navigation, landscape, add-worker and
 * troubleshooting requests through the listener. The listener should be set before any dialog
 * event, since those paths call it without a null check.
 */
package com.midalix.midalix.miners;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.miners.pagination.PaginationNumberPickerDialog;

import unnamed.DensityUtils;
import unnamed.GlobalLayoutDispatcher;
import unnamed.GlobalLayoutListener;
import unnamed.HelpAnimatorUpdateListener;
import unnamed.PaginationSettingsDialog;
import unnamed.SettingsPrefs;
import unnamed.ViewAnimatorListener;

public class HelpBtnsView extends FrameLayout implements View.OnClickListener {
    public View btnToTop;
    public TTFTextView btnAddWorker;
    public View helpView;
    public View helpButtonsLayout;
    public View paginationSettingsButton;
    public View paginationNumberButton;
    public View helpToggleButton;
    public TTFTextView paginationNumberCurrentText;
    public TTFTextView paginationNumberTotalText;
    public ValueAnimator toTopAnimator;
    /**
     * true after a position-0 request, i.e. the animation toward margin 0. It tells whether a
     * running animation already heads the requested way.
     */
    public boolean toTopHidden;
    public Activity activity;
    public PaginationSettingsDialog paginationSettingsDialog;
    public PaginationNumberPickerDialog paginationNumberPickerDialog;
    /**
     * Distance the to-top button slides. While it is 0, setBtnToTopStatus starts no show
     * animation.
     */
    public int btnToTopMarginBottom;
    public int decorViewVisibleHeight;
    public int helpButtonsLayoutHeight;
    public OnHelpButtonsListener helpButtonsListener;

    public HelpBtnsView(Context context) {
        super(context);
        initView(context);
    }

    public HelpBtnsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // The view must be created with an Activity context; any other Context fails this cast.
        this.activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_worker_list_help_buttons, this, true);

        helpButtonsLayout = findViewById(R.id.helpButtonsLayout);

        paginationSettingsButton = findViewById(R.id.minersPaginationSettingsButton);
        paginationSettingsButton.setOnClickListener(this);

        paginationNumberButton = findViewById(R.id.minersPaginationNumberButton);
        paginationNumberButton.setOnClickListener(this);
        // The page number button appears only when the saved miners_pagination_is_open flag is
        // true.
        paginationNumberButton.setVisibility(SettingsPrefs.getBoolean("miners_pagination_is_open") ? VISIBLE : GONE);
        paginationNumberCurrentText = (TTFTextView) findViewById(R.id.minersPaginationNumberCurrent);
        paginationNumberTotalText = (TTFTextView) findViewById(R.id.minersPaginationNumberTotal);

        helpToggleButton = findViewById(R.id.helpToggleButton);
        helpToggleButton.setOnClickListener(this);
        helpToggleButton.setVisibility(VISIBLE);

        TTFTextView btnLandscape = (TTFTextView) findViewById(R.id.btnLandscape);
        btnLandscape.setOnClickListener(this);

        btnAddWorker = (TTFTextView) findViewById(R.id.btnAddWorker);
        btnAddWorker.setOnClickListener(this);
        btnToTop = findViewById(R.id.btnToTop);
        btnToTop.setOnClickListener(this);

        TTFTextView btnWorkerNotShowingUp = (TTFTextView) findViewById(R.id.btnWorkerNotShowingUp);
        btnWorkerNotShowingUp.setOnClickListener(this);

        helpView = findViewById(R.id.helpView);
        helpView.setOnClickListener(this);

        btnToTop.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 7));

        // Pagination
        paginationSettingsDialog = new PaginationSettingsDialog(activity);
        paginationSettingsDialog.setOnPaginationSettingDialogListener(new PaginationSettingListener(this));

        paginationNumberPickerDialog = new PaginationNumberPickerDialog(activity);
        // The picker gets a transparent background and takes focus. Outside touches do not dismiss
        // it, and the soft keyboard resizes the window instead of covering it.
        paginationNumberPickerDialog.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        paginationNumberPickerDialog.setFocusable(true);
        paginationNumberPickerDialog.setOutsideTouchable(false);
        paginationNumberPickerDialog.setOnPaginationNumberPickerDialogEventListener(new PaginationNumberPickerListener(this));
        paginationNumberPickerDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, decorView, 3));
        // End pagination
    }

    /**
     * Changing the height field alone does not relayout; setLayoutParams applies the new value and
     * requests layout again.
     */
    private void setHelpButtonsLayoutHeight(int height) {
        ViewGroup.LayoutParams layoutParams = helpButtonsLayout.getLayoutParams();
        layoutParams.height = height;
        helpButtonsLayout.setLayoutParams(layoutParams);
    }

    /**
     * hidden=true runs the value from 1 to 0. hidden=false first makes the layout visible so the 0
     * to 1 run can be seen. Both runs take 200 ms, and both listeners get this view and the
     * direction.
     */
    public final void animateHelpButtons(boolean hidden) {
        ValueAnimator valueAnimator;
        if (hidden) {
            valueAnimator = ValueAnimator.ofFloat(1f, 0f);
        } else {
            helpButtonsLayout.setVisibility(View.VISIBLE);
            valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        }
        valueAnimator.addUpdateListener(new HelpAnimatorUpdateListener(this, 0));
        valueAnimator.addListener(new ViewAnimatorListener(this, hidden, 0));
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    public void setBtnToTopStatus(int firstVisibleItemPosition) {
        // Position 0 animates the bottom margin from its current value to 0. Any other position
        // animates it to -btnToTopMarginBottom. Both take 300 ms.
        if (firstVisibleItemPosition == 0) {
            // A running animation already heading the requested way is left alone. One heading the
            // other way is cancelled, and the new one starts from the margin it reached, so a
            // reversal does not jump. Example: a slide from 0 toward -60 that is at -20 when the
            // list returns to the top is cancelled, and a new animation runs from -20 to 0.
            if (toTopAnimator != null && toTopAnimator.isRunning()) {
                if (toTopHidden) {
                    return;
                } else {
                    toTopAnimator.cancel();
                }
            }
            toTopHidden = true;
            ViewGroup.LayoutParams toTopLayoutParams = btnToTop.getLayoutParams();
            // Requires btnToTop to sit in a LinearLayout; any other params type fails this cast.
            int currentMarginBottom = ((LinearLayout.LayoutParams) toTopLayoutParams).bottomMargin;
            toTopAnimator = ValueAnimator.ofInt(currentMarginBottom, 0);
            toTopAnimator.addUpdateListener(new HelpAnimatorUpdateListener(this, 1));
            toTopAnimator.setDuration(300);
            toTopAnimator.start();
        } else {
            if (toTopAnimator != null && toTopAnimator.isRunning()) {
                if (toTopHidden) {
                    toTopAnimator.cancel();
                } else {
                    return;
                }
            }
            toTopHidden = false;
            // toTopHidden is cleared even when no animation starts, so a later position-0 call
            // still runs the hide animation.
            if (btnToTopMarginBottom != 0) {
                ViewGroup.LayoutParams toTopLayoutParams = btnToTop.getLayoutParams();
                int currentMarginBottom = ((LinearLayout.LayoutParams) toTopLayoutParams).bottomMargin;
                toTopAnimator = ValueAnimator.ofInt(currentMarginBottom, -btnToTopMarginBottom);
                toTopAnimator.addUpdateListener(new HelpAnimatorUpdateListener(this, 2));
                toTopAnimator.setDuration(300);
                toTopAnimator.start();
            }
        }
    }

    public void setBtnAddWorkerHelpText(String addWorkerHelp) {
        btnAddWorker.setText(addWorkerHelp);
    }

    public void setInLandscapeActivity(boolean isInLandscapeActivity) {
        if (isInLandscapeActivity) {
            helpToggleButton.setVisibility(GONE);
            paginationSettingsButton.setVisibility(GONE);
        } else {
            helpToggleButton.setVisibility(VISIBLE);
            paginationSettingsButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Both numbers go to the on-screen labels and to the picker dialog, so they show the same
     * page.
     */
    public final void updatePagination(int currentNumber, int totalNumber) {
        paginationNumberCurrentText.setText(String.valueOf(currentNumber));
        paginationNumberTotalText.setText(String.valueOf(totalNumber));
        paginationNumberPickerDialog.updatePages(currentNumber, totalNumber);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.minersPaginationSettingsButton) {
            paginationSettingsDialog.show();
        } else if (id == R.id.minersPaginationNumberButton) {
            // Offsets: x is -80 dp, and y is minus half the button's measured height (integer
            // division) minus 90 dp. For a 40 px button the height part is -20 px.
            paginationNumberPickerDialog.showAsDropDown(v, -DensityUtils.dp2px(activity, 80f), -v.getMeasuredHeight() / 2 - DensityUtils.dp2px(activity, 90f));
        } else if (id == R.id.helpToggleButton) {
            // Any scaleX above 0 counts as open, so the toggle hides the menu. At exactly 0, as
            // the three action buttons below leave it, the toggle opens it.
            if (helpButtonsLayout.getScaleX() > 0) {
                animateHelpButtons(true);
            } else {
                animateHelpButtons(false);
            }
        } else if (id == R.id.btnToTop) {
            if (helpButtonsListener != null) {
                helpButtonsListener.onScrollToTopClicked();
            }
        } else if (id == R.id.btnLandscape) {
            // Collapses at once, setting scale to 0 and hiding both views, which leaves the menu
            // in the state the toggle reads as closed.
            helpButtonsLayout.setScaleX(0);
            helpButtonsLayout.setScaleY(0);
            helpButtonsLayout.setVisibility(GONE);
            helpView.setVisibility(GONE);
            if (helpButtonsListener != null) {
                helpButtonsListener.onLandscapeClicked();
            }
        } else if (id == R.id.btnAddWorker) {
            helpButtonsLayout.setScaleX(0);
            helpButtonsLayout.setScaleY(0);
            helpButtonsLayout.setVisibility(GONE);
            helpView.setVisibility(GONE);

            if (helpButtonsListener != null) {
                helpButtonsListener.onAddWorkerClicked();
            }
        } else if (id == R.id.btnWorkerNotShowingUp) {
            helpButtonsLayout.setScaleX(0);
            helpButtonsLayout.setScaleY(0);
            helpButtonsLayout.setVisibility(GONE);
            helpView.setVisibility(GONE);
            if (helpButtonsListener != null) {
                helpButtonsListener.onWorkerNotShowingUp();
            }
        } else if (id == R.id.helpView) {
            // A tap on the helpView backdrop closes the menu with the animation.
            animateHelpButtons(true);
        }
    }

    public void setOnHelpButtonsListener(OnHelpButtonsListener helpButtonsListener) {
        this.helpButtonsListener = helpButtonsListener;
    }

    /**
     * onPaginationNumberSelected comes from the picker dialog, and onPaginationToggled and
     * onPaginationSettingChanged come from the settings dialog. The other four follow button
     * clicks in onClick.
     */
    public interface OnHelpButtonsListener {
        void onPaginationNumberSelected(int page);

        void onPaginationToggled(boolean isToggled);

        void onPaginationSettingChanged();

        void onLandscapeClicked();

        void onWorkerNotShowingUp();

        void onAddWorkerClicked();

        void onScrollToTopClicked();
    }
}
