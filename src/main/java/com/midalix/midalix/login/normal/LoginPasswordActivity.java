/*
 * Shows the password step of sign-in for an email passed in by LoginFragment, optionally prefilled
 * with a saved password. The user either submits the password, which posts a passwordsignin
 * request handled by a CaptchaLoginCallback tied to the presenter, or, when a passkey is bound,
 * starts passkey validation. Presenter outcomes come back through the LoginCallBack methods, and
 * onStatusChanged hands the toSetPhone flag to the caller as result 10102 before finishing.
 */
package com.midalix.midalix.login.normal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.F2PsdToggleButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CallbackAdapter2;
import unnamed.CaptchaLoginCallback;
import unnamed.DensityUtils;
import unnamed.EditorActionHandler;
import unnamed.ListenerTextWatcher;
import unnamed.LoadingDialog;
import unnamed.LoginController;
import unnamed.MapBuilder;
import unnamed.PasskeyFailedDialog;
import unnamed.PasskeyVerifier;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.VerifyResultHandler;

/**
 * 密码登录界面
 */
public class LoginPasswordActivity extends BaseActivity implements View.OnClickListener, LoginCallBack {
    public static final int NO_ERROR_CODE = 0;

    /**
     * Email fixed by the launching intent; it goes into every password sign-in request and cannot
     * be edited on this screen.
     */
    public String email;
    public SkinImageView nextButton;
    public TTFEditText passwordInput;

    public LinearLayout passkeyButtonLayout;
    public PasskeyFailedDialog passkeyDialog;
    /**
     * Read once from the intent; here it only decides whether the passkey button is shown.
     */
    public boolean passkeyBound = false;
    public LoginController presenter;
    public PasskeyVerifier passkeyManager;

    @Override
    public void onLoginCompleted(boolean passkeyBound, boolean passkeyMandatory) {
    }

    @Override
    public void onError(String errorCode) {
    }

    @Override
    public void onMessage(String message) {
        // Always shows the failure dialog as mandatory, whatever flag LoginFragment held.
        passkeyDialog.showMessage(message, true);
    }

    @Override
    public void onStatusChanged(boolean toSetPhone) {
        // Returns result code 10102 with the toSetPhone flag, the pair
        // LoginFragment.onActivityResult waits for under request 10101, then closes this screen.
        Intent intent = new Intent();
        intent.putExtra("toSetPhone", toSetPhone);
        setResult(10102, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);

        DensityUtils.fitStatusBar(findViewById(R.id.loginPasswordActivityStatusBarFit));
        DensityUtils.applySafeInsets(findViewById(R.id.loginPasswordActivitySafeInsetsLayout));

        findViewById(R.id.loginPasswordActivityFinishButton)
                .setOnClickListener(this);
        passwordInput = findViewById(R.id.loginPasswordActivityPasswordInput);
        F2PsdToggleButton passwordToggle = findViewById(R.id.loginPasswordActivityPasswordToggleButton);
        passwordToggle.bindEditText(passwordInput, R.color.text_color_white);
        TTFTextView forgetPasswordButton = findViewById(R.id.loginPasswordActivityForgetPasswordButton);
        TextPaint paint = forgetPasswordButton.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        forgetPasswordButton.setText(ResourceUtils.getString(currentActivity, R.string.Forgot_Password));
        forgetPasswordButton.setOnClickListener(this);

        nextButton = findViewById(R.id.loginPasswordActivityNextButton);
        nextButton.setOnClickListener(this);
        // The Next button starts out unclickable.
        nextButton.setClickable(false);

        passkeyButtonLayout = findViewById(R.id.loginPasswordActivityPasskeyButton);
        passkeyButtonLayout.setOnClickListener(this);

        // This activity is both the context and the callback of its presenter, so presenter
        // outcomes arrive at the LoginCallBack methods above.
        this.presenter = new LoginController(this, this);
        presenter.store = this.getLoadingDialog();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        String password;
        // getExtras is not null-checked, so this screen must be started with extras, as
        // LoginFragment.startPasswordLogin does.
        email = bundle.getString("email", "");
        password = bundle.getString("password", "");
        passkeyBound = bundle.getBoolean("passkey_bound", false);
        bundle.getBoolean("is_passkey_mandatory", false);
        if (passkeyBound) {
            passkeyButtonLayout.setVisibility(View.VISIBLE);
        } else {
            passkeyButtonLayout.setVisibility(View.GONE);
        }
        passkeyManager = new PasskeyVerifier(this);

        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.addTextChangedListener(new ListenerTextWatcher(this,23));
        passwordInput.setOnEditorActionListener(new EditorActionHandler(this, 11));
        // A password decrypted by LoginFragment.onError arrives here and is prefilled; an empty
        // one leaves the field blank.
        if (!TextUtils.isEmpty(password)) passwordInput.setText(password);

        passkeyDialog = new PasskeyFailedDialog(currentActivity);
        passkeyDialog.setOnPasskeyFailedDialogEventListener(new CallbackAdapter2(this, 1));
    }

    /**
     * Shows the loading dialog, then posts a passwordsignin request whose body holds the intent
     * email, the typed password, the platform name and the stored auth and Firebase tokens. The
     * reply goes to a CaptchaLoginCallback built with the presenter and the same email and
     * password.
     */
    public void submitPasswordSignIn() {
        String password = passwordInput.getText().toString();
        LoadingDialog loadingDialog = (LoadingDialog) presenter.store;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HashMap map = MapBuilder.of("email", email, "password", password);
        map.put("operating_system", "Android");
        map.put("auth_token", SettingsPrefs.getString("auth_token"));
        map.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
        ApiClient.request((Context) presenter.context, "passwordsignin", map,
                new CaptchaLoginCallback(presenter, email, password, 2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 10102 under request 10101 with non-null data is passed to onStatusChanged,
        // which forwards the flag and finishes this screen as well.
        switch (resultCode) {
            case 10102:
                if (requestCode == 10101) {
                    if (data != null) {
                        boolean toSetPhone = data.getBooleanExtra("toSetPhone", false);
                        onStatusChanged(toSetPhone);
                    }
                }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.loginPasswordActivityFinishButton) {
            finish();

        } else if (id == R.id.loginPasswordActivityForgetPasswordButton) {
            Intent intent = new Intent(currentActivity, ForgetPasswordActivity.class);
            startActivity(intent);

        } else if (id == R.id.loginPasswordActivityNextButton) {
            submitPasswordSignIn();

        } else if (id == R.id.loginPasswordActivityPasskeyButton) {
            // Same sign-in challenge as LoginFragment.onLoginCompleted, but with this activity's
            // own result handler.
            passkeyManager.requestValidation("sign_in",
                    "signinchallenge", new VerifyResultHandler(this, 1));
        }
    }
}
