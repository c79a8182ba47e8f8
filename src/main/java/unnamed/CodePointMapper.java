/*
 * Maps an int code point through one of two static library mappings chosen by kind: 0 selects the
 * DrawFontManagerDefault one, and any other value selects the StringUtil one.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

import org.apache.poi.sl.draw.DrawFontManagerDefault;
import org.apache.poi.util.StringUtil;

public final class CodePointMapper implements IntUnaryOperator {

    public final int kind;

    @Override
    public int applyAsInt(int codePoint) {
        return kind == 0 ? DrawFontManagerDefault.a(codePoint) : StringUtil.a(codePoint);
    }

    public CodePointMapper(int kind) {
        this.kind = kind;
    }

}
