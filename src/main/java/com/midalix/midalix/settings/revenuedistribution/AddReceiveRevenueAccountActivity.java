/*
 * Form for adding one account that receives a share of a mining user's revenue. It reads the
 * currency code, the mining user and the remaining percentage from the launching intent. Text
 * watchers on the name and percentage fields, together with updateSubmitState, control the submit
 * button's alpha, which onClick uses as its enabled flag. One click runs the "checkusername"
 * request for the typed recipient. Submit sends "addrevenuedistribute" with validate_only set to
 * "1", and JsonCallbackHandler receives the same params map.
 */
package com.midalix.midalix.settings.revenuedistribution;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.CheckAccountNameButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CallbackHolder;
import unnamed.DensityUtils;
import unnamed.HashrateFormatter;
import unnamed.JsonCallbackHandler;
import unnamed.PasskeyVerifier;
import unnamed.RevenueTextWatcher;
import unnamed.StringUtils;
import unnamed.AccountInfo2;

public class AddReceiveRevenueAccountActivity extends BaseActivity implements View.OnClickListener {
    public SkinCommonView statusBarView;
    public SkinImageView finishButton;
    public TTFEditText nameInput;
    public CheckAccountNameButton checkAccountNameButton;
    public TTFEditText descriptionInput;
    public TTFEditText percentageInput;
    public TTFTextView remainingPercentageText;
    public TTFTextView submitButton;

    /**
     * Taken from the "currency_code" intent extra and sent with both requests.
     */
    public String currencyCode;
    /**
     * Required: both requests call getName on it, so the activity must be started with a
     * "mining_user" extra.
     */
    public AccountInfo2 miningUser;
    /**
     * Share still available for distribution. It defaults to 0 when the extra is absent and is
     * only displayed here.
     */
    public double remainingPercentage = 0;
    public final static int DEFAULT_INDEX = 0;


    // 判断最后的按钮状态，是否允许提交
    public final void updateSubmitState() {
        if (TextUtils.isEmpty(nameInput.getText()) || TextUtils.isEmpty(percentageInput.getText())) {
            submitButton.setAlpha(0.4f);
        } else {
            submitButton.setAlpha(1.0f);
        }
    }

    public PasskeyVerifier presenter;

    /*-------------------------------------------------------Activity生命周期---------------------------------------------------------------*/

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_receive_revenue_account);
        presenter = new PasskeyVerifier(this);

        statusBarView = findViewById(R.id.addReceiveRevenueAccountStatusBarFit);
        finishButton = findViewById(R.id.addReceiveRevenueAccountFinishButton);
        nameInput = findViewById(R.id.addReceiveRevenueAccountNameInput);
        checkAccountNameButton = findViewById(R.id.addReceiveRevenueAccountCheckAccountNameButton);
        descriptionInput = findViewById(R.id.addReceiveRevenueAccountDescriptionInput);
        percentageInput = findViewById(R.id.addReceiveRevenueAccountPercentageInput);
        remainingPercentageText = findViewById(R.id.addReceiveRevenueAccountRemainingPercentage);
        submitButton = findViewById(R.id.addReceiveRevenueAccountSubmitButton);


        // statusBar, navigationBar adaption
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setFullScreen(this, true);
        DensityUtils.setStatusBarPadding(statusBarView);

        // 设置监听
        finishButton.setOnClickListener(this);
        // This watcher instance, with 0, is attached only to the percentage field.
        percentageInput.addTextChangedListener(new RevenueTextWatcher(AddReceiveRevenueAccountActivity.this, 0));

        // 获取传递过来的数据
        currencyCode = getIntent().getStringExtra("currency_code");
        miningUser = (AccountInfo2) getIntent().getSerializableExtra("mining_user");
        remainingPercentage = getIntent().getDoubleExtra("remaining_percentage", 0);

        remainingPercentageText.setText(HashrateFormatter.format(remainingPercentage, 2) + "%");

        // Links the check button to the name field it works on.
        checkAccountNameButton.inputEditText = nameInput;
        // One watcher instance, with 2, is shared by both the name and percentage fields, so edits
        // in either one reach it.
        RevenueTextWatcher watcher = new RevenueTextWatcher(AddReceiveRevenueAccountActivity.this, 2);
        nameInput.addTextChangedListener(watcher);
        nameInput.addTextChangedListener(new RevenueTextWatcher(AddReceiveRevenueAccountActivity.this, 1));
        percentageInput.addTextChangedListener(watcher);
        checkAccountNameButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /*--------------------------------------------------------------Event---------------------------------------------------------------*/

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.addReceiveRevenueAccountFinishButton) {
            finish();
        } else if (id == R.id.addReceiveRevenueAccountCheckAccountNameButton) {
            // The check is allowed only when the button is at full alpha and idle, so a request
            // already in flight blocks another click.
            if (1.0f == checkAccountNameButton.getAlpha() && checkAccountNameButton.isIdleState()) {
                checkAccountNameButton.showLoading();

                // 向接口发送校验收款用户名请求
                HashMap<String, String> params = new HashMap<>();
                params.put("currency_code", currencyCode);
                params.put("user_name", miningUser.getName());
                // The name is trimmed before it is sent, e.g. "  bob " becomes "bob".
                params.put("recipient_user_name", nameInput.getText().toString().trim());

                ApiClient.request(this, "checkusername", params, new CallbackHolder(this, 7));
            }

        } else if (id == R.id.addReceiveRevenueAccountSubmitButton) {
            // Alpha below 1 means updateSubmitState found a required field empty.
            if (submitButton.getAlpha() < 1f) {
                return;
            }

            showLoadingDialog();

            HashMap<String, String> params = new HashMap<>();

            params.put("currency_code", currencyCode);
            params.put("user_name", miningUser.getName());
            StringUtils.putTrimmedText(nameInput, params, "recipient_user_name");
            StringUtils.putTrimmedText(descriptionInput, params, "description");
            params.put("distribution_proportion", percentageInput.getText().toString().trim());
            // Asks the server only to validate the entry. The params map is passed to the
            // callback, so the same values are available when the response arrives.
            params.put("validate_only", "1");


            ApiClient.request(this, "addrevenuedistribute", params, new JsonCallbackHandler(2, this, params));
        }

    }

}
