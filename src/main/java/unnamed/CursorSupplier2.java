/*
 * Supplier that defers one of two static calls, picked by kind and fed the two stored arguments.
 * Kind 0 calls Cursor.X1 with a Cursor and an XmlBookmark; any other kind calls DomImpl.j0 with a
 * Consumer and a Dom. The arguments must match the chosen kind, or the casts in get fail.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.function.Supplier;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.impl.store.Cursor;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class CursorSupplier2 implements Supplier {
    public final int kind;
    public final Object second;
    public final Object third;

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return DomImpl.j0((Consumer)this.second, (DomImpl.Dom)this.third);
            }
            case 0: 
        }
        return Cursor.X1((Cursor)this.second, (XmlCursor.XmlBookmark)this.third);
    }

    public CursorSupplier2(int n, Object object, Object object2) {
        this.kind = n;
        this.second = object;
        this.third = object2;
    }
}
