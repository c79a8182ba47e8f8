/*
 * Applies one of thirty conversions used when reading Apache POI's XDDF text and drawing model,
 * with kind selecting the conversion. Some cases read an attribute or child off a CT XML bean.
 * Others turn schema enum values into XDDF enums, convert units to points, or wrap a hyperlink
 * bean. Each case casts the input to its own expected type, so the caller must pair each kind with
 * matching input. A mismatch throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import org.apache.poi.ooxml.util.POIXMLUnits;
import org.apache.poi.util.Units;
import org.apache.poi.xddf.usermodel.XDDFLineProperties;
import org.apache.poi.xddf.usermodel.XDDFPresetGeometry2D;
import org.apache.poi.xddf.usermodel.text.FontAlignment;
import org.apache.poi.xddf.usermodel.text.StrikeType;
import org.apache.poi.xddf.usermodel.text.TextAlignment;
import org.apache.poi.xddf.usermodel.text.XDDFHyperlink;
import org.apache.poi.xddf.usermodel.text.XDDFParagraphProperties;
import org.apache.poi.xddf.usermodel.text.XDDFTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.CTDashStop;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGeomGuide;
import org.openxmlformats.schemas.drawingml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextTabStop;
import org.openxmlformats.schemas.drawingml.x2006.main.STCoordinate32;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextAlignType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextFontAlignType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextStrikeType;

public final class TextPropertyMapper implements Function {
    // Selects which property conversion this mapper applies.
    public final int kind;

    public TextPropertyMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Object objApply = obj;
        switch (i) {
            case 0:
                // Cases 0, 1, 2, 7, 9, 13 and 17 pass the bean to a static helper on an XDDF class
                // and return its result.
                objApply = XDDFLineProperties.a((CTDashStop) objApply);
                return objApply;
            case 1:
                objApply = XDDFParagraphProperties.a((CTTextTabStop) objApply);
                return objApply;
            case 2:
                objApply = XDDFPresetGeometry2D.a((CTGeomGuide) objApply);
                return objApply;
            case 3:
                // The parsed coordinate is returned boxed.
                objApply = POIXMLUnits.parseLength((STCoordinate32) objApply);
                return objApply;
            case 4:
                // Units.toPoints turns EMUs into points at 12700 EMU per point, so 25400 gives
                // 2.0. Case 6 applies the same conversion to an Integer input.
                objApply = Units.toPoints(((Long) objApply).longValue());
                return objApply;
            case 5:
                // Cases 5, 8, 10, 11, 12, 14, 16 and 18 to 22 return one paragraph property bean
                // getter result unchanged. For example, case 5 returns the left margin.
                return ((CTTextParagraphProperties) objApply).getMarL();
            case 6:
                objApply = Units.toPoints(((Integer) objApply).intValue());
                return objApply;
            case 7:
                objApply = XDDFTextParagraph.q((CTTextParagraphProperties) objApply);
                return objApply;
            case 8:
                return ((CTTextParagraphProperties) objApply).getHangingPunct();
            case 9:
                objApply = XDDFTextParagraph.f((CTTextParagraphProperties) objApply);
                return objApply;
            case 10:
                return ((CTTextParagraphProperties) objApply).getMarR();
            case 11:
                return ((CTTextParagraphProperties) objApply).getEaLnBrk();
            case 12:
                return ((CTTextParagraphProperties) objApply).getIndent();
            case 13:
                objApply = XDDFTextParagraph.b((CTTextParagraphProperties) objApply);
                return objApply;
            case 14:
                return ((CTTextParagraphProperties) objApply).getAlgn();
            case 15:
                // Cases 15, 23 and 27 turn the schema enums read by cases 14, 22 and 26 into XDDF
                // TextAlignment, FontAlignment and StrikeType.
                return TextAlignment.valueOf((STTextAlignType.Enum) objApply);
            case 16:
                return ((CTTextParagraphProperties) objApply).getLnSpc();
            case 17:
                objApply = XDDFTextParagraph.p((CTTextParagraphProperties) objApply);
                return objApply;
            case 18:
                return ((CTTextParagraphProperties) objApply).getRtl();
            case 19:
                return ((CTTextParagraphProperties) objApply).getLatinLnBrk();
            case 20:
                return ((CTTextParagraphProperties) objApply).getSpcBef();
            case 21:
                return ((CTTextParagraphProperties) objApply).getSpcAft();
            case 22:
                return ((CTTextParagraphProperties) objApply).getFontAlgn();
            case 23:
                return FontAlignment.valueOf((STTextFontAlignType.Enum) objApply);
            case 24:
                // xgetDefTabSz returns the typed XML value object, not a plain number.
                return ((CTTextParagraphProperties) objApply).xgetDefTabSz();
            case 25:
                // Each call wraps the hyperlink bean in a new XDDFHyperlink.
                return new XDDFHyperlink((CTHyperlink) objApply);
            case 26:
                return ((CTTextCharacterProperties) objApply).getStrike();
            case 27:
                return StrikeType.valueOf((STTextStrikeType.Enum) objApply);
            case 28:
                objApply = Boolean.valueOf(((CTTextCharacterProperties) objApply).getNoProof());
                return objApply;
            default:
                // Any kind outside 0 to 28 reads the kumimoji flag from character properties.
                return ((CTTextCharacterProperties) objApply).getKumimoji();
        }
    }
}
