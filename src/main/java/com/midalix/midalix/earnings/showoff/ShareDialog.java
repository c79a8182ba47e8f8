/*
 * Shows a full-screen dialog holding a poster image with a bottom bar of save and share buttons.
 * showPoster shows the dialog, fades the poster in and slides the bar up from zero height. dismiss
 * fades the poster out and slides the bar down, and only closes the dialog when that slide ends.
 * The views are looked up in onCreate, so both animated methods return early until the dialog has
 * been created. Save and share taps start the closing animation first and then notify the optional
 * listener.
 */
package com.midalix.midalix.earnings.showoff;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import unnamed.SettingsPrefs;
import unnamed.DensityUtils;

import unnamed.BaseDialog;

public class ShareDialog extends BaseDialog implements View.OnClickListener {

    private final Context context;
    private RelativeLayout posterLayout;
    private ImageView posterImage;
    private LinearLayout shareLayout;
    /**
     * Width at index 0 and height at index 1; set in onCreate and used for every bar position.
     */
    private int[] screenSize;
    private OnShareClickedListener listener;

    public ShareDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    public void dismiss() {
        // 确保弹窗正常弹出
        if (posterLayout == null || shareLayout == null) {
            return;
        }
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(posterLayout, "alpha", 1f, 0f);
        alphaAnimator.setDuration(200);
        alphaAnimator.setStartDelay(0);
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // 启动
        alphaAnimator.start();

        // 由大变小的动画
        final int[] sizeHolder = new int[3];
        final int measuredHeight = shareLayout.getHeight();
        // Collapses the bar before animating so it doesn't flash at its full bounds.
        shareLayout.layout(0,0,0, 0);
        shareLayout.setAlpha(1.0f);
        sizeHolder[0] = measuredHeight;
        // The keyframes run height, 7/8 height, 0; for a 400px bar that is 400, 350, 0 over 300ms.
        sizeHolder[1] = measuredHeight * 7/8;
        sizeHolder[2] = 0;
        ValueAnimator sizeAnimator = ValueAnimator.ofInt(sizeHolder);
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int bottomHeight = (int) animation.getAnimatedValue();
                // Pins the bar's bottom to the screen bottom and sets its top by the animated
                // height.
                shareLayout.layout(0, screenSize[1] - bottomHeight, screenSize[0], screenSize[1]);
            }
        });
        // 设置时长
        sizeAnimator.setDuration(300);
        // 设置插值器
        sizeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        sizeAnimator.setStartDelay(0);
        // 添加监听器
        sizeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The real close waits for the slide to finish. The alpha is then zeroed, so the
                // next showPoster's first update sets it back to 1.
                ShareDialog.super.dismiss();
                shareLayout.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // 启动
        sizeAnimator.start();
    }

    public void showPoster(Bitmap posterBitmap) {
        // Showing first makes the dialog run onCreate on its first show, which fills the views
        // checked below.
        super.show();
        // 确保弹窗正常弹出
        if (posterImage == null || shareLayout == null) {
            return;
        }
        posterImage.setImageBitmap(posterBitmap);
        // 实例化属性动画，传入对象和属性名
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(posterLayout, "alpha", 0f, 1f);
        // 设置时长
        alphaAnimator.setDuration(200);
        alphaAnimator.setStartDelay(50);
        // 启动
        alphaAnimator.start();
        // 从小到大的动画
        shareLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int[] sizeHolder = new int[3];
                sizeHolder[0] = 0;
                final int measuredHeight = shareLayout.getMeasuredHeight();
                // Removed at once so the slide runs only on the first layout after showing, not on
                // every relayout.
                shareLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                shareLayout.layout(0,0,0, 0);
                // The keyframes run 0, height/8, height; a 400px bar grows 0, 50, 400 over 300ms
                // after an 80ms delay.
                sizeHolder[1] = measuredHeight / 8;
                sizeHolder[2] = measuredHeight;
                ValueAnimator sizeAnimator = ValueAnimator.ofInt(sizeHolder);
                sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int bottomHeight = (int) animation.getAnimatedValue();
                        // Unlike dismiss, the top also subtracts the navigation bar height, so the
                        // fully open bar sits above that bar.
                        shareLayout.layout(0, screenSize[1] - bottomHeight - DensityUtils.getNavigationBarHeight(context), screenSize[0], screenSize[1]);
                        if (shareLayout.getAlpha() < 1) {
                            shareLayout.setAlpha(1.0f);
                        }
                    }
                });
                // 设置时长
                sizeAnimator.setDuration(300);
                // 设置插值器
                sizeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                sizeAnimator.setStartDelay(80);
                // 启动
                sizeAnimator.start();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // dismiss only starts the animation, so the listener runs while the dialog is still
            // closing.
            case R.id.tv_poster_save:
                dismiss();
                if (listener != null) {
                    listener.onSaveClicked();
                }
                break;
            case R.id.tv_poster_share:
                dismiss();
                if (listener != null) {
                    listener.onShareClicked();
                }
                break;
            default:
                break;
        }
    }

    public void setOnShareClickedListener(OnShareClickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        screenSize = DensityUtils.getScreenSize();

        Window window = getWindow();
        // Sizes the window to the full screen and anchors it to the bottom, which the bar
        // coordinates rely on.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = screenSize[0];
        params.height = screenSize[1];
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        posterImage = findViewById(R.id.iv_poster);
        posterLayout = findViewById(R.id.layout_poster);
        posterLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Gives the poster the screen's aspect ratio at its laid-out height: for a
                // 1080x2400 screen and a 1200px poster, the width becomes 540.
                int width = (int) ((posterLayout.getHeight() * 1.0 / screenSize[1]) * screenSize[0]);
                ViewGroup.LayoutParams layoutParams = posterLayout.getLayoutParams();
                layoutParams.width = width;
                posterLayout.setLayoutParams(layoutParams);
                posterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        shareLayout = findViewById(R.id.layout_poster_bottom);
        // Bottom padding comes from a stored integer setting.
        shareLayout.setPadding(0, 0, 0, SettingsPrefs.getInt("navigation_bar_android_15"));
        findViewById(R.id.tv_poster_save).setOnClickListener(this);
        findViewById(R.id.tv_poster_share).setOnClickListener(this);
    }

    /**
     * Callbacks fired after the closing animation starts.
     */
    public interface OnShareClickedListener {
        /**
         * 点击接口
         */
        void onShareClicked();

        void onSaveClicked();
    }
}
