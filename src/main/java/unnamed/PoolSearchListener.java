package unnamed;

import android.view.View;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.pool.dialog_currency.MinerCurrencyDialog;
import com.midalix.midalix.pool.station_message.CommonDialogView;

/**
 * The pool tab's search field and the popups it opens. Focusing the field opens the miner popup
 * (GPU list) or the coin popup (other lists) under the miner list title with every choice of the
 * current category; the text watcher narrows them while typing. A coin picked in the coin popup
 * filters the miners like a picked keyword. Closing the station message dialog hides it and its
 * background.
 */
public final class PoolSearchListener implements View.OnFocusChangeListener, MinerCurrencyDialog.OnEventListener,
        CommonDialogView.OnCommonDialogViewEventListener {
    public final PoolFragment fragment;

    public PoolSearchListener(PoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        fragment.updateFooterHeight();
        if ("gpu_coin".equals(fragment.minerCategory)) {
            fragment.keywordDialog.getKeywords().clear();
            fragment.keywordDialog.getKeywords().addAll(fragment.optionList);
            fragment.keywordDialog.updateKeywords();
            fragment.keywordDialog.showAsDropDown(fragment.minerListHeaderLayout);
        } else {
            fragment.searchDialog.coinList.clear();
            for (int i = 0; i < fragment.allCoins.size(); i++) {
                CurrencyItem item = fragment.allCoins.get(i);
                // "asic" leaves out the GPU coins (type 1), like the text watcher.
                if (fragment.minerCategory == null || !("asic".equals(fragment.minerCategory) && item.getType() == 1)) {
                    fragment.searchDialog.coinList.add(item);
                }
            }
            fragment.searchDialog.adapter.notifyDataSetChanged();
            fragment.searchDialog.showAsDropDown(fragment.minerListHeaderLayout);
        }
        fragment.clickHelpView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCurrencySelected(int position) {
        CurrencyItem coin = (CurrencyItem) fragment.searchDialog.coinList.get(position);
        fragment.searchDialog.dismiss();
        SettingsItem item = new SettingsItem();
        item.name = coin.getCurrency();
        item.value = coin.getDisplay_code();
        new DelegatingListener(fragment, 6).onKeywordSelected(item);
    }

    @Override
    public void onCancel() {
        fragment.searchDialog.dismiss();
    }

    @Override
    public void onClose() {
        fragment.messageDialogView.setVisibility(View.GONE);
        fragment.stationMessageBg.setVisibility(View.GONE);
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).tabsTransBg.setVisibility(View.GONE);
        }
    }
}
