package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;

/**
 * Posted by EarningsFeaturesDialog.showWithAnimation once the dialog is laid out: shows the feature
 * buttons the account supports, adds one small-withdrawal item per coin that supports it (tapping
 * one reports that coin), and fades the buttons in when a position was given.
 */
public final class FeatureButtonsLayoutTask implements Runnable {
    public final EarningsFeaturesDialog dialog;
    public final int index;
    public final boolean mergedMining;
    public final boolean summary;
    public final boolean sellHashHistory;
    public final boolean rentHistory;
    public final ArrayList coins;
    public final boolean showOff;
    public final boolean poolBlocks;
    public final boolean pplns;
    public final boolean export;

    public FeatureButtonsLayoutTask(EarningsFeaturesDialog dialog, int index, boolean mergedMining, boolean summary,
                                    boolean sellHashHistory, boolean rentHistory, ArrayList coins, boolean showOff,
                                    boolean poolBlocks, boolean pplns, boolean export) {
        this.dialog = dialog;
        this.index = index;
        this.mergedMining = mergedMining;
        this.summary = summary;
        this.sellHashHistory = sellHashHistory;
        this.rentHistory = rentHistory;
        this.coins = coins;
        this.showOff = showOff;
        this.poolBlocks = poolBlocks;
        this.pplns = pplns;
        this.export = export;
    }

    @Override
    public void run() {
        ViewGroup flow = dialog.flowLayout;
        bind(R.id.btn_show_off, showOff);
        bind(R.id.btn_merged_mining, mergedMining);
        bind(R.id.btn_rent_history, rentHistory);
        bind(R.id.btn_sell_hash_history, sellHashHistory);
        bind(R.id.btn_earnings_chart, summary);
        bind(R.id.btn_pool_blocks, poolBlocks);
        bind(R.id.btn_pplns_earnings, pplns);
        bind(R.id.btn_export_revenue_list, export);
        // Items of an earlier show are tagged and removed before the current coins are added.
        for (int i = flow.getChildCount() - 1; i >= 0; i--) {
            if ("small_withdraw".equals(flow.getChildAt(i).getTag())) {
                flow.removeViewAt(i);
            }
        }
        if (coins != null) {
            String label = ResourceUtils.getString(dialog.context, R.string.label_small_withdrawals);
            for (int i = 0; i < coins.size(); i++) {
                EarningsInfo coin = (EarningsInfo) coins.get(i);
                if (!coin.isSupport_small_withdraw()) {
                    continue;
                }
                TTFTextView item = new TTFTextView(dialog.context);
                item.setTag("small_withdraw");
                int padding = DensityUtils.dp2px(dialog.context, 10.0f);
                item.setPadding(padding, padding, padding, padding);
                // With several coins the display code tells the items apart.
                item.setText(coins.size() > 1 ? coin.getDisplay_code() + " " + label : label);
                item.setOnClickListener(new DispatchingClickListener(12, dialog, coin));
                // FlowLayoutASC measures its children with MarginLayoutParams.
                flow.addView(item, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        if (index >= 0) {
            dialog.buttonsLayout.animate().alpha(1.0f).setDuration(200L).start();
        }
    }

    private void bind(int id, boolean visible) {
        View button = dialog.findViewById(id);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(dialog);
    }
}
