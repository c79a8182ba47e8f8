/*
 * Adds ordered navigation to a map decorator whose wrapped map is a SortedMap. Next and previous
 * keys come from tail and head views, and iteration walks the entry set through an ordered map
 * iterator. nextKey and previousKey cast this to DecoratedSortedMap, so they work only on
 * subclasses of that type.
 */
package unnamed;

import java.util.Iterator;
import java.util.SortedMap;

import org.apache.commons.collections4.IterableSortedMap;
import org.apache.commons.collections4.OrderedMapIterator;

public abstract class SortedMapDecorator extends MapDecorator implements IterableSortedMap {

    
    public SortedMapDecorator() {
    }

    
    public SortedMapDecorator(final SortedMap map) {
        super(map);
    }

    
    @Override
    public SortedMap<Object, Object> decorated() {
        return (SortedMap<Object, Object>) map;
    }

    @Override
    public Object nextKey(Object key) {
        // tailMap starts at the key itself when present, and the first next() steps past it. An
        // empty tail yields null.
        SortedMap<Object, Object> tailMap = ((DecoratedSortedMap) this).tailMap(key);
        Iterator<Object> it = tailMap.keySet().iterator();
        if (it.hasNext() && tailMap.containsKey(key)) {
            it.next();
        }
        // With keys 1, 3 and 5, nextKey(3) steps past 3 and returns 5, nextKey(4) returns 5, and
        // nextKey(5) returns null.
        if (it.hasNext()) {
            return it.next();
        }
        return null;
    }

    @Override
    public Object previousKey(Object key) {
        // headMap excludes the key itself, so its last key is the greatest one strictly below.
        // With keys 1, 3 and 5, previousKey(3) is 1 and previousKey(1) is null.
        SortedMap<Object, Object> headMap = ((DecoratedSortedMap) this).headMap(key);
        return headMap.isEmpty() ? null : headMap.lastKey();
    }

    @Override
    public OrderedMapIterator<Object, Object> mapIterator() {
        return new SortedEntryMapIterator(entrySet());
    }
}
