/*
 * Lets the user pick a coin from a horizontal list and shows that account's wallet setting for the
 * coin in an embedded WalletsDisplayFragment in "edit_wallet" mode. onCreate reads the account and
 * starting currency from the extras, loads the coins, checks the matching one and adds the
 * fragment. Later, a coin click, a result from CurrencySearchActivity and onResume each reload the
 * fragment for selectedCurrency. The fragment answers through onWalletDisplayed and
 * onWalletsLoadFailed, which set the bottom tip and choose which tip view is visible. Tapping the
 * loop-wallet tip shows loopWalletTipsContent in the toast view over a transparent background, and
 * tapping that background dismisses both.
 */
package com.midalix.midalix.settings.payout;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;


import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;

import java.util.ArrayList;

import unnamed.AccountItem;
import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.ChainedCalcUtils;
import unnamed.ClipboardUtils;

import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.MultiDispatcher;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.ViewUtils;
import unnamed.WalletAccountInfo;
import unnamed.WalletToastListener;
import com.midalix.midalix.settings.security.SecurityVerifyHandler;


public class EditWalletActivity extends BaseActivity implements CoinsAdapter.OnItemClickedListener, View.OnClickListener, WalletsDisplayFragment.OnWalletsDisplayEventListener {
    /**
     * Position used when no currency is passed in, and the start of the search loops.
     */
    public static final int defaultIndex = 0;
    /** Extras of the screen that rents out an account's hashrate (HashToRentActivity). */
    public static final String EXTRA_USER_NAME = "account_name";
    public static final String EXTRA_WALLET_NAME = "wallet_name";
    /**
     * Created only when the coin list is non-empty.
     */
    public CoinsAdapter currencyAdapter;

    public String accountDescription;
    public String accountName;
    public TTFTextView bottomTips;
    public ToastView toastView;
    public TTFTextView loopWalletTips;
    public String loopWalletTipsContent;
    /**
     * Sent as JSON to CurrencySearchActivity, whose item indices are positions in this list.
     */
    public ArrayList<CurrencyItem> currencies;

    public TTFTextView partnerWalletTips;
    /**
     * Coin code the fragment shows; kept so onResume reloads the same coin.
     */
    public String selectedCurrency;
    public RecyclerView currencyListRecyclerView;
    public View transparentBackground;
    public WalletsDisplayFragment walletsDisplayFragment;

    @Override
    public void onItemClicked(int i) {
        // The fragment is null when the coin list was empty, and an index past the end is ignored.
        if (this.walletsDisplayFragment == null || this.currencies == null || i >= this.currencies.size()) {
            return;
        }
        this.selectedCurrency = this.currencies.get(i).getCurrency();
        this.walletsDisplayFragment.loadWalletSetting(this.selectedCurrency);
    }

