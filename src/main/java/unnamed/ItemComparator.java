package unnamed;

import java.util.Comparator;

/**
 * Orders the earnings summary rows (RevenueRecord) by the sort the user picked: 7 settlement time
 * ascending, 8 sub-account ascending, 9 coin ascending, 10 sub-account descending, 11 coin
 * descending, any other kind (12) settlement time descending. A missing name sorts as "".
 */
public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o, Object o1) {
        RevenueRecord left = (RevenueRecord) o;
        RevenueRecord right = (RevenueRecord) o1;
        switch (kind) {
            case 7:
                return Long.compare(left.timestamp, right.timestamp);
            case 8:
                return text(left.subAccount).compareTo(text(right.subAccount));
            case 9:
                return text(left.coin).compareTo(text(right.coin));
            case 10:
                return text(right.subAccount).compareTo(text(left.subAccount));
            case 11:
                return text(right.coin).compareTo(text(left.coin));
            default:
                return Long.compare(right.timestamp, left.timestamp);
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
