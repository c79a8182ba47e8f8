/*
 * Wraps a word-processing style as a Function of an Integer index. Kind 0 reads the table style
 * properties entry at that index, and any other kind inserts a new entry there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStyleImpl;

public final class StyleTblPrAccessor implements Function {
    public final CTStyleImpl style;
    // Selects which accessor apply() calls.
    public final int kind;

    public StyleTblPrAccessor(CTStyleImpl style, int kind) {
        this.kind = kind;
        this.style = style;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be an Integer; any other type fails the cast, and null fails on
        // unboxing.
        switch (this.kind) {
            case 0 -> {
                return this.style.getTblStylePrArray(((Integer) obj).intValue());
            }
            default -> {
                return this.style.insertNewTblStylePr(((Integer) obj).intValue());
            }
        }
    }
}
