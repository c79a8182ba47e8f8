package unnamed;

import java.util.Comparator;

/**
 * Kind 16 orders the free-login coin list (CallbackHub2's "anonymouscodes" answer) by coin code,
 * ignoring case; kind 6 orders the earnings summary's revenue trend points by time.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o, Object o1) {
        if (kind == 6) {
            return Long.compare(((RevenueTrendPoint) o).getTimestamp(), ((RevenueTrendPoint) o1).getTimestamp());
        }
        return ((CurrencyItem) o).getCurrency().compareToIgnoreCase(((CurrencyItem) o1).getCurrency());
    }
}
