/*
 * Presents two small-withdrawal routes, mainnet and lightning network, for an EarningsInfo passed
 * in the launching intent, and returns the user's choice to the caller. onCreate binds views with
 * both apply buttons dimmed to 0.4 alpha and both error tips hidden. updateViews then enables or
 * explains each route from the entity's flags, balance, tax, the stored passkey flag and the
 * lockout time. Each onResume reloads income and outcome history and fetches security status
 * again. Picking an enabled route sets RESULT_OK with the entity and smallWithdrawsTag 0 for
 * mainnet or 1 for lightning network, then finishes.
 */
package com.midalix.midalix.earnings.lightning_network;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CallbackAdapter2;
import unnamed.DateFormatter;
import unnamed.EarningsInfo;
import unnamed.ImageLoader;
import unnamed.LinkClickListener;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.DensityUtils;
import unnamed.StringUtils2;
import unnamed.VerifyResultDispatcher;
import com.midalix.midalix.settings.security.SecurityVerifyHandler;

public class LightningNetworkSchemeActivity extends BaseActivity implements View.OnClickListener {

    public static final int defaultValue = 0;

    public TTFTextView mainnetTitle;
    public ImageView mainnetIcon;
    public TTFTextView mainnetErrorTips;
    public TTFTextView mainnetApplyButton;
    public TTFTextView lightningTax;
    public TTFTextView lightningErrorTips;
    public TTFTextView lightningApplyButton;

