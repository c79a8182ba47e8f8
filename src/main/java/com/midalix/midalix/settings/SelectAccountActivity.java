/*
 * Shows a searchable list of mining accounts, loaded by the "mininguser" request behind a loading
 * dialog. The selection mode comes from the "settings_type" extra. The current coin is read from
 * SettingsPrefs and replaced by BTC when it is unknown or lacks revenue distribution. Typing and
 * editor actions in the search field are handled by separate listener objects. filterAccounts
 * rebuilds filteredAccounts from allAccounts and tells the adapter to redraw.
 */
package com.midalix.midalix.settings;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;

import java.util.ArrayList;

import unnamed.AccountInfo2;
import unnamed.ApiClient;
import unnamed.CallbackHub2;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.EditTextWatcher;
import unnamed.EditorActionHandler;
import unnamed.SelectAccountDialogCallback;
import unnamed.SettingsListAdapter;
import unnamed.SettingsPrefs;
import unnamed.ViewUtils;

public class SelectAccountActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public TwoBtnTipsDialog selectionDialog;
    public String currentCoin;
    public String currentCoinDisplayName;
    public SettingsListAdapter accountAdapter;
    public ArrayList<AccountInfo2> allAccounts;
    public ArrayList<AccountInfo2> filteredAccounts;

    /** The "settings_type" extra, which ClickListener reads to send a picked account on. */
    public int selectMode;


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iconFinish) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_account);
        DensityUtils.setStatusBarLightMode(this,true);
        DensityUtils.setTranslucentStatus(this,true);
        DensityUtils.applyStatusBarPadding(findViewById(R.id.statusBarFit));
        Bundle extras=this.getIntent().getExtras();
        if(extras!=null){
            // Without extras, selectMode keeps the int field default of 0, the same as a missing
            // key.
            selectMode=extras.getInt("settings_type",0);
        }
        findViewById(R.id.iconFinish).setOnClickListener(this);
        RecyclerView listView = (RecyclerView) findViewById(R.id.accountList);
        DensityUtils.setFixedSize(listView);
        listView.setLayoutManager(new LinearLayoutManager(this));

        allAccounts = new ArrayList();
        filteredAccounts = new ArrayList();
        // The adapter is created empty. The list starts blank until the "mininguser" answer
        // arrives.
        accountAdapter = new SettingsListAdapter(this, 2);

        listView.setAdapter(accountAdapter);

        // Both the currency code and its display name are read so that either can be replaced
        // together below.
        currentCoin = SettingsPrefs.getString("current_coin");
        currentCoinDisplayName = SettingsPrefs.getString("current_coin_display_name");
        CurrencyItem coinInfo = ViewUtils.findCoinByCurrency(currentCoin);
        // A stored coin that is not in the known list, or does not support revenue distribution,
        // is replaced by btc/BTC. This also covers an empty or missing "current_coin".
        if (coinInfo == null || !coinInfo.isSupport_revenue_distribution()) {
            currentCoin = "btc";
            currentCoinDisplayName = "BTC";
        }

        selectionDialog = new TwoBtnTipsDialog(this);
        selectionDialog.setOnCommonTextDialogListener(new SelectAccountDialogCallback(this, 0));

        TTFEditText searchInput = (TTFEditText) findViewById(R.id.selectAccountActivitySearchInput);
        // The watcher is attached before the request is sent, so typing during loading already
        // reaches its handler.
        searchInput.addTextChangedListener(new EditTextWatcher(this, 9));

        searchInput.setOnEditorActionListener(new EditorActionHandler(this, 20));

        showLoadingDialog();
        // The request is sent with no parameters. The loading dialog is shown first so it covers
        // the wait for the answer.
        ApiClient.request(this, "mininguser", null, new CallbackHub2(this, 22));
    }

    /** Keeps the accounts whose name or description contains the query (all when it is empty). */
    public final void filterAccounts(String query) {
        // The list is cleared and rebuilt on each call, so repeated queries never accumulate
        // entries. The query must not be null, because isEmpty is called on it.
        filteredAccounts.clear();
        for (AccountInfo2 account : allAccounts) {
            String description = account.getDescription();
            // Matching is a case-sensitive substring test. For query "ab", the name "xabc" matches
            // but a description "AB" does not. A null description is skipped, and the name is
            // expected to be non-null.
            if (query.isEmpty() || account.getName().contains(query)
                    || (description != null && description.contains(query))) {
                filteredAccounts.add(account);
            }
        }
        // The adapter is notified after every rebuild, even when the filtered list ends up
        // unchanged.
        accountAdapter.notifyDataSetChanged();
    }
}
