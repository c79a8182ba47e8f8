/*
 * Lets the user request a lightning network small withdrawal of their whole balance against an
 * invoice. onCreate binds views from an EarningsInfo passed in the launching intent and shows the
 * balance and a payout prompt with one phrase highlighted. It then shows a loading dialog and
 * requests the small-withdrawal fee. The submit button acts only at full alpha, and a tap sends a
 * validate-only withdrawal request whose parameters are also handed to its response handler.
 */
package com.midalix.midalix.earnings.lightning_network;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import androidx.core.view.ViewCompat;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CallbackAdapter;
import unnamed.CallbackDispatcher2;
import unnamed.DismissListener;
import unnamed.EarningsInfo;
import unnamed.HashrateFormatter;
import unnamed.ImageLoader;
import unnamed.JsonCallbackHandler;
import unnamed.ListenerTextWatcher;
import unnamed.PasskeyVerifier;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.SignatureOrWaitingDialog;
import unnamed.DensityUtils;
import unnamed.StringUtils2;
import unnamed.StyledDialog;

public class LightningNetworkActivity extends BaseActivity implements View.OnClickListener {

    public static final int defaultValue = 0;
    public View statusBarFit;
    public SkinImageView finishButton; //goBack
    public TTFTextView balanceValue; //balance
    public TTFTextView feeValue; //small withdrawal fee
    public TTFTextView receivedValue; //amount to be received
    public TTFTextView invoiceTips; //Invoice
    public TTFEditText invoiceInput;
    public TTFTextView submitButton;
    public ScrollView wholeScrollView;

    public EarningsInfo overviewEntity;
    public PasskeyVerifier requestHelper;
    public SignatureOrWaitingDialog confirmDialog;
    public StyledDialog resultDialog;
    public String currentAmount = "0";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lightning_network);
        statusBarFit = findViewById(R.id.lightningNetworkStatusBarFit);
        finishButton = findViewById(R.id.lightningNetworkFinishButton);
        balanceValue = findViewById(R.id.lightningNetworkBalanceValue);
        feeValue = findViewById(R.id.lightningNetworkFeeValue);
        receivedValue = findViewById(R.id.lightningNetworkReceivedValue);
        invoiceTips = findViewById(R.id.lightningNetworkInvoiceTips);
        invoiceInput = findViewById(R.id.lightningNetworkInvoiceInput);
        submitButton = findViewById(R.id.lightningNetworkSubmitButton);
        wholeScrollView = findViewById(R.id.lightningNetworkScrollView);
        DensityUtils.applyLightTextStatusBar(this, true);
        DensityUtils.setViewHeightForStatusBar(statusBarFit);
        requestHelper = new PasskeyVerifier(this);
        Intent i = getIntent();
        // The launching intent must carry an EarningsInfo under "overviewEntity"; the prompt, the
        // balance text and both requests read from it, so it is fetched before any of them is
        // built.
        overviewEntity = (EarningsInfo) i.getExtras().getSerializable("overviewEntity");
        finishButton.setOnClickListener(this);
        // Single-element arrays give highlightText the start and length of the received-amount
        // phrase inside the payout prompt, drawn in the select colour; the phrase is looked up in
        // the current language, so the prompt must contain that same localized text for the offset
        // to point at it.
        int[] indexes = new int[]{overviewEntity.getPayout_prompt().indexOf(ResourceUtils.getString(currentActivity, R.string.Lightning_Network_Received_Amount))};
        int[] length = new int[]{ResourceUtils.getString(currentActivity, R.string.Lightning_Network_Received_Amount).length()};
        invoiceTips.setText(StringUtils2.highlightText(overviewEntity.getPayout_prompt(), indexes, length,
                R.color.pool_text_color_select, true));
        String formatBalance = ResourceUtils.getString(currentActivity, R.string.Available_Account_Balance_Value);
        // Balance is formatted at the entity's amount precision and placed, together with the
        // formatted display code, into the localized available-balance template.
        balanceValue.setText(String.format(formatBalance, HashrateFormatter.formatAmount(overviewEntity.getBalance(), overviewEntity.getAmount_precision()),
                ImageLoader.formatCode(overviewEntity.getDisplay_code())));
        invoiceInput.addTextChangedListener(new ListenerTextWatcher(this, 21));
        submitButton.setOnClickListener(this);
        // The loading dialog is shown before the fee request goes out; that request names the
        // currency and the lightning_network withdraw type.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("currency_code", overviewEntity.getCurrency_code());
        params.put("withdraw_type", "lightning_network");
        ApiClient.request(LightningNetworkActivity.this, "getsmallwithdrawtax", params, new CallbackDispatcher2(this, 13));
        SignatureOrWaitingDialog dialog = new SignatureOrWaitingDialog(this);
        DensityUtils.applyLanguage(LightningNetworkActivity.this, SettingsPrefs.getLanguageType());
        this.confirmDialog = dialog;
        // The confirmation dialog cannot be dismissed by a tap outside it.
        this.confirmDialog.setCanceledOnTouchOutside(false);
        resultDialog = new StyledDialog(this, R.style.dialog);
        resultDialog.setOnDismissListener(new DismissListener(this, 2));
        ViewCompat.setOnApplyWindowInsetsListener(wholeScrollView, new CallbackAdapter(this, 23));
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;
        if (v.getId() == R.id.lightningNetworkFinishButton) {
            finish();
        } else if (v.getId() == R.id.lightningNetworkSubmitButton && !(submitButton.getAlpha() < 1)) { // Submit smaller Withdrawals application
            requestHelper.pendingRequest = confirmDialog;
            showLoadingDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("user_name", SettingsPrefs.getString("account_name"));
            params.put("currency_code", overviewEntity.getCurrency_code());
            params.put("withdraw_type", "lightning_network");
            // The amount sent is the entire balance, formatted the same way as the balance label,
            // so no partial amount can be requested from this screen.
            params.put("withdraw_amount", HashrateFormatter.formatAmount(overviewEntity.getBalance(), overviewEntity.getAmount_precision()));
            params.put("invoice", invoiceInput.getText().toString());
            // With validate_only set to 1 this call asks only for validation; the same params map
            // is given to JsonCallbackHandler with code 15, so the handler receives exactly the
            // values that were submitted.
            params.put("validate_only", "1");
            ApiClient.request(LightningNetworkActivity.this, "manualsmallwithdraw", params, new JsonCallbackHandler(15, this, params));
        }
    }

}