    @Override
    public void onWalletsLoadFailed() {
        // A failed load clears the bottom tip and hides both tip views.
        this.bottomTips.setText("");
        this.loopWalletTips.setVisibility(View.GONE);
        this.partnerWalletTips.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1000: result of the currency search screen
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (intent != null) {
                CurrencyItem currencyItem = (CurrencyItem) intent.getSerializableExtra("currency");
                if (currencyItem != null) {
                    // Only the returned index ends up checked; with index 3, item 3 is set checked
                    // and every other item unchecked.
                    for (int i = 0; i < this.currencies.size(); i++) {
                        this.currencies.get(i).setChecked(currencyItem.getIndex() == i);
                    }
                    this.currencyAdapter.notifyDataSetChanged();
                    this.currencyListRecyclerView.scrollToPosition(currencyItem.getIndex());
                    // Reuses the click path so the fragment loads the chosen coin.
                    onItemClicked(currencyItem.getIndex());
                }
            }
            // The language setting is reapplied after any OK result, even when no currency came
            // back.
            DensityUtils.applyLanguage(this, SettingsPrefs.getLanguageType());
        }
    }

    @Override
    public void onClick(View view) {
        int id =  view.getId();
        if (id == R.id.editWalletActivityFinishButton) {
            finish();
            return;
        }
        if (id == R.id.editWalletActivityLoopWalletTips) {
            this.toastView.showHtml(this.loopWalletTipsContent);
            ViewUtils.showView(this.transparentBackground);
            return;
        }
        if (id == R.id.editWalletActivityTransBg) {
            this.toastView.dismiss();
            ViewUtils.hideView(this.transparentBackground);
        } else if (id == R.id.editWalletActivityCurrencySearchButton) {
            // The search screen reads "currency_code" and "display_code" from each element, so the
            // JSON must carry those keys.
            String json = ClipboardUtils.toJson(this.currencies);
            Intent intent = new Intent(this, CurrencySearchActivity.class);
            intent.putExtra("currency_list", json);
            // The request code 1000 must match the one checked in onActivityResult.
            startActivityForResult(intent, 1000);
            overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_wallet);
        DensityUtils.fitStatusBar(findViewById(R.id.editWalletActivityStatusBarFit));
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setNavigationBarTransparent(this, true);
        // The response goes to a MultiDispatcher built with this activity and the code 24.
        ApiClient.requestContent(this, "helpcenter", null, new MultiDispatcher(this, 24));
        this.bottomTips = (TTFTextView) findViewById(R.id.editWalletActivityBottomTips);
        DensityUtils.disableOverScroll(this.bottomTips);
        findViewById(R.id.editWalletActivityFinishButton).setOnClickListener(this);
        // With no extras all three fields stay null; TextUtils.isEmpty(null) is true, so the first
        // coin is selected below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.accountName = extras.getString("account_name", "");
            this.accountDescription = extras.getString("account_description", "");
            this.selectedCurrency = extras.getString("currency", "");
        }
        ((TTFTextView) findViewById(R.id.editWalletActivityTitleText)).setText(AccountItem.buildTitle(this, this.accountName, this.accountDescription));
        this.currencyListRecyclerView = (RecyclerView) findViewById(R.id.editWalletActivityCurrencyListRecyclerView);
        this.currencies = new ArrayList<>();
        ViewUtils.loadCoinsInto(this.currencies, new String[]{"auto-equihash"});
        if (this.currencies.size() > 0) {
            int selectedIndex = defaultIndex;
            if (TextUtils.isEmpty(this.selectedCurrency)) {
                this.currencies.get(selectedIndex).setChecked(true);
                this.selectedCurrency = this.currencies.get(selectedIndex).getCurrency();
            } else {
                // The loop has no break: if the code is found twice, both items are checked and
                // the later index is scrolled to. If no item matches, nothing is checked,
                // selectedIndex stays 0 and the fragment still gets the unmatched code.
                for (int i = defaultIndex; i < this.currencies.size(); i++) {
                    if (this.selectedCurrency.equals(this.currencies.get(i).getCurrency())) {
                        this.currencies.get(i).setChecked(true);
                        selectedIndex = i;
                    }
                }
            }
            this.currencyListRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            this.currencyAdapter = new CoinsAdapter(this, this.currencies);
            this.currencyAdapter.setOnItemClickedListener(this);
            this.currencyListRecyclerView.setAdapter(this.currencyAdapter);
            this.currencyListRecyclerView.scrollToPosition(selectedIndex);
            // The fragment is built after the selection is settled, so its "currency" argument
            // holds the resolved code.
            this.walletsDisplayFragment = new WalletsDisplayFragment();
            this.walletsDisplayFragment.setOnWalletsDisplayEventListener(this);
            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putString("account_name", this.accountName);
            fragmentArgs.putString("currency", this.selectedCurrency);
            fragmentArgs.putString("mode", "edit_wallet");
            this.walletsDisplayFragment.setArguments(fragmentArgs);
            // commitAllowingStateLoss lets the add go through even if the activity's state has
            // already been saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.editWalletActivityFragmentContainer, this.walletsDisplayFragment)
                    .commitAllowingStateLoss();
        } else {
            // With no coins there is no adapter or fragment, so onItemClicked and onResume return
            // early and the tips are never updated.
            AppUtil.showShortToast(this, "Currency is null.");
        }
        String loopTips = ResourceUtils.getString(this, R.string.Loop_Wallet_Tips);
        this.loopWalletTips = (TTFTextView) findViewById(R.id.editWalletActivityLoopWalletTips);
        // The '*' marker is removed; the text before it is highlighted, underlined and bold.
        SpannableString spannableString = new SpannableString(loopTips.replace("*", ""));
        // Span indices come from the original string; with a single '*' they equal the character
        // count before it. For "Abc*def": the text becomes "Abcdef", the colour covers "Abc"
        // (0..3), and underline and bold cover "Ab" (0..2).
        spannableString.setSpan(new ForegroundColorSpan(ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select)), defaultIndex, loopTips.indexOf("*"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), defaultIndex, loopTips.indexOf("*") - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), defaultIndex, loopTips.indexOf("*") - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.loopWalletTips.setText(spannableString);
        this.loopWalletTips.setOnClickListener(this);
        this.transparentBackground = findViewById(R.id.editWalletActivityTransBg);
        this.transparentBackground.setOnClickListener(this);
        this.toastView = (ToastView) findViewById(R.id.editWalletActivityToastView);
        this.toastView.setOnToastViewListener(new WalletToastListener(this));
        // Both tip views start hidden; onWalletDisplayed decides which one to show.
        this.loopWalletTips.setVisibility(View.GONE);
        this.partnerWalletTips = (TTFTextView) findViewById(R.id.editWalletActivityPartnerWalletTips);
        this.partnerWalletTips.setVisibility(View.GONE);
        findViewById(R.id.editWalletActivityCurrencySearchButton).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Security status is fetched on every resume, before the guard below, so it runs even when
        // no fragment exists.
        SecurityVerifyHandler.fetchSecurityStatus(this, true, true, true, null);
        if (this.walletsDisplayFragment == null || TextUtils.isEmpty(this.selectedCurrency)) {
            return;
        }
        this.walletsDisplayFragment.loadWalletSetting(this.selectedCurrency);
    }

    @Override
    public void onWalletDisplayed(WalletAccountInfo walletAccountInfo) {
        // For "sha256d" every tip is cleared or hidden, whatever the wallet info holds.
        if ("sha256d".equals(walletAccountInfo.getCurrency())) {
            this.bottomTips.setText("");
            this.loopWalletTips.setVisibility(View.GONE);
            this.partnerWalletTips.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(walletAccountInfo.getWallet_tip())) {
            this.bottomTips.setText("");
        } else {
            this.bottomTips.setText(walletAccountInfo.getWallet_tip());
        }
        // A partner address shows the partner tip and hides the loop tip; if the new partner tip
        // is empty, the old text stays. Otherwise the partner tip is hidden and cleared, and the
        // loop tip shows only when partner wallets are supported.
        if (walletAccountInfo.isIs_partner_address()) {
            this.partnerWalletTips.setVisibility(View.VISIBLE);
            this.loopWalletTips.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(walletAccountInfo.getPartner_wallet_tip())) {
                this.partnerWalletTips.setText(walletAccountInfo.getPartner_wallet_tip());
            }
        } else {
            this.partnerWalletTips.setVisibility(View.GONE);
            if (walletAccountInfo.isSupport_partner_wallet()) {
                this.loopWalletTips.setVisibility(View.VISIBLE);
            } else {
                this.loopWalletTips.setVisibility(View.GONE);
            }
            this.partnerWalletTips.setText("");
        }
    }
}
