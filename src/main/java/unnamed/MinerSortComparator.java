package unnamed;

import com.midalix.midalix.pool.minerdetail.MinerEarningsFragment;

import java.util.Comparator;

/**
 * Orders the miner detail's coins by daily profit at the page's electricity price: type 0 highest
 * first, type 1 lowest first.
 */
public final class MinerSortComparator implements Comparator<Object> {
    public final MinerEarningsFragment fragment;
    public final int type;

    public MinerSortComparator(MinerEarningsFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public int compare(Object o1, Object o2) {
        MiningCoin a = (MiningCoin) o1;
        MiningCoin b = (MiningCoin) o2;
        float price = fragment.sortAdapter != null ? fragment.sortAdapter.electricityPrice : 0f;
        a.setElectricity(price);
        b.setElectricity(price);
        int order = Double.compare(b.getDailyProfits(), a.getDailyProfits());
        return type == 0 ? order : -order;
    }
}
