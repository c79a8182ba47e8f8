/*
 * Defers one of two lookups behind a Supplier. Mode 0 calls Cursor.u2 with a cursor, a QName and
 * an index, and mode 1 calls GenericRecordUtil.b with an index, an enum array and a fallback enum.
 * The constructor used fixes the mode, and get casts source and key back to the types that
 * constructor stored.
 */
package unnamed;

import java.io.Serializable;
import java.util.function.Supplier;

import javax.xml.namespace.QName;

import org.apache.poi.util.GenericRecordUtil;
import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorOrEnumSupplier
implements Supplier {
    public final int index;
    public final Object source;
    public final int mode;
    public final Serializable key;

    public CursorOrEnumSupplier(int n, Enum[] values, Enum fallback) {
        this.mode = 1;
        this.index = n;
        this.source = values;
        this.key = fallback;
    }

    public CursorOrEnumSupplier(Cursor cursor, QName qName, int n) {
        this.mode = 0;
        this.source = cursor;
        this.key = qName;
        this.index = n;
    }

    @Override
    public final Object get() {
        int n;
        // Only the enum constructor's mode 1 reaches the default branch; the cursor constructor
        // sets mode 0, which falls through to the cursor lookup below.
        switch (this.mode) {
            default: {
                n = this.index;
                return GenericRecordUtil.b(n, (Enum[])this.source, (Enum)this.key);
            }
            case 0: 
        }
        Cursor cursor = (Cursor)this.source;
        n = this.index;
        return Cursor.u2(cursor, (QName)this.key, n);
    }
}
