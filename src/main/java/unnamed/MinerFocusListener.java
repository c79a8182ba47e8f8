/*
 * Handles focus changes on the miner list screen, with the fixed mode choosing which input it
 * serves. Modes 0 to 2 act when an input loses focus: mode 0 combines the difficulty text and its
 * unit into one number and requests a one-day coin estimate, while modes 1 and 2 convert the price
 * or other-cost text by the exchange rate, apply it to every miner and refresh the view. Any other
 * mode acts when the filter input gains focus, filling and showing a dropdown of matching items.
 * All the state it reads or changes lives on the passed activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.pool.MinerListActivity;

import java.util.HashMap;
import java.util.Locale;

public final class MinerFocusListener
implements View.OnFocusChangeListener {
    public final MinerListActivity activity;
    public final int mode;

    public MinerFocusListener(MinerListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        MinerListActivity activity = this.activity;
        // Shared result for modes 0 to 2; each mode fills it from its own input before using it.
        double value = 0.0;
        int i = 0;
        switch (this.mode) {
            case 0 : {
                if (hasFocus) return;
                String difficultyText = activity.currencyDifficultyInput.getText().toString();
                if (!TextUtils.isEmpty(difficultyText)) {
                    // Empty or unparsable text leaves the value at 0.
                    try {
                        value = Double.parseDouble(difficultyText);
                    } catch (NumberFormatException e) {
                        value = 0.0;
                    }
                }
                String unit = activity.currentFilter.label;
                // For text 2.5 with label G the index is 2, so the difficulty sent is 2.5 × 1000^3
                // = 2.5e9; a label that is not in KMGTPE gives -1, and the raw value is kept.
                int unitIndex = "KMGTPE".indexOf(unit);
                // Scale the difficulty by its unit prefix (K = 1000, M = 1000^2, ...)
                double difficulty = !TextUtils.isEmpty(unit) && unitIndex >= 0 ? value * Math.pow(1000.0, unitIndex + 1) : value;
                PoolDataManager poolDataManager = activity.minerLoader;
                SettingsItem settingsItem = activity.currentFilter;
                // Progress is shown before the request goes out; the reply goes to an
                // EstimatedProfitCallback built on the same poolDataManager, and the request
                // carries the current filter's name with the scaled difficulty.
                poolDataManager.showProgress();
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("currency_code", settingsItem.name);
                hashMap.put("difficulty", difficulty);
                ApiClient.request(poolDataManager.context, "getonedaycoinnum", hashMap, new EstimatedProfitCallback(poolDataManager, 0));
                return;
            }
            case 1 : {
                if (hasFocus) return;
                String priceText = activity.currencyPriceInput.getText().toString();
                if (!TextUtils.isEmpty(priceText)) {
                    try {
                        // The typed price is divided by the exchange rate; for example, 700 with a
                        // rate of 7 stores 100 on each miner.
                        value = Double.parseDouble(priceText) / HashrateFormatter.getExchangeRate();
                    } catch (NumberFormatException e) {
                        value = 0.0;
                    }
                }
                // Every miner gets the same value, and refreshView runs once after the loop.
                for (; i < activity.miners.size(); ++i) {
                    activity.miners.get(i).setCurrencyPriceFromOtherParams(value);
                }
                activity.refreshView();
                return;
            }
            case 2 : {
                if (hasFocus) return;
                String costText = activity.otherCostInput.getText().toString();
                if (!TextUtils.isEmpty(costText)) {
                    try {
                        // Same conversion as the price branch, applied to the other-cost input.
                        value = Double.parseDouble(costText) / HashrateFormatter.getExchangeRate();
                    } catch (NumberFormatException e) {
                        value = 0.0;
                    }
                }
                for (; i < activity.miners.size(); ++i) {
                    activity.miners.get(i).setOtherCost(value);
                }
                activity.refreshView();
                return;
            }
            default: {
                // Only gaining focus does anything in this mode; losing focus is ignored.
                if (hasFocus) {
                    // The gpu_coin type filters search results by hint for the keyword dialog;
                    // every other type, including null, filters coins for the filter popup.
                    if ("gpu_coin".equals(activity.currentType)) {
                        BasePopupWindow keywordDialog = activity.keywordDialog;
                        // With no keyword dialog, nothing is shown or filtered in this branch.
                        if (keywordDialog != null) {
                            keywordDialog.showAsDropDown(activity.headerLayout, 0, DensityUtils.dpToPx(activity, 10.0f));
                            String keyword = activity.filterInput.getText().toString();
                            // The history list is rebuilt from searchResults on every focus gain:
                            // an empty keyword keeps every entry, otherwise only entries whose
                            // hint contains the keyword, compared in lower case with English
                            // rules.
                            activity.keywordHistory.clear();
                            for (int n = 0; n < activity.searchResults.size(); ++n) {
                                if (!TextUtils.isEmpty(keyword)) {
                                    String hint = ((SettingsItem) activity.searchResults.get(n)).hint;
                                    if (!hint.toLowerCase(Locale.ENGLISH).contains(keyword.toLowerCase(Locale.ENGLISH))) {
                                        continue;
                                    }
                                }
                                activity.keywordHistory.add((SettingsItem) activity.searchResults.get(n));
                            }
                            activity.keywordDialog.updateKeywords();
                            activity.clickHelpView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activity.popupItems.clear();
                        String keyword = activity.filterInput.getText().toString();
                        for (int n = 0; n < activity.allCoins.size(); ++n) {
                            // The keyword is upper-cased before the contains check, and an empty
                            // keyword keeps every coin.
                            if (TextUtils.isEmpty(keyword) || ((CurrencyItem) activity.allCoins.get(n)).getDisplay_code().contains(keyword.toUpperCase(Locale.ENGLISH))) {
                                String type = activity.currentType;
                                // A null type keeps the coin, asic drops coins of type 1, gpu
                                // drops coins of type 2, and any other non-null type adds nothing.
                                if (type == null) {
                                    activity.popupItems.add((CurrencyItem) activity.allCoins.get(n));
                                } else if ("asic".equals(type) && ((CurrencyItem) activity.allCoins.get(n)).getType() != 1) {
                                    activity.popupItems.add((CurrencyItem) activity.allCoins.get(n));
                                } else if ("gpu".equals(activity.currentType) && ((CurrencyItem) activity.allCoins.get(n)).getType() != 2) {
                                    activity.popupItems.add((CurrencyItem) activity.allCoins.get(n));
                                }
                            }
                        }
                        // The adapter may be null; in that case the popup is still shown, just
                        // without a data refresh.
                        ItemAdapter itemAdapter = activity.filterPopup.adapter;
                        if (itemAdapter != null) {
                            itemAdapter.notifyDataSetChanged();
                        }
                        activity.filterPopup.showAsDropDown(activity.headerLayout, 0, DensityUtils.dpToPx(activity, 10.0f));
                        activity.clickHelpView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }

}
