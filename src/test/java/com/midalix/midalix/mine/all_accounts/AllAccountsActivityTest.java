/*
 * Checks that AllAccountsActivity builds its list from cached rows. The first test fetches the
 * stub's userhashratehistory result for btc and writes it into a text table: an All row from the
 * result's all object, then one row per user. It then expects three accounts with summed worker
 * counts and a paid-today column filled from today_paid. The second test binds one view holder to
 * two hand-made accounts in turn. Rebinding must leave the second account's payout layouts empty.
 */
package com.midalix.midalix.mine.all_accounts;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountItem;
import unnamed.AccountViewHolder4;
import unnamed.ApiClient;
import unnamed.CallbackHub;
import unnamed.PayoutInfo;
import unnamed.SettingsPrefs;

/**
 * Opened from the mine tab's "all accounts" link with the two payout titles; it lists the accounts
 * the mine tab cached from userhashratehistory ("All" first).
 */
public class AllAccountsActivityTest extends StubServerTest {
    @Test
    public void listsEveryAccountWithItsWorkers() {
        signIn("alice");
        SettingsPrefs.putString("current_coin", "btc");
        // One-element array so the callback can hand back the result object.
        final JSONObject[] answer = new JSONObject[1];
        HashMap<String, String> params = new HashMap<>();
        params.put("currency_code", "btc");
        ApiClient.request(RuntimeEnvironment.getApplication(), "userhashratehistory", params, new JsonObjectCallBack() {
            @Override
            public void onError(int type, String tag) {
            }

            @Override
            public void onSuccess2(JSONObject response) {
                answer[0] = response.optJSONObject("result");
            }
        });
        awaitAnswers();
        // the rows the mine tab's loader caches: "All" first, then one per account
        String table = "homepage_alice_btc";
        // Recreating the table means no rows from an earlier test can add accounts; the three text
        // columns match what row() fills.
        CallbackHub hub = CallbackHub.getInstance();
        hub.recreateTextTable(table, new String[]{"account_name", "account_info", "month_hashrate"});
        // The All row holds the result's all object and is inserted first, and the activity keeps
        // it at position 0.
        hub.insertRow(table, row("All", answer[0].optJSONObject("all").toString()));
        JSONArray users = answer[0].optJSONArray("users");
        // One row per users entry, named by its user_name; with three accounts asserted below, the
        // stub supplies two users.
        for (int i = 0; i < users.length(); i++) {
            hub.insertRow(table, row(users.optJSONObject(i).optString("user_name"), users.optJSONObject(i).toString()));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllAccountsActivity.class);
        intent.putExtra("today_paid_title", "Paid today");
        intent.putExtra("value_today_title", "Earnings today");
        AllAccountsActivity activity = Robolectric.buildActivity(AllAccountsActivity.class, intent).setup().get();
        assertEquals(3, activity.accounts.size());
        AccountItem all = (AccountItem) activity.accounts.get(0);
        AccountItem minerA = (AccountItem) activity.accounts.get(1);
        assertEquals("All", all.name);
        // minerA has five btc workers, minerB two
        assertEquals(5, minerA.workerCount);
        // The All row's count is the sum of its accounts' workers: minerA's 5 plus minerB's 2
        // gives 7.
        assertEquals(7, all.workerCount);
        assertEquals(24, minerA.dailyHistory.size());
        // minerA's "Paid today" column shows its today_paid (0.0004 BTC), not today's earnings
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // measure(0, 0) passes an UNSPECIFIED spec of size 0 for both sides; the tall layout call
        // then lets the layout manager place row 1.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        // Position 1 is minerA's row, and the first child of its paid-today layout shows the
        // today_paid figure.
        ViewGroup paid = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.earningsLastDayValueLayout);
        assertEquals("0.0004", ((TextView) paid.getChildAt(0).findViewById(R.id.numberText)).getText().toString());
    }

    @Test
    public void aRecycledRowOfAnAccountWithoutPayoutsShowsNoOldPayouts() {
        signIn("alice");
        SettingsPrefs.putString("current_coin", "btc");
        // No extras are passed here; the accounts are added by hand below instead of being read
        // from a cache.
        AllAccountsActivity activity = Robolectric.buildActivity(AllAccountsActivity.class).setup().get();
        // minerA gets one btc payout with today_paid 0.0004, and minerB gets an empty payout list.
        AccountItem paid = new AccountItem();
        paid.name = "minerA";
        paid.payouts = new ArrayList();
        PayoutInfo payout = new PayoutInfo();
        payout.currencyCode = "btc";
        payout.value = "0.001";
        payout.valueToday = "0.001";
        payout.todayPaid = "0.0004";
        payout.amountPrecision = 8;
        paid.payouts.add(payout);
        AccountItem unpaid = new AccountItem();
        unpaid.name = "minerB";
        unpaid.payouts = new ArrayList();
        activity.accounts.add(paid);
        activity.accounts.add(unpaid);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Creating one holder and binding it twice matches RecyclerView reusing a row view for
        // another account.
        AccountViewHolder4 holder = (AccountViewHolder4) activity.accountsAdapter.createViewHolder(list, 0);
        activity.accountsAdapter.bindViewHolder(holder, 0);
        assertEquals(1, holder.earningsLastDayValueLayout.getChildCount());
        // the same holder, recycled for minerB, keeps none of minerA's payouts
        activity.accountsAdapter.bindViewHolder(holder, 1);
        // Zero children in both layouts shows that each bind starts from empty layouts rather than
        // adding to minerA's.
        assertEquals(0, holder.earningsLastDayValueLayout.getChildCount());
        assertEquals(0, holder.miningTodayValueLayout.getChildCount());
    }

    /**
     * Builds one cache row; month_hashrate is left as an empty string, which these tests never
     * read.
     */
    private static ContentValues row(String name, String info) {
        ContentValues values = new ContentValues();
        values.put("account_name", name);
        values.put("account_info", info);
        values.put("month_hashrate", "");
        return values;
    }
}
