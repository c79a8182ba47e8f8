/*
 * Shows the currencies passed in as a JSON array under the "currency_list" extra in a five-column
 * grid, and filters them as the user types. onCreate parses the JSON into currencies and copies
 * every item into displayedCurrencies, the list object given to CurrencyAdapter. The text watcher
 * then rebuilds displayedCurrencies in place and notifies the adapter, so the field is final and
 * is never replaced. Item clicks go to a CallbackHub built with this activity and the code 22, and
 * the cancel button closes the screen.
 */
package com.midalix.midalix.settings.payout;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;

import unnamed.CallbackHub;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.ExceptionLogger;

import unnamed.SpacingDecoration;

public class CurrencySearchActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public TTFEditText keywordInput;
    /**
     * Full parsed list, filled once in onCreate; the filter reads it and never changes it, so
     * clearing the keyword brings every item back.
     */
    public final ArrayList<CurrencyItem> currencies = new ArrayList<>();

    // List handed to the adapter; starts as a copy of all currencies.
    public final ArrayList<CurrencyItem> displayedCurrencies = new ArrayList<>();
    public View statusBarFit;
    public TTFTextView cancelButton;

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish(), so it applies to every way this screen
        // closes, including the cancel button.
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.currencySearchActivityBtnCancel) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_currency_search);
        this.recyclerView = (RecyclerView) findViewById(R.id.currencySearchActivityRecyclerView);
        this.cancelButton = (TTFTextView) findViewById(R.id.currencySearchActivityBtnCancel);
        this.statusBarFit = findViewById(R.id.currencySearchActivityStatusBarFit);
        this.keywordInput = (TTFEditText) findViewById(R.id.currencySearchActivityKeywordInput);
        DensityUtils.fitStatusBar(this.statusBarFit);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setNavigationBarTransparent(this, true);
        DensityUtils.disableOverScroll(this.recyclerView);
        // A missing key yields "[]", an empty array; an empty string fails the isEmpty check below
        // and leaves the grid empty.
        String currencyListJson = getIntent().getExtras().getString("currency_list", "[]");
        ArrayList<CurrencyItem> parsedCurrencies = new ArrayList<>();
        if (!TextUtils.isEmpty(currencyListJson)) {
            try {
                JSONArray currencyArray = new JSONArray(currencyListJson);
                for (int i = 0; i < currencyArray.length(); i++) {
                    CurrencyItem currencyItem = new CurrencyItem();
                    JSONObject currencyJson = currencyArray.optJSONObject(i);
                    // optString with a "" default means an entry that lacks a key gets an empty
                    // code instead of throwing.
                    currencyItem.setCurrency(currencyJson.optString("currency_code", ""));
                    currencyItem.setDisplay_code(currencyJson.optString("display_code", ""));
                    // The index is the entry's position in the incoming array, so the third entry
                    // gets 2. EditWalletActivity uses getIndex on the returned item to check and
                    // scroll to that position, so the array order must match the caller's list.
                    currencyItem.setIndex(i);
                    parsedCurrencies.add(currencyItem);
                }
            } catch (JSONException e) {
                // A malformed array is logged and onCreate returns, so no adapter, filter or
                // cancel listener is attached.
                ExceptionLogger.log(e);
                return;
            }
        }
        this.currencies.addAll(parsedCurrencies);
        // The shown list starts as the full list, which matches an empty keyword.
        this.displayedCurrencies.addAll(this.currencies);
        final CurrencyAdapter currencyAdapter = new CurrencyAdapter(this, this.displayedCurrencies);
        // Five columns per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        this.recyclerView.addItemDecoration(new SpacingDecoration(3));
        this.recyclerView.setAdapter(currencyAdapter);
        currencyAdapter.setOnCurrencyItemClickedListener(new CallbackHub(this, 22));
        this.keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * Rebuilds the shown list from the full one: every currency whose display code or
             * code contains the trimmed keyword, case ignored; an empty keyword shows all.
             */
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim().toLowerCase(Locale.ENGLISH);
                displayedCurrencies.clear();
                for (CurrencyItem item : currencies) {
                    // Locale.ENGLISH keeps lower-casing the same whatever the device locale.
                    // Example: the input " bC " becomes "bc", which matches an item whose display
                    // code is "ABCD", even if its code does not contain it.
                    if (keyword.isEmpty() || item.getDisplay_code().toLowerCase(Locale.ENGLISH).contains(keyword)
                            || item.getCurrency().toLowerCase(Locale.ENGLISH).contains(keyword)) {
                        displayedCurrencies.add(item);
                    }
                }
                // The whole list was rebuilt, so a full data-set refresh is used instead of
                // per-item notifications.
                currencyAdapter.notifyDataSetChanged();
            }
        });
        this.cancelButton.setOnClickListener(this);
    }
}
