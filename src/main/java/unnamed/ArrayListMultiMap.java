/*
 * Multi-valued map that keeps each key's values in an ArrayList, each created with a configurable
 * starting capacity. createCollection is the hook that supplies this list type for the parent's
 * backing map. Java serialization writes the default fields and then hands the entries to
 * doWriteObject. Reading installs an empty HashMap before doReadObject restores the entries.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MultiValuedMap;

public class ArrayListMultiMap extends AbstractMultiMap implements Serializable {
    private static final long serialVersionUID = 20151118L;
    /**
     * Starting capacity for each new value list; the constructors that don't take it use 3.
     */
    private final int initialListCapacity;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // The map must be set before doReadObject runs, so restored entries go into a fresh map
        // owned by this instance.
        setMap(new HashMap());
        doReadObject(objectInputStream);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        doWriteObject(objectOutputStream);
    }

    @Override
    public ArrayList<Object> createArrayList() {
        return new ArrayList<>(this.initialListCapacity);
    }

    /**
     * The cast assumes every stored collection came from createArrayList; any other collection
     * type would throw ClassCastException.
     */
    public void trimToSize() {
        for (Collection collection : getMap().values()) {
            ((ArrayList) collection).trimToSize();
        }
    }

    @Override
    public Collection createCollection() {
        return createArrayList();
    }

    public ArrayListMultiMap() {
        this(16, 3);
    }

    /**
     * Sizes the key map to the source's entry count and uses a list capacity of 3, then copies the
     * entries through the parent's putAll.
     */
    public ArrayListMultiMap(Map<Object, Object> map) {
        this(map.size(), 3);
        super.putAll(map);
    }

    public ArrayListMultiMap(int initialListCapacity) {
        this(16, initialListCapacity);
    }

    /**
     * The key map is created here with initialMapCapacity; the shorter constructors default it to
     * 16 and the list capacity to 3.
     */
    public ArrayListMultiMap(int initialMapCapacity, int initialListCapacity) {
        super(0);
        this.backingMap = new HashMap(initialMapCapacity);
        this.initialListCapacity = initialListCapacity;
    }

    /**
     * For a multi-valued source, size() counts all values, so the key map may be sized larger than
     * the number of distinct keys.
     */
    public ArrayListMultiMap(MultiValuedMap<Object, Object> multiValuedMap) {
        this(multiValuedMap.size(), 3);
        super.putAll(multiValuedMap);
    }
}
