/*
 * Drives live form behaviour on many screens from one TextWatcher class. Each instance holds the
 * screen object that owns the edited field and a mode number, and every edit is routed by that
 * mode. afterTextChanged casts the stored listener to the class its mode expects, then filters a
 * list and refreshes its adapter, recomputes how an action button looks (alpha 0.4 for dimmed, 1.0
 * for active, often with matching clickability), or trims characters that break a limit.
 * onTextChanged acts only for mode 19, and beforeTextChanged does nothing. A mode paired with a
 * listener of another class fails with ClassCastException on the first edit.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkActivity;
import com.midalix.midalix.login.normal.AccountRecoveryActivity;
import com.midalix.midalix.login.normal.ForgetPasswordActivity;
import com.midalix.midalix.login.normal.LoginFragment;
import com.midalix.midalix.login.normal.LoginPasswordActivity;
import com.midalix.midalix.mine.currency_dialog.CurrenciesActivity;
import com.midalix.midalix.miners.MinersFragment;
import com.midalix.midalix.pool.MinerListActivity;
import com.midalix.midalix.pool.MinerOptionalActivity;
import com.midalix.midalix.pool.calculator.AdvancedCalculatorActivity;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;
import com.midalix.midalix.pool.miningfarms.FarmSubmitActivity;
import com.midalix.midalix.settings.accountlist.AccountListFragment;
import com.midalix.midalix.settings.accountlist.AddAccountActivity;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentHistorySearchActivity;
import com.midalix.midalix.settings.payout.ItemWalletDisplayView;
import com.midalix.midalix.settings.personalcenter.ChangePhoneActivity;
import com.midalix.midalix.settings.revenuedistribution.BatchAddReceiveRevenueAccountActivity;
import com.midalix.midalix.settings.security.ChangePasswordActivity;
import com.midalix.midalix.settings.security.CloseMaintainerActivity;
import com.midalix.midalix.settings.security.CloseTwoStepsActivity;
import com.midalix.midalix.settings.security.MaintainerActivity;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;

import java.util.ArrayList;
import java.util.Locale;
import com.midalix.midalix.utils.ToastUtils;

/**
 * Shared text watcher; {@link #type} selects which screen's input handling runs.
 */
public final class ListenerTextWatcher implements TextWatcher {
    /**
     * Chooses the branch in both callbacks and is final, so one watcher serves one kind of field
     * for its whole life. Values with no case of their own in afterTextChanged, such as 16 or
     * anything above 28, reach the default branch.
     */
    public final int type;
    /**
     * The owning screen, fragment, dialog or view. Its fields and methods are reached only after
     * the cast in each branch, so the OnClickListener type here just lets all of them be stored in
     * one field.
     */
    public final View.OnClickListener listener;

