/*
 * Shows the KYC and KYB verification screen. onCreate binds the views, styles the status bar, and
 * puts the same support sentence into both error sections, with a tappable word that opens
 * SupportActivity. When a user name is stored, it shows the loading dialog and requests
 * "getkycstatus" for that user, passing the reply to CallbackDispatcher3. Nothing in this class
 * writes to the status texts or error layouts after binding them; they are public fields.
 */
package com.midalix.midalix.settings;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CallbackDispatcher3;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener{
    public SkinImageView finishButton;

    public SkinRelativeLayout kycLayout;
    public SkinRelativeLayout kybLayout;

    public SkinLinearLayout kycErrorLayout;
    public SkinLinearLayout kybErrorLayout;

    public TTFTextView kycStatusText;
    public TTFTextView kybStatusText;

    public TTFTextView kycErrorSupportText;
    public TTFTextView kybErrorSupportText;

    public TTFTextView kycErrorDetailText;
    public TTFTextView kybErrorDetailText;

    public SkinCommonView statusBarFitView;

    public ScrollView scrollView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        statusBarFitView = this.findViewById(R.id.statusBarFit);
        finishButton = this.findViewById(R.id.authenticationActivityFinishButton);
        kycErrorSupportText = this.findViewById(R.id.authenticationActivityKYCErrorSupport);
        kybErrorSupportText = this.findViewById(R.id.authenticationActivityKYBErrorSupport);
        kycStatusText = this.findViewById(R.id.authenticationActivityKYCStatus);
        kybStatusText = this.findViewById(R.id.authenticationActivityKYBStatus);
        kybLayout = this.findViewById(R.id.authenticationActivityKYBLayout);
        kycErrorLayout = this.findViewById(R.id.authenticationActivityKYCErrorLayout);
        kycErrorDetailText = this.findViewById(R.id.authenticationActivityKYCErrorDetail);
        kybErrorLayout = this.findViewById(R.id.authenticationActivityKYBErrorLayout);
        kybErrorDetailText = this.findViewById(R.id.authenticationActivityKYBErrorDetail);
        scrollView = this.findViewById(R.id.authenticationActivityScrollView);
        kycLayout = this.findViewById(R.id.authenticationActivityKYCLayout);
        DensityUtils.fitStatusBar(statusBarFitView);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);

        finishButton.setOnClickListener(this);

        String supportText = ResourceUtils.getString(this, R.string.Authentication_Error_Support);
        String supportWord = ResourceUtils.getString(this, R.string.Authentication_Error_Support_Word);

        // Every '*' in the template is replaced by the support word.
        SpannableString supportString = new SpannableString(supportText.replace("*",supportWord));
        // The span start comes from the template, not the replaced text; the text before the first
        // '*' is the same in both, so the index carries over. Example: the template "Contact * for
        // help" with the word "Support" gives index 8 and a span over 8..15.
        int startIndex = supportText.indexOf("*");
        supportString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(AuthenticationActivity.this, SupportActivity.class));
            }
        }, startIndex, startIndex + supportWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same SpannableString object goes to both views, so both links open the support
        // screen.
        kycErrorSupportText.setText(supportString);
        kybErrorSupportText.setText(supportString);
        // LinkMovementMethod routes taps to the ClickableSpan; without it, the word is displayed
        // but ignores clicks.
        kycErrorSupportText.setMovementMethod(LinkMovementMethod.getInstance());
        kybErrorSupportText.setMovementMethod(LinkMovementMethod.getInstance());

        String userName = SettingsPrefs.getString("userName");
        // With no stored user name, no request is sent and no loading dialog appears, so the views
        // keep their layout state.
        if (!TextUtils.isEmpty(userName)){
            showLoadingDialog();
            Map<String,String> params = new HashMap<>();
            params.put("user_name",userName);
            // The reply, and whatever follows from it, is handled by CallbackDispatcher3, which
            // receives this activity.
            ApiClient.request(this,"getkycstatus", params, new CallbackDispatcher3(this,7));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.authenticationActivityFinishButton){
            finish();
        }
    }
}
