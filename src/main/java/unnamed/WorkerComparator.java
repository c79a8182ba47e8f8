package unnamed;

import com.midalix.midalix.pool.MinerOptionalActivity;

import java.util.Comparator;

/**
 * Orders list rows by kind. Kind 1: MinerOptionalActivity's miners by daily profit (at the
 * adapter's electricity price) in the direction of the activity's sortOrder, 1 putting the
 * highest first. A kind without a branch throws IllegalArgumentException, which the callers
 * catch to keep their order.
 */
public final class WorkerComparator implements Comparator {
    public final Object target;
    public final int kind;

    public WorkerComparator(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 1: {
                MinerOptionalActivity activity = (MinerOptionalActivity) target;
                MinerCoinInfo first = (MinerCoinInfo) o1;
                MinerCoinInfo second = (MinerCoinInfo) o2;
                first.setElectricity(activity.adapter.electricityPrice);
                second.setElectricity(activity.adapter.electricityPrice);
                double diff = (second.getDailyProfits() - first.getDailyProfits()) * activity.sortOrder;
                if (diff > 0.0d) {
                    return 1;
                }
                return diff < 0.0d ? -1 : 0;
            }
            default:
                throw new IllegalArgumentException("No order for kind " + kind);
        }
    }
}
