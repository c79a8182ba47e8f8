/*
 * Builds a currency picker screen with a five-column grid of coins, two tabs that swap the grid
 * between the full list and a free-login list, an optional "commonly used" row, and a search
 * result grid. The full list comes from the account when an API key is stored, otherwise from the
 * general coin list. Without an API key, a per-user history of recent picks is read from the
 * "login_account" table in onCreate and rewritten in selectCurrency. selectCurrency also records
 * the last pick per user in "login_account_retention". The three adapters each wrap one of the
 * activity's list fields, so those lists are refilled in place and never replaced.
 */
package com.midalix.midalix.mine.currency_dialog;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinRecyclerView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackHub;
import unnamed.ColumnDefinition;
import unnamed.CurrencyClickListener;
import unnamed.CurrencyItem;
import unnamed.DelayedScrollRunnable;
import unnamed.ExceptionLogger;
import unnamed.ListenerTextWatcher;
import unnamed.MapBuilder;
import unnamed.SearchSpacingDecoration;
import unnamed.SettingsPrefs;
import unnamed.SortKeyExtractor;
import unnamed.SpacingDecoration;
import unnamed.SpanSizeListener;
import unnamed.ViewUtils;
import unnamed.DensityUtils;

public class CurrenciesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Master list loaded once in onCreate; the "commonly used" entries and the login tab are both
     * drawn from it.
     */
    public final ArrayList<CurrencyItem> allCurrencies = new ArrayList<>();
    public final ArrayList<CurrencyItem> freeCurrencies = new ArrayList<>();
    /**
     * Backing list of mainCurrencyAdapter; onClick clears and refills this same instance so the
     * adapter keeps pointing at it.
     */
    public final ArrayList<CurrencyItem> displayedCurrencies = new ArrayList<>();
    public final ArrayList<CurrencyItem> commonlyUsedCurrencies = new ArrayList<>();
    public final ArrayList<CurrencyItem> searchResults = new ArrayList<>();

    public View statusBarFitView;
    public TTFEditText keywordInput;
    public TTFTextView cancelButton;
    public TTFTextView loginCurrencyButton;
    public TTFTextView freeLoginCurrencyButton;
    public RecyclerView switchRecyclerView;
    public SkinCommonView commonlyUsedSeparator;
    public TTFTextView commonlyUsedTitle;
    public RecyclerView commonlyUsedRecyclerView;
    public SkinCommonView readOnlyPageSeparator;
    public LinearLayout readOnlyPageInsetsLayout;
    public SkinRelativeLayout readOnlyPageButton;
    public SkinRecyclerView searchResultRecyclerView;

    public CurrencyAdapter mainCurrencyAdapter;
    public CurrencyAdapter commonlyUsedAdapter;
    public CurrencyAdapter searchResultAdapter;
    /**
     * Shared database wrapper; its target field is cast to SQLiteDatabase for every query, update
     * and insert in this class.
     */
    public CallbackHub dbHelper;
    public int selectedIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currencies);

        statusBarFitView = findViewById(R.id.statusBarFit);
        keywordInput = findViewById(R.id.keywordInput);
        cancelButton = findViewById(R.id.btnCancel);
        loginCurrencyButton = findViewById(R.id.btnLoginCurrency);
        freeLoginCurrencyButton = findViewById(R.id.btnFreeLoginCurrency);
        switchRecyclerView = findViewById(R.id.recyclerViewSwitch);
        commonlyUsedSeparator = findViewById(R.id.separateLineCommonlyUsed);
        commonlyUsedTitle = findViewById(R.id.titleCommonlyUsed);
        commonlyUsedRecyclerView = findViewById(R.id.recyclerViewCommonlyUsed);
        readOnlyPageSeparator = findViewById(R.id.separateLineBtnReadOnlyPage);
        readOnlyPageInsetsLayout = findViewById(R.id.currenciesActivityBtnReadOnlyPageSafeInsetsLayout);
        readOnlyPageButton = findViewById(R.id.btnReadOnlyPage);
        searchResultRecyclerView = findViewById(R.id.recyclerViewSearchResult);
        DensityUtils.fitStatusBar(statusBarFitView);
        DensityUtils.setStatusBarStyle(this, true);
        DensityUtils.setNavigationBarStyle(this, true);
        DensityUtils.applySafeInsets(readOnlyPageInsetsLayout);
        dbHelper = CallbackHub.getInstance();

        // The stored API key decides the data source here and, below, whether the commonly-used
        // section is shown at all.
        String apiKey = SettingsPrefs.getString("api_key");
        if (!TextUtils.isEmpty(apiKey)) {
            ViewUtils.loadAccountCurrencies(apiKey, allCurrencies);
        } else {
            ViewUtils.loadCoinsInto(allCurrencies, null);
        }
        freeCurrencies.addAll(ViewUtils.loadFreeLoginCoins(new String[]{"bch", "bsv"}));
        // The free-login coins are ordered by the key that SortKeyExtractor returns before they
        // can be shown in the free-login tab.
        freeCurrencies.sort(Comparator.comparing(new SortKeyExtractor(12)));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        switchRecyclerView.setLayoutManager(layoutManager);
        switchRecyclerView.addItemDecoration(new SpacingDecoration(0));
        // The screen opens on the login-currency tab, so the grid starts with a copy of the full
        // list.
        displayedCurrencies.addAll(allCurrencies);
        mainCurrencyAdapter = new CurrencyAdapter(this, displayedCurrencies);
        mainCurrencyAdapter.setOnCurrencyItemClickedListener(new CurrencyClickListener(this, 0));
        switchRecyclerView.setAdapter(mainCurrencyAdapter);
        loginCurrencyButton.setOnClickListener(this);
        freeLoginCurrencyButton.setOnClickListener(this);

        // With an API key the commonly-used row and the read-only page button are hidden, and
        // commonlyUsedAdapter is never created, so it stays null.
        if (!TextUtils.isEmpty(SettingsPrefs.getString("api_key"))) {
            commonlyUsedSeparator.setVisibility(View.GONE);
            commonlyUsedTitle.setVisibility(View.GONE);
            commonlyUsedRecyclerView.setVisibility(View.GONE);
            readOnlyPageSeparator.setVisibility(View.GONE);
            readOnlyPageButton.setVisibility(View.GONE);
        } else {
            // If the table or the user's row is missing, commonlyUsedCurrencies stays empty and
            // the row is drawn with no items.
            if (dbHelper.tableExists("login_account")) {
                String userName = SettingsPrefs.getString("userName");
                // Fetches every column of the row matching the stored user name; only the first
                // matching row is read.
                Cursor commonlyUsedCurrencyItem = ((SQLiteDatabase) dbHelper.target).query(CallbackHub.quoteTableName("login_account"), null, "login_user_name=?", new String[]{userName}, null, null, null, null);
                if (commonlyUsedCurrencyItem.moveToNext()) {
                    String commonlyUsedCurrencyItemString = commonlyUsedCurrencyItem.getString(commonlyUsedCurrencyItem.getColumnIndex("commonly_used_currency"));
                    commonlyUsedCurrencyItem.close();
                    if (TextUtils.isEmpty(commonlyUsedCurrencyItemString)) {
                        // No history yet: seed it with the currently selected coin
                        int selectedIndex = SettingsPrefs.getInt("current_coin_index");
                        // Clamps a stale index, e.g. a stored index of 7 with only 5 coins loaded
                        // falls back to 0, the first coin.
                        if (selectedIndex >= allCurrencies.size()) selectedIndex = 0;
                        ContentValues cv = new ContentValues();
                        JSONArray currencyArray = new JSONArray();
                        JSONObject currencyItem = new JSONObject();
                        try {
                            currencyItem.put("currency_code", allCurrencies.get(selectedIndex).getCurrency());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        currencyArray.put(currencyItem);
                        cv.put("commonly_used_currency", currencyArray.toString());
                        ((SQLiteDatabase) dbHelper.target).update(CallbackHub.quoteTableName("login_account"), cv, "login_user_name=?", new String[]{userName});
                        commonlyUsedCurrencies.add(allCurrencies.get(selectedIndex));
                    } else {
                        JSONArray commonlyUsedCurrencyArray;
                        try {
                            // If the stored text is not a valid JSON array, the error is logged
                            // and onCreate returns at once, so the listeners and adapters set up
                            // after this point are not attached.
                            commonlyUsedCurrencyArray = new JSONArray(commonlyUsedCurrencyItemString);
                        } catch (JSONException e) {
                            ExceptionLogger.log(e);
                            return;
                        }
                        // Keeps the stored order, e.g.
                        // [{"currency_code":"ltc"},{"currency_code":"btc"}] yields ltc then btc;
                        // codes that match no entry in allCurrencies are dropped.
                        for (int j = 0; j < commonlyUsedCurrencyArray.length(); j += 1) {
                            JSONObject jsonObject = commonlyUsedCurrencyArray.optJSONObject(j);
                            for (CurrencyItem allCurrency : allCurrencies) {
                                if (jsonObject.optString("currency_code").equals(allCurrency.getCurrency())) {
                                    commonlyUsedCurrencies.add(allCurrency);
                                }
                            }
                        }
                    }
                } else {
                    commonlyUsedCurrencyItem.close();
                }
            }
            GridLayoutManager commonlyUsedLayoutManager = new GridLayoutManager(this, 5);
            commonlyUsedRecyclerView.setLayoutManager(commonlyUsedLayoutManager);
            commonlyUsedAdapter = new CurrencyAdapter(this, commonlyUsedCurrencies);
            commonlyUsedAdapter.setOnCurrencyItemClickedListener(new CurrencyClickListener(this, 1));
            commonlyUsedRecyclerView.setAdapter(commonlyUsedAdapter);
        }
        // The search grid also uses five columns, but SpanSizeListener can change how many columns
        // each cell spans; searchResults starts empty, so nothing appears until that list is
        // filled and the adapter is notified.
        GridLayoutManager layoutManagerSearch = new GridLayoutManager(this, 5);
        layoutManagerSearch.setSpanSizeLookup(new SpanSizeListener(this));
        searchResultRecyclerView.setLayoutManager(layoutManagerSearch);
        searchResultRecyclerView.addItemDecoration(new SearchSpacingDecoration(this, 0));
        searchResultAdapter = new CurrencyAdapter(this, searchResults);
        searchResultAdapter.setOnCurrencyItemClickedListener(new CurrencyClickListener(this, 2));
        searchResultRecyclerView.setAdapter(searchResultAdapter);
        cancelButton.setOnClickListener(this);
        readOnlyPageButton.setOnClickListener(this);
        keywordInput.addTextChangedListener(new ListenerTextWatcher(this, 10));
    }

    /**
     * Hands the chosen coin back to the caller if it is a login currency, otherwise opens
     * AddAPIKeyActivity with the coin as the "currency" extra. In both cases the method carries
     * on, because finish() does not stop it, and for login currencies it then stores the choice:
     * on the account when a key exists, else in the local history and retention tables.
     */
    public final void selectCurrency(CurrencyItem items) {
        Intent intent = new Intent();
        intent.putExtra("currency", items);
        if (items.isLoginCurrency()) {
            setResult(RESULT_OK, intent);
            finish();
        } else {
            intent.setClass(this, AddAPIKeyActivity.class);
            startActivity(intent);
        }
        // The same check is repeated here, so nothing is saved when the pick only opens the API
        // key screen.
        if (items.isLoginCurrency()) {
            if (!TextUtils.isEmpty(SettingsPrefs.getString("api_key"))) {
                ViewUtils.updateAccountCurrency(SettingsPrefs.getString("api_key"), items.getCurrency());
            } else {
                String userName = SettingsPrefs.getString("userName");
                // The history is only rewritten when both the table and this user's row exist; the
                // retention step below runs either way.
                if (dbHelper.tableExists("login_account")
                        && hasLoginAccountRow(userName)
                ) {
                    // Move the chosen currency to the front of the commonly used list, keeping at most five entries
                    ContentValues content = new ContentValues();
                    JSONArray commonlyUsedCurrencyArray = new JSONArray();
                    try {
                        JSONObject currencyItem = new JSONObject();
                        currencyItem.put("currency_code", items.getCurrency());
                        commonlyUsedCurrencyArray.put(currencyItem);
                        for (CurrencyItem commonItem : commonlyUsedCurrencies) {
                            if (!items.getCurrency().equals(commonItem.getCurrency())) {
                                currencyItem = new JSONObject();
                                currencyItem.put("currency_code", commonItem.getCurrency());
                                commonlyUsedCurrencyArray.put(currencyItem);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // At most one trailing entry is removed. For example, a history of [btc, ltc,
                    // eth, dash, zec] plus a pick of xmr gives six entries, so zec is dropped.
                    // Picking ltc instead gives [ltc, btc, eth, dash, zec], which is already five
                    // entries, so nothing is removed.
                    if (commonlyUsedCurrencyArray.length() > 5) {
                        commonlyUsedCurrencyArray.remove(commonlyUsedCurrencyArray.length() - 1);
                    }
                    content.put("commonly_used_currency", commonlyUsedCurrencyArray.toString());
                    // The last pick is stored on the login_account row as well as in the retention
                    // table below.
                    content.put("login_last_currency_code", items.getCurrency());
                    ((SQLiteDatabase) dbHelper.target).update(CallbackHub.quoteTableName("login_account"), content, "login_user_name=?", new String[]{userName});
                }
                // Remember the last currency per user, creating the retention table on first use
                String currency = items.getCurrency();
                CallbackHub hub = CallbackHub.getInstance();
                ColumnDefinition[] columns = new ColumnDefinition[]{
                        new ColumnDefinition("login_user_name", "TEXT", ""),
                        new ColumnDefinition("login_last_account_name", "TEXT", ""),
                        new ColumnDefinition("login_last_currency_code", "TEXT", "")
                };
                // Full row with an empty account name, used by both insert paths: a new table, or
                // an existing table with no row for this user.
                ContentValues initialValues = MapBuilder.contentValuesOf("login_user_name", userName, "login_last_account_name", "");
                initialValues.put("login_last_currency_code", currency);
                boolean retentionTableExists = hub.tableExists("login_account_retention");
                SQLiteDatabase database = (SQLiteDatabase) hub.target;
                if (retentionTableExists) {
                    Cursor cursor = database.query(CallbackHub.quoteTableName("login_account_retention"), null, "login_user_name=?", new String[]{userName}, null, null, null, null);
                    boolean rowExists = cursor.moveToNext();
                    cursor.close();
                    // Updates only the currency code, so an account name already stored for this
                    // user is kept.
                    if (rowExists) {
                        ContentValues cv = new ContentValues();
                        cv.put("login_last_currency_code", currency);
                        database.update(CallbackHub.quoteTableName("login_account_retention"), cv, "login_user_name=?", new String[]{userName});
                    } else {
                        database.insert(CallbackHub.quoteTableName("login_account_retention"), null, initialValues);
                    }
                } else {
                    // The table is created with the three TEXT columns above before its first
                    // insert.
                    hub.createTable("login_account_retention", columns);
                    database.insert(CallbackHub.quoteTableName("login_account_retention"), null, initialValues);
                }
            }
        }
    }

    /**
     * Returns whether login_account holds a row for the user name; the finally block closes the
     * cursor even though the result is returned from inside the try.
     */
    private boolean hasLoginAccountRow(String userName) {
        Cursor cursor = ((SQLiteDatabase) dbHelper.target).query(CallbackHub.quoteTableName("login_account"), null, "login_user_name=?", new String[]{userName}, null, null, null, null);
        try {
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id: cancel closes the screen, the read-only button opens
        // AddAPIKeyActivity, and the two tab buttons restyle themselves and swap the grid's
        // contents.
        if (v.getId() == R.id.btnCancel) {
            finish();
        } else if (v.getId() == R.id.btnReadOnlyPage) {
            startActivity(new Intent(this, AddAPIKeyActivity.class));
        } else if (v.getId() == R.id.btnLoginCurrency) {
            // The two tab buttons always take opposite styles, so exactly one of them looks
            // selected.
            loginCurrencyButton.setTextColorById(R.color.pool_text_color_select);
            loginCurrencyButton.setBackgroundResource(R.drawable.add_worker_text_back);
            loginCurrencyButton.applySelectedStyle();
            freeLoginCurrencyButton.setTextColorById(R.color.pool_text_color_hard);
            freeLoginCurrencyButton.setBackgroundResource(R.drawable.calendar_tab_back_normal);
            freeLoginCurrencyButton.applyNormalStyle();
            displayedCurrencies.clear();
            displayedCurrencies.addAll(allCurrencies);
            // A full notifyDataSetChanged is used because the whole list content is replaced.
            mainCurrencyAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.btnFreeLoginCurrency) {
            loginCurrencyButton.setTextColorById(R.color.pool_text_color_hard);
            loginCurrencyButton.setBackgroundResource(R.drawable.calendar_tab_back_normal);
            loginCurrencyButton.applyNormalStyle();
            freeLoginCurrencyButton.setTextColorById(R.color.pool_text_color_select);
            freeLoginCurrencyButton.setBackgroundResource(R.drawable.add_worker_text_back);
            freeLoginCurrencyButton.applySelectedStyle();
            displayedCurrencies.clear();
            displayedCurrencies.addAll(freeCurrencies);
            mainCurrencyAdapter.notifyDataSetChanged();
            // Both runnables are posted after the adapter has been told about the new data, at 300
            // ms and 600 ms, so they run after the grid has had time to lay out the free-login
            // list.
            switchRecyclerView.postDelayed(new DelayedScrollRunnable(this, 0), 300);
            switchRecyclerView.postDelayed(new DelayedScrollRunnable(this, 1), 600);
        }
    }

    @Override
    public final void finish() {
        // Every close path, including cancel and a successful pick, uses the same bottom-in /
        // top-out transition.
        super.finish();
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

}
