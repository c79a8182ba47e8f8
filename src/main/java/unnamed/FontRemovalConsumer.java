/*
 * Removes one element, by index, from a chosen child list of a spreadsheet font bean. The list is
 * fixed by kind when the consumer is built, and each accept call passes the Integer index to
 * remove.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontImpl;

public final class FontRemovalConsumer implements Consumer {
    /**
     * Values 0 to 13 pick a specific list. Every other value, negative ones included, falls to the
     * default branch.
     */
    public final int kind;
    public final CTFontImpl font;

    public FontRemovalConsumer(CTFontImpl font, int kind) {
        this.kind = kind;
        this.font = font;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        CTFontImpl font = this.font;
        // The argument is unboxed as an Integer, so null or a non-Integer throws before anything
        // is removed.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                font.removeI(intValue);
                return;
            case 1:
                // For example, kind 1 given 0 removes the first sz entry.
                font.removeSz(intValue);
                return;
            case 2:
                font.removeCondense(intValue);
                return;
            case 3:
                font.removeName(intValue);
                return;
            case 4:
                font.removeB(intValue);
                return;
            case 5:
                font.removeColor(intValue);
                return;
            case 6:
                font.removeU(intValue);
                return;
            case 7:
                font.removeScheme(intValue);
                return;
            case 8:
                font.removeFamily(intValue);
                return;
            case 9:
                font.removeStrike(intValue);
                return;
            case 10:
                font.removeVertAlign(intValue);
                return;
            case 11:
                font.removeCharset(intValue);
                return;
            case 12:
                font.removeOutline(intValue);
                return;
            case 13:
                font.removeShadow(intValue);
                return;
            default:
                // Reached for kind 14 and for any out-of-range kind.
                font.removeExtend(intValue);
                return;
        }
    }
}
