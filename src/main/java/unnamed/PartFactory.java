/*
 * Maps an int kind to one behaviour for each interface it implements. fetch delegates to one of
 * three XSLFTextParagraph helpers. init(PackagePart) builds the matching presentation or workbook
 * part from an existing package part, and init() builds a new empty part. Because the kind values
 * used by the two init methods are different numbers, an instance is meant for one of them; for
 * example, kind 3 through init() falls to the default diagram drawing. The two static helpers
 * assemble an exception message and throw.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.xslf.model.ParagraphPropertyFetcher;
import org.apache.poi.xslf.usermodel.XSLFChart;
import org.apache.poi.xslf.usermodel.XSLFCommentAuthors;
import org.apache.poi.xslf.usermodel.XSLFComments;
import org.apache.poi.xslf.usermodel.XSLFDiagramDrawing;
import org.apache.poi.xslf.usermodel.XSLFFontData;
import org.apache.poi.xslf.usermodel.XSLFNotesMaster;
import org.apache.poi.xslf.usermodel.XSLFObjectData;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFSlideLayout;
import org.apache.poi.xslf.usermodel.XSLFSlideMaster;
import org.apache.poi.xslf.usermodel.XSLFTableStyles;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xslf.usermodel.XSLFTheme;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;

public final class PartFactory implements
    POIXMLRelation.NoArgConstructor,
    POIXMLRelation.PackagePartConstructor,
    ParagraphPropertyFetcher.ParaPropFetcher {

    public final int kind;

    public PartFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Always throws and never returns normally. Base "Index " with 5, " of " and 3 gives the
     * message "Index 5 of 3".
     */
    public static void formatAndThrow(
        String base,
        Object arg1,
        Object arg2,
        Object arg3
    ) {
        StringBuilder sb = new StringBuilder(base);
        sb.append(arg1);
        sb.append(arg2);
        sb.append(arg3);
        String msg = sb.toString();
        throw new IllegalArgumentException(msg);
    }

    /**
     * Appends to the caller's builder, changing it, before throwing IndexOutOfBoundsException with
     * the full text.
     */
    public static void throwIndexOutOfBounds(StringBuilder sb, int a, Object b) {
        sb.append(a);
        sb.append(b);
        String msg = sb.toString();
        throw new IndexOutOfBoundsException(msg);
    }

    @Override
    public void fetch(CTTextParagraphProperties props, Consumer consumer) {
        // Kinds 27 and 28 pick their own helper; every other kind uses g.
        switch (kind) {
            case 27:
                XSLFTextParagraph.u(props, consumer);
                break;
            case 28:
                XSLFTextParagraph.D(props, consumer);
                break;
            default:
                XSLFTextParagraph.g(props, consumer);
                break;
        }
    }

    @Override
    public POIXMLDocumentPart init(PackagePart part) throws IOException {
        POIXMLDocumentPart ret;
        // Kinds 1, 3, 4, 6, 9, 11, 12, 14, 16, 17, 19 and 21 map to specific parts. Any other
        // value, including the kinds used by init(), yields an XSLFChart. Constructor IOExceptions
        // propagate to the caller.
        switch (kind) {

            case 1:
                ret = new XSLFPictureData(part);
                break;

            case 3:
                ret = new XSLFSlide(part);
                break;

            case 4:
                ret = new XSLFSlideLayout(part);
                break;

            case 6:
                ret = new XSLFTableStyles(part);
                break;

            case 9:
                ret = new XSLFObjectData(part);
                break;

            case 11:
                ret = new XSLFFontData(part);
                break;

            case 12:
                ret = new XSLFSlideMaster(part);
                break;

            case 14:
                ret = new XSLFNotesMaster(part);
                break;

            case 16:
                ret = new XSLFComments(part);
                break;

            case 17:
                ret = new XSLFCommentAuthors(part);
                break;

            case 19:
                ret = new XSLFTheme(part);
                break;

            case 21:
                ret = new XSSFWorkbook(part);
                break;

            default:
                ret = new XSLFChart(part);
                break;
        }

        return ret;
    }

    @Override
    public POIXMLDocumentPart init() {
        POIXMLDocumentPart doc;
        // Kinds 0, 2, 5, 7, 8, 10, 13, 15, 18, 20 and 22 map to specific new parts. Any other
        // value yields an XSLFDiagramDrawing.
        switch (kind) {

            case 0:
                doc = new XSLFPictureData();
                break;

            case 2:
                doc = new XSLFSlide();
                break;

            case 5:
                doc = new XSLFTableStyles();
                break;

            case 7:
                doc = new XSLFObjectData();
                break;

            case 8:
                doc = new XSLFCommentAuthors();
                break;

            case 10:
                doc = new XSLFFontData();
                break;

            case 13:
                doc = new XSLFNotesMaster();
                break;

            case 15:
                doc = new XSLFComments();
                break;

            case 18:
                doc = new XSLFTheme();
                break;

            case 20:
                doc = new XSSFWorkbook();
                break;

            case 22:
                doc = new XSLFChart();
                break;

            default:
                doc = new XSLFDiagramDrawing();
                break;
        }

        return doc;
    }
}
