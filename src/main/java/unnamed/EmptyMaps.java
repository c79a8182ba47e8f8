/*
 * Holds one shared sorted map, built by wrapping an empty TreeMap.
 */
package unnamed;

import java.util.SortedMap;
import java.util.TreeMap;

public abstract class EmptyMaps {

    public static final SortedMap emptySortedMap = CollectionWrappers
        .unmodifiableSortedMap(new TreeMap<>());

}
