/*
 * Shows a maintainer sign-in form with editable email and password fields, prefilled from optional
 * intent extras. updateNextButtonState enables the Next button only while both fields hold text,
 * and pressing it passes both values to the presenter through a CaptchaLoginCallback.
 * onStatusChanged returns the toSetPhone flag as result 10102 and finishes, matching what
 * LoginFragment waits for under request 10101.
 */
package com.midalix.midalix.login.normal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.F2PsdToggleButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.skinview.SkinImageView;

import unnamed.CaptchaLoginCallback;
import unnamed.ContextHolder;
import unnamed.DensityUtils;
import unnamed.EditorActionHandler;
import unnamed.LoginController;
import unnamed.LoginFieldWatcher;
import unnamed.StringUtils;

/**
 * 运维登录界面
 */
public class MaintainerLoginActivity extends BaseActivity implements View.OnClickListener, LoginCallBack {
    public static final int NO_ERROR_CODE = 0;
    public SkinImageView nextButton;

    public TTFEditText emailInput;
    public TTFEditText passwordInput;

    public LoginController presenter;

    @Override
    public void onLoginCompleted(boolean passkeyBound, boolean passkeyMandatory) {
    }

    @Override
    public void onError(String errorCode) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onStatusChanged(boolean toSetPhone) {
        // Packs toSetPhone into the result intent with code 10102 so LoginFragment can restart the
        // main screen after this one closes.
        Intent intent = new Intent();
        intent.putExtra("toSetPhone", toSetPhone);
        setResult(10102, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintainer_login);

        DensityUtils.setStatusBarStyle(this, true);
        DensityUtils.fitStatusBar(findViewById(R.id.maintainerLoginActivityStatusBarFit));

        findViewById(R.id.maintainerLoginActivityFinishButton).setOnClickListener(MaintainerLoginActivity.this);
        nextButton = findViewById(R.id.maintainerLoginActivityNextButton);
        nextButton.setOnClickListener(MaintainerLoginActivity.this);
        emailInput = findViewById(R.id.maintainerLoginActivityEmailInput);
        emailInput.addTextChangedListener(new LoginFieldWatcher(this, 0));
        passwordInput = findViewById(R.id.maintainerLoginActivityPasswordInput);
        F2PsdToggleButton passwordToggle = findViewById(R.id.maintainerLoginActivityPasswordToggleButton);
        passwordToggle.bindEditText(passwordInput, R.color.text_color_white);
        // The toggle is bound first and the password starts masked by the transformation method.
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.addTextChangedListener(new LoginFieldWatcher(this, 1));
        passwordInput.setOnEditorActionListener(new EditorActionHandler(this, 12));
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Extras are optional here; each empty value leaves its field untouched.
        if (bundle != null) {
            String email = bundle.getString("email", "");
            String password = bundle.getString("password", "");
            if (!TextUtils.isEmpty(email)) emailInput.setText(email);
            if (!TextUtils.isEmpty(password)) passwordInput.setText(password);
        }

        // The presenter is created after the fields are filled and receives this activity as its
        // callback.
        this.presenter = new LoginController(this, this);
        presenter.store = this.getLoadingDialog();

    }

    /**
     * Sets the icon and clickability together, so the Next button looks disabled exactly when it
     * ignores taps, which is whenever StringUtils.isEmpty reports either field empty.
     */
    public void updateNextButtonState(){
        if (StringUtils.isEmpty(emailInput) || StringUtils.isEmpty(passwordInput)){
            nextButton.setImageResource(R.drawable.icon_next_disable);
            nextButton.setClickable(false);
        } else {
            nextButton.setImageResource(R.drawable.icon_next_enable);
            nextButton.setClickable(true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Next sends the raw text of both fields to the presenter through presenter.headers, which
        // must be a ContextHolder; no emptiness check is made here beyond the button's clickable
        // state.
        if (id == R.id.maintainerLoginActivityFinishButton) { 
            finish();

        } else if (id == R.id.maintainerLoginActivityNextButton) {
            ((ContextHolder) presenter.headers).execute(new CaptchaLoginCallback(
                    presenter,
                    emailInput.getText().toString(),
                    passwordInput.getText().toString(),
                    0));
        }
    }
}
