/*
 * Handles the loadwalletsetting reply for every currency except sha256d, turning its "result"
 * object into WalletAccountInfo models and rendering them into the fragment's container. On
 * success the loading dialog is dismissed and the container cleared before any view is added. The
 * top-level object becomes the fragment's walletInfo, and its GA flag is saved to SettingsPrefs. A
 * non-empty "sub_currency" array is rendered as one wallet per entry with separators between them;
 * otherwise the top-level object is rendered alone. parseWallet does all JSON-to-model mapping and
 * reads accountName and mode from the fragment, so onCreateView must have set them before a reply
 * arrives.
 */
package com.midalix.midalix.settings.payout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CurrencyItem;
import unnamed.CurrencyOption;
import unnamed.CurrencyThresholdItem;
import unnamed.SettingsPrefs;
import unnamed.SettleModeInfo;
import unnamed.WalletAccountInfo;

public final class WalletSettingCallback implements JsonObjectCallBack {
    
    public final WalletsDisplayFragment fragment;
    
    
    public WalletSettingCallback(WalletsDisplayFragment fragment) {
        this.fragment = fragment;
    }
    
    
    /**
     * On a network or server failure, this closes the loading dialog, reports the failure to the
     * fragment's listener and empties the container, so no partial wallet list stays visible.
     */
    @Override
    public final void onError(int errType, String err) {
        WalletsDisplayFragment f = fragment;
        f.dismissLoadingDialog();
        if (f.eventListener != null) {
            f.eventListener.onWalletsLoadFailed();
        }
        f.walletsContainer.removeAllViews();
    }
    
    
    @Override
    public final void onSuccess2(JSONObject response) {
        WalletsDisplayFragment f = fragment;
        f.dismissLoadingDialog();
        f.walletsContainer.removeAllViews();
        JSONObject result = response.optJSONObject("result");
        if (result == null) {
            // A reply lacking a "result" object is routed through onError with no error type or
            // message, reusing its cleanup and failure report.
            onError(0, null);
            return;
        }
        // The top-level wallet is parsed with an empty main currency; the sub-currency entries
        // below take its currency code instead.
        f.walletInfo = parseWallet(result, "");
        boolean isOpenGA = f.walletInfo.isOpenGA();
        // The flag is read from the top-level object only, so sub-currency entries never change
        // the stored value.
        SettingsPrefs.putBoolean("is_open_ga", isOpenGA);
        
        // optJSONArray returns null when the key is missing or is not an array, so a non-array or
        // empty "sub_currency" falls through to the single-wallet branch.
        if (result.has("sub_currency") && result.optJSONArray("sub_currency") != null &&
                result.optJSONArray("sub_currency")
                        .length() > 0) {
            JSONArray subCurrencyArray = result.optJSONArray("sub_currency");
            
            // sequence counts the entries seen so far, starting at 1 for the first; with three
            // entries, separators go before the second and third only, giving two lines.
            int sequence = 0;
            
            for (int i = 0; i < subCurrencyArray.length(); i++) {
                
                JSONObject subCurrencyObj = subCurrencyArray.optJSONObject(i);
                sequence += 1;
                
                // separator line between sub-currency wallets
                if (sequence > 1) {
                    View view = LayoutInflater.from(f.hostActivity)
                            .inflate(R.layout.common_separate_line, null);
                    f.walletsContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                
                // Each sub-currency wallet records the parent's currency code as its main
                // currency, while walletInfo stays the top-level object reported to the listener.
                f.renderWallet(parseWallet(subCurrencyObj, f.walletInfo.getCurrency()));
            }
        } else {
            // Renders a freshly parsed copy of the same top-level object rather than walletInfo,
            // so the rendered model and the reported model are separate instances with equal field
            // values.
            f.renderWallet(parseWallet(result, ""));
        }
        // Runs only after every wallet view has been added, so the listener sees a fully rendered
        // list.
        if (f.eventListener != null) {
            f.eventListener.onWalletDisplayed(f.walletInfo);
        }
    }
    
    
    /**
     * Maps one wallet JSON object to a new WalletAccountInfo. Absent keys fall back to the default
     * given in each opt call, so a partial object still yields a fully populated model. The
     * account name and the extra-coin flag come from the fragment, not from the JSON.
     */
    public final WalletAccountInfo parseWallet(JSONObject walletObj, String mainCurrency) {
        WalletAccountInfo wallet = new WalletAccountInfo();
        wallet.setAccount_name(fragment.accountName);
        // True only when the fragment's mode argument is exactly "extra_coin"; any other mode,
        // including the default "", gives false.
        wallet.setIs_extra_coin("extra_coin".equals(fragment.mode));
        wallet.setMain_currency(mainCurrency);
        wallet.setCurrency(walletObj.optString("currency_code", ""));
        wallet.setDisplay_code(walletObj.optString("display_code", ""));
        wallet.setSupport_seized(walletObj.optBoolean("support_seized", false));
        wallet.setIs_support_exchange(walletObj.optBoolean("is_support_exchange", false));
        wallet.setWallet_type(walletObj.optString("wallet_type", ""));
        wallet.setAddress(walletObj.optString("address", ""));
        wallet.setAddress_desc(walletObj.optString("address_desc", ""));
        wallet.setExchange(walletObj.optString("exchange", ""));
        wallet.setAwait_wallet_type(walletObj.optString("await_wallet_type", ""));
        wallet.setAwait_address(walletObj.optString("await_address", ""));
        wallet.setAwait_address_desc(walletObj.optString("await_address_desc", ""));
        wallet.setAwait_exchange(walletObj.optString("await_exchange", ""));
        wallet.setLocked(walletObj.optBoolean("locked", false));
        wallet.setSeized(walletObj.optBoolean("seized", false));
        // Times are read as longs, with 0 meaning unset; renderWallet treats a resume or seized
        // time of 0 as having no time to show.
        wallet.setResume_time(walletObj.optLong("resume_time", 0L));
        wallet.setSeized_time(walletObj.optLong("seized_time", 0L));
        wallet.setExpected_resume_time(walletObj.optLong("expected_resume_time", 0L));
        wallet.setExpected_seized_time(walletObj.optLong("expected_seized_time", 0L));
        wallet.setContact(walletObj.optString("contact", ""));
        // Unlike the other flags, this one defaults to true when the key is absent.
        wallet.setIs_banned_mobile(walletObj.optBoolean("is_banned_mobile", true));
        wallet.setRatio(walletObj.optString("ratio", ""));
        wallet.setPayout_threshold(walletObj.optString("payout_threshold", ""));
        
        
        // The list is cleared first, so it stays null unless a non-empty array is present; an
        // empty array also leaves it null.
        wallet.setPayout_threshold_list(null);
        if (walletObj.has("payout_threshold_list")) {
            JSONArray threshold_list = walletObj.optJSONArray("payout_threshold_list");
            if (threshold_list != null && threshold_list.length() > 0) {
                ArrayList<CurrencyThresholdItem> thresholdItems = new ArrayList<>();
                for (int i = 0; i < threshold_list.length(); i++) {
                    JSONObject thresholdObj = threshold_list.optJSONObject(i);
                    CurrencyThresholdItem thresholdItem = new CurrencyThresholdItem();
                    thresholdItem.setCurrency(wallet.getCurrency());
                    thresholdItem.setDisplay_code(wallet.getDisplay_code());
                    // Each threshold item inherits the wallet's currency and display code. It is
                    // marked selected only when its value string exactly equals payout_threshold,
                    // so "0.1" compared with "0.10" would not match.
                    String threshold_value = thresholdObj.optString("threshold_value", "");
                    thresholdItem.setThreshold_value(threshold_value);
                    thresholdItem.setThreshold_key(thresholdObj.optString("threshold_key", ""));
                    //设置选中状态
                    thresholdItem.setCurrentSelect(threshold_value.equals(wallet.getPayout_threshold()));
                    thresholdItems.add(thresholdItem);
                }
                wallet.setPayout_threshold_list(thresholdItems);
            }
        }
        
        wallet.setSupport_custom_payout_threshold_value(walletObj.optBoolean("support_custom_payout_threshold_value", false));
        // Defaults to the string "0", unlike the other string fields, which default to "".
        wallet.setDefault_payout_threshold_value(walletObj.optString("default_payout_threshold_value", "0"));
        
        // Follows the same null-unless-non-empty rule as the threshold list; each coin keeps only
        // its currency and display code.
        wallet.setExtra_coins(null);
        if (walletObj.has("extra_coins")) {
            JSONArray coins_list = walletObj.optJSONArray("extra_coins");
            if (coins_list != null && coins_list.length() > 0) {
                ArrayList<CurrencyItem> coinItems = new ArrayList<>();
                for (int i = 0; i < coins_list.length(); i++) {
                    JSONObject coinObj = coins_list.optJSONObject(i);
                    CurrencyItem item = new CurrencyItem();
                    item.setCurrency(coinObj.optString("currency", ""));
                    item.setDisplay_code(coinObj.optString("display_code", ""));
                    coinItems.add(item);
                }
                wallet.setExtra_coins(coinItems);
            }
        }
        // Exchange options follow the same rule, and every option field defaults to "" when
        // absent.
        wallet.setExchangeList(null);
        if (walletObj.has("exchange_list")) {
            JSONArray exchange_list = walletObj.optJSONArray("exchange_list");
            if (exchange_list != null && exchange_list.length() > 0) {
                ArrayList<CurrencyOption> exchangeItems = new ArrayList<>();
                for (int i = 0; i < exchange_list.length(); i++) {
                    JSONObject exchangeObj = exchange_list.optJSONObject(i);
                    CurrencyOption exchangeItem = new CurrencyOption();
                    exchangeItem.setWallet_type(exchangeObj.optString("wallet_type", ""));
                    exchangeItem.setName(exchangeObj.optString("name", ""));
                    exchangeItem.setAddress_type(exchangeObj.optString("address_type", ""));
                    exchangeItem.setUrl(exchangeObj.optString("url", ""));
                    exchangeItem.setUid_regex(exchangeObj.optString("uid_regex", ""));
                    exchangeItem.setRecommend(exchangeObj.optString("recommend", ""));
                    exchangeItem.setPayout_threshold(exchangeObj.optString("payout_threshold", ""));
                    exchangeItem.setPlaceholder(exchangeObj.optString("placeholder", ""));
                    exchangeItem.setRemark(exchangeObj.optString("remark", ""));
                    exchangeItems.add(exchangeItem);
                }
                wallet.setExchangeList(exchangeItems);
            }
        }
        wallet.setRatio_date(walletObj.optLong("ratio_date", 0L));
        wallet.setRatio_text(walletObj.optString("ratio_text", ""));
        wallet.setExtra_coin_text(walletObj.optString("extra_coin_text", ""));
        wallet.setIs_sync_address(walletObj.optBoolean("is_sync_address", false));
        wallet.setIsOpenGA(walletObj.optBoolean("isOpenGA", false));
        wallet.setSupport_partner_wallet(walletObj.optBoolean("support_partner_wallet", false));
        wallet.setIs_partner_address(walletObj.optBoolean("is_partner_address", false));
        wallet.setCurrent_settle_mode(walletObj.optString("current_settle_mode", ""));
        wallet.setCurrent_settle_mode_actived_at(walletObj.optLong("current_settle_mode_actived_at", 0L));
        // The settle mode list is set only when a non-empty array is present. Its entries are
        // plain strings, and the one equal to current_settle_mode is marked selected.
        if (walletObj.has("settle_mode_list")) {
            JSONArray settle_mode_list = walletObj.optJSONArray("settle_mode_list");
            if (settle_mode_list != null && settle_mode_list.length() > 0) {
                ArrayList<SettleModeInfo> settle_mode_items = new ArrayList<>();
                for (int i = 0; i < settle_mode_list.length(); i++) {
                    SettleModeInfo settle_mode_item = new SettleModeInfo();
                    String payoutScheme = settle_mode_list.optString(i);
                    settle_mode_item.setPayoutScheme(payoutScheme);
                    settle_mode_item.setSelected(payoutScheme.equals(wallet.getCurrent_settle_mode()));
                    settle_mode_items.add(settle_mode_item);
                }
                wallet.setSettle_mode_list(settle_mode_items);
            }
        }
        // Tip texts sit in a nested "prompt_text" object; when it is absent none of these setters
        // run, so the model keeps its own values for those tips.
        JSONObject promptTextObj = walletObj.optJSONObject("prompt_text");
        if (promptTextObj != null) {
            wallet.setWallet_tip(promptTextObj.optString("wallet_tip", ""));
            wallet.setPartner_wallet_tip(promptTextObj.optString("partner_wallet_tip", ""));
            wallet.setResume_time_tip(promptTextObj.optString("resume_time_tip", ""));
            wallet.setSeized_time_tip(promptTextObj.optString("seized_time_tip", ""));
            wallet.setExpected_resume_time_tip(promptTextObj.optString("expected_resume_time_tip", ""));
            wallet.setExpected_seized_time_tip(promptTextObj.optString("expected_seized_time_tip", ""));
            wallet.setWallet_top_tip(promptTextObj.optString("wallet_top_tip", ""));
            wallet.setBonus_title(promptTextObj.optString("bonus_title", ""));
            wallet.setBonus_title_tip(promptTextObj.optString("bonus_title_tip", ""));
        }
        return wallet;
    }
}
