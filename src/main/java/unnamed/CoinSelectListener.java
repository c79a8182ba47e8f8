package unnamed;

import android.view.View;

import com.midalix.midalix.pool.MinerListActivity;
import com.midalix.midalix.pool.dialog_currency.MinerCurrencyDialog;

/**
 * The coin filter popup of MinerListActivity. A picked coin becomes the current filter and the
 * list reloads for it ("all" reloads every miner of the current type); cancel only closes the
 * popups.
 */
public final class CoinSelectListener implements MinerCurrencyDialog.OnEventListener {
    public final MinerListActivity activity;
    public final int kind;

    public CoinSelectListener(MinerListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCurrencySelected(int position) {
        MinerListActivity activity = this.activity;
        // position indexes popupItems. The coin's fields are copied into a new filter, which
        // replaces currentFilter.
        CurrencyItem currencyItem = (CurrencyItem) activity.popupItems.get(position);
        SettingsItem filter = new SettingsItem();
        filter.name = currencyItem.getCurrency();
        filter.value = currencyItem.getDisplay_code();
        filter.enabled = currencyItem.isSupport_optional_difficulty();
        filter.ratio = currencyItem.getCurrency_price();
        filter.limit = currencyItem.getDefault_difficulty();
        filter.label = currencyItem.getDifficulty_unit();
        filter.items = currencyItem.getExtraCoinList();
        activity.currentFilter = filter;
        filter.visible = true;
        activity.clickHelpView.performClick();
        // The keyword filter is cleared each time the coin changes.
        activity.filterInput.setText("");
        activity.filterKeywordPre.setVisibility(View.VISIBLE);
        if (activity.minerAdapter.displayMode == 0) {
            activity.showCoinHeaders();
        } else {
            activity.showHashHeaders();
        }
        // "all" hides the preview with INVISIBLE, which keeps its space, and reloads every miner;
        // any other name loads that coin only.
        if ("all".equals(filter.name)) {
            activity.filterKeywordPre.setText("");
            activity.filterKeywordPre.setVisibility(View.INVISIBLE);
            activity.minerLoader.loadAllMiners(activity.currentType, true);
            return;
        }
        activity.filterKeywordPre.setText(filter.value);
        activity.minerLoader.loadMinersByCoin(filter.name, activity.currentType);
    }

    @Override
    public void onCancel() {
        activity.clickHelpView.performClick();
    }
}
