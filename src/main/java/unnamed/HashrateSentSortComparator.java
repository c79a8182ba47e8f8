/*
 * Sorts HashrateSentItem objects either by start time or by hashes parsed as a number, swapping
 * the operands for the descending orders; any type other than 1, 3 and 4 takes the
 * newest-start-first branch.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders sent hashrate transfers: 1 start time ascending, 2 start time descending (the default),
 * 3 hashrate ascending, 4 hashrate descending. Equal keys fall back to the newer start first.
 */
public final class HashrateSentSortComparator implements Comparator<Object> {
    public final int type;

    public HashrateSentSortComparator(int type) {
        this.type = type;
    }

    /**
     * Hashes that do not parse as a number count as 0, so they sort with the smallest amounts.
     */
    static double hashes(HashrateSentItem item) {
        try {
            return Double.parseDouble(item.hashes);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        HashrateSentItem a = (HashrateSentItem) o1;
        HashrateSentItem b = (HashrateSentItem) o2;
        int result;
        switch (type) {
            case 1:
                result = Long.compare(a.startTimestamp, b.startTimestamp);
                break;
            case 3:
                result = Double.compare(hashes(a), hashes(b));
                break;
            case 4:
                result = Double.compare(hashes(b), hashes(a));
                break;
            default:
                result = Long.compare(b.startTimestamp, a.startTimestamp);
                break;
        }
        // Ties fall back to the newer start first; in the default order this repeats the main key
        // and still returns 0.
        return result != 0 ? result : Long.compare(b.startTimestamp, a.startTimestamp);
    }
}
