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

// Shared callback whose behaviour depends on the target object and, for some roles, the id it was built with
public final class CallbackAdapter implements SliderView.OnEarningsIOViewEventListener,
        SXSSFWorkbook.ISheetInjector, ActivityResultCallback, LZ77Compressor.Callback, StationMessageAdapter.OnItemEventListener, SynchronizationGuard.CriticalSection, OnApplyWindowInsetsListener, SupportSQLiteOpenHelper.Factory, AddGroupDialog.OnAddGroupListener, FillStyle, ParagraphPropertyFetcher.ParaPropFetcher, XSSFPivotTable.PivotTableReferenceConfigurator, SignatureLine.AddPictureData, Supplier {
    /**
     * Only the methods that switch on this id use it; the others ignore it. Every method casts the
     * target directly, so a target of the wrong type fails with ClassCastException.
     */
    public final int val$collectionID;
    public final Object target;

    public CallbackAdapter(Object target, int collectionId) {
        this.val$collectionID = collectionId;
        this.target = target;
    }

    @Override
    public final void accept(LZ77Compressor.Block block) throws IOException {
        SnappyCompressorOutputStream.a((SnappyCompressorOutputStream) this.target, block);
    }

    @Override
    public final String addPictureData(byte[] bArr, PictureType pictureType) throws InvalidFormatException {
        return XWPFSignatureLine.a((XWPFParagraph) this.target, bArr, pictureType);
    }

    @Override
    public final SupportSQLiteOpenHelper c(SqliteOpenHelperConfig config) {
        Context context = (Context) this.target;
        String str = config.name;
        RawSqlQuery rawSqlQuery = config.callback;
        // A null or empty name goes to the failure report. If that call returns, null is returned
        // in place of a helper, so callers must expect a missing helper.
        if (str == null || str.length() == 0) {
            ErrorReporter2.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        return new SqliteOpenHelperImpl(context, str, rawSqlQuery, true, true);
    }

    /**
     * Id 13 treats the target as a Name and 14 as a Table. Any other id treats it as an
     * AreaReference.
     */
    @Override
    public final void configureReference(CTWorksheetSource cTWorksheetSource) {
        int i = this.val$collectionID;
        Object obj = this.target;
        switch (i) {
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
     * Id 5 reads from the event store. Every other id hands each active context to the scheduler
     * once and returns null.
     */
    @Override
    public final Object execute() {
        int i = this.val$collectionID;
        Object obj = this.target;
        switch (i) {
            case 5:
                return ((EventStore) obj).g();
            default:
                SchedulingComponents schedulingComponents = (SchedulingComponents) obj;
                Iterator<ActiveContext> it = ((Iterable<ActiveContext>) schedulingComponents.store.activeContexts()).iterator();
                while (it.hasNext()) {
                    schedulingComponents.scheduler.schedule(it.next(), 1);
                }
                return null;
        }
    }

    /**
     * Id 11 expects an XSLFTextParagraph target, and any other id expects a Function.
     */
    @Override
    public final void fetch(CTTextParagraphProperties cTTextParagraphProperties, Consumer consumer) {
        int i = this.val$collectionID;
        Object obj = this.target;
        switch (i) {
            case 11:
                XSLFTextParagraph.H((XSLFTextParagraph) obj, cTTextParagraphProperties, consumer);
                return;
            default:
                XSLFTextParagraph.v((Function) obj, cTTextParagraphProperties, consumer);
                return;
        }
    }

    @Override
    public final void g(Object obj) {
        SelectCategoryActivity selectCategoryActivity = (SelectCategoryActivity) this.target;
        int i = SelectCategoryActivity.defaultFlag;
        Intent intent = ((ActivityResult) obj).f;
        // Only result code 222 is passed back and closes the screen. Any other result leaves the
        // activity open and drops the returned intent.
        if (((ActivityResult) obj).c == 222) {
            selectCategoryActivity.setResult(222, intent);
            selectCategoryActivity.finish();
        }
    }

    /**
     * Id 17 returns the zip entry's name. Any other id treats the target as a PackagePartName.
     */
    @Override
    public final Object get() {
        int i = this.val$collectionID;
        Object obj = this.target;
        switch (i) {
            case 17:
                return ((ZipArchiveEntry) obj).getName();
            default:
                return ZipPackage.a((PackagePartName) obj);
        }
    }

    @Override
    public final PaintStyle getPaint() {
        return ((XSLFSimpleShape) this.target).getFillPaint();
    }

    @Override
    public final void onTitleSelected(String str) {
        ReadonlyMergedMiningActivity readonlyMergedMiningActivity = (ReadonlyMergedMiningActivity) this.target;
        readonlyMergedMiningActivity.toastView.show(str);
        ViewUtils.refresh(readonlyMergedMiningActivity.backButton);
    }

    @Override
    public final void onAddGroup(String str, Dialog dialog) {
        WorkerOfflineEmailSettingsActivity workerOfflineEmailSettingsActivity = (WorkerOfflineEmailSettingsActivity) this.target;
        int i = WorkerOfflineEmailSettingsActivity.DEFAULT_VALUE;
        // The email comes from the dialog's data, which must hold an EmailEntry when this callback
        // fires.
        EmailEntry emailEntry = (EmailEntry) workerOfflineEmailSettingsActivity.addGroupDialog.data;
        workerOfflineEmailSettingsActivity.showLoadingDialog();
        HashMap hashMap = new HashMap();
        hashMap.put("user_name", workerOfflineEmailSettingsActivity.miningUser.getName());
        // A null or empty description is sent as an empty string, so the request always carries
        // the description key.
        boolean isEmpty = true;
        if (str != null && !str.isEmpty()) {
            isEmpty = false;
        }
        if (isEmpty) {
            str = "";
        }
        hashMap.put("description", str);
        hashMap.put("email", emailEntry.email);
        // The loading dialog shown above is not hidden here; the response listener is left to
        // handle that.
        ApiClient.post(workerOfflineEmailSettingsActivity, "updateworkerofflinealertemail", hashMap, new MinuteSelectListener(workerOfflineEmailSettingsActivity, 9));
    }

    @Override
    public final void writeSheetData(OutputStream outputStream) throws IOException {
        SXSSFWorkbook.d((SXSSFSheet) this.target, outputStream);
    }

    @Override
    public final WindowInsetsWrapper x(View view, WindowInsetsWrapper insets) {
        VIPActivity vipActivity = (VIPActivity) this.target;
        int i = VIPActivity.defaultLevel;
        InsetsImpl impl = insets.impl;
        // Only the part of the type-8 bottom inset that exceeds the type-2 bottom inset becomes
        // the margin, and never less than zero. For example, 900 and 130 give 770, and 100 and 130
        // give 0.
        int max = Math.max(0, impl.getInsets(8).bottom - impl.getInsets(2).bottom);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vipActivity.scrollView.getLayoutParams();
        // The params are reset only when the margin changes, which avoids a relayout and a delayed
        // callback on every insets pass. The insets are returned unchanged.
        if (layoutParams.bottomMargin != max) {
            layoutParams.bottomMargin = max;
            vipActivity.scrollView.setLayoutParams(layoutParams);
            vipActivity.scrollView.postDelayed(new DialogDismissCallback(vipActivity, 6), 100L);
        }
        return insets;
    }
}
