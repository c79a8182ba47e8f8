/*
 * Shows one mortgage record received from the list screen and offers cancel, copy and
 * block-explorer actions for it. onCreate reads the MortgageEntity extra, fills the fields, hides
 * rows whose values are empty and builds the two dialogs. Cancelling runs in order: the cancel
 * text opens a confirmation dialog, and its confirm posts "cancelmortgage". Success shows a
 * message in ForceDialog, whose button sets result 1002 and finishes so the list reloads. Address
 * and transaction taps fetch explorer settings from one of two endpoints, chosen by whether a
 * wallet address is saved, and the matching open method reads the response in that same shape.
 */
package com.midalix.midalix.earnings.mortgage;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.http.ApiCallback;
import unnamed.ApiClient;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.ClipboardUtils;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.SettingsPrefs;
import unnamed.HashrateFormatter;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class MortgageDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Asks before cancelling. It is created only when the intent carries extras, which is why its
     * uses check for null.
     */
    private CommonTextDialog commonTextDialog;
    /**
     * Success dialog whose button sends result 1002 back to the list screen.
     */
    private ForceDialog confirmDialog;
    /**
     * Read from the "mortgage_entity" serializable extra; the click handlers, the cancel request
     * and the explorer lookups all read from it.
     */
    private MortgageEntity mortgageEntity;
    private TTFTextView addressView;
    private TTFTextView txidView;
    private TTFTextView backTxidView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout2.mortgage_detail);

        View toolbar = findViewById(R.id.toolbar);
        DensityUtils.setStatusBarPadding(toolbar);
        findViewById(R.id.iv_back).setOnClickListener(this);

        TTFTextView tvMortgage = (TTFTextView)findViewById(R.id.tv_mortgage);
        TTFTextView tvCoinType = (TTFTextView)findViewById(R.id.tv_coin_type);
        TTFTextView tvDate = (TTFTextView)findViewById(R.id.tv_date);
        TTFTextView tvStatus = (TTFTextView)findViewById(R.id.tv_status);
        TTFTextView tvCancel = (TTFTextView)findViewById(R.id.tv_cancel);
        tvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCancel.getPaint().setAntiAlias(true);
        tvCancel.setOnClickListener(this);

        View layoutAddress = findViewById(R.id.layout_address);
        addressView = (TTFTextView)findViewById(R.id.tv_address);
        addressView.setOnClickListener(this);
        View layoutTxid = findViewById(R.id.layout_txid);
        txidView = (TTFTextView)findViewById(R.id.tv_txid);
        txidView.setOnClickListener(this);
        findViewById(R.id.view_copy_txid).setOnClickListener(this);
        View layoutBackTxid = findViewById(R.id.layout_back_txid);
        backTxidView = (TTFTextView)findViewById(R.id.tv_back_txid);
        backTxidView.setOnClickListener(this);
        findViewById(R.id.view_copy_back_txid).setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mortgageEntity = (MortgageEntity) extras.getSerializable("mortgage_entity");
            tvMortgage.setText(HashrateFormatter.formatAmount(mortgageEntity.getAmount(), 8));
            tvCoinType.setText(mortgageEntity.getSimple_currency().toUpperCase(Locale.ENGLISH));
            // The stored timestamp is multiplied by 1000 before formatting, so it is treated as
            // seconds turned into milliseconds; for example, 86400 becomes 86400000.
            tvDate.setText(DateFormatter.format(mortgageEntity.getTimestamp() * 1000, "yyyy-MM-dd"));
            tvStatus.setText(mortgageEntity.getStatus_desc());
            // Cancel is offered only for status "1" and only when no "api_key" preference is
            // saved; in every other case the control is hidden.
            if ("1".equals(mortgageEntity.getStatus())
                    && TextUtils.isEmpty(SettingsPrefs.getString("api_key"))) {
                tvCancel.setVisibility(View.VISIBLE);
            } else {
                tvCancel.setVisibility(View.GONE);
            }

            // The address, txid and back txid rows are each hidden when their value is empty, so
            // their taps are normally reached only with a value; onClick checks again anyway.
            if (TextUtils.isEmpty(mortgageEntity.getAddress())) {
                layoutAddress.setVisibility(View.GONE);
            } else {
                layoutAddress.setVisibility(View.VISIBLE);
                addressView.setText(mortgageEntity.getAddress());
            }

            if (TextUtils.isEmpty(mortgageEntity.getTxid())) {
                layoutTxid.setVisibility(View.GONE);
            } else {
                layoutTxid.setVisibility(View.VISIBLE);
                txidView.setText(mortgageEntity.getTxid());
            }

            if (TextUtils.isEmpty(mortgageEntity.getBack_txid())) {
                layoutBackTxid.setVisibility(View.GONE);
            } else {
                layoutBackTxid.setVisibility(View.VISIBLE);
                backTxidView.setText(mortgageEntity.getBack_txid());
            }

            commonTextDialog = new CommonTextDialog(this);
            commonTextDialog.setOnCommonTextDialogListener(new CommonTextDialog.OnCommonTextDialogListener() {
                @Override
                public void onConfirm() {
                    if (commonTextDialog != null) {
                        // The dialog is dismissed before the request starts, so the loading state
                        // is not shown behind it.
                        commonTextDialog.dismiss();
                    }

                    cancelMortgage();
                }
            });

            confirmDialog = new ForceDialog(this);
            confirmDialog.setOnBtnSureClickedListener(new ForceDialog.OnBtnSureClickedListener() {
                @Override
                public void onSureClicked() {
                    // 1002 is the result code BFCMortgageActivity checks before reloading. It is
                    // set only here, so a failed cancel or a plain back press returns without
                    // triggering a reload.
                    setResult(1002);
                    finish();
                }
            });
        }
    }

    /**
     * The mortgage is identified by its txid, together with the account name and the lower-cased
     * currency code. On failure only the loading state is cleared: no message is shown and no
     * result is set.
     */
    private void cancelMortgage() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("user_name", SettingsPrefs.getString("account_name"));
        params.put("currency_code", mortgageEntity.getSimple_currency().toLowerCase(Locale.ENGLISH));
        params.put("txid", mortgageEntity.getTxid());
        ApiClient.request(MortgageDetailActivity.this, "cancelmortgage", params, new ApiCallback() {
            @Override
            public void onFailure(String error, int code) {
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                hideLoading();
                confirmDialog.showMessage(ResourceUtils.getString(MortgageDetailActivity.this,
                        R.string2.mortgage_cancel_success));
            }
        });
    }

    /**
     * With a saved wallet address it asks "anonymouscodesexplorer" for the "current_coin"
     * preference; otherwise it asks "currencyexplorer" with no parameters. openAddressUrl repeats
     * the same check, so it reads the response in the shape that matches the request.
     */
    private void queryAddressExplorer() {
        showLoading();

        if (!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
            String coin = SettingsPrefs.getString("current_coin");
            Map<String, Object> params = new HashMap<>();
            params.put("currency_code", coin.toLowerCase(Locale.ENGLISH));
            ApiClient.request(MortgageDetailActivity.this, "anonymouscodesexplorer", params, new ApiCallback() {
                @Override
                public void onFailure(String error, int code) {
                    hideLoading();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    hideLoading();
                    JSONObject result = response.optJSONObject("result");
                    openAddressUrl(result);
                }
            });
        } else {
            ApiClient.request(MortgageDetailActivity.this, "currencyexplorer", null, new ApiCallback() {
                @Override
                public void onFailure(String error, int code) {
                    hideLoading();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    hideLoading();
                    JSONObject result = response.optJSONObject("result");
                    openAddressUrl(result);
                }
            });
        }
    }

    /**
     * Makes the same endpoint choice as queryAddressExplorer. The tapped view is passed through,
     * so one method serves both the txid row and the back txid row.
     */
    private void queryTxExplorer(final TTFTextView view) {
        showLoading();

        if (!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
            String coin = SettingsPrefs.getString("current_coin");
            Map<String, Object> params = new HashMap<>();
            params.put("currency_code", coin.toLowerCase(Locale.ENGLISH));
            ApiClient.request(MortgageDetailActivity.this, "anonymouscodesexplorer", params, new ApiCallback() {
                @Override
                public void onFailure(String error, int code) {
                    hideLoading();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    hideLoading();
                    JSONObject result = response.optJSONObject("result");
                    openTxUrl(result, view);
                }
            });
        } else {
            ApiClient.request(MortgageDetailActivity.this, "currencyexplorer", null, new ApiCallback() {
                @Override
                public void onFailure(String error, int code) {
                    hideLoading();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    hideLoading();
                    JSONObject result = response.optJSONObject("result");
                    openTxUrl(result, view);
                }
            });
        }
    }

    private void openAddressUrl(JSONObject result) {
        String url = "";
        if (!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
            // In this branch "result" holds address_url directly. A "{}" placeholder gets the
            // address put in its place: "explorer/address/{}" with address "abc" opens
            // "explorer/address/abc". A url without "{}" falls through to the append step below.
            url = result.optString("address_url");
            if (url.contains("{}")) {
                url = url.replace("{}", mortgageEntity.getAddress());
                WebViewActivity.open(MortgageDetailActivity.this, url);
                return;
            }
        } else {
            // Without a wallet address, "result" is keyed by currency code, and each entry holds
            // its own address_url. A missing coin disables the address view.
            String coin = mortgageEntity.getSimple_currency().toLowerCase(Locale.ENGLISH);
            if (!result.has(coin)) {
                addressView.setClickable(false);
                return;
            }

            JSONObject data = result.optJSONObject(coin);
            url = data.optString("address_url");
        }

        // Otherwise the address is appended to the url: "explorer/address/" with "abc" becomes
        // "explorer/address/abc". An empty url makes the view non-clickable, so later taps no
        // longer reach onClick.
        if (!TextUtils.isEmpty(url)) {
            url += mortgageEntity.getAddress();
            WebViewActivity.open(MortgageDetailActivity.this, url);
        } else {
            addressView.setClickable(false);
        }
    }

    /**
     * Works like openAddressUrl but reads txid_url and uses the text of the tapped view, which
     * onCreate set from the txid or the back txid.
     */
    private void openTxUrl(JSONObject result, TTFTextView view) {
        String url = "";
        if (!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
            url = result.optString("txid_url");
            if (url.contains("{}")) {
                url = url.replace("{}", view.getText().toString());
                WebViewActivity.open(MortgageDetailActivity.this, url);
                return;
            }
        } else {
            String coin = mortgageEntity.getSimple_currency().toLowerCase(Locale.ENGLISH);
            if (!result.has(coin)) {
                view.setClickable(false);
                return;
            }

            JSONObject data = result.optJSONObject(coin);
            url = data.optString("txid_url");
        }

        if (!TextUtils.isEmpty(url)) {
            url += view.getText().toString();
            WebViewActivity.open(MortgageDetailActivity.this, url);
        } else {
            view.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_cancel:
                if (commonTextDialog != null) {
                    String template = ResourceUtils.getString(MortgageDetailActivity.this,
                            R.string2.mortgage_cancel_content);
                    // Every "*" in the template is replaced by the address. The highlight starts
                    // at the template index of the first "*" and spans the address length, so it
                    // covers the inserted address: "Cancel * now" with "abc" highlights 3
                    // characters from index 7.
                    String content = template.replace("*", mortgageEntity.getAddress());

                    SpannableString spannable = StringUtils2.highlight(content, new int[]{
                            template.indexOf("*")
                    }, new int[]{mortgageEntity.getAddress().length()},
                            R.color2.mortgage_detail_highlight);
                    commonTextDialog.show(ResourceUtils.getString(MortgageDetailActivity.this,
                            R.string2.mortgage_cancel_title), spannable);
                }
                break;

            case R.id.tv_address:
                if (!TextUtils.isEmpty(mortgageEntity.getAddress())) {
                    queryAddressExplorer();
                }
                break;

            case R.id.tv_txid:
                if (!TextUtils.isEmpty(mortgageEntity.getTxid())) {
                    queryTxExplorer(txidView);
                }
                break;

            case R.id.tv_back_txid:
                if (!TextUtils.isEmpty(mortgageEntity.getBack_txid())) {
                    queryTxExplorer(backTxidView);
                }
                break;

            case R.id.view_copy_txid:
                // Copies the raw stored value rather than the shown text, although onCreate fills
                // the view from this same value.
                ClipboardUtils.copyText(MortgageDetailActivity.this, mortgageEntity.getTxid());
                break;

            case R.id.view_copy_back_txid:
                ClipboardUtils.copyText(MortgageDetailActivity.this, mortgageEntity.getBack_txid());
                break;
        }
    }
}
