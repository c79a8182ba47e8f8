/*
 * Slides a banner down from above its parent's top edge to show a text or HTML message, then
 * slides it back up. onSizeChanged parks it at minus its height, show moves it to y 0 in 200 ms,
 * and dismiss moves it to minus the measured height. When an activity is set, showing hides the
 * status bar and dismissing shows it again. The close icon, or an upward swipe of more than 10 dp,
 * dismisses the banner and notifies the listener.
 */
package com.midalix.midalix.customview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.R;

import unnamed.DensityUtils;

public class ToastView extends FrameLayout implements View.OnClickListener {

    public OnToastViewListener listener;

    public final Context context;

    public TTFTextView contentView;

    public UnorderedListView listView;
    public View closeButton;

    // The list and the text line under the names some screens use.
    public UnorderedListView tipsText;
    public TTFTextView contentLayout;

    public Activity activity;

    /**
     * The last slide-in, kept so the next show can cancel it first.
     */
    public ViewPropertyAnimator slideAnimator;

    /**
     * Height from the latest measure; dismiss slides the banner up by this much.
     */
    public int measuredHeight;

    public float touchDownY;

    public ToastView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {

        // In the layout preview nothing is inflated and the child view fields stay null.
        if (isInEditMode()) {
            return;
        }

        final View v = LayoutInflater.from(context).inflate(R.layout.toast_dialog, this, true);

        DensityUtils.applyStatusBarPadding(v.findViewById(R.id.toastDialogStatusBarFit));

        contentView = (TTFTextView) v.findViewById(R.id.toastContent);

        listView = (UnorderedListView) v.findViewById(R.id.unorderedListView);
        tipsText = listView;
        contentLayout = contentView;

        closeButton = v.findViewById(R.id.iconClose);

        closeButton.setOnClickListener(this);

    }

    public final void dismiss() {

        // A negative y means the banner is hidden, sliding out or still sliding in, and then
        // nothing happens, so the status bar is never restored twice.
        if (getY() < 0){
            return;
        }

        slideTo(-measuredHeight);

        if (activity != null) {
            DensityUtils.setStatusBarHidden(activity, false);
        }

    }

    /**
     * The same slide-out as dismiss, but the status bar is left as it is.
     */
    public final void slideOutIfShown(){
        if (getY() < 0){
            return;
        }
        slideTo(-measuredHeight);
    }

    // The same slide-out and text banner under the names other screens use.
    public final void hide() {
        dismiss();
    }

    public final void showMessage(String text) {
        showText(text);
    }

    public final void showToast(String text) {
        showText(text);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnToastViewListener(OnToastViewListener listener) {
        this.listener = listener;
    }


    public final void showText(String text) {
        // Null or empty text shows nothing; otherwise the bullet list is hidden in favour of the
        // single text line.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        listView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        contentView.setText(text);

        show();


    }

    public final void showHtml(String html) {

        if (TextUtils.isEmpty(html)) {
            return;
        }

        listView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        contentView.setHtmlText(html);

        show();

    }

    //申请tanslate动画
    public final ViewPropertyAnimator slideTo(float toY) {

        ViewPropertyAnimator animator = animate().y(toY).setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(200).setStartDelay(0);

        animator.start();

        return animator;
    }

    public final void show() {

        if (activity != null) {
            DensityUtils.setStatusBarHidden(activity, true);
        }
        // Cancelling first lets the new slide start from wherever the old one stopped.
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }

        slideAnimator = slideTo(0.0f);
        // The view's animator keeps its listener between animations; none is wanted here.
        slideAnimator.setListener(null);

    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.iconClose) {
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredHeight = getMeasuredHeight();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change, the first layout included, moves the banner fully above its top edge,
        // so a resize while it is shown hides it again without touching the status bar.
        setY(-h);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (MotionEvent.ACTION_DOWN == ev.getAction()) {
            touchDownY = ev.getY();
        } else if (MotionEvent.ACTION_UP == ev.getAction() || MotionEvent.ACTION_CANCEL == ev.getAction()) {
            // Positive when the finger moved up. For example, a press at 80 px released at 40 px
            // gives 40, which closes the banner if 10 dp is 30 px. The event still goes to super,
            // so children keep receiving touches.
            float distance = touchDownY - ev.getY();
            if (distance > DensityUtils.dpToPx(context, 10)) {
                if (closeButton != null) {
                    onClick(closeButton);
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnToastViewListener {
        void onClose();
    }
}
