/*
 * One TextWatcher class serves many screens. The constructor stores a target object and an integer
 * kind, and afterTextChanged switches on the kind, casts the target to the matching screen class
 * and updates that screen from the new text. Most kinds either filter a list from the trimmed text
 * and notify its adapter, or turn a next or create button on or off. Kinds without a case of their
 * own fall through to the wallet-address handling at the end of the method. beforeTextChanged does
 * nothing, and onTextChanged has no effect for any kind, so all the work happens after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.login.normal.TwoFAActivity;
import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.pool.pow.PoWDetailActivity;
import com.midalix.midalix.pool.pow.PoWListActivity;
import com.midalix.midalix.readonly.SearchMiningUserActivity;
import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;
import com.midalix.midalix.settings.SelectAccountActivity;
import com.midalix.midalix.settings.payout.WalletAddFragment;
import com.midalix.midalix.settings.personalcenter.SetPhoneActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCreateActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyListActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public final class EditTextWatcher implements TextWatcher {
    /**
     * The screen object whose fields are read and written. Each case casts it without checking, so
     * its runtime class must match the kind, or a ClassCastException is thrown.
     */
    public final Object target;
    /**
     * Selects the branch in afterTextChanged. Values 0 to 10 and 12 have cases, and any other
     * value runs the wallet logic after the switch.
     */
    public final int kind;

    public EditTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable1) {
        // Shared scratch variable. It is a loop index in kind 2. In kind 3 it is a flag that is 1
        // only when a coin was picked by the name segment or by the preselected coin.
        int v;
        Object object1 = this.target;
        // Index shared by the kind 7 filter loop and the wallet loop after the switch. Both start
        // from zero because no path changes it before either loop.
        int v1 = 0;
        switch(this.kind) {
            case 3: {
                String inputText = editable1.toString().trim();
                // Becomes false when no coin matched the address prefix or the preselected coin
                boolean coinChosen = true;
                if(TextUtils.isEmpty(inputText)) {
                    ((QuickViewFragment)object1).nextButton.setImageResource(R.drawable.icon_next_disable);
                    ((QuickViewFragment)object1).nextButton.setClickable(false);
                    // Empty input: with a preselected coin, the picker stays visible and shows
                    // that coin again; without one, the picker is hidden.
                    if(((QuickViewFragment)object1).preselectedCoin == null) {
                        ((QuickViewFragment)object1).coinChangeLayout.setVisibility(View.GONE);
                        v = 0;
                    }
                    else {
                        ((QuickViewFragment)object1).coinChangeLayout.setVisibility(View.VISIBLE);
                        ((QuickViewFragment)object1).currentCoin = ((QuickViewFragment)object1).preselectedCoin;
                        ((QuickViewFragment)object1).showCoin(((QuickViewFragment)object1).currentCoin);
                        v = 0;
                    }
                }
                else {
                    ((QuickViewFragment)object1).nextButton.setImageResource(R.drawable.icon_next_enable);
                    ((QuickViewFragment)object1).nextButton.setClickable(true);
                    // Text containing mining-user hides the coin picker and skips coin matching
                    // entirely.
                    if(inputText.contains("mining-user")) {
                        ((QuickViewFragment)object1).coinChangeLayout.setVisibility(View.GONE);
                        v = 0;
                    }
                    else {
                        ((QuickViewFragment)object1).coinChangeLayout.setVisibility(View.VISIBLE);
                        // The last slash segment is treated as the address and the one before it
                        // as a currency name. For btc/1Abc the address is 1Abc and the name is
                        // btc, while input without a slash yields only the address.
                        String[] segments = inputText.split("/");
                        String address = segments.length > 0 ? segments[segments.length - 1] : "";
                        ((QuickViewFragment)object1).coinList.clear();
                        int v6;
                        for(v6 = 0; v6 < ((QuickViewFragment)object1).displayedCoins.size(); ++v6) {
                            CurrencyItem coinInfo = ((QuickViewFragment)object1).displayedCoins.get(v6);
                            // Each displayed coin carries an address regex, and Pattern.matches
                            // requires the whole address to match, not just a substring.
                            if(Pattern.matches(coinInfo.getAddr_regx(), address)) {
                                ((QuickViewFragment)object1).coinList.add(coinInfo);
                            }
                        }

                        // When no regex matches, every displayed coin is offered instead, so the
                        // list is empty here only if displayedCoins itself is empty.
                        if(((QuickViewFragment)object1).coinList.size() == 0) {
                            ((QuickViewFragment)object1).coinList.addAll(((QuickViewFragment)object1).displayedCoins);
                        }

                        ((QuickViewFragment)object1).currencyDialog.notifyDataSetChanged();
                        if(((QuickViewFragment)object1).coinList.size() == 0) {
                            v = 0;
                        }
                        else {
                            boolean chosenByName = false;
                            if(segments.length >= 2) {
                                String currencyName = segments[segments.length - 2];
                                int v9 = 0;
                                while(true) {
                                    if(v9 >= ((QuickViewFragment)object1).coinList.size()) {
                                        break;
                                    }

                                    if(currencyName.equalsIgnoreCase(((QuickViewFragment)object1).coinList.get(v9).getCurrency())) {
                                        ((QuickViewFragment)object1).currentCoin = ((QuickViewFragment)object1).coinList.get(v9);
                                        ((QuickViewFragment)object1).showCoin(((QuickViewFragment)object1).currentCoin);
                                        chosenByName = true;
                                        break;
                                    }

                                    ++v9;
                                }
                            }

                            // Second attempt, made only when the name segment picked nothing: the
                            // preselected coin, if it is among the candidates. Finding it leaves
                            // coinChosen true.
                            if(!chosenByName && ((QuickViewFragment)object1).preselectedCoin != null) {
                                v6 = 0;
                                while(true) {
                                    if(v6 >= ((QuickViewFragment)object1).coinList.size()) {
                                        coinChosen = chosenByName;
                                        break;
                                    }

                                    if(((QuickViewFragment)object1).preselectedCoin.getCurrency().equalsIgnoreCase(((QuickViewFragment)object1).coinList.get(v6).getCurrency())) {
                                        ((QuickViewFragment)object1).currentCoin = ((QuickViewFragment)object1).coinList.get(v6);
                                        ((QuickViewFragment)object1).showCoin(((QuickViewFragment)object1).currentCoin);
                                        break;
                                    }

                                    ++v6;
                                }
                            }
                            else {
                                coinChosen = chosenByName;
                            }

                            // Fallback: when neither the name nor the preselected coin chose a
                            // coin, the first candidate becomes current.
                            if(!coinChosen) {
                                ((QuickViewFragment)object1).currentCoin = ((QuickViewFragment)object1).coinList.get(0);
                                ((QuickViewFragment)object1).showCoin(((QuickViewFragment)object1).currentCoin);
                                v = 0;
                            }
                            else {
                                v = 1;
                            }
                        }
                    }
                }

                // Opens the picker automatically after a jump of at least 10 characters since the
                // last change, such as a paste going from 0 to 34. This happens only when the
                // picker is visible, there are two or more candidates and no coin was chosen by
                // name or preselection, and the keyboard is hidden first. lastInputLength is
                // stored after this check, so the next edit measures from this one.
                if((editable1.toString().trim().length() - ((QuickViewFragment)object1).lastInputLength >= 10 && ((QuickViewFragment)object1).coinChangeLayout.getVisibility() == View.VISIBLE && ((QuickViewFragment)object1).coinList.size() > 1) && v == 0) {
                    InputMethodManager methodManager = (InputMethodManager)((QuickViewFragment)object1).activity.getSystemService("input_method");
                    if(methodManager != null) {
                        methodManager.hideSoftInputFromWindow(((QuickViewFragment)object1).addressInput.getWindowToken(), 0);
                    }

                    ((QuickViewFragment)object1).coinChangeLayout.performClick();
                }

                ((QuickViewFragment)object1).lastInputLength = editable1.toString().trim().length();
                return;
            }
            case 4: {
                String keyword = editable1.toString().trim();
                // With pagination on, only the keyword is stored. Otherwise the presenter's loadTags()
                // also runs right away.
                if(SettingsPrefs.getBoolean("miners_pagination_is_open")) {
                    ((ReadOnlyMinersFragment)object1).presenter.workerNameFilter = keyword;
                }
                else {
                    ((ReadOnlyMinersFragment)object1).presenter.workerNameFilter = keyword;
                    ((ReadOnlyMinersFragment)object1).presenter.loadTags();
                }

                return;
            }
            // No text is passed here: applyFilter works from the screen's own state, and the
            // adapter is notified only after it has run.
            case 6: {
                ((ReadonlyListActivity)object1).applyFilter();
                ((ReadonlyListActivity)object1).adapter.notifyDataSetChanged();
                return;
            }
            case 7: {
                // An empty query restores the full list. Otherwise an entry is kept when its name
                // or description contains the query case-sensitively, so api does not match API.
                String query = editable1.toString().trim();
                ((SearchMiningUserActivity)object1).displayedApiKeys.clear();
                if(TextUtils.isEmpty(query)) {
                    ((SearchMiningUserActivity)object1).displayedApiKeys.addAll(((SearchMiningUserActivity)object1).apiKeys);
                }
                else {
                    while(true) {
                        int v3 = v1;
                        if(v3 >= ((SearchMiningUserActivity)object1).apiKeys.size()) {
                            break;
                        }

                        AccountInfo2 apiKey = (AccountInfo2)((SearchMiningUserActivity)object1).apiKeys.get(v3);
                        if((apiKey.getName().contains(query)) || (apiKey.getDescription().contains(query))) {
                            ((SearchMiningUserActivity)object1).displayedApiKeys.add(apiKey);
                        }

                        v1 = v3 + 1;
                    }
                }

                ((SearchMiningUserActivity)object1).adapter.notifyDataSetChanged();
                // The empty-state view shows whenever the filter leaves nothing, including when
                // apiKeys itself is empty.
                if(((SearchMiningUserActivity)object1).displayedApiKeys.size() == 0) {
                    ((SearchMiningUserActivity)object1).emptyLayout.setVisibility(View.VISIBLE);
                }
                else {
                    ((SearchMiningUserActivity)object1).emptyLayout.setVisibility(View.GONE);
                }

                return;
            }
            case 12: {
                // The next button is enabled only when the email code is filled and each of the
                // 2FA and SMS code fields is filled if its layout is visible; hidden fields are
                // ignored. The edited text itself is not read, so one watcher can serve all three
                // inputs.
                if((TextUtils.isEmpty(((TwoFAActivity)object1).emailCodeInput.getText().toString())) || ((((TwoFAActivity)object1).twoFACodeLayout.getVisibility() == View.VISIBLE) && (TextUtils.isEmpty(((TwoFAActivity)object1).twoFACodeInput.getText().toString()))) || ((((TwoFAActivity)object1).smsCodeLayout.getVisibility() == View.VISIBLE) && (TextUtils.isEmpty(((TwoFAActivity)object1).smsCodeInput.getText().toString())))) {
                    ((TwoFAActivity)object1).nextButton.setBackgroundResource(R.drawable.icon_next_disable);
                    ((TwoFAActivity)object1).nextButton.setClickable(false);
                    return;
                }

                ((TwoFAActivity)object1).nextButton.setBackgroundResource(R.drawable.icon_next_enable);
                ((TwoFAActivity)object1).nextButton.setClickable(true);
                return;
            }
            case 2: {
                String s = editable1.toString();
                // The typed text is copied into the list holder's filter input when that holder
                // exists, keeping both fields in step.
                if(((PoolFragment)object1).listAdapter.minerListHolder != null) {
                    ((PoolFragment)object1).listAdapter.minerListHolder.filterInput.setText(s);
                }

                // gpu_coin filters the keyword dialog's options, and every other category filters
                // the search dialog's coins. Either dialog is updated only while it is showing.
                if("gpu_coin".equals(((PoolFragment)object1).minerCategory)) {
                    if((((PoolFragment)object1).keywordDialog != null) && (((PoolFragment)object1).keywordDialog.isShowing())) {
                        ((PoolFragment)object1).keywordDialog.getKeywords().clear();
                        v = 0;
                        while(true) {
                            if(v >= ((PoolFragment)object1).optionList.size()) {
                                break;
                            }

                            if(!TextUtils.isEmpty(s)) {
                                // Case-insensitive substring match, lowercased with Locale.ENGLISH
                                // so the result does not depend on the device locale. Empty text
                                // keeps every option.
                                if(!((PoolFragment)object1).optionList.get(v).name.toLowerCase(Locale.ENGLISH).contains(s.toLowerCase(Locale.ENGLISH))) {
                                    ++v;
                                    continue;
                                }

                                ((PoolFragment)object1).keywordDialog.getKeywords().add(((PoolFragment)object1).optionList.get(v));
                            }
                            else {
                                ((PoolFragment)object1).keywordDialog.getKeywords().add(((PoolFragment)object1).optionList.get(v));
                            }

                            ++v;
                        }

                        ((PoolFragment)object1).keywordDialog.updateKeywords();
                    }
                }
                else if((((PoolFragment)object1).searchDialog != null) && (((PoolFragment)object1).searchDialog.isShowing())) {
                    ((PoolFragment)object1).searchDialog.coinList.clear();
                    v = 0;
                    while(true) {
                        if(v >= ((PoolFragment)object1).allCoins.size()) {
                            break;
                        }

                        // Display codes are compared against the upper-cased text, so typing eth
                        // matches a code containing ETH. Codes themselves are not case-folded.
                        if((!TextUtils.isEmpty(s)) && (!((PoolFragment)object1).allCoins.get(v).getDisplay_code().contains(s.toUpperCase(Locale.ENGLISH)))) {
                            ++v;
                            continue;
                        }

                        // With no category every match is kept; asic drops type 1 coins and gpu
                        // drops type 2 coins. Any other category adds nothing.
                        if(((PoolFragment)object1).minerCategory == null) {
                            ((PoolFragment)object1).searchDialog.coinList.add(((PoolFragment)object1).allCoins.get(v));
                        }
                        else if(("asic".equals(((PoolFragment)object1).minerCategory)) && (((PoolFragment)object1).allCoins.get(v).getType() != 1)) {
                            ((PoolFragment)object1).searchDialog.coinList.add(((PoolFragment)object1).allCoins.get(v));
                        }
                        else if(("gpu".equals(((PoolFragment)object1).minerCategory)) && (((PoolFragment)object1).allCoins.get(v).getType() != 2)) {
                            ((PoolFragment)object1).searchDialog.coinList.add(((PoolFragment)object1).allCoins.get(v));
                        }

                        ++v;
                    }

                    // With a null adapter the coin list is still rebuilt, but nothing is told to
                    // redraw it.
                    if(((PoolFragment)object1).searchDialog.adapter != null) {
                        ((PoolFragment)object1).searchDialog.adapter.notifyDataSetChanged();
                    }
                }

                return;
            }
            case 9: {
                // Account picker: the list follows the search text as it is typed.
                ((SelectAccountActivity) object1).filterAccounts(editable1.toString().trim());
                return;
            }
            case 10: {
                ((SetPhoneActivity)object1).updateButtonStates();
                return;
            }
            case 5: {
                ((ReadonlyCreateActivity)object1).updateCreateButtonState();
                return;
            }
            case 1: {
                ((PoWListActivity)object1).searchQuery = editable1.toString().trim();
                ((PoWListActivity)object1).applyFilter();
                return;
            }
            case 0: {
                try {
                    String input = editable1.toString().trim();
                    // Empty input counts as a hash rate of 0 for the earnings refresh.
                    if(TextUtils.isEmpty(input)) {
                        ((PoWDetailActivity)object1).refreshEarnings(0.0);
                        return;
                    }

                    // parseDouble accepts forms such as 1e3. Text it rejects, such as a lone dot,
                    // throws and is caught below, leaving the earnings unchanged.
                    double hashRate = Double.parseDouble(input);
                    // A value above 10,000,000 is replaced in the field by 10000000, with the
                    // cursor after its 8 digits, and this call returns without refreshing the
                    // earnings.
                    if(hashRate > 10000000) {
                        ((PoWDetailActivity)object1).dailyEarningsHashRateInput.setText("10000000");
                        ((PoWDetailActivity)object1).dailyEarningsHashRateInput.setSelection(8);
                        return;
                    }

                    ((PoWDetailActivity)object1).refreshEarnings(hashRate);
                    return;
                }
                catch(Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Kind 8 does nothing in either callback.
            case 8: {
                return;
            }
            // Every other kind, 11 included, leaves the switch and runs the wallet code below, so
            // its target must be a WalletAddFragment.
            default: {
            }
        }

        WalletAddFragment fragment = (WalletAddFragment)object1;
        ArrayList accounts = fragment.accountList;
        fragment.updateSureButtonState();
        // The check button is dimmed to 0.4 alpha while the field is empty and fully opaque
        // otherwise. Its clickability is not changed here.
        if(!TextUtils.isEmpty(editable1)) {
            fragment.checkButton.setAlpha(1f);
        }
        else {
            fragment.checkButton.setAlpha(0.4f);
        }

        // Each edit clears the chosen account names and resets the sync label to its title text.
        fragment.selectedAccountNames = "";
        fragment.syncAccountsText.setText(fragment.syncTitleText);
        while(true) {
            if(v1 >= accounts.size()) {
                break;
            }

            AccountInfo2 account = (AccountInfo2)accounts.get(v1);
            String v10 = "ok";
            String walletStatus = account.getWalletStatus();
            // Only accounts whose wallet status is ok get their tips updated. They get the
            // same-address warning when the untrimmed text exactly equals their current wallet
            // address, and an empty tip otherwise; accounts with other statuses keep their tips.
            if(v10.equals(walletStatus)) {
                if(!TextUtils.isEmpty(editable1)) {
                    v10 = editable1.toString();
                    if(v10.equals(account.getCurrent_wallet_address())) {
                        account.setWalletStatusTips(ResourceUtils.getString(fragment.hostActivity, R.string.Sync_Disable_Same_Address));
                    }
                    else {
                        account.setWalletStatusTips("");
                    }
                }
                else {
                    account.setWalletStatusTips("");
                }
            }

            ++v1;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only kind 8 reaches the end of the switch, and nothing follows it, so this callback has
        // no effect for any kind.
        switch(this.kind) {
            case 8: {
                break;
            }
            default: {
                return;
            }
        }

        // Kind 8 was appcompat SearchView's own watcher; its lines are in SearchViewTextWatcher.
    }
}
