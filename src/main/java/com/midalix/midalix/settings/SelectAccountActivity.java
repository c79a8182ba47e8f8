package com.midalix.midalix.settings;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountInfo2;
import unnamed.ApiClient;
import unnamed.CallbackHub;
import unnamed.DensityUtils;
import unnamed.EditTextWatcher;
import unnamed.EditorActionHandler;
import unnamed.SelectAccountCallback;
import unnamed.SettingsListAdapter;
import unnamed.SettingsPrefs;

/**
 * Account picker with a search box, opened from the Settings tab. "settings_type" says where a
 * picked account goes: 100 payout (wallets), 102 alerts, 103 hashrate transfer, 104 revenue
 * distribution (after the old-distribution check), 105 worker offline e-mails.
 */
public class SelectAccountActivity extends BaseActivity implements View.OnClickListener {

    public static final int SELECT_PAYOUT = 100;
    public static final int SELECT_ALERT = 102;
    public static final int SELECT_HASHRATE_TRANSFER = 103;
    public static final int SELECT_REVENUE_DISTRIBUTION = 104;
    public static final int SELECT_OFFLINE_E_MAIL = 105;

    /** Asks whether to cancel an old revenue distribution; its tag is the account picked. */
    public TwoBtnTipsDialog selectionDialog;
    public String currentCoin;
    public String currentCoinDisplayName;
    public SettingsListAdapter accountAdapter;
    public final ArrayList<AccountInfo2> allAccounts = new ArrayList<>();
    public final ArrayList<AccountInfo2> filteredAccounts = new ArrayList<>();

    /** The "settings_type" extra; 0 when absent (then a pick does nothing). */
    public int selectMode;

    @Override
    public void onClick(View v) {
        // Only the back icon is handled here; the search box and dialog have their own listeners.
        if (v.getId() == R.id.iconFinish) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_account);
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.setTranslucentStatus(this, true);
        DensityUtils.applyStatusBarPadding(findViewById(R.id.statusBarFit));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectMode = extras.getInt("settings_type", 0);
        }
        findViewById(R.id.iconFinish).setOnClickListener(this);
        RecyclerView listView = findViewById(R.id.accountList);
        listView.setLayoutManager(new LinearLayoutManager(this));
        accountAdapter = new SettingsListAdapter(this, 2);
        listView.setAdapter(accountAdapter);

        currentCoin = SettingsPrefs.getString("current_coin");
        currentCoinDisplayName = SettingsPrefs.getString("current_coin_display_name");
        // An unknown coin, or one without revenue distribution, falls back to BTC. Code and
        // display name are reset together so they stay consistent.
        if (!supportsRevenueDistribution(currentCoin)) {
            currentCoin = "btc";
            currentCoinDisplayName = "BTC";
        }

        selectionDialog = new TwoBtnTipsDialog(this);
        selectionDialog.setOnCommonTextDialogListener(new TwoBtnTipsDialog.OnCommonTextDialogListener() {
            @Override
            public void onConfirm() {
                // Cancel the old distribution first; the list opens once the server confirms.
                selectionDialog.dismiss();
                AccountInfo2 user = (AccountInfo2) selectionDialog.getTag();
                if (user == null) {
                    return;
                }
                showLoadingDialog();
                HashMap<String, Object> params = new HashMap<>();
                params.put("user_name", user.getName());
                params.put("currency_code", currentCoin);
                ApiClient.post(SelectAccountActivity.this, "deleteolddividend", params,
                        new SelectAccountCallback(SelectAccountActivity.this, user, 0));
            }

            @Override
            public void onCancel() {
                selectionDialog.dismiss();
            }
        });

        TTFEditText searchInput = findViewById(R.id.selectAccountActivitySearchInput);
        searchInput.addTextChangedListener(new EditTextWatcher(this, 9));
        searchInput.setOnEditorActionListener(new EditorActionHandler(this, 20));

        showLoadingDialog();
        ApiClient.request(this, "mininguser", null, new SelectAccountCallback(this, null, 2));
    }

    /**
     * Whether the stored coin list (table_coins) marks this coin as open to revenue distribution.
     * Unknown coins and a missing list give false.
     */
    public static boolean supportsRevenueDistribution(String coin) {
        if (coin == null) {
            return false;
        }
        CallbackHub hub = CallbackHub.getInstance();
        if (!hub.tableExists("table_coins")) {
            return false;
        }
        try (Cursor cursor = ((SQLiteDatabase) hub.target).query(CallbackHub.quoteTableName("table_coins"),
                null, "coins=?", new String[]{"coins"}, null, null, null, null)) {
            if (cursor.moveToNext()) {
                JSONArray coins = new JSONArray(cursor.getString(cursor.getColumnIndex("coins_value")));
                for (int i = 0; i < coins.length(); i++) {
                    JSONObject item = coins.optJSONObject(i);
                    if (item != null && coin.equalsIgnoreCase(item.optString("currency"))) {
                        return item.optBoolean("support_revenue_distribution", false);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** Keeps the accounts whose name or description contains the query (all when it is empty). */
    public final void filterAccounts(String query) {
        filteredAccounts.clear();
        for (AccountInfo2 account : allAccounts) {
            String description = account.getDescription();
            if (query.isEmpty() || account.getName().contains(query)
                    || (description != null && description.contains(query))) {
                filteredAccounts.add(account);
            }
        }
        accountAdapter.notifyDataSetChanged();
    }
}
