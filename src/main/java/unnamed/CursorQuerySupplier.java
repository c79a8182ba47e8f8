/*
 * Defers one of four static Cursor calls on a fixed cursor and name until get() is called, with
 * the variant chosen at construction picking the call.
 */
package unnamed;

import java.util.function.Supplier;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorQuerySupplier implements Supplier {
    public final int variant;
    public final Cursor cursor;
    public final QName name;

    public CursorQuerySupplier(Cursor cursor, QName qName, int i) {
        this.variant = i;
        this.cursor = cursor;
        this.name = qName;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.variant) {
            case 0:
                return Cursor.L1(this.cursor, this.name);
            case 1:
                return Cursor.g2(this.cursor, this.name);
            case 2:
                return Cursor.z2(this.cursor, this.name);
            // Any variant other than 0, 1 or 2, negatives included, falls to this call.
            default:
                return Cursor.f2(this.cursor, this.name);
        }
    }
}
