/*
 * Edits the wallets for the extra coins of one wallet, passed in as a serialized WalletAccountInfo
 * under "wallet". It follows EditWalletActivity: a horizontal coin list, a WalletsDisplayFragment
 * in "extra_coin" mode keyed by the wallet's account name, reloads on click and on resume, and the
 * same tip logic. It differs in that fragments are added and removed through showFragment and
 * removeFragment, and a load failure removes both fragments. Each wallet the fragment shows is
 * tagged with the parent wallet's currency and extra coins and kept as updatedWallet. If that
 * wallet has neither an address nor an awaited address, a security status check starts; otherwise
 * the display fragment is shown again. onWalletAdded reloads the current coin.
 */
package com.midalix.midalix.settings.payout;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;

import java.util.ArrayList;

import unnamed.AppUtil;
import unnamed.ApiClient;
import unnamed.ChainedCalcUtils;

import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.ExtraCoinCallback;
import unnamed.ExtraCoinToastListener;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.SwitchedCallback;
import unnamed.ViewUtils;
import unnamed.WalletAccountInfo;
import com.midalix.midalix.settings.security.SecurityVerifyHandler;
import com.midalix.midalix.settings.security.SecurityVerifyHandler;

public class ExtraCoinEditWalletActivity extends BaseActivity implements View.OnClickListener, CoinsAdapter.OnItemClickedListener, WalletsDisplayFragment.OnWalletsDisplayEventListener, WalletAddFragment.OnAddWalletFragmentListener {
    public static final int defaultIndex = 0;
    public TTFTextView bottomTips;
    /**
     * Code of the selected extra coin; the fragment is loaded with it.
     */
    public String currency;
    /**
     * A new list holding the parent wallet's extra-coin items; setChecked marks those same item
     * objects.
     */
    public ArrayList<CurrencyItem> extraCoins;
    public String loopWalletTipsContent;
    public ToastView toastView;
    public TTFTextView loopWalletTips;
    public View transparentBackground;
    public TTFTextView partnerWalletTips;
    /**
     * Parent wallet from the extras; its currency and extra coins are copied into every wallet
     * shown.
     */
    public WalletAccountInfo wallet;
    public WalletsDisplayFragment walletsDisplayFragment;
    public WalletAddFragment walletAddFragment;
    /**
     * Last wallet reported by the fragment, with its parent fields filled in.
     */
    public WalletAccountInfo updatedWallet;

    @Override
    public void onWalletAdded() {
        // Reloads the current coin so the display shows the newly added wallet.
        if (this.walletsDisplayFragment != null) {
            this.walletsDisplayFragment.loadWalletSetting(this.currency);
        }
    }

    @Override
    public void onItemClicked(int i) {
        if (this.walletsDisplayFragment == null || this.extraCoins == null || i >= this.extraCoins.size()) {
            return;
        }
        this.currency = this.extraCoins.get(i).getCurrency();
        this.walletsDisplayFragment.loadWalletSetting(this.currency);
    }

