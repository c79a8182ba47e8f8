/*
 * Adapts a set of unrelated setters to a single BiConsumer, with the target object and operation
 * chosen by kind. Most kinds set element x of an array on an XML-bean target to y. Kinds 4, 8 and
 * the default instead pass two strings along with an Element, an HttpURLConnection or a List.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.MasterType;
import com.microsoft.schemas.office.visio.x2012.main.PageType;
import com.microsoft.schemas.office.visio.x2012.main.ShapeSheetType;
import com.microsoft.schemas.office.visio.x2012.main.StyleSheetType;
import com.microsoft.schemas.office.visio.x2012.main.impl.MastersTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.PagesTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.ShapesTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.function.BiConsumer;

import org.apache.poi.poifs.crypt.dsig.SignatureMarshalDefaultListener;
import org.apache.poi.poifs.crypt.dsig.facets.XAdESSignatureFacet;
import org.apache.xmlbeans.impl.xb.ltgfmt.FileDesc;
import org.apache.xmlbeans.impl.xb.ltgfmt.TestCase;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.FieldDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.LocalSimpleType;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.KeybaseImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.UnionDocumentImpl;
import org.w3c.dom.Element;

public final class SetterDispatcher implements BiConsumer {
   /**
    * Kinds 0 to 3, 5 to 7 and 9 expect an Integer index and an element of the matching schema
    * type. Kinds 4, 8 and the default expect two Strings.
    */
   public final int kind;
    public final Object target;

    public SetterDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object x, Object y) {
        switch(this.kind) {
            case 0:
                ((KeybaseImpl)this.target).setFieldArray((Integer)x, (FieldDocument.Field)y);
                return;
            case 1:
                ((MastersTypeImpl)this.target).setMasterArray((Integer)x, (MasterType)y);
                return;
            case 2:
                ((PagesTypeImpl)this.target).setPageArray((Integer)x, (PageType)y);
                return;
            case 3:
                ((ShapesTypeImpl)this.target).setShapeArray((Integer)x, (ShapeSheetType)y);
                return;
            case 4:
                // The target must be an Element; both strings are passed on unchanged to
                // SignatureMarshalDefaultListener.c.
                SignatureMarshalDefaultListener.c((Element)this.target, (String)x, (String)y);
                return;
            case 5:
                ((StyleSheetsTypeImpl)this.target).setStyleSheetArray((Integer)x, (StyleSheetType)y);
                return;
            case 6:
                ((TestCaseImpl.FilesImpl)this.target).setFileArray((Integer)x, (FileDesc)y);
                return;
            case 7:
                ((TestsDocumentImpl.TestsImpl)this.target).setTestArray((Integer)x, (TestCase)y);
                return;
            case 8:
                ((HttpURLConnection)this.target).setRequestProperty((String)x, (String)y);
                return;
            case 9:
                ((UnionDocumentImpl.UnionImpl)this.target).setSimpleTypeArray((Integer)x, (LocalSimpleType)y);
                return;
            default:
                // Reached by kind 10 and any other unmatched value. The target must be a List, and
                // both strings go to XAdESSignatureFacet.a.
                XAdESSignatureFacet.a((List)this.target, (String)x, (String)y);
        }
    }
}