    public EarningsInfo overviewEntity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lightning_network_scheme);
        SkinImageView closeButton = findViewById(R.id.lightningNetworkSchemeFinishButton);
        closeButton.setOnClickListener(this);
        mainnetIcon = findViewById(R.id.lightningNetworkSchemeMainnetIcon);
        mainnetTitle = findViewById(R.id.lightningNetworkSchemeMainnetTitle);
        mainnetApplyButton = findViewById(R.id.lightningNetworkSchemeMainnetApplyButton);
        // Buttons start dimmed; alpha 1 is set only by updateViews when a route is allowed, and
        // the lightning click handler reads alpha as its enabled flag.
        mainnetApplyButton.setAlpha(0.4f);
        mainnetApplyButton.setOnClickListener(this);
        mainnetErrorTips = findViewById(R.id.lightningNetworkSchemeMainnetErrorTips);
        mainnetErrorTips.setVisibility(View.GONE);
        lightningTax = findViewById(R.id.lightningNetworkSchemeLightingTax);
        lightningApplyButton = findViewById(R.id.lightningNetworkSchemeLightingNetworkApplyButton);
        lightningApplyButton.setAlpha(0.4f);
        lightningApplyButton.setOnClickListener(this);
        lightningErrorTips = findViewById(R.id.lightningNetworkSchemeLightingNetworkErrorTips);
        lightningErrorTips.setVisibility(View.GONE);
        DensityUtils.setViewHeightForStatusBar(findViewById(R.id.lightningNetworkSchemeStatusBarFit));
        DensityUtils.applyLightTextStatusBar(this, true);
        DensityUtils.applyHideBottomBar(this, true);

        Bundle bundle = getIntent().getExtras();
        // Without extras overviewEntity stays null, so updateViews is skipped and
        // loadIncomeOutcomeHistory later returns before showing any loading dialog.
        if (bundle == null) return;
        overviewEntity = (EarningsInfo) bundle.getSerializable("overviewEntity");
        updateViews();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadIncomeOutcomeHistory();
        // Runs on every resume, including the first one after onCreate, so coming back from
        // another screen fetches history and security state again.
        SecurityVerifyHandler.fetchSecurityStatus(this, true, false, false, new VerifyResultDispatcher(this, 2));
    }

    /**
     * Requests history for the entity's currency and the stored account name behind a loading
     * dialog; it does nothing when no entity was passed in.
     */
    public final void loadIncomeOutcomeHistory() {
        if (overviewEntity == null) return;
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("currency_code", overviewEntity.getCurrency_code());
        params.put("user_name", SettingsPrefs.getString("account_name"));
        ApiClient.request(this.currentActivity, "loadincomeoutcomehistory", params, new CallbackAdapter2(this, 11));
    }

    public final void updateViews() {
        if (overviewEntity == null) return;
        if (!TextUtils.isEmpty(overviewEntity.getCurrency_code())) {
            ImageLoader.load(this.currentActivity, ImageLoader.iconUrl(overviewEntity.getCurrency_code()), mainnetIcon);
        }
        mainnetTitle.setText(overviewEntity.getNormal_small_withdraw_prompt());
        // Mainnet is enabled from the server flag alone; when it is off, the tip is chosen in
        // order: a tappable link when no payout address is set, otherwise the server's error text
        // if there is any, otherwise no tip.
        if (overviewEntity.isCan_small_withdraw()) {
            mainnetApplyButton.setAlpha(1.0f);
            mainnetErrorTips.setVisibility(View.GONE);
        } else {
            mainnetApplyButton.setAlpha(0.4f);
            if (TextUtils.isEmpty(overviewEntity.getSmall_withdraw_address())) {
                mainnetErrorTips.setVisibility(View.VISIBLE);
                // LinkClickListener index 0 belongs to this mainnet tip, and the lightning tip
                // uses index 1.
                mainnetErrorTips.setText(StringUtils2.linkText(ResourceUtils.getString(this.currentActivity, R.string.Small_Withdrawals_Mainnet_No_Payout_Address_Tips), R.color.pool_text_color_select, new LinkClickListener(this, 0)));
            } else if (!TextUtils.isEmpty(overviewEntity.getSmall_withdraw_error_info())) {
                mainnetErrorTips.setVisibility(View.VISIBLE);
                mainnetErrorTips.setText(overviewEntity.getSmall_withdraw_error_info());
            } else {
                mainnetErrorTips.setVisibility(View.GONE);
            }
        }
        // Tax and display code fill the localized borne-by-user template; with no current activity
        // the text is left empty.
        lightningTax.setText(this.currentActivity != null ? this.currentActivity.getResources().getString(R.string.Small_Withdrawals_Lightning_Network_Borne_By_User, overviewEntity.getLightning_network_tax(), overviewEntity.getDisplay_code()) : "");
        // Passkey binding is read from stored settings, not from the entity, so it reflects the
        // last value saved there.
        boolean hasBindPassKey = SettingsPrefs.getBoolean("passkey_bound");
        // Lightning is enabled only when all four conditions hold: the tax string is non-empty and
        // parses as a number, the balance is strictly above it, a passkey is bound, and no lockout
        // is set. For example, balance 0.001 with tax "0.0005" passes, but a balance equal to the
        // tax stays dimmed.
        if (!TextUtils.isEmpty(overviewEntity.getLightning_network_tax())
                && overviewEntity.getBalance() > Double.parseDouble(overviewEntity.getLightning_network_tax())
                && hasBindPassKey
                && overviewEntity.getPasskey_lockout_until() == 0) {
            lightningApplyButton.setAlpha(1.0f);
        } else {
            lightningApplyButton.setAlpha(0.4f);
        }
        // Tip precedence works as follows: a missing passkey shows an add-passkey link even during
        // a lockout, a bound passkey with lockout 0 hides the tip, and otherwise the lockout end
        // is shown.
        if (!hasBindPassKey) {
            lightningErrorTips.setVisibility(View.VISIBLE);
            lightningErrorTips.setText(StringUtils2.linkText(ResourceUtils.getString(this.currentActivity, R.string.Small_Withdrawals_Lightning_Network_Add_Passkey_Tips), R.color.pool_text_color_select, new LinkClickListener(this, 1)));
        } else if (overviewEntity.getPasskey_lockout_until() == 0) {
            lightningErrorTips.setVisibility(View.GONE);
        } else {
            lightningErrorTips.setVisibility(View.VISIBLE);
            // The lockout value is scaled by 1000 to milliseconds, then formatted separately as a
            // time and as a date, and both fill the time template inside the lockout message.
            long lockoutMillis = overviewEntity.getPasskey_lockout_until() * 1000;
            String time = DateFormatter.format(lockoutMillis, "HH:mm:ss");
            String date = DateFormatter.format(lockoutMillis, "yyyy-MM-dd");
            String formatTime = this.currentActivity != null ? this.currentActivity.getResources().getString(R.string.UTC_Time_Format, time, date) : "";
            lightningErrorTips.setText(this.currentActivity != null ? this.currentActivity.getResources().getString(R.string.Passkey_Lockout_Period_Tips, formatTime) : "");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lightningNetworkSchemeFinishButton) {
            finish();
        } else if (v.getId() == R.id.lightningNetworkSchemeMainnetApplyButton) { // Mainnet
            // Mainnet checks the entity directly instead of the button alpha and also needs a
            // non-empty withdraw date and address; if any check fails the tap does nothing.
            if (overviewEntity != null && overviewEntity.isCan_small_withdraw()) {
                if (!TextUtils.isEmpty(overviewEntity.getSmall_withdraw_date())
                        && !TextUtils.isEmpty(overviewEntity.getSmall_withdraw_address())) {
                    Intent i = new Intent();
                    i.putExtra("overviewEntity", overviewEntity);
                    // Tag 0 tells the caller that the mainnet route was chosen; the lightning
                    // branch sends 1.
                    i.putExtra("smallWithdrawsTag", 0);
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }
            }
        } else if (v.getId() == R.id.lightningNetworkSchemeLightingNetworkApplyButton) { // Lightning Network
            // Relies on the alpha set by updateViews, so this button acts only when every
            // lightning condition held at the last update.
            if (v.getAlpha() >= 1) {
                Intent i = new Intent();
                i.putExtra("overviewEntity", overviewEntity);
                i.putExtra("smallWithdrawsTag", 1);
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        }
    }
}
