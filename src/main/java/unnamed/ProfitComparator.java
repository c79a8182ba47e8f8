/*
 * Comparator for the pool list's sort, bound to a PoolFragment whose sort-order fields set the
 * direction. Kind 0 orders MiningCoin by daily profit. Any other kind orders MinerCoinInfo by
 * power per hashrate, by daily profit or by breakeven price. Both branches first write the
 * adapter's current electricity price into each element, so a comparison also changes the items
 * being sorted.
 */
package unnamed;

import android.text.TextUtils;

import com.midalix.midalix.pool.PoolFragment;

import java.util.Comparator;

public final class ProfitComparator implements Comparator {

    public final int kind;
    public final PoolFragment fragment;

    public ProfitComparator(PoolFragment poolFragment, int i) {
        this.kind = i;
        this.fragment = poolFragment;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        PoolFragment poolFragment = this.fragment;
        switch (this.kind) {
            case 0:
                MiningCoin miningCoin = (MiningCoin) obj;
                MiningCoin miningCoin2 = (MiningCoin) obj2;
                miningCoin.setElectricity(poolFragment.listAdapter.electricityPrice);
                miningCoin2.setElectricity(poolFragment.listAdapter.electricityPrice);
                // Second minus first, scaled by column3SortOrder. With order 1, profits of 5 and 8
                // give 3, so the first item sorts after the second and higher profit comes first.
                // Order -1 reverses this, and order 0 makes all items compare equal.
                double doubleValue = (miningCoin2.getDailyProfits() - miningCoin.getDailyProfits()) * poolFragment.column3SortOrder;
                // Only the sign of the difference is kept, so differences smaller than 1 still
                // decide the order instead of being truncated to 0.
                return doubleValue > 0.0d ? 1 : doubleValue < 0.0d ? -1 : 0;
            default:
                MinerCoinInfo minerCoinInfo = (MinerCoinInfo) obj;
                MinerCoinInfo minerCoinInfo2 = (MinerCoinInfo) obj2;
                minerCoinInfo.setElectricity(poolFragment.listAdapter.electricityPrice);
                minerCoinInfo2.setElectricity(poolFragment.listAdapter.electricityPrice);
                // A non-zero column2SortOrder overrides the profit order completely.
                if (poolFragment.column2SortOrder != 0) {
                    // compare by power efficiency (power per unit of hashrate)
                    double power = minerCoinInfo.getPower() / minerCoinInfo.getHashrate();
                    double powerDiff = (minerCoinInfo2.getPower() / minerCoinInfo2.getHashrate() - power) * poolFragment.column2SortOrder;
                    return powerDiff > 0.0d ? 1 : powerDiff < 0.0d ? -1 : 0;
                } else {
                    double doubleValue2 = (minerCoinInfo2.getDailyProfits() - minerCoinInfo.getDailyProfits()) * poolFragment.column3SortOrder;
                    // In display mode 0 the profit order is final. In other modes, a selected
                    // filter with a non-empty name other than "all" (in any case) switches to
                    // breakeven price, still scaled by column3SortOrder.
                    if (poolFragment.listAdapter.displayMode == 0) {
                        return doubleValue2 > 0.0d ? 1 : doubleValue2 < 0.0d ? -1 : 0;
                    } else {
                        SettingsItem currentFilter = poolFragment.selectedFilter;
                        if (currentFilter != null && !TextUtils.isEmpty(currentFilter.name) && !"all".equalsIgnoreCase(poolFragment.selectedFilter.name)) {
                            double breakeven = (minerCoinInfo2.getBreakevenPrice() - minerCoinInfo.getBreakevenPrice()) * poolFragment.column3SortOrder;
                            return breakeven > 0.0d ? 1 : breakeven < 0.0d ? -1 : 0;
                        } else if (doubleValue2 > 0.0d) {
                            return 1;
                        } else {
                            return doubleValue2 < 0.0d ? -1 : 0;
                        }
                    }
                }
        }
    }
}
