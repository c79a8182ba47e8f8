/*
 * Adapts thirty unrelated operations, selected by kinds 0 to 28 plus a default, to a single
 * Consumer. The constructor stores a target and a kind, and accept casts both to the classes that
 * kind expects before forwarding the argument. Many kinds remove the element at an Integer index
 * from an XML bean list. Others add to a collection, set a fetched value, or pass target and
 * argument to a static helper. A kind paired with a target or argument of another class fails with
 * ClassCastException at the cast.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.CellTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.ConnectsTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.PagesTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.ShapesTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl;

import java.util.BitSet;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.logging.log4j.util.PropertySource;
import org.apache.poi.hssf.record.PageBreakRecord;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.poifs.crypt.dsig.services.RevocationData;
import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.ss.usermodel.RangeCopier;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.GenericRecordJsonWriter;
import org.apache.poi.xslf.model.CharacterPropertyFetcher;
import org.apache.poi.xslf.model.ParagraphPropertyFetcher;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFGroupShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSheet;
import org.apache.xmlbeans.impl.soap.SOAPElement;
import org.apache.xmlbeans.impl.soap.SOAPPart;
import org.apache.xmlbeans.impl.store.DomImpl;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ExtensionconfigImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.KeybaseImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.UnionDocumentImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorkbookImpl;

public final class SetterConsumer implements Consumer {
    public final int kind;
    /**
     * Typed as Object because each kind expects a different class, and nothing checks it until
     * accept runs.
     */
    public final Object target;

    public SetterConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void accept(Object obj) {
        switch (this.kind) {
            // The index-removal kinds (0, 1, 3, 7, 8, 9, 11, 13, 19, 22, 24, 25 and 26) unbox the
            // argument as an Integer, so a null argument throws NullPointerException.
            case 0:
                ((CTWorkbookImpl) this.target).removeFileRecoveryPr(((Integer) obj).intValue());
                return;
            case 1:
                ((CellTypeImpl) this.target).removeRefBy(((Integer) obj).intValue());
                return;
            // Kinds 2 and 14 hand the raw argument to a property fetcher's setValue without
            // casting it.
            case 2:
                ((CharacterPropertyFetcher) this.target).setValue(obj);
                return;
            case 3:
                ((ConnectsTypeImpl) this.target).removeConnect(((Integer) obj).intValue());
                return;
            // Kinds 4 to 6 pass the target and a DomImpl.Dom argument to static DomImpl helpers,
            // and kind 5 leaves the target uncast.
            case 4:
                DomImpl.l0((SOAPPart) this.target, (DomImpl.Dom) obj);
                return;
            case 5:
                DomImpl.q(this.target, (DomImpl.Dom) obj);
                return;
            case 6:
                DomImpl.L0((SOAPElement) this.target, (DomImpl.Dom) obj);
                return;
            case 7:
                ((DownloadedSchemaEntryImpl) this.target).removeSchemaLocation(((Integer) obj).intValue());
                return;
            case 8:
                ((DownloadedSchemasDocumentImpl.DownloadedSchemasImpl) this.target).removeEntry(((Integer) obj).intValue());
                return;
            case 9:
                ((ExtensionconfigImpl) this.target).removeInterface(((Integer) obj).intValue());
                return;
            case 10:
                GenericRecordJsonWriter.a((GenericRecordJsonWriter) this.target, obj);
                return;
            case 11:
                ((KeybaseImpl) this.target).removeField(((Integer) obj).intValue());
                return;
            case 12:
                PageBreakRecord.b((PageBreakRecord) this.target, (PageBreakRecord.Break) obj);
                return;
            case 13:
                ((PagesTypeImpl) this.target).removePage(((Integer) obj).intValue());
                return;
            case 14:
                ((ParagraphPropertyFetcher) this.target).setValue(obj);
                return;
            // Because kind 15 adds to a Set, a PropertySource already present is not added twice.
            case 15:
                ((Set) this.target).add((PropertySource) obj);
                return;
            // The string is split once, before the loop, so each element of sourceHolder.a gets a
            // ListenerNotifier built from the holder, the string, that same token list and kind 4.
            case 16:
                org.apache.logging.log4j.util.a sourceHolder = (org.apache.logging.log4j.util.a) this.target;
                String str = (String) obj;
                List tokens = WordSplitter.split(str);
                sourceHolder.a.forEach(new ListenerNotifier(sourceHolder, str, tokens, 4));
                return;
            // Kind 17 accepts any Collection as its target but casts each argument to PropertyItem
            // first.
            case 17:
                ((Collection) this.target).add((PropertyItem) obj);
                return;
            case 18:
                RangeCopier.a((RangeCopier) this.target, (CellRangeAddress) obj);
                return;
            case 19:
                ((ShapesTypeImpl) this.target).removeShape(((Integer) obj).intValue());
                return;
            case 20:
                SlideShowExtractor.h((BitSet) this.target, (String) obj);
                return;
            // Kinds 20 and 21 both use SlideShowExtractor helpers with a String argument, but
            // their targets differ: a BitSet and an IntSet.
            case 21:
                SlideShowExtractor.m((IntSet) this.target, (String) obj);
                return;
            case 22:
                ((StyleSheetsTypeImpl) this.target).removeStyleSheet(((Integer) obj).intValue());
                return;
            // Kind 23 adds the raw byte array to the revocation data as a CRL.
            case 23:
                ((RevocationData) this.target).addCRL((byte[]) obj);
                return;
            case 24:
                ((TestCaseImpl.FilesImpl) this.target).removeFile(((Integer) obj).intValue());
                return;
            case 25:
                ((TestsDocumentImpl.TestsImpl) this.target).removeTest(((Integer) obj).intValue());
                return;
            case 26:
                ((UnionDocumentImpl.UnionImpl) this.target).removeSimpleType(((Integer) obj).intValue());
                return;
            case 27:
                XMLSlideShow.s((XMLSlideShow) this.target, (PackagePart) obj);
                return;
            // Unlike the index kinds, kind 28 removes a shape by object reference.
            case 28:
                ((XSLFGroupShape) this.target).removeShape((XSLFShape) obj);
                return;
            // Any kind above 28 or below 0 lands here, so the target must then be an XSLFSheet and
            // the argument a POIXMLDocumentPart.
            default:
                XSLFSheet.m((XSLFSheet) this.target, (POIXMLDocumentPart) obj);
                return;
        }
    }
}
