/*
 * Counts how often each int is seen, using a HashMap, and reports every value tied for the highest
 * count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;

public final class FrequencyCounter
{
    public final HashMap<Integer, Integer> counts;

    public FrequencyCounter() {
        counts = new HashMap<>();
    }

    public final void increment(int val) {
        int count = counts.getOrDefault(val, 0);
        counts.put(val, count + 1);
    }

    public final int[] mostFrequent() {
        //iterate over key-value pairs to find most common key
        ArrayList<Integer> top = new ArrayList<>();
        // Starting below any real count makes the first entry win, and an empty map yields an
        // empty array. Ties all stay, in hash order: after 3, 3, 5, 5, 7 the result holds 3 and 5.
        int maxCount = -1;
        for (var entry : counts.entrySet()) {
            if (entry.getValue() > maxCount) {
                maxCount = entry.getValue();
                top.clear();
                top.add(entry.getKey());
            } else if (entry.getValue() == maxCount) {
                top.add(entry.getKey());
            }
        }
        return CollectionsKt.toIntArray(top);
    }
}
