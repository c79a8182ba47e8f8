/*
 * Displays a captured bitmap in a bottom-anchored, screen-wide dialog, with a button panel that
 * slides in while the preview images fade in. onCreate sizes the window and looks up the views.
 * showWithBitmap shows the dialog, then on the first layout pass measures the panel and scales
 * both images to fit the space above it. The share button hands off to an OnButtonsListener when
 * one is set and otherwise saves the bitmap, and dismiss resets the alphas so the next show starts
 * from invisible.
 */
package com.midalix.midalix.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.utils.AnimationUtil;
import com.midalix.midalix.utils.BitmapShareUtil;
import unnamed.DensityUtils;

import unnamed.BaseDialog;

/**
 * 截图分享
 */

public class ScreenShotShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Used both to save the bitmap and for the Activity check that decides whether the window gets
     * the full screen height.
     */
    private final Context context;
    private final String shareText;

    private RelativeLayout rootLayout;
    private ImageView screenshotView;
    private ImageView secondaryImage;
    private LinearLayout contentLayout;

    /**
     * Zero means the position has not been recorded yet. The panel's Y from the first layout pass
     * is kept and reused on later shows, so the slide always starts from that same resting
     * position.
     */
    private float startY;
    private float contentHeight;
    private int[] screenSize;

    /**
     * The last bitmap passed to showWithBitmap, which saveImage and the share fallback save. It
     * stays null until a show gets past the view check.
     */
    private Bitmap bitmap;

    private OnButtonsListener buttonsListener;

    public ScreenShotShareDialog(Context context, String shareText) {
        super(context, R.style.screenShotShareDialog);
        this.context = context;
        this.shareText = shareText;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Views only exist after onCreate, so a dismiss before the first show must skip the alpha
        // reset.
        if (contentLayout == null) return;
        contentLayout.setAlpha(0);
        screenshotView.setAlpha(0);
        secondaryImage.setAlpha(0);
    }

    /**
     * The file name ends in the current time in milliseconds, so repeated saves get different
     * names unless they happen in the same millisecond.
     */
    public void saveImage() {
        BitmapShareUtil.saveBitmap(this.context, bitmap, "midalix_design_" + System.currentTimeMillis());
    }

    public void showWithBitmap(final Bitmap bitmap) {
        // Showing first lets onCreate run on the first show and create the views that the check
        // below needs. If they are still missing, the bitmap is not stored.
        super.show();

        if (contentLayout == null) return;

        ScreenShotShareDialog.this.bitmap = bitmap;

        // Sizes and positions are zero before layout, so the work waits for a layout pass and
        // unregisters itself at the end, which makes it run once per call.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (startY == 0)
                            startY = contentLayout.getY();

                        contentHeight = contentLayout.getHeight();

                        AnimationUtil.translateY(contentLayout, 200, 0, startY + contentHeight, contentHeight);

                        AnimationUtil.fadeIn(screenshotView, 200, 0);
                        AnimationUtil.fadeIn(secondaryImage, 200, 0);

                        // The scale is the smaller of two ratios: screen width over bitmap width,
                        // and the height left above the panel (less 100dp) over bitmap height.
                        // Example: a 1080 px screen, a 1080x2400 bitmap, a 2200 px root, a 400 px
                        // panel and 100dp = 300 px give 1.0 against (2200-400-300)/2400 = 0.625.
                        // The 0.625 wins, so the image becomes 675x1500.
                        float ratio = screenSize[0] * 1.0f / bitmap.getWidth();

                        float heightRatio = (rootLayout.getHeight() - contentHeight - DensityUtils.dp2px(getContext(), 100f)) / (float) bitmap.getHeight();

                        if (heightRatio < ratio) {
                            ratio = heightRatio;
                        }


                        ViewGroup.LayoutParams params = screenshotView.getLayoutParams();
                        params.width = (int) (screenSize[0] * ratio);
                        params.height = (int) (screenSize[0] * ratio * bitmap.getHeight() / bitmap.getWidth());

                        screenshotView.setLayoutParams(params);

                        // The secondary image gets the same size so that the two images stay
                        // stacked exactly.
                        ViewGroup.LayoutParams secondaryParams = secondaryImage.getLayoutParams();
                        secondaryParams.width = (int) (screenSize[0] * ratio);
                        secondaryParams.height = (int) (screenSize[0] * ratio * bitmap.getHeight() / bitmap.getWidth());

                        secondaryImage.setLayoutParams(secondaryParams);


                        screenshotView.setImageBitmap(bitmap);

                        contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.square_image_dialog_share: // 分享
                // Dismisses before acting. When a listener is set, it alone handles sharing and
                // nothing is saved here.
                dismiss();

                if (this.buttonsListener != null) {
                    this.buttonsListener.onShare();
                    return;
                }

                BitmapShareUtil.saveBitmap(this.context, bitmap, "midalix_design_" + System.currentTimeMillis());
                break;

            case R.id.range_dialog_cancel: // 取消
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_square_image);

        screenSize = DensityUtils.getScreenSize();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();

            // The width always follows the screen. The full screen height is applied only when the
            // context is an Activity; otherwise the height from the dialog style stays.
            params.width = screenSize[0];

            // 全屏
            if (context instanceof Activity) {
                params.height = DensityUtils.getScreenHeight((Activity) context);
            }

            window.setWindowAnimations(R.style.MyDialogWindowAnim);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }

        rootLayout = (RelativeLayout) findViewById(R.id.square_image_dialog_root);
        screenshotView = (ImageView) findViewById(R.id.square_image_dialog_image);
        secondaryImage = (ImageView) findViewById(R.id.square_image_dialog_secondary_image);
        contentLayout = (LinearLayout) findViewById(R.id.square_image_dialog_content);
        findViewById(R.id.square_image_dialog_share).setOnClickListener(this);
        findViewById(R.id.range_dialog_cancel).setOnClickListener(this);
    }

    public void setOnButtonsListener(OnButtonsListener listener) {
        this.buttonsListener = listener;
    }

    /**
     * Set through setOnButtonsListener; when present, onShare replaces the default save on the
     * share button.
     */
    public interface OnButtonsListener {
        void onShare();
    }

}
