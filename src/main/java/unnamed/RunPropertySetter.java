/*
 * Writes one font run property at a given index, and mode picks which property array receives it,
 * so a single class serves as the setter for many arrays. Modes map as 0 charset, 1 strike, 2
 * outline, 3 setUArray, 4 color, 5 condense, 6 setIArray, 7 scheme, 8 setBArray, 9 size, 10
 * family, 11 font name, 12 shadow, 13 vertical align, and any other value extend.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBooleanProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontScheme;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontSize;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIntProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTUnderlineProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTVerticalAlignFontProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRPrEltImpl;

public final class RunPropertySetter implements BiConsumer {
    public final int mode;

    public final CTRPrEltImpl run;

    public RunPropertySetter(CTRPrEltImpl run, int mode) {
        this.mode = mode;
        this.run = run;
    }

    @Override
    public void accept(Object index, Object v) {
        switch (mode) {
            case 0: {
                run.setCharsetArray((Integer)index, (CTIntProperty)v);
                return;
            }
            case 1: {
                run.setStrikeArray((Integer)index, (CTBooleanProperty)v);
                return;
            }
            case 2: {
                run.setOutlineArray((Integer)index, (CTBooleanProperty)v);
                return;
            }
            case 3: {
                run.setUArray((Integer)index, (CTUnderlineProperty)v);
                return;
            }
            case 4: {
                run.setColorArray((Integer)index, (CTColor)v);
                return;
            }
            case 5: {
                run.setCondenseArray((Integer)index, (CTBooleanProperty)v);
                return;
            }
            case 6: {
                run.setIArray((Integer)index, (CTBooleanProperty)v);
                return;
            }
            case 7: {
                run.setSchemeArray((Integer)index, (CTFontScheme)v);
                return;
            }
            case 8: {
                run.setBArray((Integer)index, (CTBooleanProperty)v);
                return;
            }
            case 9: {
                run.setSzArray((Integer)index, (CTFontSize)v);
                return;
            }
            case 10: {
                run.setFamilyArray((Integer)index, (CTIntProperty)v);
                return;
            }
            case 11: {
                run.setRFontArray((Integer)index, (CTFontName)v);
                return;
            }
            case 12: {
                run.setShadowArray((Integer)index, (CTBooleanProperty)v);
                return;
            }
            case 13: {
                run.setVertAlignArray((Integer)index, (CTVerticalAlignFontProperty)v);
                return;
            }
        }
        // Every mode outside 0 to 13, negative values included, ends up here.
        run.setExtendArray((Integer)index, (CTBooleanProperty)v);
    }
}
