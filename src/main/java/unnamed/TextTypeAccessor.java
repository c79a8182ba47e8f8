/*
 * Adapts index-based access to a TextTypeImpl's pp, fld, cp and tp element lists to
 * java.util.function.Function. The kind fixed at construction decides whether apply reads the
 * element at the given index or inserts a new one there.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl;

import java.util.function.Function;

// Maps an index to a TextTypeImpl element getter or inserter chosen by kind.
public final class TextTypeAccessor implements Function {
    public final int kind;
    public final TextTypeImpl impl;

    public TextTypeAccessor(TextTypeImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object object0) {
        int kind = this.kind;
        TextTypeImpl impl = this.impl;
        // The argument must be an Integer; a null argument throws NullPointerException on
        // unboxing.
        int index = (Integer) object0;
        switch(kind) {
            case 0:
                return impl.getPpArray(index);
            case 1:
                return impl.getFldArray(index);
            case 2:
                return impl.insertNewFld(index);
            case 3:
                return impl.getCpArray(index);
            case 4:
                return impl.insertNewCp(index);
            case 5:
                return impl.insertNewPp(index);
            case 6:
                return impl.getTpArray(index);
            // Kind 7 and any other unlisted value both insert a new tp element.
            default:
                return impl.insertNewTp(index);
        }
    }
}
