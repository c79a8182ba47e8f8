/*
 * Form for adding an offline-alert email to the account passed as the "mining_user" intent extra.
 * The user types an address and description, has the code button send a verification code to that
 * address, then submits all three with the account name as the "addworkerofflinealertemail"
 * request. Text watchers on the email and code fields run on each edit. The submit button counts
 * as enabled only at full alpha. The code button's countdown is cancelled when the screen is
 * destroyed.
 */
package com.midalix.midalix.settings.worker_offline_email;

import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.F2SendEmailCodeButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.HashMap;

import unnamed.AddWorkerEmailWatcher;
import unnamed.ApiClient;
import unnamed.CallbackHub;
import unnamed.DensityUtils;
import unnamed.StringUtils;
import unnamed.AccountInfo2;

public class AddWorkerOfflineEmailActivity extends BaseActivity implements View.OnClickListener {

    public SkinCommonView statusBarFitView;
    public SkinImageView finishButton;
    public TTFEditText emailInput;
    public TTFEditText descriptionInput;
    public TTFEditText emailCodeInput;
    public F2SendEmailCodeButton emailCodeSendButton;
    public TTFTextView submitButton;
    /**
     * Set once from the intent in onCreate, which reads the extras without a null check, so the
     * launcher must supply this extra.
     */
    public AccountInfo2 miningUser;


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.addWorkerOfflineEmailActivityFinishButton) {

            finish();

        } else if (view.getId() == R.id.addWorkerOfflineEmailActivityEmailCodeSendButton) {

            // Parameters are refreshed on every tap so the code goes to the address currently
            // typed, trimmed of outer spaces.
            emailCodeSendButton.setParams(miningUser.getName(), emailInput.getText().toString().trim(), "worker_offline_email");
            emailCodeSendButton.getEmailCode();

        } else if (view.getId() == R.id.addWorkerOfflineEmailActivitySubmitButton) {


            // Alpha serves as the enabled flag: any value below 1 ignores the tap and sends
            // nothing.
            if(submitButton.getAlpha() < 1) {
                return;
            }

            showLoadingDialog();

            HashMap<String, String> params = new HashMap<>();
            params.put("user_name", miningUser.getName());

            StringUtils.putText(descriptionInput, params, "description");
            StringUtils.putText(emailInput, params, "email");

            params.put("email_code", emailCodeInput.getText().toString().trim());
            // The response goes to a CallbackHub bound to this activity with selector 7.
            ApiClient.request(this, "addworkerofflinealertemail", params, new CallbackHub(this, 7));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_worker_offline_email);

        statusBarFitView = findViewById(R.id.addWorkerOfflineEmailActivityStatusBarFit);
        finishButton = findViewById(R.id.addWorkerOfflineEmailActivityFinishButton);
        emailInput = findViewById(R.id.addWorkerOfflineEmailActivityEmailInput);
        descriptionInput = findViewById(R.id.addWorkerOfflineEmailActivityDescriptionInput);
        emailCodeInput = findViewById(R.id.addWorkerOfflineEmailActivityEmailCodeInput);
        emailCodeSendButton = findViewById(R.id.addWorkerOfflineEmailActivityEmailCodeSendButton);
        submitButton = findViewById(R.id.addWorkerOfflineEmailActivitySubmitButton);

        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.setTranslucentStatusBar(this, true);
        DensityUtils.fitStatusBar(statusBarFitView);

        Bundle bundle = getIntent().getExtras();
        miningUser = (AccountInfo2) bundle.getSerializable("mining_user");

        // Starts dimmed; this is only a look, since onClick does not check this button's alpha.
        emailCodeSendButton.setAlpha(0.4f);

        finishButton.setOnClickListener(this);
        emailInput.addTextChangedListener(new AddWorkerEmailWatcher(this, 0));
        emailCodeInput.addTextChangedListener(new AddWorkerEmailWatcher(this, 1));
        emailCodeSendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    @Override
    public final void onDestroy() {
        // The null check covers a destroy before the views were bound; stopping the countdown
        // keeps it from running on after the screen is gone.
        if(emailCodeSendButton != null) {
            emailCodeSendButton.cancelCountDown();
        }
        super.onDestroy();
    }
}