    public ListenerTextWatcher(View.OnClickListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Decimal limit used only by mode 11; it drops to 2 for the "htr" currency.
        int maxDecimals = 8;
        // Loop counter starting at 0, used by the filtering loops in modes 10, 25 and 28 and as
        // the count of an empty field in mode 4. It is a local, so each call starts again at 0.
        int index = 0;
        View.OnClickListener listener = this.listener;
        switch (this.type) {
            case 0: {
                // Surrounding spaces are removed, so " abc " filters the same as "abc".
                String keyword = editable.toString().trim();
                ((AccountListFragment) listener).filterAccounts(keyword);
                return;
            }
            case 1: {
                // Both the icon and the clickability of the next button follow the email field, so
                // an empty field leaves the disabled icon and a button that ignores taps.
                AccountRecoveryActivity activity = (AccountRecoveryActivity) listener;
                boolean empty = StringUtils.isEmpty(activity.emailInput);
                ImageView view = activity.nextButton;
                if (empty) {
                    view.setImageResource(R.drawable.icon_next_disable);
                    activity.nextButton.setClickable(false);
                } else {
                    view.setImageResource(R.drawable.icon_next_enable);
                    activity.nextButton.setClickable(true);
                }
                return;
            }
            case 2: {
                AddAccountActivity activity = (AddAccountActivity) listener;
                // Trimming first means a name made only of spaces keeps the button dimmed and
                // unclickable.
                boolean empty = TextUtils.isEmpty(activity.accountNameInput.getText().toString().trim());
                View view = activity.submitButton;
                if (empty) {
                    view.setAlpha(0.4F);
                    activity.submitButton.setClickable(false);
                } else {
                    view.setAlpha(1.0F);
                    activity.submitButton.setClickable(true);
                }
                return;
            }
            case 3: {
                // Only the calculate button's alpha changes here and its clickability is left as
                // it is, so the dimmed look alone signals that one of the seven inputs is empty.
                AdvancedCalculatorActivity activity = (AdvancedCalculatorActivity) listener;
                if (!StringUtils.isEmpty(activity.hashRateInput) && !StringUtils.isEmpty(activity.powerInput)
                        && !StringUtils.isEmpty(activity.electricityInput) && !StringUtils.isEmpty(activity.minerPriceInput)
                        && !StringUtils.isEmpty(activity.currencyPriceInput) && !StringUtils.isEmpty(activity.difficultyIncreaseInput)
                        && !StringUtils.isEmpty(activity.incomeRatioInput)) {
                    activity.calculateButton.setAlpha(1.0F);
                } else {
                    activity.calculateButton.setAlpha(0.4F);
                }
                return;
            }
            case 4: {
                BatchAddReceiveRevenueAccountActivity activity = (BatchAddReceiveRevenueAccountActivity) listener;
                // An empty field counts as 0 (the index local), so clearing it never triggers the
                // limit. Integer.parseInt throws NumberFormatException for any non-digit text or
                // for a value past int range.
                int count = editable.length() > 0 ? Integer.parseInt(editable.toString().trim()) : index;
                // at most 50 accounts in total
                int remaining = 50 - activity.items.size();
                // Example: with 47 items, remaining is 3, and typing "5" gives 5 > 3, so the last
                // character is removed and the toast reports 3. With exactly 50 items remaining is
                // 0, and any entry above 0 is cut. Deleting from the Editable inside
                // afterTextChanged re-enters this method with the shorter text, which is then
                // checked again.
                if (count > remaining) {
                    editable.delete(editable.length() - 1, editable.length());
                    String tips = String.format(
                            ResourceUtils.getString(activity, R.string.Batch_Revenue_Add_Items_Count_Tips),
                            Integer.valueOf(remaining));
                    // When more than one slot is left, every "item" in the formatted text becomes
                    // "items"; with one or zero it stays as formatted.
                    String message = remaining > 1 ? tips.replace("item", "items") : tips;
                    ToastUtils.show(activity, message);
                }
                return;
            }
            case 5: {
                ChangePasswordActivity activity = (ChangePasswordActivity) listener;
                // All four fields must be filled, and the phone and authenticator code layouts may
                // not both be GONE. Each code layout that is VISIBLE also needs its input
                // filled.
                if (!StringUtils.isEmpty(activity.oldPasswordInput) && !StringUtils.isEmpty(activity.newPasswordInput)
                        && !StringUtils.isEmpty(activity.confirmPasswordInput) && !StringUtils.isEmpty(activity.emailCodeInput)
                        && (activity.smsCodeInputLayout.getVisibility() != View.GONE || activity.gaCodeInputLayout.getVisibility() != View.GONE)
                        && (activity.smsCodeInputLayout.getVisibility() != View.VISIBLE || !StringUtils.isEmpty(activity.smsCodeInput))
                        && (activity.gaCodeInputLayout.getVisibility() != View.VISIBLE || !StringUtils.isEmpty(activity.gaCodeInput))) {
                    // A layout that is INVISIBLE passes the not-both-GONE rule yet does not demand
                    // its input. So a GONE SMS layout with an INVISIBLE authenticator layout
                    // enables submit once the four main fields are filled, even with both codes
                    // empty.
                    activity.submitButton.setAlpha(1.0F);
                    activity.submitButton.setClickable(true);
                } else {
                    activity.submitButton.setAlpha(0.4F);
                    activity.submitButton.setClickable(false);
                }
                return;
            }
            case 6: {
                ChangePhoneActivity activity = (ChangePhoneActivity) listener;
                // The activity works out the submit state itself; this watcher only triggers that
                // on each edit.
                activity.updateSubmitState();
                return;
            }
            case 7: {
                CloseMaintainerActivity activity = (CloseMaintainerActivity) listener;
                // Disabled when both code layouts are GONE, or when any VISIBLE code
                // layout has an empty input. Otherwise enabled.
                if (activity.smsCodeInputLayout.getVisibility() == View.GONE && activity.gaCodeInputLayout.getVisibility() == View.GONE
                        || activity.smsCodeInputLayout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(activity.smsCodeInput)
                        || activity.gaCodeInputLayout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(activity.gaCodeInput)) {
                    // This is the logical opposite of mode 5's two code-layout conditions, with no
                    // other fields involved. An INVISIBLE layout again counts as present, and its
                    // empty input does not block.
                    activity.submitButton.setAlpha(0.4F);
                    activity.submitButton.setClickable(false);
                } else {
                    activity.submitButton.setAlpha(1.0F);
                    activity.submitButton.setClickable(true);
                }
                return;
            }
            case 8: {
                CloseTwoStepsActivity activity = (CloseTwoStepsActivity) listener;
                // Same pattern as the email screens but using alpha instead of an icon: the close
                // button is dimmed and ignores taps while the authenticator code is empty.
                boolean empty = StringUtils.isEmpty(activity.googleCodeInput);
                View view = activity.closeButton;
                if (empty) {
                    view.setAlpha(0.4F);
                    activity.closeButton.setClickable(false);
                } else {
                    view.setAlpha(1.0F);
                    activity.closeButton.setClickable(true);
                }
                return;
            }
            case 9: {
                CoinDetailActivity activity = (CoinDetailActivity) listener;
                // The edited text is not passed on; the activity is only told that the amount
                // changed.
                activity.onAmountChanged();
                return;
            }
            case 10: {
                CurrenciesActivity activity = (CurrenciesActivity) listener;
                String keyword = editable.toString().trim();
                // searchResults is the list behind searchResultAdapter; it is rebuilt in place,
                // not replaced.
                ArrayList list = activity.searchResults;
                boolean empty = TextUtils.isEmpty(keyword);
                View resultView = activity.searchResultRecyclerView;
                // An empty keyword only hides the results view. The previous results stay in the
                // list until the next non-empty search clears it.
                if (empty) {
                    resultView.setVisibility(View.GONE);
                } else {
                    resultView.setVisibility(View.VISIBLE);
                    list.clear();
                    // Header rows are CurrencyItem objects marked with show type 1 and placed
                    // before each group, so the adapter can tell them apart from currency rows.
                    CurrencyItem loginTitle = new CurrencyItem();
                    loginTitle.setShowType(1);
                    loginTitle.setTitle(ResourceUtils.getString(activity, R.string.Login_Currency));
                    list.add(loginTitle);
                    ArrayList loginCurrencies = activity.allCurrencies;
                    int size = loginCurrencies.size();
                    for (int position = 0; position < size; position++) {
                        CurrencyItem coin = (CurrencyItem) loginCurrencies.get(position);
                        if (!TextUtils.isEmpty(keyword)) {
                            String displayCode = coin.getDisplay_code();
                            Locale locale = Locale.ENGLISH;
                            // Matching is a substring test with both sides lower-cased in the
                            // English locale, so "bt" matches "BTC". The isEmpty check above never
                            // passes in this branch, because the keyword is already known to be
                            // non-empty.
                            if (!displayCode.toLowerCase(locale).contains(keyword.toLowerCase(locale))) {
                                continue;
                            }
                        }
                        list.add(coin);
                    }
                    CurrencyItem freeLoginTitle = new CurrencyItem();
                    freeLoginTitle.setShowType(1);
                    freeLoginTitle.setTitle(ResourceUtils.getString(activity, R.string.Free_Login_Currency));
                    // Records the position of the second header before adding it. Example: the
                    // first header plus two matching login currencies gives size 3, so the
                    // free-login header lands at index 3.
                    activity.selectedIndex = list.size();
                    list.add(freeLoginTitle);
                    ArrayList freeLoginCurrencies = activity.freeCurrencies;
                    int freeSize = freeLoginCurrencies.size();
                    // The index local is still 0 here because the first loop used its own counter.
                    while (index < freeSize) {
                        CurrencyItem coin = (CurrencyItem) freeLoginCurrencies.get(index);
                        index++;
                        if (!TextUtils.isEmpty(keyword)) {
                            String displayCode = coin.getDisplay_code();
                            Locale locale = Locale.ENGLISH;
                            if (!displayCode.toLowerCase(locale).contains(keyword.toLowerCase(locale))) {
                                continue;
                            }
                        }
                        list.add(coin);
                    }
                    // One full refresh, after both groups are built.
                    activity.searchResultAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 11: {
                CustomThresholdDialog dialog = (CustomThresholdDialog) listener;
                // "htr" amounts allow 2 decimals; every other currency keeps the limit of 8.
                if ("htr".equals(dialog.currencyInfo.getCurrency())) {
                    maxDecimals = 2;
                }
                if (editable != null && !TextUtils.isEmpty(editable)) {
                    String text = editable.toString().trim();
                    // A field holding only "." is emptied. The deletion re-runs this method on the
                    // empty text, which then does nothing.
                    if (editable.toString().trim().equals(".")) {
                        editable.delete(0, 1);
                    } else {
                        int indexOf = text.indexOf(".");
                        // indexOf > 0 needs at least one character before the dot, so text such as
                        // ".123" is not limited here. Example with limit 8: "1.123456789" has the
                        // dot at 1 and 11 - 1 - 1 = 9 decimals, so lastAllowed is 9 and the
                        // character at index 10, the ninth decimal, is deleted.
                        if (indexOf > 0 && text.length() - indexOf - 1 > maxDecimals) {
                            int lastAllowed = indexOf + maxDecimals;
                            editable.delete(lastAllowed + 1, lastAllowed + 2);
                            Context context = dialog.context;
                            // The toast names the limit that was applied, two or eight places.
                            if (maxDecimals == 2) {
                                ToastUtils.show(context,
                                        ResourceUtils.getString(context, R.string.Values_Up_To_Two_Decimal_Places));
                            } else {
                                ToastUtils.show(context,
                                        ResourceUtils.getString(context, R.string.Values_Up_To_Eight_Decimal_Places));
                            }
                        }
                    }
                }
                return;
            }
            // Modes 12 and 13 pass the raw text, spaces included, unlike mode 0, which trims
            // first.
            case 12:
                ((EarningsSummarySelectDialog) listener).filterCurrencies(editable.toString());
                return;
            case 13:
                ((EarningsSummarySelectDialog) listener).filterMiningUsers(editable.toString());
                return;
            case 14: {
                FarmSubmitActivity activity = (FarmSubmitActivity) listener;
                // Without a user name the button only shows the disabled label, and its alpha is
                // left unchanged. With one, the Submit label is restored and the alpha follows the
                // name and telephone inputs. Clickability is not set in either case.
                boolean canSubmit = activity.hasUserName;
                TextView view = activity.btnSubmit;
                if (canSubmit) {
                    view.setText(ResourceUtils.getString(activity, R.string.Submit));
                    String farmName = MapBuilder.textOf(activity.nameInput);
                    String contact = MapBuilder.textOf(activity.telephoneInput);
                    if (!TextUtils.isEmpty(farmName) && !TextUtils.isEmpty(contact)) {
                        activity.btnSubmit.setAlpha(1.0F);
                    } else {
                        activity.btnSubmit.setAlpha(0.4F);
                    }
                } else {
                    view.setText(ResourceUtils.getString(activity, R.string.Farm_Submit_Disable));
                }
                return;
            }
            case 15: {
                ForgetPasswordActivity activity = (ForgetPasswordActivity) listener;
                // Same logic as mode 1, applied to ForgetPasswordActivity's email field and next
                // button.
                boolean empty = StringUtils.isEmpty(activity.emailInput);
                ImageView view = activity.nextButton;
                if (empty) {
                    view.setImageResource(R.drawable.icon_next_disable);
                    activity.nextButton.setClickable(false);
                } else {
                    view.setImageResource(R.drawable.icon_next_enable);
                    activity.nextButton.setClickable(true);
                }
                return;
            }
            // No text is passed; the fragment is only told to filter again.
            case 17:
                ((HashrateReceivedListFragment) listener).filterList();
                return;
            case 18: {
                // Sent history search: the list follows the keyword as it is typed.
                ((HashrateSentHistorySearchActivity) listener).filterHistory(editable.toString().trim());
                return;
            }
            case 19:
                // Nothing happens here for mode 19; its button is updated in onTextChanged
                // instead.
                break;
            case 20: {
                AccountDrawerView drawer = (AccountDrawerView) listener;
                drawer.filterList();
                drawer.adapter.refreshAccounts();
                // Uses break rather than return, with the same effect because nothing follows the
                // switch. filterList runs before the adapter's refreshAccounts.
                break;
            }
            case 21: {
                LightningNetworkActivity activity = (LightningNetworkActivity) listener;
                // The invoice input is read directly and untrimmed, so a single space already
                // gives the active look. Only alpha changes; clickability is untouched.
                boolean empty = TextUtils.isEmpty(activity.invoiceInput.getText());
                View view = activity.submitButton;
                if (empty) {
                    view.setAlpha(0.4F);
                } else {
                    view.setAlpha(1.0F);
                }
                return;
            }
            case 22: {
                LoginFragment fragment = (LoginFragment) listener;
                boolean empty = StringUtils.isEmpty(fragment.emailInput);
                ImageView view = fragment.nextButton;
                if (empty) {
                    view.setImageResource(R.drawable.icon_next_disable);
                    fragment.nextButton.setClickable(false);
                } else {
                    view.setImageResource(R.drawable.icon_next_enable);
                    fragment.nextButton.setClickable(true);
                }
                // The email input's tag is set to null on every edit, whatever the button state.
                fragment.emailInput.setTag(null);
                return;
            }
            case 23: {
                LoginPasswordActivity activity = (LoginPasswordActivity) listener;
                // Password emptiness drives the next button's icon and clickability, the same way
                // the email field does in modes 1 and 15.
                boolean empty = StringUtils.isEmpty(activity.passwordInput);
                SkinImageView view = activity.nextButton;
                if (empty) {
                    view.setImageResource(R.drawable.icon_next_disable);
                    activity.nextButton.setClickable(false);
                } else {
                    view.setImageResource(R.drawable.icon_next_enable);
                    activity.nextButton.setClickable(true);
                }
                return;
            }
            case 24: {
                MaintainerActivity activity = (MaintainerActivity) listener;
                // The account must be filled. The email, phone and authenticator code inputs only
                // count while their layouts are VISIBLE. The phone and authenticator layouts
                // may not both be GONE.
                if (!StringUtils.isEmpty(activity.passwordInput)
                        && (activity.emailCodeInputLayout.getVisibility() != View.VISIBLE || !StringUtils.isEmpty(activity.emailCodeInput))
                        && (activity.smsCodeInputLayout.getVisibility() != View.GONE || activity.gaCodeInputLayout.getVisibility() != View.GONE)
                        && (activity.smsCodeInputLayout.getVisibility() != View.VISIBLE || !StringUtils.isEmpty(activity.smsCodeInput))
                        && (activity.gaCodeInputLayout.getVisibility() != View.VISIBLE || !StringUtils.isEmpty(activity.gaCodeInput))) {
                    // The email code layout takes no part in the not-both-GONE rule; only the SMS
                    // and authenticator layouts do. As in mode 5, an INVISIBLE layout passes that
                    // rule without requiring its input.
                    activity.submitButton.setAlpha(1.0F);
                    activity.submitButton.setClickable(true);
                } else {
                    activity.submitButton.setAlpha(0.4F);
                    activity.submitButton.setClickable(false);
                }
                return;
            }
            case 25: {
                String keyword = editable.toString();
                MinerListActivity activity = (MinerListActivity) listener;
                // For the gpu_coin type, miners are filtered by their hint text into
                // keywordHistory; any other type filters coins into popupItems. Each branch runs
                // only while its popup is showing, so edits made with the popup closed change
                // neither list.
                if ("gpu_coin".equals(activity.currentType)) {
                    PopupWindow window = activity.keywordDialog;
                    if (window != null && window.isShowing()) {
                        activity.keywordHistory.clear();
                        for (; index < activity.searchResults.size(); index++) {
                            if (!TextUtils.isEmpty(keyword)) {
                                String name = ((SettingsItem) activity.searchResults.get(index)).hint;
                                Locale locale = Locale.ENGLISH;
                                // Case-insensitive substring match in the English locale; an empty
                                // keyword copies every entry.
                                if (!name.toLowerCase(locale).contains(keyword.toLowerCase(locale))) {
                                    continue;
                                }
                            }
                            activity.keywordHistory.add((SettingsItem) activity.searchResults.get(index));
                        }
                        activity.keywordDialog.updateKeywords();
                    }
                } else {
                    PopupWindow coinPopup = activity.filterPopup;
                    if (coinPopup != null && coinPopup.isShowing()) {
                        activity.popupItems.clear();
                        for (; index < activity.allCoins.size(); index++) {
                            // Only the keyword is upper-cased and the display code is compared as
                            // stored, so "btc" becomes "BTC" and finds "BTC" but not a lower-case
                            // code.
                            if (TextUtils.isEmpty(keyword) || ((CurrencyItem) activity.allCoins.get(index)).getDisplay_code()
                                    .contains(keyword.toUpperCase(Locale.ENGLISH))) {
                                String minerType = activity.currentType;
                                // With no miner type every match is kept. "asic" drops coins of
                                // type 1, "gpu" drops coins of type 2, and any other type string
                                // adds none.
                                if (minerType == null) {
                                    activity.popupItems.add((CurrencyItem) activity.allCoins.get(index));
                                } else if ("asic".equals(minerType) && ((CurrencyItem) activity.allCoins.get(index)).getType() != 1) {
                                    activity.popupItems.add((CurrencyItem) activity.allCoins.get(index));
                                } else if ("gpu".equals(activity.currentType) && ((CurrencyItem) activity.allCoins.get(index)).getType() != 2) {
                                    activity.popupItems.add((CurrencyItem) activity.allCoins.get(index));
                                }
                            }
                        }
                        // The refresh is skipped when the popup has no adapter.
                        MinerCurrencyAdapter adapter = activity.filterPopup.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
            case 26: {
                MinerOptionalActivity activity = (MinerOptionalActivity) listener;
                activity.refreshList();
                return;
            }
            case 27: {
                String keyword = editable.toString().trim();
                // The pagination setting is read on every edit, so a change to it applies from the
                // next keystroke.
                boolean paginated = SettingsPrefs.getBoolean("miners_pagination_is_open");
                WorkerListPresenter2 presenter = ((MinersFragment) listener).presenter;
                // With pagination on, only the keyword is stored and the list is not reloaded
                // here.
                if (paginated) {
                    presenter.workerNameFilter = keyword;
                } else {
                    presenter.workerNameFilter = keyword;
                    presenter.loadTags();
                }
                return;
            }
            case 28: {
                SelectUserDialog dialog = (SelectUserDialog) listener;
                String keyword = editable.toString().trim();
                // selectedUsers holds the shown rows and is rebuilt from users on each edit; an
                // empty keyword restores the full list.
                dialog.selectedUsers.clear();
                if (TextUtils.isEmpty(keyword)) {
                    dialog.selectedUsers.addAll(dialog.users);
                } else {
                    for (; index < dialog.users.size(); index++) {
                        AccountInfo2 item = (AccountInfo2) dialog.users.get(index);
                        // Case-sensitive substring test on the name, or on the description when it
                        // is not empty.
                        if (item.getName().contains(keyword)
                                || !TextUtils.isEmpty(item.getDescription()) && item.getDescription().contains(keyword)) {
                            dialog.selectedUsers.add(item);
                        }
                    }
                }
                dialog.selectAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                // Reached by every mode without its own case, including 16. All three inputs must
                // be filled to enable the open button.
                OpenTwoStepsActivity activity = (OpenTwoStepsActivity) listener;
                if (!StringUtils.isEmpty(activity.emailCodeInput) && !StringUtils.isEmpty(activity.gaCodeInput)
                        && !StringUtils.isEmpty(activity.passwordInput)) {
                    activity.openGaButton.setAlpha(1.0F);
                    activity.openGaButton.setClickable(true);
                } else {
                    activity.openGaButton.setAlpha(0.4F);
                    activity.openGaButton.setClickable(false);
                }
                return;
            }
        }
    }

    /**
     * No work is done before a change; all handling happens in the other two callbacks.
     */
    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Modes 0 to 18 break and every other value except 19 returns, so both paths leave without
        // doing anything.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                break;
            case 19: {
                // Uses the raw length, so a single space already counts as input. Example: length
                // 0 gives alpha 0.4 and length 1 gives 1.0. Only alpha changes, not clickability.
                int length = sequence.length();
                View view = ((ItemWalletDisplayView) this.listener).bindSignatureButton;
                if (length > 0) {
                    view.setAlpha(1.0F);
                    break;
                }
                view.setAlpha(0.4F);
                break;
            }
            default:
                return;
        }
    }
}
