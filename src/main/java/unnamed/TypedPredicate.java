/*
 * Wraps one of several two-argument tests as a Predicate: a mode picks the test, the stored
 * operand is its first argument and the tested object its second.
 */
package unnamed;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.function.Predicate;

import javax.xml.namespace.QName;

import org.apache.poi.ddf.AbstractEscherOptRecord;
import org.apache.poi.ddf.EscherProperty;
import org.apache.poi.ddf.EscherPropertyTypes;
import org.apache.poi.poifs.crypt.dsig.services.RevocationData;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.xmlbeans.QNameSetSpecification;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;

public final class TypedPredicate implements Predicate {
    public final int mode;
    public final Object operand;

    public TypedPredicate(Object obj, int i) {
        this.mode = i;
        this.operand = obj;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.mode;
        Object value = this.operand;
        boolean matched;
        boolean result;
        // Modes 0 and 1 call escher record helpers, 2 asks whether the stored path starts with the
        // tested path, 3 whether the stored QName set contains the name, 4 passes both byte arrays
        // to a revocation helper, 6 pairs a simple field with a run, and every other mode pairs a
        // hyperlink with a run.
        switch (i) {
            case 0:
                matched = AbstractEscherOptRecord.g((EscherProperty) value, (EscherProperty) obj);
                return matched;
            case 1:
                matched = AbstractEscherOptRecord.f((EscherPropertyTypes) value, (EscherProperty) obj);
                return matched;
            case 2:
                matched = ((Path) value).startsWith((Path) obj);
                return matched;
            case 3:
                matched = ((QNameSetSpecification) value).contains((QName) obj);
                return matched;
            case 4:
                result = RevocationData.a((byte[]) value, (byte[]) obj);
                return result;
            case 5:
                // The set persists across calls, so this passes only the first object of each
                // class.
                result = ((HashSet) value).add(obj.getClass());
                return result;
            case 6:
                result = XWPFParagraph.a((CTSimpleField) value, (XWPFRun) obj);
                return result;
            default:
                result = XWPFParagraph.e((CTHyperlink) value, (XWPFRun) obj);
                return result;
        }
    }
}
