package com.midalix.midalix.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Income export of minerA's btc records of the default period (the last 30 days) to an .xlsx,
 * opened from the earnings tab's features dialog, twice: the second file takes the next free name
 * in the folder the message names and is offered to a spreadsheet viewer; the workbook is read
 * back from the device's shared storage (the MediaStore stand-in).
 */
public class ExportRevenueListActivityTest extends StubServerTest {
    @Test
    public void exportsTheIncomeOfThePeriodAsASpreadsheet() throws Exception {
        signIn("alice");
        MainActivity main = EarningsFragmentTest.openEarningsTab("minerA", this::awaitAnswers);
        EarningsFragmentTest.openFeatures(main, this::awaitAnswers).findViewById(R.id.btn_export_revenue_list).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ExportRevenueListActivity activity = Robolectric.buildActivity(ExportRevenueListActivity.class, intent).setup().get();
        awaitAnswers();
        // the type the screen starts with (income) shows picked: the blue back, payouts the grey border
        assertTrue(activity.incomeButton.getBackground() != null && activity.outcomeButton.getBackground() != null
                && activity.incomeButton.getBackground().getConstantState() == activity.getDrawable(R.drawable.common_blue_small_corner_back).getConstantState()
                && activity.outcomeButton.getBackground().getConstantState() == activity.getDrawable(R.drawable.common_gray_small_corner_border).getConstantState());
        activity.findViewById(R.id.exportRevenueListFormatExcelLayout).performClick();
        // the export's AsyncTask writes the file on the test thread
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // shared storage's public folders lie under its root, as on a device; then a spreadsheet
        // viewer, which the written file is offered to
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps the folders it resolved in a static cache, which may still hold an
        // earlier test's temporary storage: it resolves them again for this one
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        String sheetType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        ComponentName viewer = new ComponentName("viewer.app", "viewer.app.View");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(sheetType);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        activity.findViewById(R.id.exportRevenueListExportButton).performClick();
        awaitAnswers();
        // the same coin and period again: the second file gets the next free name in the folder
        activity.findViewById(R.id.exportRevenueListExportButton).performClick();
        awaitAnswers();
        String name = "BTC-" + activity.startDateText.getText() + "-" + activity.endDateText.getText();
        assertEquals(LocalDate.now().minusDays(30) + "-" + LocalDate.now(), name.substring(4));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        String tips = activity.getString(R.string.Revenue_List_Export_Success_Tips);
        String path = toast.getText().toString().substring(tips.indexOf("%s"));
        assertEquals(name + "(1).xlsx", new File(path).getName());
        assertTrue(new File(path).exists());
        assertTrue(new File(new File(path).getParentFile(), name + ".xlsx").exists());
        // the viewer gets the file through the app's provider: a file:// uri would throw on a device
        Intent view = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("content", view.getData().getScheme());
        assertEquals(sheetType, view.getType());
        ContentResolver storage = activity.getContentResolver();
        try (Cursor files = storage.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(2, files.getCount());
            files.moveToLast();
            assertEquals(name + "(1).xlsx", files.getString(1));
            files.moveToFirst();
            assertEquals(name + ".xlsx", files.getString(1));
            Uri file = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, files.getLong(0));
            try (XSSFWorkbook book = new XSSFWorkbook(storage.openInputStream(file))) {
                Sheet sheet = book.getSheetAt(0);
                assertEquals("Amount", sheet.getRow(0).getCell(3).getStringCellValue());
                // the four seeded income days, newest first
                assertEquals(4, sheet.getLastRowNum());
                assertEquals("0.00044000", sheet.getRow(1).getCell(3).getStringCellValue());
            }
        }
    }
}
