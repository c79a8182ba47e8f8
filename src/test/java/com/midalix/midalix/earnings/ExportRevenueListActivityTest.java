package com.midalix.midalix.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Income export of minerA's btc records of the default period (the last 30 days) to an .xlsx,
 * opened from the earnings tab's features dialog; the workbook is read back from the device's
 * shared storage (the MediaStore stand-in).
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
        activity.findViewById(R.id.exportRevenueListFormatExcelLayout).performClick();
        // the export's AsyncTask writes the file on the test thread
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.exportRevenueListExportButton).performClick();
        awaitAnswers();
        ContentResolver storage = activity.getContentResolver();
        try (Cursor files = storage.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, files.getCount());
            files.moveToFirst();
            assertTrue(files.getString(1).endsWith(".xlsx"));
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
