/*
 * Runnable that applies one of seven static Cursor operations to a stored cursor and string. The
 * op code picks the operation: values 0 to 5 each select their own, and any other value falls to
 * s2. Both arguments are passed unchanged on every run, so a task can be run more than once.
 */
package unnamed;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorTask2 implements Runnable {

    public final int op;
    public final Cursor cursor;
    public final String text;

    public CursorTask2(Cursor cursor, String str, int i) {
        this.op = i;
        this.cursor = cursor;
        this.text = str;
    }

    @Override
    public final void run() {
        String str = this.text;
        Cursor cursor = this.cursor;
        switch (this.op) {
            case 0:
                Cursor.M1(cursor, str);
                return;
            case 1:
                Cursor.y1(cursor, str);
                return;
            case 2:
                Cursor.c2(cursor, str);
                return;
            case 3:
                Cursor.I2(cursor, str);
                return;
            case 4:
                Cursor.r2(cursor, str);
                return;
            case 5:
                Cursor.v2(cursor, str);
                return;
            default:
                Cursor.s2(cursor, str);
                return;
        }
    }
}
