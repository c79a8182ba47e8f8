/*
 * Shows a payout account's wallet settings as a vertical list of item views inside
 * walletsContainer. onCreateView reads the account name and mode from the fragment arguments.
 * loadWalletSetting then shows a loading dialog and sends one of two requests; their callbacks
 * clear the container, fill walletInfo, call renderWallet for each wallet and report to
 * eventListener. renderWallet builds one item view per wallet, hides every section and then
 * reveals only the sections the wallet's data calls for. Each rendered item routes a currency
 * selection back into loadWalletSetting, so a selection reloads and redraws the list.
 */
package com.midalix.midalix.settings.payout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.ApiClient;
import unnamed.DateFormatter;
import unnamed.PasskeyVerifier;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.WalletAccountInfo;

public class WalletsDisplayFragment extends BaseFragment {
    
    /**
     * Parent layout for the rendered wallets; the callbacks clear it for each load result, and
     * renderWallet appends to it.
     */
    public LinearLayout walletsContainer;
    
    public String        accountName;
    /**
     * Top-level wallet of the latest successful load, set by either callback and passed to
     * onWalletDisplayed.
     */
    public WalletAccountInfo walletInfo;
    
    /**
     * May be null until setOnWalletsDisplayEventListener is called; both load callbacks check it
     * before notifying.
     */
    public OnWalletsDisplayEventListener eventListener;
    
    public PasskeyVerifier securityVerifyHandler;
    
