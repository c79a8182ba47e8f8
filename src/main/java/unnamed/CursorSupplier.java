/*
 * Defers a call on an XMLBeans Cursor with two stored strings until get runs, and the stored kind
 * decides which of two static Cursor methods is called.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorSupplier implements Supplier {
    public final int kind;
    public final String first;
    public final String second;
    public final Cursor cursor;

    public CursorSupplier(Cursor cursor, String string, String string2, int n) {
        this.kind = n;
        this.cursor = cursor;
        this.first = string;
        this.second = string2;
    }

    @Override
    public final Object get() {
        // Only kind 0 selects Y1; every other value, negatives included, falls to the default
        // branch and calls O1 with the same three arguments.
        switch (this.kind) {
            case 0: {
                return Cursor.Y1(this.cursor, this.first, this.second);
            }
            default: {
                return Cursor.O1(this.cursor, this.first, this.second);
            }
        }
    }
}