    /**
     * Adds to the fragment container; like removeFragment it uses commitAllowingStateLoss, so it
     * also runs after the state has been saved.
     */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.extraCoinEditWalletActivityFragmentContainer, fragment)
                .commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onWalletsLoadFailed() {
        // Unlike EditWalletActivity, the bottom tip text is left as it was, and both fragments are
        // taken off the screen.
        this.loopWalletTips.setVisibility(View.GONE);
        this.partnerWalletTips.setVisibility(View.GONE);
        if (this.walletsDisplayFragment != null) {
            removeFragment(this.walletsDisplayFragment);
        }
        if (this.walletAddFragment != null) {
            removeFragment(this.walletAddFragment);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.extraCoinEditWalletActivityFinishButton) {
            finish();
        } else if (id == R.id.extraCoinEditWalletActivityLoopWalletTips) {
            this.toastView.showHtml(this.loopWalletTipsContent);
            ViewUtils.showView(this.transparentBackground);
        } else if (id == R.id.extraCoinEditWalletActivityTransBg) {
            this.toastView.dismiss();
            ViewUtils.hideView(this.transparentBackground);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_extra_coin_edit_wallet);
        DensityUtils.fitStatusBar(findViewById(R.id.extraCoinEditWalletActivityStatusBarFit));
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setNavigationBarTransparent(this, true);
        // The response goes to a SwitchedCallback built with this activity and the code 1.
        ApiClient.requestContent(this, "helpcenter", null, new SwitchedCallback(this, 1));
        findViewById(R.id.extraCoinEditWalletActivityFinishButton).setOnClickListener(this);
        this.bottomTips = (TTFTextView) findViewById(R.id.extraCoinEditWalletActivityBottomTips);
        DensityUtils.disableOverScroll(this.bottomTips);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.wallet = (WalletAccountInfo) extras.getSerializable("wallet");
            this.currency = extras.getString("currency", "");
            // Without a wallet or its extra coins there is nothing to edit: the screen closes.
            if (this.wallet == null || this.wallet.getExtra_coins() == null) {
                finish();
                return;
            }
            TTFTextView titleTv = (TTFTextView) findViewById(R.id.extraCoinEditWalletActivityTitle);
            titleTv.setText(this.wallet.getBonus_title());
            this.extraCoins = new ArrayList<>();
            this.extraCoins.addAll(this.wallet.getExtra_coins());
            RecyclerView currencyListRecyclerView = (RecyclerView) findViewById(R.id.extraCoinEditWalletActivityCurrencyListRecyclerView);
            if (this.extraCoins.size() > 0) {
                if (TextUtils.isEmpty(this.currency)) {
                    this.extraCoins.get(defaultIndex).setChecked(true);
                    this.currency = this.extraCoins.get(defaultIndex).getCurrency();
                } else {
                    // No selected index is tracked here, so the list is not scrolled to the
                    // checked coin; duplicate codes are all checked.
                    for (int i = defaultIndex; i < this.extraCoins.size(); i++) {
                        if (this.currency.equals(this.extraCoins.get(i).getCurrency())) {
                            this.extraCoins.get(i).setChecked(true);
                        }
                    }
                }
                currencyListRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                CoinsAdapter currencyAdapter = new CoinsAdapter(this, this.extraCoins);
                currencyAdapter.setOnItemClickedListener(this);
                currencyListRecyclerView.setAdapter(currencyAdapter);
                this.walletsDisplayFragment = new WalletsDisplayFragment();
                this.walletsDisplayFragment.setOnWalletsDisplayEventListener(this);
                Bundle fragmentArgs = new Bundle();
                fragmentArgs.putString("account_name", this.wallet.getAccount_name());
                fragmentArgs.putString("currency", this.currency);
                fragmentArgs.putString("mode", "extra_coin");
                this.walletsDisplayFragment.setArguments(fragmentArgs);
                // Only created once wallet is known to be non-null, so onWalletDisplayed can read
                // this.wallet.
                showFragment(this.walletsDisplayFragment);
            } else {
                AppUtil.showShortToast(this, "Currency is null.");
            }
        } else {
            // With no extras a toast shows and no fragment exists; the rest of onCreate still
            // wires the tip views.
            AppUtil.showShortToast(this, "Currency is null.");
        }
        String loopTips = ResourceUtils.getString(this, R.string.Loop_Wallet_Tips);
        this.loopWalletTips = (TTFTextView) findViewById(R.id.extraCoinEditWalletActivityLoopWalletTips);
        // The '*' marker is removed; the text before it is highlighted, underlined and bold.
        SpannableString spannableString = new SpannableString(loopTips.replace("*", ""));
        // The span bounds come from the original text's '*' position, as in EditWalletActivity:
        // the colour ends at the marker, and the underline and bold stop one character before it.
        spannableString.setSpan(new ForegroundColorSpan(ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select)), defaultIndex, loopTips.indexOf("*"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), defaultIndex, loopTips.indexOf("*") - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), defaultIndex, loopTips.indexOf("*") - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.loopWalletTips.setText(spannableString);
        this.loopWalletTips.setOnClickListener(this);
        this.transparentBackground = findViewById(R.id.extraCoinEditWalletActivityTransBg);
        this.transparentBackground.setOnClickListener(this);
        this.toastView = (ToastView) findViewById(R.id.extraCoinEditWalletActivityToastView);
        this.toastView.setOnToastViewListener(new ExtraCoinToastListener(this));
        this.loopWalletTips.setVisibility(View.GONE);
        this.partnerWalletTips = (TTFTextView) findViewById(R.id.extraCoinEditWalletActivityPartnerWalletTips);
        this.partnerWalletTips.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same security fetch as EditWalletActivity except that the third flag is false.
        SecurityVerifyHandler.fetchSecurityStatus(this, true, true, false, null);
        if (this.walletsDisplayFragment == null || TextUtils.isEmpty(this.currency)) {
            return;
        }
        this.walletsDisplayFragment.loadWalletSetting(this.currency);
    }

    @Override
    public void onWalletDisplayed(WalletAccountInfo walletAccountInfo) {
        // The parent fields are set before the wallet is stored, so updatedWallet always carries
        // them.
        walletAccountInfo.setParent_currency(this.wallet.getCurrency());
        walletAccountInfo.setParent_extra_coins(this.wallet.getExtra_coins());
        this.updatedWallet = walletAccountInfo;
        // StringUtils2.isBlank is checked on both fields; only when both are blank does the check
        // start, with an ExtraCoinCallback built with this activity and the code 2.
        if (StringUtils2.isBlank(walletAccountInfo.getAddress()) && StringUtils2.isBlank(walletAccountInfo.getAwait_address())) {
            SecurityVerifyHandler.fetchSecurityStatus(this, false, true, true, new ExtraCoinCallback(this, 2));
        } else {
            if (this.walletAddFragment != null) {
                removeFragment(this.walletAddFragment);
            }
            // If no display fragment exists, one is built with the same arguments as in onCreate;
            // otherwise the existing one is shown again.
            if (this.walletsDisplayFragment == null) {
                this.walletsDisplayFragment = new WalletsDisplayFragment();
                Bundle bundle = new Bundle();
                bundle.putString("account_name", this.wallet.getAccount_name());
                bundle.putString("currency", this.currency);
                bundle.putString("mode", "extra_coin");
                this.walletsDisplayFragment.setArguments(bundle);
                showFragment(this.walletsDisplayFragment);
            } else {
                getSupportFragmentManager().beginTransaction()
                        .show(this.walletsDisplayFragment)
                        .commitAllowingStateLoss();
            }
        }
        // The tip handling matches EditWalletActivity, without the "sha256d" case.
        if (TextUtils.isEmpty(walletAccountInfo.getWallet_tip())) {
            this.bottomTips.setText("");
        } else {
            this.bottomTips.setText(walletAccountInfo.getWallet_tip());
        }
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
