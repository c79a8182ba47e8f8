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
import android.widget.TextView;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import java.io.File;
import java.time.LocalDate;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Income export of minerA's btc records of the default period (the last 30 days) to an .xlsx,
 * opened from the earnings tab's features dialog, twice: the second file takes the next free name
 * in the folder the message names; the workbook is read back from the device's shared storage
 * (the MediaStore stand-in).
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
