/*
 * Lists the saved quick-view accounts so one can be picked. onCreateView sets up a RecyclerView
 * whose adapter shares the historyItems list, and each onResume refills that list from two
 * database tables and notifies the adapter. Item clicks from the adapter go through
 * QuickViewItemEventRelay, which looks up the clicked AccountItem in historyItems and passes it to
 * the listener set with setOnEventListener.
 */
package com.midalix.midalix.appwidgets;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;

import java.util.ArrayList;

import unnamed.CallbackHub;
import unnamed.AccountItem;
import unnamed.StringUtils2;

public class QuickViewHistoryFragment extends BaseFragment {
    public QuickViewHistoryAdapter adapter;
    /**
     * Set by the host and may stay null; the relay then ignores item clicks.
     */
    public OnEventListener eventListener;
    /**
     * Shared with the adapter, so positions reported by the adapter index straight into this list.
     */
    public ArrayList<AccountItem> historyItems;

    /**
     * Receives the AccountItem behind a tapped row.
     */
    public interface OnEventListener {
        void onItemSelected(AccountItem item);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_quick_view_history, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The adapter holds this same list object, so clearing or adding to historyItems in
        // onResume changes what it displays.
        ArrayList<AccountItem> items = StringUtils2.initList(recyclerView, 1);
        this.historyItems = items;
        QuickViewHistoryAdapter listAdapter = new QuickViewHistoryAdapter(this.hostActivity, items);
        this.adapter = listAdapter;
        recyclerView.setAdapter(listAdapter);
        this.adapter.setOnItemEventListener(new QuickViewItemEventRelay(this));
        return view;
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.eventListener = onEventListener;
    }

    /**
     * Rebuilds the list on every resume. Wallet rows from free_login_history come first, newest
     * first by time_stamp, with kind 1. Read-only accounts follow, also newest first, with kind 0.
     * The two groups are therefore never interleaved by time.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.historyItems.clear();
        CallbackHub accountDatabase = CallbackHub.getInstance();
        if (accountDatabase.tableExists("free_login_history")) {
            Cursor query = ((SQLiteDatabase) accountDatabase.target).query(CallbackHub.quoteTableName("free_login_history"), null, null, null, null, null, "time_stamp DESC", null);
            try {
                for (boolean moveToNext = query.moveToNext(); moveToNext; moveToNext = query.moveToNext()) {
                    AccountItem accountItem = new AccountItem();
                    accountItem.kind = 1;
                    String walletAddress = query.getString(query.getColumnIndex("wallet_address"));
                    String currency = query.getString(query.getColumnIndex("currency"));
                    String unit = query.getString(query.getColumnIndex("unit"));
                    String scale = query.getString(query.getColumnIndex("scale"));
                    String walletDescription = query.getString(query.getColumnIndex("wallet_description"));
                    accountItem.walletAddress = walletAddress;
                    accountItem.currency = currency;
                    accountItem.unit = unit;
                    accountItem.scale = scale;
                    accountItem.description = walletDescription;
                    this.historyItems.add(accountItem);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                query.close();
                throw th;
            }
            query.close();
        }
        if (accountDatabase.tableExists("read_only_accounts")) {
            Cursor query2 = ((SQLiteDatabase) accountDatabase.target).query(CallbackHub.quoteTableName("read_only_accounts"), null, null, null, null, null, "time_stamp DESC", null);
            try {
                for (boolean moveToNext2 = query2.moveToNext(); moveToNext2; moveToNext2 = query2.moveToNext()) {
                    AccountItem accountItem2 = new AccountItem();
                    accountItem2.kind = 0;
                    String accountName = query2.getString(query2.getColumnIndex("account_name"));
                    String apiKey = query2.getString(query2.getColumnIndex("api_key"));
                    String accountDescription = query2.getString(query2.getColumnIndex("account_description"));
                    String currency2 = query2.getString(query2.getColumnIndex("currency"));
                    // A missing or empty currency is treated as btc.
                    if (TextUtils.isEmpty(currency2)) {
                        currency2 = "btc";
                    }
                    accountItem2.accountName = accountName;
                    accountItem2.apiKey = apiKey;
                    accountItem2.description = accountDescription;
                    accountItem2.currency = currency2;
                    // Accounts whose currency is sha256d or auto-equihash are read but not listed.
                    if (!currency2.equals("sha256d") && !currency2.equals("auto-equihash")) {
                        this.historyItems.add(accountItem2);
                    }
                }
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            } catch (Throwable th2) {
                query2.close();
                throw th2;
            }
            query2.close();
        }
        // Needed even when nothing was added, because the list was cleared at the start.
        this.adapter.notifyDataSetChanged();
    }
}
