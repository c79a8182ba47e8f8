package unnamed;

import android.view.View;

import com.midalix.midalix.pool.MinerListActivity;
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog;

/**
 * The keyword popup of MinerListActivity. In the GPU-by-coin list a keyword is a GPU miner (its
 * id in description, its name in hint) whose coins are loaded; otherwise it is a coin, loaded like
 * a pick in the coin filter. Cancel only closes the popups.
 */
public final class KeywordListener implements KeywordDialog.OnKeywordDialogEventListener {
    public final MinerListActivity activity;
    public final int kind;

    public KeywordListener(MinerListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onKeywordSelected(SettingsItem keywordItem) {
        MinerListActivity activity = this.activity;
        activity.currentFilter = keywordItem;
        activity.clickHelpView.performClick();
        activity.filterInput.setText("");
        activity.filterKeywordPre.setVisibility(View.VISIBLE);
        // GPU coins load by miner and return early, skipping the header and "all" handling below.
        if ("gpu_coin".equals(activity.currentType)) {
            activity.filterKeywordPre.setText(keywordItem.hint);
            activity.minerLoader.loadMinerInfo(keywordItem.description, true);
            return;
        }
        keywordItem.visible = true;
        if (activity.minerAdapter.displayMode == 0) {
            activity.showCoinHeaders();
        } else {
            activity.showHashHeaders();
        }
        if ("all".equals(keywordItem.name)) {
            activity.filterKeywordPre.setText("");
            activity.filterKeywordPre.setVisibility(View.INVISIBLE);
            activity.minerLoader.loadAllMiners(activity.currentType, true);
            return;
        }
        activity.filterKeywordPre.setText(keywordItem.value);
        activity.minerLoader.loadMinersByCoin(keywordItem.name, activity.currentType);
    }

    @Override
    public void onCancel() {
        activity.clickHelpView.performClick();
    }
}
