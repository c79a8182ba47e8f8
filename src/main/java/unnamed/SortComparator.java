package unnamed;

import java.util.Comparator;

/**
 * Orders the free-login coin list (kind 16, CallbackHub2's "anonymouscodes" answer) by coin code,
 * ignoring case.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o, Object o1) {
        return ((CurrencyItem) o).getCurrency().compareToIgnoreCase(((CurrencyItem) o1).getCurrency());
    }
}
