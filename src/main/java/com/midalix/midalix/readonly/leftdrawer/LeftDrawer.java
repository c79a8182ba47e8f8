/*
 * A side drawer that lists saved accounts read from two SQLite tables: wallet-address logins from
 * free_login_history and API-key accounts from read_only_accounts, each sorted newest first by
 * time_stamp. initView inflates the layout, fits it to the system bars, gets the CallbackHub
 * instance, loads the list and hands it to a QuickViewListAdapter. loadHistory refills that same
 * list in place. When the width changes, the drawer moves itself one full width to the left, off
 * screen.
 */
package com.midalix.midalix.readonly.leftdrawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import unnamed.SettingsPrefs;

import java.util.ArrayList;

import unnamed.AccountEntry;
import unnamed.CallbackHub;
import unnamed.DensityUtils;
import unnamed.QuickViewListAdapter;


@SuppressLint("Range")
public class LeftDrawer extends RelativeLayout implements View.OnClickListener {

	public int width;
	public boolean expanded;
	public CallbackHub accountStore;
	public ArrayList<AccountEntry> historyItems;
	public Context context;
	public QuickViewListAdapter historyAdapter;

	public LeftDrawer(Context context) {
		super(context);
		initView(context);
	}

	public LeftDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LeftDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * Refills historyItems in place rather than replacing it, because the adapter holds this same
	 * list; the adapter shows the new contents only once it is notified. It relies on accountStore
	 * and historyItems being set by initView first.
	 */
	public final void loadHistory() {

		if (historyItems != null) {
			historyItems.clear();
		}

		// The row that matches the current settings is kept out of the list while reading and
		// inserted at index 0 at the end, so the active account comes first.
		AccountEntry activeAccount = null;
		// Entries from this table get type 1 and read-only ones get type 0. Each table is queried
		// only if it exists, so with neither table present the list stays empty.
		if (accountStore.tableExists("free_login_history")) {
			SQLiteDatabase db = (SQLiteDatabase) accountStore.target;
			Cursor cursor = db.query(CallbackHub.quoteTableName("free_login_history"),
			                         null, null, null, null, null, "time_stamp DESC", null);
			while (cursor.moveToNext()) {
				AccountEntry account = new AccountEntry();
				account.type = 1;
				// wallet address
				String item = cursor.getString(cursor.getColumnIndex("wallet_address"));
				// currency
				String item1 = cursor.getString(cursor.getColumnIndex("currency"));
				// unit
				String item2 = cursor.getString(cursor.getColumnIndex("unit"));
				// scale
				String item3 = cursor.getString(cursor.getColumnIndex("scale"));
				String item4 = cursor.getString(cursor.getColumnIndex("wallet_description"));
				String currCoin = SettingsPrefs.getString("current_coin");
				account.walletAddress = item;
				account.currency = item1;
				account.unit = item2;
				account.scale = item3;
				account.description = item4;
				// A wallet row counts as current only when its address equals the saved
				// wallet_address and its currency matches current_coin, ignoring case; the same
				// address under another coin stays in the history.
				if (item.equals(SettingsPrefs.getString("wallet_address")) && item1.equalsIgnoreCase(currCoin)) {
					account.isCurrent = true;
					activeAccount = account;
				} else {
					account.isCurrent = false;
					historyItems.add(account);
				}
			}
			cursor.close();
		}

		if (accountStore.tableExists("read_only_accounts")) {
			SQLiteDatabase db = (SQLiteDatabase) accountStore.target;
			Cursor cursor = db.query(CallbackHub.quoteTableName("read_only_accounts"), null, null, null, null, null,
			                         "time_stamp DESC", null);
			while (cursor.moveToNext()) {
				AccountEntry account = new AccountEntry();
				account.type = 0;
				String item1 = cursor.getString(cursor.getColumnIndex("account_name"));
				String item2 = cursor.getString(cursor.getColumnIndex("api_key"));
				String item3 = cursor.getString(cursor.getColumnIndex("account_description"));
				account.accountName = item1;
				account.apiKey = item2;
				account.description = item3;
				// Read-only rows are matched on the saved api_key alone, which is what currCoin
				// holds here.
				String currCoin = SettingsPrefs.getString("api_key");
				if (item2.equals(currCoin)) {
					account.isCurrent = true;
					activeAccount = account;
				} else {
					account.isCurrent = false;
					historyItems.add(account);
				}
				// The currency is assigned after the entry is already in the list or held as
				// active; this works because the same object is referenced. An empty or NULL
				// currency falls back to btc.
				String item = cursor.getString(cursor.getColumnIndex("currency"));
				if (TextUtils.isEmpty(item)) {
					item = "btc";
				}
				account.currency = item;
			}
			cursor.close();
		}

		if (activeAccount != null) {
			historyItems.add(0, activeAccount);
		}
	}

	/**
	 * Order matters: accountStore and historyItems must exist before loadHistory runs, and the
	 * list must be filled before the adapter is built on it.
	 */
	public final void initView(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.layout_left_drawer, this, true);

		View rootView = findViewById(R.id.root_view);
		DensityUtils.fitStatusBar(rootView);

		View closeBtn = findViewById(R.id.close_view);
		DensityUtils.fitNavigationBar(closeBtn);

		RecyclerView historyList = findViewById(R.id.history_list);
		historyList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

		accountStore = CallbackHub.getInstance();
		historyItems = new ArrayList<>();

		loadHistory();
		historyAdapter = new QuickViewListAdapter(context, historyItems);
		historyList.setAdapter(historyAdapter);
	}

	public QuickViewListAdapter getHistoryAdapter() {
		return historyAdapter;
	}

	@Override
	public final void onClick(View v) {
		v.getId();
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		if (w != oldw) {
			setX(-width);
		}
	}
}
