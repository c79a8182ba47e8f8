/*
 * Gathers small static helpers that build a message from their arguments and throw, plus one
 * adapter type that implements many single-method callback interfaces from POI, Firebase, Material
 * and Commons IO. An instance is created with an int kind. The methods with several behaviours
 * (accumulate, init from a package part, parse) switch on that kind, while the others always
 * delegate to one fixed call. So the kind passed at construction decides what those switching
 * methods produce.
 */
package unnamed;

import android.text.Editable;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.NoSuchElementException;

import javax.xml.stream.XMLStreamReader;

import org.apache.commons.io.output.AbstractByteArrayOutputStream.InputStreamConstructor;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLException;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.poifs.crypt.dsig.services.TimeStampSimpleHttpClient;
import org.apache.poi.ss.formula.functions.Sumx2my2;
import org.apache.poi.ss.formula.functions.Sumx2py2;
import org.apache.poi.ss.formula.functions.Sumxmy2;
import org.apache.poi.ss.formula.functions.XYNumericFunction;
import org.apache.poi.xdgf.usermodel.XDGFMasterContents;
import org.apache.poi.xdgf.usermodel.XDGFMasters;
import org.apache.poi.xdgf.usermodel.XDGFPageContents;
import org.apache.poi.xdgf.usermodel.XDGFPages;
import org.apache.poi.xslf.model.TextBodyPropertyFetcher;
import org.apache.poi.xslf.usermodel.XSLFDiagramDrawing;
import org.apache.poi.xslf.usermodel.XSLFNotes;
import org.apache.poi.xslf.usermodel.XSLFObjectShape;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.xmlbeans.XmlObject;

public final class ApiAdapter implements XYNumericFunction.Accumulator, XSLFShape.ReparseFactory, TextInputLayout.LengthCounter, TimeStampSimpleHttpClient.MethodHandler, TransportScheduleCallback, ComponentFactory, AbstractByteArrayOutputStream.InputStreamConstructor, POIXMLRelation.PackagePartConstructor, POIXMLRelation.NoArgConstructor {
    /**
     * Selects the behaviour of accumulate, init(PackagePart) and parse; it is final, so one
     * instance keeps one behaviour for its whole life.
     */
    public final int kind;

