/*
 * A Function that, given an Integer index, either returns the style sheet at that index of a
 * StyleSheetsTypeImpl (selector 0) or inserts a new style sheet there (any other selector).
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl;

import java.util.function.Function;

public final class StyleSheetFunction implements Function
{
    public final int selector;
    public final StyleSheetsTypeImpl styleSheets;

    public StyleSheetFunction(final StyleSheetsTypeImpl styleSheets, final int selector) {
        this.selector = selector;
        this.styleSheets = styleSheets;
    }

    @Override
    public final Object apply(final Object o) {
        final int selector = this.selector;
        final StyleSheetsTypeImpl styleSheets = this.styleSheets;
        // The argument is unboxed here: null throws NullPointerException and a non-Integer throws
        // ClassCastException.
        final int intValue = (int)o;
        switch (selector) {
            // Every selector except 0, including negative values, inserts.
            default: {
                return styleSheets.insertNewStyleSheet(intValue);
            }
            case 0: {
                return styleSheets.getStyleSheetArray(intValue);
            }
        }
    }
}
