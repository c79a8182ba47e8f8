/*
 * Shows a version dialog with a title and tracks a progress value as percentage text plus a bar
 * whose width grows with it. showTitleAndVersion shows the dialog and records the version name,
 * after which updateProgress may be called repeatedly. Confirm and cancel taps go to an
 * OnVersionDialogListener.
 */
package com.midalix.midalix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import unnamed.HashrateFormatter;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;

import unnamed.BaseDialog;

/**
 * 版本信息
 */
public class VersionDialog extends BaseDialog implements View.OnClickListener {

    private OnVersionDialogListener listener;

    private TTFTextView titleView;
    private TTFTextView progressText;
    private SkinCommonView progressBar;
    private TTFTextView confirmButton;
    /**
     * Stays null when showTitleAndVersion returns early because the views were not created.
     */
    private String versionName;

    public VersionDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);
    }

    public String getVersionName() {
        return versionName;
    }

    public void showTitleAndVersion(String title, String versionName) {
        super.show();

        if (titleView == null) return;

        titleView.setText(title);

        this.versionName = versionName;
    }

    /**
     * Progress is a fraction where 1 means complete. The negated test rejects negative values and
     * also NaN, and nothing caps values above 1. The bar and the text are revealed on the first
     * accepted call.
     */
    public void updateProgress(double progress) {
        if (titleView == null || !(progress >= 0)) return;

        if (progressText.getVisibility() == View.GONE) {
            progressText.setVisibility(View.VISIBLE);
        }

        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        progressText.setText(HashrateFormatter.format(progress * 100, 0) + "%");

        // The bar width is the screen width minus 64dp and two paddings, scaled by progress.
        // Example: a 1080 px screen, 64dp = 192 px and a 24 px padding give 1080-192-48 = 840, so
        // a progress of 0.5 makes the bar 420 px wide.
        int totalWidth = (int) (DensityUtils.getScreenSize()[0] - DensityUtils.dp2px(getContext(), 64f)
                - 2 * ResourceUtils.getDimension(getContext(), R.dimen.common_padding_div2));

        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        params.width = (int) (totalWidth * progress);

        progressBar.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_text_dialog_confirm:
                if (listener == null) return;

                listener.onConfirm();
                // After the listener runs, the confirm button is dimmed and made unclickable so it
                // cannot fire twice. Without a listener it stays active.
                confirmButton.setClickable(false);
                confirmButton.setAlpha(0.4f);
                break;

            case R.id.common_text_dialog_cancel:
                if (listener == null) return;
                listener.onCancel();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_version);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(params);
        }

        // Outside taps do not close the dialog, so it leaves only through the buttons or through
        // code.
        setCanceledOnTouchOutside(false);

        // The title text goes into the view with the message id.
        titleView = (TTFTextView) findViewById(R.id.common_text_dialog_msg);
        findViewById(R.id.common_text_dialog_cancel).setOnClickListener(this);
        confirmButton = (TTFTextView) findViewById(R.id.common_text_dialog_confirm);
        confirmButton.setOnClickListener(this);
        progressBar = (SkinCommonView) findViewById(R.id.version_dialog_progress_bar);
        progressText = (TTFTextView) findViewById(R.id.version_dialog_progress_text);
    }

    public void setOnVersionDialogListener(OnVersionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnVersionDialogListener {
        void onConfirm();

        void onCancel();
    }

}
