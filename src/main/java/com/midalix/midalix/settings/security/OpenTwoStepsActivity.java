/*
 * Runs a two-step flow that turns on an authenticator-app second factor for the signed-in account.
 * Step one shows the authenticator secret, which can be copied. Step two collects an emailed code,
 * an authenticator code and the password, and posts them together with the secret to "googlebind".
 * The two steps are panels inside slidingLayout: going forward slides it left by slideOffset,
 * going back returns it to x = 0, and currentStep records which panel is showing. Server replies
 * and dialog confirmations come back through numbered callback objects that are bound to this
 * activity.
 */
package com.midalix.midalix.settings.security;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextReSize;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.register.BigWidthLayout;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.BindAndDispatchTask;
import unnamed.CallbackDispatcher2;
import unnamed.ClipboardUtils;
import unnamed.DensityUtils;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.FadeEndListener;
import unnamed.ResourceUtils;
import unnamed.ResponseCallback;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.SwitchedCallback;

public class OpenTwoStepsActivity extends BaseActivity implements View.OnClickListener {

    public ImageView qrCodeImage;
    public TTFTextReSize secretText;
    public TTFTextView descriptionText;
    public BigWidthLayout slidingLayout;
    public View stepOneLayout;
    public TTFTextView resendEmailCodeButton;
    public View stepTwoLayout;

    public LinearLayout step2Layout;
    public TTFTextView openGaButton;
    public TTFEditText gaCodeInput;
    public TTFEditText passwordInput;
    public View skipButtonView;
    public TTFEditText emailCodeInput;
    public LinearLayout step1Layout;
    public TTFTextView checkBoxText;

    public static final int INITIAL_VALUE = 0;
    public View checkBoxLayout;
    public ImageView checkBoxImage;
    /**
     * Toggled by the checkbox row, and the open button follows it: while false, that button is
     * dimmed to 0.4 and cannot be clicked.
     */
    public boolean isCheckBoxChecked;

    public ForceDialog skipTipsDialog;

    public View statusBarFit;
    public View finishButton;
    public View secretTextLayout;
    public TTFTextView nextButton;

    public String fromPage;

