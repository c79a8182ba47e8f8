/*
 * A live view of a `MapBuilder`'s values. Size, membership, iteration, clear and remove all go
 * straight to the backing map, so each side sees the other's changes. Adding is unsupported. The
 * bulk remove and retain operations null-check their argument and run the map's mutability check
 * before using the inherited algorithms.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends AbstractValueCollection {
    public final MapBuilder map;
    
    public MapValuesCollection(MapBuilder map) {
        this.map=map;
    }
    
    @Override
    public int getSize() {
        return map.size();
    }
    
    @Override
    public boolean contains(Object element) {
        return map.containsValue(element);
    }
    
    @Override
    public Iterator iterator() {
        return map.valuesIterator$kotlin_stdlib();
    }
    
    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public boolean addAll(Collection elements) {
        // `getClass` throws NullPointerException on a null collection before the
        // unsupported-operation error is raised.
        elements.getClass();
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void clear() {
        map.clear();
    }
    
    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }
    
    @Override
    public boolean remove(Object element) {
        // Delegates to the map's removal by value and returns its result.
        return map.removeValue$kotlin_stdlib(element);
    }
    
    @Override
    public boolean removeAll(Collection elements) {
        elements.getClass();
        // The mutability check runs before any element is examined, after the null check on the
        // argument.
        map.checkIsMutable$kotlin_stdlib();
        return super.removeAll(elements);
    }
    
    @Override
    public boolean retainAll(Collection elements) {
        elements.getClass();
        map.checkIsMutable$kotlin_stdlib();
        return super.retainAll(elements);
    }
}
