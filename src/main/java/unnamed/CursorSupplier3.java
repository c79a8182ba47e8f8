/*
 * Defers one of three static Cursor calls until get runs, capturing a cursor, a source value and a
 * start and end position. Kinds 0 and 1 pass value as a char array; any other kind passes it as a
 * second Cursor.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorSupplier3 implements Supplier {
    public final Cursor cursor;
    public final Object value;
    public final int start;
    public final int end;
    public final int kind;

    public CursorSupplier3(Cursor cursor, Object value, int start, int end, int kind) {
        this.kind = kind;
        this.cursor = cursor;
        this.value = value;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        int end = this.end;
        int start = this.start;
        Object value = this.value;
        Cursor target = this.cursor;
        // value must match the cast for the kind, or get throws ClassCastException.
        switch (kind) {
            case 0: {
                return Cursor.w2(target, (char[]) value, start, end);
            }
            case 1: {
                return Cursor.z1(target, (char[]) value, start, end);
            }
            default: {
                return Cursor.P1(target, (Cursor) value, start, end);
            }
        }
    }
}
