package com.midalix.midalix;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ActivityTransitions;
import unnamed.DensityUtils;
import unnamed.LoadingDialog;
import unnamed.SettingsPrefs;

/**
 * Base of the app's screens: applies the chosen language, closes with the shared left-in /
 * right-out animation and owns one loading dialog that subclasses show while a request runs.
 * BaseActivityAPI37 (another version's base, whose finish() is final) is joined here: finish()
 * stays open because screens of this version add to it.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * This screen, for the inner classes and hubs that need it as a context.
     */
    public BaseActivity currentActivity;

    public LoadingDialog loadingDialog;

    /**
     * The station-message dialog (a StationMessageDialog), created on first use and reused while
     * the screen lives.
     */
    public Dialog stationMessageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int languageType = SettingsPrefs.getLanguageType();
        DensityUtils.applyLocale(this, languageType);
        // A chosen language (not the system's) is also the tag the screens and requests read.
        if (languageType != -1) {
            SettingsPrefs.putLanguageTag(DensityUtils.localeOf(languageType));
        }
        super.onCreate(savedInstanceState);
        currentActivity = this;
    }

    /**
     * Subclasses that add to finish() call super.finish(); one that sets its own exit animation
     * does so after it.
     */
    @Override
    public void finish() {
        super.finish();

        int enterAnim = R.anim.left_in;
        int exitAnim = R.anim.right_out;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.applyTransition(this, enterAnim, exitAnim);
        } else {
            overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public LoadingDialog getLoadingDialog() {
        // Built on first use, so a screen that never loads anything never creates one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    public void showLoadingDialog() {
        LoadingDialog dialog = getLoadingDialog();
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its window goes leaks the window.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