    /**
     * 用来标识现在是第几步
     */
    public int currentStep = 1;
    /**
     * While true, taps on the finish button are ignored entirely, so neither the step-back nor the
     * exit path runs.
     */
    public boolean isProcessing;
    /**
     * Authenticator secret. While it is null or empty the next button stays disabled and tapping
     * the secret row copies nothing. It is sent as "secret" when binding.
     */
    public String secretKey;
    /**
     * Horizontal distance in pixels that reveals step two. It is always applied negated, as the
     * target x of slidingLayout.
     */
    public int slideOffset;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_two_steps);

        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setNavigationBarTransparent(this, true);

        View rootView = findViewById(R.id.rootView);
        // Further setup is deferred to a task posted on the root view, so it runs on the UI thread
        // after onCreate has returned.
        rootView.post(new BindAndDispatchTask(22, this, rootView));

    }

    /**
     * Animates the absolute x of slidingLayout over 300 ms with ease-in-out. A value of 0 shows
     * step one; with slideOffset 1080, passing -1080 moves step two into view.
     */
    public final void slideStepLayout(float value) {
        ViewPropertyAnimator animator = slidingLayout
                .animate()
                .x(value)
                .setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setListener(new FadeEndListener(OpenTwoStepsActivity.this, 6));
        animator.start();
    }

    /**
     * Step one's next button can be used once the authenticator secret has arrived. Step two's
     * bind button follows its inputs (ListenerTextWatcher 29).
     */
    public final void updateStepState() {
        // TextUtils.isEmpty treats null and "" alike, so the button stays at 0.4 alpha and
        // unclickable until a secret is present.
        boolean ready = !TextUtils.isEmpty(secretKey);
        nextButton.setAlpha(ready ? 1f : 0.4f);
        nextButton.setClickable(ready);
    }

    /**
     * 绑定谷歌验证器
     */
    public final void bindGoogleAuthenticator() {
        showLoadingDialog();

        HashMap<String, String> params = new HashMap<>();
        // The code and email_code entries go through StringUtils.putInputText. The password is
        // read straight from its field and trimmed, so surrounding spaces are never sent.
        StringUtils.putInputText(gaCodeInput, params, "code");
        params.put("secret", secretKey);
        StringUtils.putInputText(emailCodeInput, params, "email_code");
        params.put("password", passwordInput.getText().toString().trim());

        ApiClient.post(this, "googlebind", params, new ResponseCallback(this, 1));
    }


    /**
     * 发送邮箱验证码
     */
    public final void sendVerifyEmailCode() {
        // The resend button is disabled before the request goes out, so repeated taps cannot queue
        // more sends. This method never re-enables it.
        resendEmailCodeButton.setAlpha(0.4f);
        resendEmailCodeButton.setClickable(false);

        HashMap<String, String> params = new HashMap<>();
        params.put("email", SettingsPrefs.getString("email"));
        params.put("behavior", "two_step_verification");
        ApiClient.post(this, "sendemailverifycode", params, new SwitchedCallback(this, 28));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.openTwoStepsBtnResendEmailCode) {
            // 重新发送邮箱验证码
            sendVerifyEmailCode();
        } else if (id == R.id.openTwoStepsFinishButton) {
            // 完成
            if (isProcessing)
                return;
            // On step two the finish button acts as "back": it slides to x = 0 and resets
            // currentStep without leaving the screen.
            if (currentStep == 2) {
                slideStepLayout(0);
                currentStep = 1;
            } else {
                // When the screen was opened after first login, MainActivity is started in a new
                // task that clears the back stack, with a flag asking it to jump to the "mine"
                // tab. Otherwise the activity simply finishes.
                if ("first_login".equals(fromPage)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("need_jump_to_tab_mine", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        } else if (id == R.id.openTwoStepsNextButton) {
            // 下一步
            slideStepLayout(-slideOffset);
            currentStep = 2;
            // Each move into step two sends a fresh email code, so going back and forth sends one
            // email per forward move.
            sendVerifyEmailCode();
        } else if (id == R.id.openTwoStepsOpenGAButton) {
            // 开启谷歌验证
            bindGoogleAuthenticator();
        } else if (id == R.id.openTwoStepsCheckBoxLayout) {
            // The check image and the open button's enabled state are both driven by the new
            // value.
            isCheckBoxChecked = !isCheckBoxChecked;
            boolean isCheckBoxCheckedFinal = isCheckBoxChecked;
            if (isCheckBoxCheckedFinal) {
                checkBoxImage.setImageResource(R.drawable.icon_check_box_google_h);
            } else {
                checkBoxImage.setImageResource(R.drawable.icon_check_box_google_n);
            }
            if (isCheckBoxCheckedFinal) {
                openGaButton.setAlpha(1f);
                openGaButton.setClickable(true);
            } else {
                openGaButton.setAlpha(0.4f);
                openGaButton.setClickable(false);
            }
        } else if (id == R.id.openTwoStepsSecretTextLayout) {
            // Copying only happens once a secret has arrived.
            if (!TextUtils.isEmpty(secretKey)) {
                ClipboardUtils.copyText(this, secretKey);
            }
        } else if (id == R.id.openTwoStepsGACodePasteButton) {
            String txt = ClipboardUtils.getText(this);
            // Clipboard text is pasted into the authenticator-code field as is.
            gaCodeInput.setText(txt);
        } else if (id == R.id.openTwoStepsSkipButton) {
            // The skip dialog is created on first use and then reused. Its confirm listener is
            // attached only when it is created.
            if (skipTipsDialog == null) {
                skipTipsDialog = new ForceDialog(this);
                skipTipsDialog.setOnBtnSureClickedListener(new CallbackDispatcher2(this, 29));
            }
            skipTipsDialog.show(ResourceUtils.getString(this, R.string.Skip_Add_Phonenum_Tips_Dialog_Title), ResourceUtils.getString(this, R.string.Skip_Add_Phonenum_Tips_Dialog_Content));
        }
    }
}
