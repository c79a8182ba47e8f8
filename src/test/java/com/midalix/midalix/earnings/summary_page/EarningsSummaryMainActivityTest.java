package com.midalix.midalix.earnings.summary_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;

import unnamed.ResourceUtils;
import unnamed.RevenueRecord;
import unnamed.SettingsPrefs;

/**
 * Earnings summary: the filters come from loadearningsoverviewfilters (every account and coin,
 * the current ones selected), the search lists the daily revenue of the chosen dates.
 */
public class EarningsSummaryMainActivityTest extends StubServerTest {
    static EarningsSummaryMainActivity openForMinerA() {
        SettingsPrefs.putString("account_name", "minerA");
        SettingsPrefs.putString("current_coin", "btc");
        SettingsPrefs.putString("current_coin_display_name", "BTC");
        return Robolectric.buildActivity(EarningsSummaryMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EarningsSummaryMainActivity.class)).setup().get();
    }

    @Test
    public void listsTheDailyRevenueOfTheChosenDates() {
        signIn("alice");
        EarningsSummaryMainActivity activity = openForMinerA();
        awaitAnswers();
        assertEquals(2, activity.accountList.size());
        assertEquals("minerA", activity.accountList.get(0).getName());
        assertTrue(activity.accountList.get(0).isSelected());
        assertEquals(3, activity.coinList.size());
        assertEquals("BTC", activity.binding.currencySelectText.getText().toString());

        // the default range, the last 30 days, holds the four seeded income days of minerA's BTC
        assertEquals(4, activity.getDisplayedItems().size());
        BigDecimal sum = BigDecimal.ZERO;
        for (Object item : activity.getDisplayedItems()) {
            sum = sum.add(new BigDecimal(((RevenueRecord) item).amount));
        }
        // 0.00045 + 0.00046 + 0.00030 + 0.00044
        assertEquals(0, sum.compareTo(new BigDecimal("0.00165")));
        // the newest day's hashrate reads in the coin's scale and unit
        RevenueRecord newest = (RevenueRecord) activity.getDisplayedItems().get(0);
        assertEquals("124.00 TH", newest.hashrate + " " + newest.scale + newest.unit);

        // the harmless mistake: an end date before the start is refused
        String end = activity.binding.endDateText.getText().toString();
        activity.setDateSelectMode(2);
        activity.applyPickedDate("2001", "01", "01");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(ResourceUtils.getString(activity, R.string.Error_End_Date_Select_Tips), toast.getText().toString());
        assertEquals(end, activity.binding.endDateText.getText().toString());

        // the export (the dialog's defaults, CSV) twice: each message names a file that is there,
        // the second with the next free name
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String tips = ResourceUtils.getString(activity, R.string.Revenue_List_Export_Success_Tips);
        String name = "midalix_" + ResourceUtils.getString(activity, R.string.Earnings_Summary_List_Title_Revenue) + "_"
                + activity.binding.startDateText.getText() + "_" + activity.binding.endDateText.getText();
        for (String fileName : new String[]{name + ".csv", name + "(1).csv"}) {
            activity.binding.exportButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.earningsSummaryExportButtonOK).performClick();
            awaitAnswers();
            toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
            File file = new File(toast.getText().toString().substring(tips.indexOf("%s")));
            assertEquals(fileName, file.getName());
            assertTrue(file.exists());
        }
    }
}
