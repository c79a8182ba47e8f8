/*
 * Serializes a collection decorator by writing the wrapped collection right after the default
 * fields, and restores it on read through setCollection.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;

public abstract class DecoratedCollection extends CollectionDecoratorBase {
    private static final long serialVersionUID = 2684959196747496299L;

    public DecoratedCollection(List<Object> collection) {
        super(collection);
    }

    private void readObject(ObjectInputStream is) throws IOException, ClassNotFoundException {
        is.defaultReadObject();
        // The wrapped collection must be read after defaultReadObject, in the same order
        // writeObject writes it, or the stream fields will not line up.
        Collection collection = (Collection) is.readObject();
        setCollection(collection);
    }

    private void writeObject(ObjectOutputStream os) throws IOException {
        os.defaultWriteObject();
        os.writeObject(decorated());
    }
}
