/*
 * Adapts sheet lookups to a Function on an Integer index: kind 0 returns that column's width in
 * pixels, while kind 1 and any other kind pass the sheet and index to the ImageUtils helpers b and
 * a.
 */
package unnamed;

import java.util.function.Function;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.ImageUtils;

public final class SheetFunction implements Function {
    public final int kind;
    public final Sheet sheet;

    public SheetFunction(Sheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object apply(Object index) {
        Integer position = (Integer) index;
        switch (this.kind) {
            case 0: {
                return this.sheet.getColumnWidthInPixels(position);
            }
            case 1: {
                return ImageUtils.b(this.sheet, position);
            }
            default: {
                return ImageUtils.a(this.sheet, position);
            }
        }
    }
}
