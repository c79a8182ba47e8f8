package unnamed;

import android.view.ViewTreeObserver;

import com.midalix.midalix.R;
import com.midalix.midalix.pool.minerdetail.ItemFlowCoin;
import com.midalix.midalix.pool.minerdetail.MinerInfoFragment;

import java.util.List;

/**
 * Layout passes of the miner info page. Kind 0 (the support currency title is laid out) fills the
 * page from the "miner" argument: alias, maker, release date, hashrate, power, the algorithm and a
 * chip per supported coin in the flow layouts, whose title width is that title's. Kind 1 (the
 * filter row is laid out) lets the header scroll away up to the filter row. Each runs once.
 */
public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MinerInfoFragment fragment;
    public final int kind;

    public ViewLayoutListener(MinerInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        MinerInfoFragment fragment = this.fragment;
        if (kind == 1) {
            fragment.filterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            fragment.coordinateLayout.setMaxScroll(fragment.filterLayout.getTop());
            fragment.coordinateLayout.setMinScroll(0);
            return;
        }
        fragment.supportCurrencyText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        MinerCoinInfo miner = fragment.getArguments() != null ? (MinerCoinInfo) fragment.getArguments().getSerializable("miner") : null;
        if (miner == null) {
            return;
        }
        ImageLoader.load(fragment.context, miner.getImg_path_url(), R.drawable.miner_picture_empty, fragment.minerPhoto);
        fragment.aliasNameText.setText(miner.getName());
        fragment.factoryText.setText(miner.getCompany());
        fragment.publishTimeText.setText(miner.getRelease_at());
        fragment.hashRateText.setText(miner.getHashrate_unit_value() + miner.getHashrate_unit_str());
        fragment.powerText.setText(HashrateFormatter.formatDecimal(miner.getPower(), 0) + "W");
        int titleWidth = fragment.supportCurrencyText.getWidth();
        fragment.algoLayout.setTitleLength(titleWidth);
        fragment.supportCurrencyLayout.setTitleLength(titleWidth);
        CoinFlowItemView algorithm = new CoinFlowItemView(fragment.context);
        algorithm.setDataText(miner.getAlgorithm());
        fragment.algoLayout.addView(algorithm);
        List<MiningCoin> coins = miner.getSupportCoins();
        if (coins != null) {
            for (int i = 0; i < coins.size(); i++) {
                CoinFlowItemView coin = new CoinFlowItemView(fragment.context);
                coin.setData(coins.get(i));
                fragment.supportCurrencyLayout.addView(coin);
            }
        }
    }
}
