/*
 * Bundles twelve unrelated one-argument calls behind a single Function, each chosen by the opcode
 * fixed at construction and applied to the stored receiver and the call's argument. Each branch
 * casts both the receiver and the argument to the types that branch needs, so a value of another
 * type throws ClassCastException at apply time. Opcodes 0 through 10 are matched exactly; 11 and
 * any other value fall to the final branch.
 */
package unnamed;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.poi.openxml4j.opc.ZipPackage;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.functions.LogicalFunction;
import org.apache.poi.util.GenericRecordXmlWriter;
import org.apache.poi.xddf.usermodel.text.XDDFTextBody;
import org.apache.poi.xddf.usermodel.text.XDDFTextParagraph;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFFontInfo;
import org.apache.poi.xssf.usermodel.XSSFEvaluationWorkbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.xmlbeans.impl.schema.SchemaTypeLoaderImpl;
import org.apache.xmlbeans.impl.soap.Detail;
import org.apache.xmlbeans.impl.soap.Text;
import org.apache.xmlbeans.impl.store.DomImpl;
import org.apache.xmlbeans.impl.tool.MavenPlugin;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextSpacing;
import org.openxmlformats.schemas.presentationml.x2006.main.CTEmbeddedFontListEntry;

public final class DispatchFunction2 implements Function {
    public final int opcode;
    /**
     * Held as Object because its real type depends on the opcode; it must match the cast in the
     * chosen branch, for example a Map for opcode 5 or a ZipPackage for the fallback.
     */
    public final Object receiver;

    public DispatchFunction2(Object obj, int opcode) {
        this.opcode = opcode;
        this.receiver = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.opcode) {
            case 0:
                return DomImpl.w0((Detail) this.receiver, (DomImpl.Dom) obj);
            case 1:
                return DomImpl.i0((Text) this.receiver, (DomImpl.Dom) obj);
            case 2:
                return ((GenericRecordXmlWriter) this.receiver).writeProp((Map.Entry) obj);
            case 3:
                return LogicalFunction.a((LogicalFunction) this.receiver, (ValueEval) obj);
            case 4:
                return MavenPlugin.b((File) this.receiver, (String) obj);
            case 5:
                // Plain map lookup keyed by the String argument; a missing key yields null, which
                // the List cast lets through.
                return (List) ((Map) this.receiver).get((String) obj);
            case 6:
                return SchemaTypeLoaderImpl.a((SchemaTypeLoaderImpl) this.receiver, (String) obj);
            case 7:
                // Unlike the other static calls here, the argument is passed first and the
                // receiver second.
                return XDDFTextBody.a((CTTextParagraph) obj, (XDDFTextBody) this.receiver);
            case 8:
                return XDDFTextParagraph.g((XDDFTextParagraph) this.receiver, (CTTextSpacing) obj);
            case 9:
                return XSLFFontInfo.a((XMLSlideShow) this.receiver, (CTEmbeddedFontListEntry) obj);
            case 10:
                return XSSFEvaluationWorkbook.a((XSSFSheet) this.receiver, (XSSFSheet) obj);
            default:
                return ZipPackage.c((ZipPackage) this.receiver, (ZipArchiveEntry) obj);
        }
    }
}
