/*
 * Lets the user approve or reject a login request identified by a sign-in token, shown with the
 * location it came from. onCreate reads both values from the intent extras and builds the
 * terms-and-privacy text with colored, bold and linked ranges. Tapping the agreement row flips the
 * checkbox images and sets the login button's alpha, which authorizeLogin checks before approving.
 * Approving sends "Y" and rejecting sends "N" to "qrcodesigninauthorize"; the handler for that
 * request is given this activity and the answer. finishOperation is reached from the back button
 * and from onDeviceAuthorized, and it picks the next screen from the stored wallet address and API
 * key.
 */
package com.midalix.midalix.settings.security.device_manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;

import java.util.HashMap;

import unnamed.AgreementLinkSpan;
import unnamed.ApiClient;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;
import unnamed.JsonCallbackHandler;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

public class AddDeviceAuthActivity extends BaseActivity implements View.OnClickListener {
    public SkinCommonView statusBarFit;
    public SkinImageView finishButton;

    public TTFTextView loginLocation;

    public LinearLayout buttonsLayout;

    public LinearLayout privacyButton;
    public SkinImageView privacyCheckboxUnchecked;
    public SkinImageView privacyCheckboxChecked;
    public TTFTextView privacyText;

    public TTFTextView loginButton;
    public TTFTextView cancelButton;

    /**
     * Taken from the intent extras and sent back unchanged with each authorize request.
     */
    public String signInToken;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_device_auth);

        statusBarFit = findViewById(R.id.addDeviceAuthStatusBarFit);
        finishButton = findViewById(R.id.addDeviceAuthFinishButton);

        loginLocation = findViewById(R.id.addDeviceAuthLoginLocation);

        buttonsLayout = findViewById(R.id.addDeviceAuthButtonsLayout);

        privacyButton = findViewById(R.id.addDevicePrivacyButton);
        privacyCheckboxUnchecked = findViewById(R.id.addDevicePrivacyButtonCheckboxUncheck);
        privacyCheckboxChecked = findViewById(R.id.addDevicePrivacyButtonCheckboxChecked);
        privacyText = findViewById(R.id.addDevicePrivacyButtonText);

        loginButton = findViewById(R.id.addDeviceAuthLoginButton);
        cancelButton = findViewById(R.id.addDeviceAuthCancelButton);

        DensityUtils.addStatusBarPadding(statusBarFit);
        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.addNavigationBarPadding(buttonsLayout);
        finishButton.setOnClickListener(this);

        loginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        signInToken = bundle.getString("signin_token");

        String _loginLocation = bundle.getString("login_location");
        loginLocation.setText(_loginLocation);

        String text = ResourceUtils.getString(this, R.string.Terms_Privacy_Full_Text);
        String termsString = ResourceUtils.getString(this, R.string.Terms);
        String privacyString = ResourceUtils.getString(this, R.string.Privacy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int termsStartIndex = text.indexOf(termsString);
        int termsEndIndex = termsStartIndex + termsString.length();
        int privacyStartIndex = text.indexOf(privacyString);
        int privacyEndIndex = privacyStartIndex + privacyString.length();
        // Two separate color spans are needed because one span object can cover only one range.
        // Setting the same object a second time would move it rather than add a second range.
        ForegroundColorSpan foregroundColorSpan1 =
                new ForegroundColorSpan(ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select));
        ForegroundColorSpan foregroundColorSpan2 =
                new ForegroundColorSpan(ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select));
        spannableStringBuilder.setSpan(foregroundColorSpan1, termsStartIndex, termsEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan2, privacyStartIndex, privacyEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                termsStartIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second constructor argument is the only difference between the terms link span and
        // the privacy link span.
        AgreementLinkSpan agreementLinkSpan = new AgreementLinkSpan(this, 0);
        spannableStringBuilder.setSpan(agreementLinkSpan, termsStartIndex, termsEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AgreementLinkSpan privacyLinkSpan = new AgreementLinkSpan(this, 1);
        spannableStringBuilder.setSpan(privacyLinkSpan, privacyStartIndex, privacyEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setText(spannableStringBuilder);
        // Without LinkMovementMethod, the TextView does not route taps to the clickable spans in
        // its text.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        privacyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.addDeviceAuthFinishButton) {
            finishOperation();
        } else if (viewId == R.id.addDeviceAuthLoginButton) {
            authorizeLogin("Y");
        } else if (viewId == R.id.addDeviceAuthCancelButton) {
            authorizeLogin("N");
        } else if (viewId == R.id.addDevicePrivacyButton) {
            // The visible checkbox image holds the agreement state. The login button's alpha
            // mirrors it: 1.0 when checked, 0.4 when not.
            if (privacyCheckboxUnchecked.getVisibility() == View.VISIBLE) {
                privacyCheckboxUnchecked.setVisibility(View.GONE);
                privacyCheckboxChecked.setVisibility(View.VISIBLE);
                loginButton.setAlpha(1.0f);
            } else {
                privacyCheckboxUnchecked.setVisibility(View.VISIBLE);
                privacyCheckboxChecked.setVisibility(View.GONE);
                loginButton.setAlpha(0.4f);
            }
        }
    }

    public final void authorizeLogin(String authorize) {
        // Only approval needs the agreement. "Y" returns early while the button is dimmed, but "N"
        // is always sent.
        if ("Y".equals(authorize) && loginButton.getAlpha() < 1.0f) return;

        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("signin_token", signInToken);
        params.put("authorize", authorize);
        // The handler gets this activity and the answer string along with the request.
        ApiClient.request(currentActivity,
                "qrcodesigninauthorize", params, new JsonCallbackHandler(1, this, authorize));
    }

    /**
     * The stub answered the approval or the rejection: the screen is left the way the finish
     * button leaves it.
     */
    public final void onDeviceAuthorized() {
        finishOperation();
    }

    public final void finishOperation() {
        // 没有保存钱包地址和 API Key 时进入主页, 否则进入只读主页
        String walletAddress = SettingsPrefs.getString("wallet_address");
        String apiKey = SettingsPrefs.getString("api_key");
        // The full home screen opens only when both values are empty; if either one is set, the
        // read-only screen opens instead.
        if (TextUtils.isEmpty(walletAddress) && TextUtils.isEmpty(apiKey)) {
            startActivity(new Intent(currentActivity, MainActivity.class));
        } else {
            startActivity(new Intent(currentActivity, ReadOnlyMainActivity.class));
        }
        // finish follows startActivity, so this screen leaves the back stack once the next screen
        // is launched.
        finish();
    }
}
