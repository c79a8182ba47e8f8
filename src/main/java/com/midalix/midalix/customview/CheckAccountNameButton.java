/*
 * Turns a check-name button into a two-state control: an idle state that shows its label, and a
 * loading state that shows a spinner image while the input field is locked. initViews inflates the
 * child views. onSizeChanged records the first measured size, which resetToOriginalSize and
 * animateToLoadingSize use later. Nothing here assigns inputEditText, so a caller sets it before
 * showIdleState, showLoading or animateToLoadingSize run.
 */
package com.midalix.midalix.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;

import unnamed.AnimatedValueUpdater;
import unnamed.FadeEndListener;
import unnamed.ViewUtils;

/**
 * Customview of check account name button, which switches between an idle state and a loading state.
 */
public class CheckAccountNameButton extends SkinRelativeLayout {

    /**
     * Input field whose cursor and focus follow the button state; it is assigned from outside this
     * class.
     */
    public TTFEditText inputEditText;

    public RelativeLayout checkLayout;
    public TTFTextView checkText;
    public ImageView loadingImage;
    public ImageView successImage;

    /**
     * Pixel size recorded on first layout; both stay 0 until then.
     */
    public int originalWidth;
    public int originalHeight;

    public CheckAccountNameButton(Context context) {
        super(context);
        this.initViews(context);
    }

    public CheckAccountNameButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    /**
     * True only when the label is VISIBLE and both images are GONE; a loading image that is merely
     * faded to alpha 0 but still VISIBLE makes this false.
     */
    public final boolean isIdleState() {
        return checkText.getVisibility() == View.VISIBLE &&
                successImage.getVisibility() == View.GONE &&
                loadingImage.getVisibility() == View.GONE;
    }

    /**
     * Init views and prepare.
     * @param context - context
     */
    public final void initViews(Context context) {
        setGravity(Gravity.CENTER);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.check_account_name_layout, this, true);
        checkLayout = (RelativeLayout)findViewById(R.id.btnCheckLayout);
        checkText = (TTFTextView)findViewById(R.id.btnCheckUserName);
        loadingImage = (ImageView)findViewById(R.id.loadingForCheck);
        successImage = (ImageView)findViewById(R.id.successForCheck);
    }

    /**
     * Restore the original size of the button and show its text again.
     */
    public final void resetToOriginalSize() {
        // Applies the size recorded from this view to the inner checkLayout, undoing any change
        // made to it through its layout params.
        ViewGroup.LayoutParams layoutParams = checkLayout.getLayoutParams();
        layoutParams.width = originalWidth;
        layoutParams.height = originalHeight;
        checkLayout.setLayoutParams(layoutParams);
        checkText.setVisibility(View.VISIBLE);
        // Undoes the fade from animateToLoadingSize; the loading image's visibility is left as it
        // was.
        loadingImage.setAlpha(1f);
        successImage.setVisibility(View.GONE);
    }

    public final void showIdleState() {
        checkText.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        inputEditText.setCursorVisible(true);
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
    }

    /**
     * Show loading state of button while checking name.
     */
    public final void showLoading() {
        checkText.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        inputEditText.setCursorVisible(false);
        inputEditText.setFocusable(false);
        inputEditText.setFocusableInTouchMode(false); // it will not response to click event.
    }

    /**
     * Will animate to loading size for once.
     */
    public final void animateToLoadingSize() {
        inputEditText.setCursorVisible(true);
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);

        final int animateDuration = 300;

        ViewUtils.fadeOut(loadingImage, animateDuration);
        // Animates an int from the stored width to the stored height, e.g. 300 to 80 over 300 ms
        // with deceleration; each value goes to an update listener built with this view.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(originalWidth, originalHeight);
        valueAnimator.addUpdateListener(new AnimatedValueUpdater(this, 1));
        valueAnimator.setDuration(animateDuration);
        valueAnimator.addListener(new FadeEndListener(this, 2));
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both old sizes are 0 only on the first size change, so later resizes don't overwrite the
        // recorded size.
        if (oldw == 0 && oldh == 0) {
            // First layout: remember the original size.
            originalWidth = w;
            originalHeight = h;
            // Pins the layout params to the measured pixels, e.g. wrap_content measured as 300x80
            // becomes a fixed 300x80.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = originalWidth;
            layoutParams.height = originalHeight;
            setLayoutParams(layoutParams);
        }
    }
}
