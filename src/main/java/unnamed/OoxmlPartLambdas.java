/*
 * Adapts a single object to several Apache POI and commons-compress callback interfaces. Each
 * instance pairs a target with an int kind, and the interface method a caller invokes decides how
 * the target is cast and which static helper receives it. The kind matters only for
 * configureReference, fetch and get, where it picks among two or three casts; the other four
 * methods ignore it. An instance built with a target of the wrong type for the method later called
 * fails with a ClassCastException at that cast, not at construction.
 */
package unnamed;

import com.midalix.midalix.miners.dialog.AddGroupDialog;
import com.midalix.midalix.pool.station_message.StationMessageAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.midalix.midalix.earnings.earningsio.SliderView;
import com.midalix.midalix.mine.vip.VIPActivity;
import com.midalix.midalix.miners.dialog.AddGroupDialog.OnAddGroupListener;
import com.midalix.midalix.pool.station_message.StationMessageAdapter.OnItemEventListener;
import com.midalix.midalix.pool.station_message.StationMessageDetailActivity;
import com.midalix.midalix.pool.station_message.StationMessageListActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyMergedMiningActivity;
import com.midalix.midalix.readonly.scan.SelectCategoryActivity;
import com.midalix.midalix.settings.worker_offline_email.WorkerOfflineEmailSettingsActivity;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.function.Consumer;
import java.util.function.Function;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.compressors.lz77support.LZ77Compressor;
import org.apache.commons.compress.compressors.snappy.SnappyCompressorOutputStream;
import org.apache.logging.log4j.util.Supplier;
import org.apache.poi.common.usermodel.PictureType;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.openxml4j.opc.ZipPackage;
import org.apache.poi.poifs.crypt.dsig.SignatureLine;
import org.apache.poi.sl.usermodel.FillStyle;
import org.apache.poi.sl.usermodel.PaintStyle;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Table;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.xslf.model.ParagraphPropertyFetcher;
import org.apache.poi.xslf.usermodel.XSLFSimpleShape;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFSignatureLine;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheetSource;

// Copies of Apache POI (OOXML parts, XSLF, XSSF pivot, XWPF signature, SXSSF) and commons-compress Snappy lambdas, moved out of CallbackAdapter.2; nothing in the app builds them.
public final class OoxmlPartLambdas implements LZ77Compressor.Callback, SignatureLine.AddPictureData, XSSFPivotTable.PivotTableReferenceConfigurator, ParagraphPropertyFetcher.ParaPropFetcher, Supplier, FillStyle, SXSSFWorkbook.ISheetInjector {
    /**
     * Read only by the three switching methods. A value with no case takes each switch's default
     * branch, so kind 0 used with get takes the PackagePartName path.
     */
    public final int kind;
    /**
     * Held as Object so one class can serve every interface; each method casts it to the type its
     * callback needs, and nothing checks that type up front.
     */
    public final Object target;

    /**
     * Stores both values without validation, so a mismatch between kind, target type and the
     * method called surfaces only when that method runs.
     */
    public OoxmlPartLambdas(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind and always takes the target as the Snappy stream, handing it each block through
     * the static helper; an IOException from the helper propagates to the compressor.
     */
    @Override
    public final void accept(LZ77Compressor.Block block) throws IOException {
        SnappyCompressorOutputStream.a((SnappyCompressorOutputStream) this.target, block);
    }

    /**
     * Ignores kind; the picture bytes and type go with the paragraph target to the static helper,
     * whose String is returned unchanged and whose InvalidFormatException propagates.
     */
    @Override
    public final String addPictureData(byte[] bArr, PictureType pictureType) throws InvalidFormatException {
        return XWPFSignatureLine.a((XWPFParagraph) this.target, bArr, pictureType);
    }

    /**
     * Id 13 treats the target as a Name and 14 as a Table. Any other id treats it as an
     * AreaReference.
     */
    @Override
    public final void configureReference(CTWorksheetSource cTWorksheetSource) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Only 13 and 14 are special-cased, so kinds such as 0, 11 or 17 all take the
            // AreaReference branch here.
            case 13:
                XSSFSheet.s((Name) obj, cTWorksheetSource);
                return;
            case 14:
                XSSFSheet.v((Table) obj, cTWorksheetSource);
                return;
            default:
                XSSFSheet.d((AreaReference) obj, cTWorksheetSource);
                return;
        }
    }

    /**
     * Id 11 expects an XSLFTextParagraph target, and any other id expects a Function.
     */
    @Override
    public final void fetch(CTTextParagraphProperties cTTextParagraphProperties, Consumer consumer) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kinds 13, 14 and 17, which mean something in the other switches, land in the
            // Function branch here like any other value except 11.
            case 11:
                XSLFTextParagraph.H((XSLFTextParagraph) obj, cTTextParagraphProperties, consumer);
                return;
            default:
                XSLFTextParagraph.v((Function) obj, cTTextParagraphProperties, consumer);
                return;
        }
    }

    /**
     * Id 17 returns the zip entry's name. Any other id treats the target as a PackagePartName.
     */
    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 17:
                // Reads the entry's own name without going through ZipPackage; a null target
                // throws NullPointerException at this call.
                return ((ZipArchiveEntry) obj).getName();
            default:
                return ZipPackage.a((PackagePartName) obj);
        }
    }

    /**
     * Ignores kind; the target must be an XSLFSimpleShape, and its fill paint is returned exactly
     * as the shape reports it.
     */
    @Override
    public final PaintStyle getPaint() {
        return ((XSLFSimpleShape) this.target).getFillPaint();
    }

    /**
     * Ignores kind; the sheet target and output stream go to the static helper, so any IOException
     * from writing reaches the caller.
     */
    @Override
    public final void writeSheetData(OutputStream outputStream) throws IOException {
        SXSSFWorkbook.d((SXSSFSheet) this.target, outputStream);
    }
}
