package com.midalix.midalix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.dialog.VersionDialog;
import com.midalix.midalix.guide.GuideActivity;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;

import unnamed.ApiClient;
import unnamed.CallbackHub2;
import unnamed.DensityUtils;
import unnamed.GlobalLayoutDispatcher;
import unnamed.ResourceUtils;
import unnamed.ScreenCountDownTimer;
import unnamed.SettingsPrefs;
import unnamed.UpdateDialog;

/**
 * The launcher. Stores the coin icon list, checks for a newer version (CallbackHub2 kind 1, then
 * DispatchCallback kind 1, which shows versionDialog or calls continueStartUp), shows the splash
 * for three seconds with a skip button (ScreenCountDownTimer kind 7) and then moves on: to the
 * guide when this version's guide has not been seen yet (GuideActivity stores "version_name" when
 * it is left), to the read-only home when an observer link is stored, otherwise to MainActivity.
 */
public class StartUpActivity extends BaseActivity implements View.OnClickListener {

    public View imageIcon;
    public TTFTextView skipButton;
    public UpdateDialog versionDialog;
    public ScreenCountDownTimer countDownTimer;
    public boolean navigated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);
        DensityUtils.setStatusBarTransparent(this, true);

        imageIcon = findViewById(R.id.startUpActivityIcon);
        // Centres the icon vertically on the whole screen once it is measured.
        imageIcon.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 25));
        skipButton = findViewById(R.id.startUpActivitySkip);
        skipButton.setOnClickListener(this);

        versionDialog = new UpdateDialog(this, R.style.CommonDialogTheme);
        versionDialog.setOnVersionDialogListener(new VersionDialog.OnVersionDialogListener() {
            @Override
            public void onConfirm() {
                // The new version is fetched from its download link in the browser.
                String link = versionDialog.updateNote;
                if (!TextUtils.isEmpty(link)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            }

            @Override
            public void onCancel() {
                versionDialog.dismiss();
                continueStartUp();
            }
        });

        // The version check follows whether or not the icon list arrives.
        ApiClient.request(this, "currencyiconlist", null, new CallbackHub2(this, 1));
    }

    /**
     * After the version check (or its failure): the splash stays three seconds, counting down on
     * the skip button.
     */
    public final void continueStartUp() {
        if (navigated || isFinishing()) {
            return;
        }
        skipButton.setVisibility(View.VISIBLE);
        skipButton.setText(ResourceUtils.getString(this, R.string.Opening_Ad_Skip).replace("*", "3"));
        countDownTimer = new ScreenCountDownTimer(this);
        countDownTimer.start();
    }

    public final void goToNextScreen() {
        // The timer and the skip button can both get here; only the first one moves on.
        if (navigated) {
            return;
        }
        navigated = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        Intent intent;
        if (!ResourceUtils.getVersionName(this).equals(SettingsPrefs.getString("version_name"))) {
            intent = new Intent(this, GuideActivity.class);
        } else if ((TextUtils.isEmpty(SettingsPrefs.getString("api_key")) && TextUtils.isEmpty(SettingsPrefs.getString("wallet_address")))
                || TextUtils.isEmpty(SettingsPrefs.getString("account_name"))) {
            // Same test as the guide's buttons: the read-only home needs an account name plus an
            // API key or a wallet address.
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, ReadOnlyMainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.startUpActivitySkip) {
            goToNextScreen();
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
