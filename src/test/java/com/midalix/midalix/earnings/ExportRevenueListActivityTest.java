package com.midalix.midalix.earnings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsPrefs;

/** Income export of the account's btc records to an .xlsx (read back with POI), opened as ExportRevenueListActivity.launch does. */
public class ExportRevenueListActivityTest extends StubServerTest {
    @Test
    public void exportsTheIncomeOfThePeriodAsASpreadsheet() throws Exception {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExportRevenueListActivity.class);
        intent.putExtra("currency_code", "btc");
        intent.putExtra("display_code", "BTC");
        intent.putExtra("support_pplns", true);
        intent.putExtra("is_multi_currency", false);
        ExportRevenueListActivity activity = Robolectric.buildActivity(ExportRevenueListActivity.class, intent).setup().get();
        awaitAnswers();
        // 2024-12-01 .. 2024-12-03 (start of day, seconds): three of the four seeded income days
        activity.startTime = 1733011200L;
        activity.endTime = 1733184000L;
        activity.findViewById(R.id.exportRevenueListFormatExcelLayout).performClick();
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), written);
        // the export's AsyncTask writes the file on the test thread
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.exportRevenueListExportButton).performClick();
        awaitAnswers();
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(written.toByteArray()))) {
            Sheet sheet = book.getSheetAt(0);
            assertEquals("Amount", sheet.getRow(0).getCell(3).getStringCellValue());
            assertEquals(3, sheet.getLastRowNum());
            assertEquals("0.00030000", sheet.getRow(1).getCell(3).getStringCellValue());
        }
    }
}
