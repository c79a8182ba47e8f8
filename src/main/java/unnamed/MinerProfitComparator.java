/*
 * Orders entries in MinerListActivity's list, reading the activity's current electricity price,
 * sort direction, display mode and filter on every comparison. Mode 0 compares MiningCoin objects
 * by daily profit. Other modes compare MinerCoinInfo objects by daily profit, unit power or
 * breakeven price, depending on that state. Each comparison first pushes the current electricity
 * price into both items, so profits reflect the price at the time of sorting.
 */
package unnamed;

import android.text.TextUtils;

import com.midalix.midalix.pool.MinerListActivity;

import java.util.Comparator;

public final class MinerProfitComparator implements Comparator {
    public final int sortMode;
    public final MinerListActivity activity;

    public MinerProfitComparator(MinerListActivity activity, int sortMode) {
        this.sortMode = sortMode;
        this.activity = activity;
    }

    @Override
    public final int compare(Object o, Object o1) {
        int sortMode = this.sortMode;
        MinerListActivity activity = this.activity;
        // Mode 0 orders mining coins by daily profit; any other mode orders miner infos
        switch (sortMode) {
            case 0:
                MiningCoin miningCoin = (MiningCoin) o;
                MiningCoin miningCoin2 = (MiningCoin) o1;
                miningCoin.setElectricity(activity.minerAdapter.electricityPrice);
                miningCoin2.setElectricity(activity.minerAdapter.electricityPrice);
                // Computes second minus first, scaled by sortOrder. With sortOrder 1, o earning 5
                // and o1 earning 3 give -2, which returns -1, so higher profit sorts first; a
                // negative sortOrder reverses that order.
                double profitDiff = (miningCoin2.getDailyProfits() - miningCoin.getDailyProfits()) * activity.sortOrder;
                if (profitDiff > 0.0d) {
                    return 1;
                }
                return profitDiff < 0.0d ? -1 : 0;
            default:
                MinerCoinInfo minerCoinInfo = (MinerCoinInfo) o;
                MinerCoinInfo minerCoinInfo2 = (MinerCoinInfo) o1;
                minerCoinInfo.setElectricity(activity.minerAdapter.electricityPrice);
                minerCoinInfo2.setElectricity(activity.minerAdapter.electricityPrice);
                double dailyProfitDiff = (minerCoinInfo2.getDailyProfits() - minerCoinInfo.getDailyProfits()) * activity.sortOrder;
                // In display mode 0, items are always ordered by daily profit, whatever the
                // filter.
                if (activity.minerAdapter.displayMode == 0) {
                    if (dailyProfitDiff > 0.0d) {
                        return 1;
                    }
                    return dailyProfitDiff < 0.0d ? -1 : 0;
                }
                SettingsItem settingsItem = activity.currentFilter;
                // A missing filter, an empty filter name or the name "all" (matched ignoring case)
                // also orders by daily profit.
                if (settingsItem == null || TextUtils.isEmpty(settingsItem.name) || "all".equalsIgnoreCase(activity.currentFilter.name)) {
                    if (dailyProfitDiff > 0.0d) {
                        return 1;
                    }
                    return dailyProfitDiff < 0.0d ? -1 : 0;
                }
                // With a specific filter, a nonzero sortState orders by unit power, using
                // sortState itself as the direction factor.
                if (activity.sortState != 0) {
                    double unitPower = (minerCoinInfo2.getUnitPower() - minerCoinInfo.getUnitPower()) * activity.sortState;
                    if (unitPower > 0.0d) {
                        return 1;
                    }
                    return unitPower < 0.0d ? -1 : 0;
                }
                // Otherwise orders by breakeven price, so o with 100 and o1 with 80 under
                // sortOrder 1 give -20, which returns -1, putting the higher breakeven price
                // first.
                double breakevenPrice = (minerCoinInfo2.getBreakevenPrice() - minerCoinInfo.getBreakevenPrice()) * activity.sortOrder;
                if (breakevenPrice > 0.0d) {
                    return 1;
                }
                return breakevenPrice < 0.0d ? -1 : 0;
        }
    }
}
