package unnamed;

import java.util.Locale;
import java.util.function.Function;

import org.apache.poi.ooxml.util.POIXMLUnits;
import org.apache.poi.xddf.usermodel.XDDFColor;
import org.apache.poi.xddf.usermodel.XDDFSolidFillProperties;
import org.apache.poi.xddf.usermodel.text.XDDFTextRun;
import org.openxmlformats.schemas.drawingml.x2006.main.CTColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextFont;
import org.openxmlformats.schemas.drawingml.x2006.main.STPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextCapsType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextStrikeType;

/**
 * A Function whose behavior is fixed by a selector chosen at construction. Some selectors read one
 * property from a CTTextCharacterProperties, and others turn a raw value into a usermodel form
 * such as an XDDFColor, a Locale, a percentage or XDDFSolidFillProperties. The input type depends
 * on the selector, so passing the wrong type throws ClassCastException. Selectors 0 to 28 are
 * listed, and any other value reads the latin font.
 */
public final class TextRunPropertyGetter implements Function {
    public final int selector;

    public TextRunPropertyGetter(int i) {
        this.selector = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Getter cases may return null when a property is absent. Converter cases receive whatever
        // their caller passes and do no null check here.
        switch (this.selector) {
            case 0:
                return ((CTTextCharacterProperties) obj).getNormalizeH();
            case 1:
                return ((CTTextCharacterProperties) obj).getHighlight();
            case 2:
                return ((CTTextCharacterProperties) obj).getBmk();
            case 3:
                return ((CTTextCharacterProperties) obj).getKern();
            case 4:
                return XDDFTextRun.b((Integer) obj);
            case 5:
                return ((CTTextCharacterProperties) obj).getHlinkClick();
            case 6:
                return ((CTTextCharacterProperties) obj).xgetBaseline();
            case 7:
                // Turns the percentage schema value into a number through POI's unit parser.
                return POIXMLUnits.parsePercent((STPercentage) obj);
            case 8:
                // Wraps a color container element as an XDDFColor.
                return XDDFColor.forColorContainer((CTColor) obj);
            case 9:
                return XDDFTextRun.e((Integer) obj);
            case 10:
                return ((CTTextCharacterProperties) obj).getSz();
            case 11:
                return XDDFTextRun.d((Integer) obj);
            case 12:
                return ((CTTextCharacterProperties) obj).getErr();
            case 13:
                return ((CTTextCharacterProperties) obj).getCap();
            case 14:
                return XDDFTextRun.a((STTextCapsType.Enum) obj);
            case 15:
                return ((CTTextCharacterProperties) obj).getI();
            case 16:
                return ((CTTextCharacterProperties) obj).getAltLang();
            case 17:
                // Builds a Locale from a language tag string. A null tag throws
                // NullPointerException.
                return Locale.forLanguageTag((String) obj);
            case 18:
                return ((CTTextCharacterProperties) obj).getSolidFill();
            case 19:
                // Wraps the solid fill element in the usermodel fill type.
                return new XDDFSolidFillProperties((CTSolidColorFillProperties) obj);
            case 20:
                return XDDFTextRun.j((STTextStrikeType.Enum) obj);
            case 21:
                return XDDFTextRun.i((CTTextFont) obj);
            case 22:
                return ((CTTextCharacterProperties) obj).getDirty();
            case 23:
                return ((CTTextCharacterProperties) obj).getSym();
            case 24:
                return XDDFTextRun.h((CTTextFont) obj);
            case 25:
                return ((CTTextCharacterProperties) obj).getCs();
            case 26:
                return XDDFTextRun.f((CTTextFont) obj);
            case 27:
                return ((CTTextCharacterProperties) obj).getEa();
            case 28:
                return XDDFTextRun.g((CTTextFont) obj);
            // Reached by selector 29 and by any value not listed, including negatives, which all
            // read the latin font.
            default:
                return ((CTTextCharacterProperties) obj).getLatin();
        }
    }
}
