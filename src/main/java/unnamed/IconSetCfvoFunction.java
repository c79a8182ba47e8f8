/*
 * Exposes two index-based operations on a spreadsheet icon-set bean as a Function. Kind 0 returns
 * the cfvo at the index. Any other kind inserts a new cfvo at that index and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIconSetImpl;

public final class IconSetCfvoFunction implements Function {
    public final int kind;
    public final CTIconSetImpl target;

    public IconSetCfvoFunction(CTIconSetImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object i) {
        int kind = this.kind;
        CTIconSetImpl target = this.target;

        int index = (Integer) i;

        switch (kind) {
            case 0:
                return target.getCfvoArray(index);
            default:
                return target.insertNewCfvo(index);
        }
    }
}
