/*
 * Adapts a CTFontImpl to a Function that maps an Integer index to one font child element, either
 * reading an existing entry or inserting a new one at that index. The op code fixed at
 * construction picks both the child kind and which of the two actions runs.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontImpl;

public final class FontArrayFunction implements Function {
    public final CTFontImpl font;
    public final int op;

    @Override
    public final Object apply(Object index) {
        CTFontImpl font = this.font;

        // The argument must be an Integer; null fails unboxing and other types fail the cast.
        int idx = (Integer) index;

        // Read and insert codes do not pair evenly: U is read by 0 but inserted by 9, and Extend
        // is read by 22 but inserted by the default branch, which also takes any op outside 0 to
        // 28. Example: op 3 with index 2 returns getSzArray(2).
        return switch (op) {
            case 0 -> font.getUArray(idx);
            case 1 -> font.getIArray(idx);
            case 2 -> font.insertNewI(idx);
            case 3 -> font.getSzArray(idx);
            case 4 -> font.insertNewSz(idx);
            case 5 -> font.getCondenseArray(idx);
            case 6 -> font.insertNewCondense(idx);
            case 7 -> font.getNameArray(idx);
            case 8 -> font.insertNewName(idx);
            case 9 -> font.insertNewU(idx);
            case 10 -> font.getBArray(idx);
            case 11 -> font.insertNewB(idx);
            case 12 -> font.getColorArray(idx);
            case 13 -> font.insertNewColor(idx);
            case 14 -> font.getSchemeArray(idx);
            case 15 -> font.insertNewScheme(idx);
            case 16 -> font.getFamilyArray(idx);
            case 17 -> font.insertNewFamily(idx);
            case 18 -> font.getStrikeArray(idx);
            case 19 -> font.insertNewStrike(idx);
            case 20 -> font.getVertAlignArray(idx);
            case 21 -> font.insertNewVertAlign(idx);
            case 22 -> font.getExtendArray(idx);
            case 23 -> font.getCharsetArray(idx);
            case 24 -> font.insertNewCharset(idx);
            case 25 -> font.getOutlineArray(idx);
            case 26 -> font.insertNewOutline(idx);
            case 27 -> font.getShadowArray(idx);
            case 28 -> font.insertNewShadow(idx);
            default -> font.insertNewExtend(idx);
        };
    }

    public FontArrayFunction(CTFontImpl font, int op) {
        this.op = op;
        this.font = font;
    }
}