    public ApiAdapter(int i) {
        this.kind = i;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * String.valueOf turns null arguments into the text null; e.g. i = 2, obj = Foo, obj2 = Bar
     * gives the message Cannot create TypeBindings for class FooBar2.
     */
    public static void throwTypeBindingsError(int i, Object obj, Object obj2) {
        throw new IllegalArgumentException("Cannot create TypeBindings for class " + String.valueOf(obj) + String.valueOf(obj2) + i);
    }

    /**
     * The message is str followed by obj, so str must be non-null, or concat throws
     * NullPointerException before the FileNotFoundException is built.
     */
    public static void throwFileNotFound(Object obj, String str) throws FileNotFoundException {
        throw new FileNotFoundException(str.concat(String.valueOf(obj)));
    }

    /**
     * Appends obj to the caller's own builder, which stays changed, then throws with the builder's
     * whole text as the message.
     */
    public static void throwIllegalState(Object obj, StringBuilder sb) {
        sb.append(obj);
        String sb2 = sb.toString();
        throw new IllegalStateException(sb2);
    }

    public static void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    /**
     * Builds an IOException and passes it through rethrow, so the checked exception leaves this
     * method without a throws clause; a caller cannot name IOException in a catch unless something
     * else in its try block declares it.
     */
    public static void sneakyThrowIoException(String str, Object obj, Object obj2) {
        try {
            throw new IOException(str.concat(String.valueOf(obj)) + String.valueOf(obj2));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(str + String.valueOf(obj) + String.valueOf(obj2) + String.valueOf(obj3));
    }

    /**
     * Both values go onto the end of the caller's builder, which keeps them after the throw.
     */
    public static void appendAndThrowIllegalArgument(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        String sb2 = sb.toString();
        throw new IllegalArgumentException(sb2);
    }

    public static void throwRuntime(String str) {
        throw new RuntimeException(str);
    }

    public static void throwRuntimeWithDetails(String str, Object obj, Object obj2) {
        throw new RuntimeException(str.concat(String.valueOf(obj)) + String.valueOf(obj2));
    }

    public static void throwIoException(String str, Object obj, Object obj2, Object obj3) throws IOException {
        throw new IOException(str + String.valueOf(obj) + String.valueOf(obj2) + String.valueOf(obj3));
    }

    /**
     * For str = A, obj = B and obj2 = C the message reads AB': C.
     */
    public static void throwPoiXmlException(String str, Object obj, Object obj2) {
        throw new POIXMLException(str + String.valueOf(obj) + "': " + String.valueOf(obj2));
    }

    /**
     * Returns 0 for a null Editable instead of failing, otherwise its character count.
     */
    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public int countLength(Editable editable) {
        int i = TextInputLayout.q1;
        return editable != null ? editable.length() : 0;
    }

    /**
     * Kind 1 delegates to Sumx2my2, kind 2 to Sumx2py2, and every other kind, 0 included, to
     * Sumxmy2; each receives the x and y pair unchanged.
     */
    @Override // org.apache.poi.ss.formula.functions.XYNumericFunction.Accumulator
    public double accumulate(double d, double d2) {
        switch (this.kind) {
            case 1:
                return Sumx2my2.a(d, d2);
            case 2:
                return Sumx2py2.a(d, d2);
            default:
                return Sumxmy2.a(d, d2);
        }
    }

    /**
     * Wraps the first i bytes of bArr, starting at offset 0, in a ByteSliceInputStream; kind plays
     * no part.
     */
    @Override
    public InputStream b(int i, byte[] bArr) {
        return new ByteSliceInputStream(bArr, 0, i);
    }

    /**
     * Delegates component creation to TransportRegistrar.a with the given lookup, regardless of
     * kind.
     */
    @Override // com.google.firebase.components.ComponentFactory
    public Object e(ComponentLookup componentLookup) {
        return TransportRegistrar.a(componentLookup);
    }

    /**
     * Hands the connection to TimeStampSimpleHttpClient.c unchanged; kind plays no part.
     */
    @Override
    public void handle(HttpURLConnection httpURLConnection) {
        TimeStampSimpleHttpClient.c(httpURLConnection);
    }

    /**
     * Kinds 21 to 24 build the four XDGF part types, kind 28 a diagram drawing, and every other
     * kind a notes part, all wrapping the given package part.
     */
    @Override
    public POIXMLDocumentPart init(PackagePart packagePart) throws IOException {
        switch (this.kind) {
            case 21:
                return new XDGFMasters(packagePart);
            case 22:
                return new XDGFMasterContents(packagePart);
            case 23:
                return new XDGFPages(packagePart);
            case 24:
                return new XDGFPageContents(packagePart);
            case 28:
                return new XSLFDiagramDrawing(packagePart);
            default:
                return new XSLFNotes(packagePart);
        }
    }

    /**
     * Kind 4 parses through TextBodyPropertyFetcher.a, kind 25 through XSLFObjectShape.b, and any
     * other kind through XSLFPictureShape.b, each reading from the same stream reader.
     */
    @Override
    public XmlObject parse(XMLStreamReader xMLStreamReader) {
        switch (this.kind) {
            case 4:
                return TextBodyPropertyFetcher.a(xMLStreamReader);
            case 25:
                return XSLFObjectShape.b(xMLStreamReader);
            default:
                return XSLFPictureShape.b(xMLStreamReader);
        }
    }

    /**
     * The no-argument form ignores kind and always returns a new XSLFNotes part.
     */
    @Override // org.apache.poi.ooxml.POIXMLRelation.NoArgConstructor
    public POIXMLDocumentPart init() {
        return new XSLFNotes();
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // Because T is erased, the cast does no runtime check, so the original throwable, checked
        // or not, is thrown as is; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) th;
    }
}
