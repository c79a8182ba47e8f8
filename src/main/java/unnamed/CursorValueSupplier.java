/*
 * Defers a Cursor lookup until get() is called and picks between two static Cursor operations by
 * which constructor built the object. The QName constructor sets mode 0, and get() then calls d2
 * with the QName and name. The XmlOptions constructor sets mode 1, and get() then calls D1 with
 * the name and options.
 */
package unnamed;

import java.io.Serializable;
import java.util.function.Supplier;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorValueSupplier
implements Supplier {
    public final int mode;
    public final Cursor cursor;
    public final String name;
    /**
     * Holds a QName or an XmlOptions; get() casts it by mode without checking, so it must match
     * the constructor's mode.
     */
    public final Serializable argument;

    public CursorValueSupplier(Cursor cursor, String string, XmlOptions xmlOptions) {
        this.mode = 1;
        this.cursor = cursor;
        this.name = string;
        this.argument = xmlOptions;
    }

    @Override
    public final Object get() {
        int n = this.mode;
        Serializable serializable = this.argument;
        String string2 = this.name;
        Cursor cursor = this.cursor;
        switch (n) {
            case 0:
                return Cursor.d2(cursor, (QName) serializable, string2);
            default:
                return Cursor.D1(cursor, string2, (XmlOptions) serializable);
        }
    }

    public CursorValueSupplier(Cursor cursor, QName qName, String string) {
        this.mode = 0;
        this.cursor = cursor;
        this.argument = qName;
        this.name = string;
    }
}
