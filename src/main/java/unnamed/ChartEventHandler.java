package unnamed;

import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.mine.PoolInfoCoinsAdapter;

/**
 * The mine tab's handler, made by BindAndDispatchTask kind 20: a coin picked in the pool info
 * coins row shows that coin's details, and as the drawer adapter's mineListener it lets a drawer
 * pick (kind 0) reach the mine tab through fragment.
 */
public final class ChartEventHandler implements PoolInfoCoinsAdapter.OnPoolInfoCoinsEventListener {
    public final MineFragment fragment;

    public ChartEventHandler(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCoinSelected(CoinItem coin) {
        fragment.bindCoinDetail((VibrateEvent) coin);
    }
}