    /**
     * Request mode from the arguments; parseWallet compares it with "extra_coin".
     */
    public String mode;
    
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and handed to every item view that renderWallet
        // builds.
        this.securityVerifyHandler = new PasskeyVerifier(this);
    }
    
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View view = inflater.inflate(R.layout.wallets_display_fragment, container, false);
        this.walletsContainer = view.findViewById(R.id.walletsDisplayFragmentParentLayout);
        
        // Expects an arguments bundle to be set; the reads below fall back to "" only for missing
        // keys, not for a missing bundle.
        Bundle args = getArguments();
        
        this.accountName = args.getString("account_name", "");
        
        args.getString("currency", "");
        
        this.mode = args.getString("mode", "");
        
        return view;
    }
    
    
    /**
     * Loads the wallet settings for the given currency code and renders them.
     *
     * @param currencyCode the currency code of a pool
     */
    public final void loadWalletSetting(String currencyCode) {
        
        // Paired with dismissLoadingDialog, which both callbacks call first on success and on
        // error.
        showLoadingDialog();
        
        String api;
        HashMap<String, String> args;
        
        
        // The match ignores case, so "SHA256D" also takes the getpaymentcoin path, which sends
        // only the user name. Every other code goes to loadwalletsetting with the user name and
        // currency code.
        if ("sha256d".equalsIgnoreCase(currencyCode)) {
            api = "getpaymentcoin";
            args = new LinkedHashMap<>();
            args.put("user_name", this.accountName);
            ApiClient.request(hostActivity, api, args, new PaymentCoinCallback(this, currencyCode));
        } else {
            api = "loadwalletsetting";
            args = new HashMap<>();
            args.put("user_name", this.accountName);
            args.put("currency_code", currencyCode);
            ApiClient.request(hostActivity, api, args, new WalletSettingCallback(this));
        }
    }
    
    
    /**
     * Appends one item view for the wallet and sets section visibility and text from its fields.
     * Callers clear the container first, so repeated calls within one load build a list rather
     * than replacing a view.
     */
    public final void renderWallet(WalletAccountInfo w) {
        
        ItemWalletDisplayView itemView = new ItemWalletDisplayView(hostActivity);
        itemView.setSecurityVerifyHandler(this.securityVerifyHandler);
        
        this.walletsContainer.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        
        itemView.wallet = w;
        
        // hide every section first, then show only what applies to this wallet
        itemView.walletLayout.setVisibility(View.GONE);
        itemView.walletStatusView.setVisibility(View.GONE);
        itemView.walletOptionsLayout.setVisibility(View.GONE);
        itemView.walletLayout.setBackgroundResource(R.color.common_back_white_color);
        itemView.walletDescriptionLayout.setVisibility(View.GONE);
        itemView.walletDescriptionOptionsLayout.setVisibility(View.GONE);
        itemView.walletDescriptionLayout.setBackgroundResource(R.color.common_back_white_color);
        itemView.emailConfirmTipsLayout.setVisibility(View.GONE);
        itemView.payoutThresholdLayout.setVisibility(View.GONE);
        itemView.payoutSchemeLayout.setVisibility(View.GONE);
        itemView.extraCoinWalletLayout.setVisibility(View.GONE);
        itemView.payoutMethodLayout.setVisibility(View.GONE);
        itemView.signatureLayout.setVisibility(View.GONE);
        itemView.signatureInputView.setText("");
        
        // This match is exact and case-sensitive; a sha256d wallet shows only the payout method
        // row, and every other section stays hidden.
        if ("sha256d".equals(w.getCurrency())) {
            itemView.payoutMethodLayout.setVisibility(View.VISIBLE);
            if ("btc".equalsIgnoreCase(w.getPayoutMethod())) {
                itemView.payoutMethodValueView.setText(ResourceUtils.getString(itemView.activity, R.string.Receive_BTC));
            } else {
                itemView.payoutMethodValueView.setText(ResourceUtils.getString(itemView.activity, R.string.Receive_Mined_Currency));
            }
        } else {
            // The threshold row needs an active address, no pending address, and either a
            // non-empty threshold list or permission for custom thresholds; && binds tighter than
            // ||, so the list test forms one alternative.
            if (!StringUtils2.isEmpty(w.getAddress()) && StringUtils2.isEmpty(w.getAwait_address())
                    && (w.getPayout_threshold_list() != null && w.getPayout_threshold_list().size() > 0
                    || w.isSupport_custom_payout_threshold_value())) {
                itemView.payoutThresholdLayout.setVisibility(View.VISIBLE);
                itemView.payoutThresholdValueView.setText(w.getPayout_threshold() + " " + w.getDisplay_code());
            }
            // A scheme row appears only when there is a choice: a current mode plus at least two
            // listed modes. A single-mode list hides it.
            if (!StringUtils2.isEmpty(w.getCurrent_settle_mode()) && w.getSettle_mode_list() != null
                    && w.getSettle_mode_list().size() > 1) {
                itemView.payoutSchemeLayout.setVisibility(View.VISIBLE);
                itemView.payoutSchemeValueView.setText(w.getCurrent_settle_mode());
                // Both values are in seconds. With now at 1000 and actived_at at 1060, the change
                // is still pending, so the effective-time tip is shown; once now reaches 1060, the
                // tip is hidden.
                long nowSeconds = System.currentTimeMillis() / 1000L;
                // a scheme change that takes effect later gets a tip with its effective time
                if (w.getCurrent_settle_mode_actived_at() > nowSeconds) {
                    itemView.payoutSchemeTimeView.setVisibility(View.VISIBLE);
                    itemView.payoutSchemeTimeView.setText(String.format(ResourceUtils.getString(itemView.activity, R.string.Change_Payout_Scheme_Effect_Tips),
                            DateFormatter.format(w.getCurrent_settle_mode_actived_at() * 1000L, "yyyy-MM-dd HH:mm")));
                } else {
                    itemView.payoutSchemeTimeView.setVisibility(View.GONE);
                }
            }
            // The title and tip come from the prompt_text bonus fields, not from the coins
            // themselves.
            if (w.getExtra_coins() != null && w.getExtra_coins().size() > 0) {
                itemView.extraCoinWalletLayout.setVisibility(View.VISIBLE);
                itemView.extraCoinWalletTitleView.setText(w.getBonus_title());
                itemView.extraCoinWalletAddressView.setText(w.getBonus_title_tip());
            }
            // String.replace swaps every asterisk in the label for the wallet's display code.
            itemView.walletTitleView.setText(itemView.addressLabel.replace("*", w.getDisplay_code()));
            // Several checks write the status text in turn, and the last matching one wins: paused
            // or locked first, then the resume or seized time tip, and finally the pending-address
            // text.
            if (w.getSupport_seized() && w.isSeized()) {
                itemView.walletStatusView.setVisibility(View.VISIBLE);
                itemView.walletStatusView.setText(itemView.walletPausedText);
            } else if (w.isLocked()) {
                itemView.walletStatusView.setVisibility(View.VISIBLE);
                itemView.walletStatusView.setText(itemView.walletLockedText);
            }
            // Applies when the wallet is not seized (or does not support seizing) and has both a
            // resume time and a tip; "{}" in the tip becomes the time, converted from seconds to
            // milliseconds for formatting.
            if ((!w.getSupport_seized() || !w.isSeized()) && w.getResume_time() != 0L
                    && !TextUtils.isEmpty(w.getResume_time_tip())) {
                itemView.walletStatusView.setVisibility(View.VISIBLE);
                itemView.walletStatusView.setText(w.getResume_time_tip()
                        .replace("{}", DateFormatter.format(w.getResume_time() * 1000L, "yyyy-MM-dd HH:mm")));
            }
            // The seized counterpart uses the same "{}" substitution with seized_time, and applies
            // only to a seized wallet that supports seizing.
            if (w.getSupport_seized() && w.isSeized() && w.getSeized_time() != 0L
                    && !TextUtils.isEmpty(w.getSeized_time_tip())) {
                itemView.walletStatusView.setVisibility(View.VISIBLE);
                itemView.walletStatusView.setText(w.getSeized_time_tip()
                        .replace("{}", DateFormatter.format(w.getSeized_time() * 1000L, "yyyy-MM-dd HH:mm")));
            }
            // A pending address overrides any earlier status text.
            if (!StringUtils2.isEmpty(w.getAwait_address())) {
                itemView.walletStatusView.setVisibility(View.VISIBLE);
                itemView.walletStatusView.setText(ResourceUtils.getString(itemView.context, R.string.Not_Activated));
            }
            // Three layouts follow. With no address at all, the row offers to add one. A pending
            // address is shown with the email confirmation tip. Otherwise, the active address is
            // shown with its source.
            if (StringUtils2.isEmpty(w.getAddress()) && StringUtils2.isEmpty(w.getAwait_address())) {
                itemView.walletLayout.setVisibility(View.VISIBLE);
                itemView.walletAddressView.setText(itemView.noWalletAddressText);
                itemView.walletOptionsLayout.setVisibility(View.VISIBLE);
                itemView.walletLayout.setBackgroundResource(R.drawable.common_pressed_selector);
                itemView.walletOptionsView.setText(itemView.addWalletAddressText);
            } else if (!StringUtils2.isEmpty(w.getAwait_address())) {
                itemView.walletOptionsLayout.setVisibility(View.VISIBLE);
                itemView.walletLayout.setBackgroundResource(R.drawable.common_pressed_selector);
                itemView.walletOptionsView.setText(itemView.commandWalletAddressText);
                itemView.emailConfirmTipsLayout.setVisibility(View.VISIBLE);
                itemView.walletLayout.setVisibility(View.VISIBLE);
                // Resets the background to plain white after the pressed selector set above, so
                // the pending-address row ends with a white background.
                itemView.walletLayout.setBackgroundResource(R.color.common_back_white_color);
                itemView.walletAddressView.setText(w.getAwait_address());
                itemView.walletDescriptionLayout.setVisibility(View.VISIBLE);
                itemView.walletDescriptionLayout.setBackgroundResource(R.color.common_back_white_color);
                // The description shows the pending exchange when the pending type is "exchange";
                // otherwise it shows the pending address description, or "-" when that is empty.
                if ("exchange".equals(w.getAwait_wallet_type())) {
                    itemView.walletDescriptionTitleView.setText(itemView.powExchangeLabel);
                    itemView.walletDescriptionValueView.setText(w.getAwait_exchange());
                } else {
                    itemView.walletDescriptionTitleView.setText(itemView.addressSourceLabel);
                    String awaitAddressDesc = w.getAwait_address_desc();
                    if (!StringUtils2.isEmpty(awaitAddressDesc)) {
                        itemView.walletDescriptionValueView.setText(awaitAddressDesc);
                    } else {
                        itemView.walletDescriptionValueView.setText("-");
                    }
                }
            } else {
                itemView.walletLayout.setVisibility(View.VISIBLE);
                itemView.walletAddressView.setText(w.getAddress());
                itemView.walletOptionsLayout.setVisibility(View.VISIBLE);
                itemView.walletLayout.setBackgroundResource(R.drawable.common_pressed_selector);
                itemView.walletOptionsView.setText(itemView.commandWalletAddressText);
                itemView.walletDescriptionLayout.setVisibility(View.VISIBLE);
                // For an exchange wallet, the description shows the exchange value and is not
                // pressable; any other type gets a pressable description with an options row.
                if ("exchange".equals(w.getWallet_type())) {
                    itemView.walletDescriptionTitleView.setText(itemView.powExchangeLabel);
                    itemView.walletDescriptionValueView.setText(w.getExchange());
                } else {
                    itemView.walletDescriptionOptionsLayout.setVisibility(View.VISIBLE);
                    itemView.walletDescriptionLayout.setBackgroundResource(R.drawable.common_pressed_selector);
                    itemView.walletDescriptionTitleView.setText(itemView.addressSourceLabel);
                    String addressDesc = w.getAddress_desc();
                    if (!StringUtils2.isEmpty(addressDesc)) {
                        itemView.walletDescriptionValueView.setText(addressDesc);
                    } else {
                        itemView.walletDescriptionValueView.setText("-");
                    }
                }
            }
            // The match ignores case. The signature section shows an empty-list tip when no
            // entries exist, and the max-bind tip only when exactly five are bound.
            if ("xch".equalsIgnoreCase(w.getCurrency())) {
                itemView.signatureLayout.setVisibility(View.VISIBLE);
                itemView.signatureAdapter.notifyDataSetChanged();
                if (itemView.signatureList.isEmpty()) {
                    itemView.signatureListEmptyTipsView.setVisibility(View.VISIBLE);
                    itemView.signatureMaxBindTipsView.setVisibility(View.GONE);
                } else {
                    itemView.signatureListEmptyTipsView.setVisibility(View.GONE);
                    if (itemView.signatureList.size() == 5) {
                        itemView.signatureMaxBindTipsView.setVisibility(View.VISIBLE);
                    } else {
                        itemView.signatureMaxBindTipsView.setVisibility(View.GONE);
                    }
                }
            }
        }
        
        // Set last, so a currency chosen in this item calls loadWalletSetting and redraws the
        // whole list.
        itemView.setOnItemWalletDisplayViewEventListener(new WalletItemEventListener(this));
    }
    
    
    /**
     * Replaces any earlier listener; passing null silences load notifications, since both
     * callbacks skip a null listener.
     */
    public void setOnWalletsDisplayEventListener(OnWalletsDisplayEventListener listener) {
        this.eventListener = listener;
    }
    
    
    /**
     * OnWalletsDisplayEventListener
     */
    public interface OnWalletsDisplayEventListener {
        
        /**
         * <p>Triggered when the wallet info has been loaded from the server, and rendered
         * <p>on the UI.
         *
         * @param wallet the model that binded to the rendered wallet info
         */
        void onWalletDisplayed(WalletAccountInfo wallet);
    
        
        /**
         * Triggered when loading the wallet info fails.
         */
        void onWalletsLoadFailed();
    }
}
