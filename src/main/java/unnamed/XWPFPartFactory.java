/*
 * One object serves as three POI part-constructor interfaces, and switching_field chooses which
 * XWPF part each init overload builds. The overloads take no argument, a package part, or a parent
 * plus a package part. Each overload has its own default branch, so a code meant for one overload
 * still builds something when passed to another.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.ZipException;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.xwpf.usermodel.XWPFChart;
import org.apache.poi.xwpf.usermodel.XWPFComments;
import org.apache.poi.xwpf.usermodel.XWPFEndnotes;
import org.apache.poi.xwpf.usermodel.XWPFFooter;
import org.apache.poi.xwpf.usermodel.XWPFFootnotes;
import org.apache.poi.xwpf.usermodel.XWPFHeader;
import org.apache.poi.xwpf.usermodel.XWPFNumbering;
import org.apache.poi.xwpf.usermodel.XWPFSettings;
import org.apache.poi.xwpf.usermodel.XWPFStyles;

public final class XWPFPartFactory implements POIXMLRelation.PackagePartConstructor, POIXMLRelation.NoArgConstructor, POIXMLRelation.ParentPartConstructor
{
    public final int switching_field;
    
    public static void throwIllegalState() {
        throw new IllegalStateException();
    }
    
    /**
     * ZipException is an IOException subclass, thrown through sneakyThrow without being declared.
     */
    public static void throwZipError(final String s) {
        // Throws the checked exception without declaring it
        throw XWPFPartFactory.<RuntimeException>sneakyThrow(new ZipException(s));
    }
    
    @Override
    public final POIXMLDocumentPart init() {
        switch (this.switching_field) {
            // Codes 1, 3, 5, 7, 9 and 11 pick a type. Every other code, including those meant for
            // the other overloads, builds XWPFEndnotes, so code 2 gives endnotes here.
            default: {
                return new XWPFEndnotes();
            }
            case 11: {
                return new XWPFFootnotes();
            }
            case 9: {
                return new XWPFComments();
            }
            case 7: {
                return new XWPFChart();
            }
            case 5: {
                return new XWPFFooter();
            }
            case 3: {
                return new XWPFHeader();
            }
            case 1: {
                return new XWPFStyles();
            }
        }
    }
    
    @Override
    public final POIXMLDocumentPart init(final POIXMLDocumentPart parentPart, final PackagePart packagePart) {
        switch (this.switching_field) {
            // Only 4 and 6 are named; any other code builds XWPFComments from the parent and the
            // package part.
            default: {
                return new XWPFComments(parentPart, packagePart);
            }
            case 6: {
                return new XWPFFooter(parentPart, packagePart);
            }
            case 4: {
                return new XWPFHeader(parentPart, packagePart);
            }
        }
    }
    
    @Override
    public final POIXMLDocumentPart init(final PackagePart packagePart) throws IOException {
        switch (this.switching_field) {
            // The named codes are 0, 2, 8, 12 and 14, and any other code builds XWPFNumbering. So
            // code 1, which means styles in the no-argument init, gives numbering here.
            default: {
                return new XWPFNumbering(packagePart);
            }
            case 14: {
                return new XWPFEndnotes(packagePart);
            }
            case 12: {
                return new XWPFFootnotes(packagePart);
            }
            case 8: {
                return new XWPFChart(packagePart);
            }
            case 2: {
                return new XWPFStyles(packagePart);
            }
            case 0: {
                return new XWPFSettings(packagePart);
            }
        }
    }
    
    public XWPFPartFactory(final int switching_field) {
        this.switching_field = switching_field;
    }
    
    /**
     * Always throws; the unchecked cast to T, inferred as RuntimeException, lets a checked
     * exception escape without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
