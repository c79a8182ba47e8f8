/*
 * Lets the user pick a country calling code from a list requested from the getcountrycallingcodes
 * endpoint, with a search box that filters into a second list. Choosing an entry from either list
 * returns its phoneCode and regionCode with result code 2 and closes the screen. countries is
 * shared with the CountryAdapter and read by the search. filteredCountries is cleared and rebuilt
 * on every text change and shown by the SearchAdapter. The close icon ends the screen without
 * setting a result.
 */
package com.midalix.midalix.register.countrycodepicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.CountryItem;
import unnamed.ApiClient;
import unnamed.JsonCallbackHandler;
import unnamed.DensityUtils;
import unnamed.MapBuilder;
import unnamed.SettingsPrefs;

public class CountryPickerActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, SearchAdapter.SearchListClickedListener, CountryAdapter.OnItemClickedListener {

    public SearchAdapter searchAdapter;
    /**
     * Shared with CountryAdapter; onItemClicked and the search loop both cast its entries to
     * CountryItem.
     */
    public ArrayList countries;
    public RecyclerView searchList;
    /**
     * The same list object the SearchAdapter shows; it is cleared and refilled in place, then
     * notifyDataSetChanged tells the adapter.
     */
    public ArrayList filteredCountries;

    /**
     * pos indexes the full countries list, unlike onSearchItemClicked, which indexes the filtered
     * results.
     */
    @Override
    public final void onItemClicked(int pos) {
        Intent intent = new Intent();
        intent.putExtra("phoneCode", ((CountryItem) countries.get(pos)).phoneCode);
        intent.putExtra("regionCode", ((CountryItem) countries.get(pos)).regionCode);
        setResult(2, intent);
        finish();
    }

    /**
     * pos indexes the filtered search results.
     */
    @Override
    public final void onSearchItemClicked(int pos) {
        Intent intent = new Intent();
        intent.putExtra("phoneCode", ((CountryItem) filteredCountries.get(pos)).phoneCode);
        intent.putExtra("regionCode", ((CountryItem) filteredCountries.get(pos)).regionCode);
        setResult(2, intent);
        finish();
    }

    @Override
    public final void afterTextChanged(Editable e) {
        // Clearing first means an empty query leaves no stale matches behind when the search list
        // is hidden.
        filteredCountries.clear();
        String query = e.toString().trim();

        if (!TextUtils.isEmpty(query)) {
            searchList.setVisibility(View.VISIBLE);
            // A plus sign is dropped, so "+44" becomes "44", and lowercasing uses the English
            // locale so casing does not depend on the device language.
            query = query.replace("+", "").toLowerCase(Locale.ENGLISH);

            for (int i = 0; i < countries.size(); i++) {
                CountryItem countryItem = (CountryItem) countries.get(i);
                boolean flag;
                // Region and name match anywhere, phone code only as a prefix: "in" matches region
                // "IN" or any name containing "in", and "4" matches phone code "44" but not "14".
                flag = countryItem.regionCode.toLowerCase(Locale.ENGLISH).contains(query)
                        || countryItem.name.toLowerCase(Locale.ENGLISH).contains(query)
                        || countryItem.phoneCode.startsWith(query);

                if (flag) filteredCountries.add(countryItem);
            }
            searchAdapter.notifyDataSetChanged();
        } else {
            // Hidden when the trimmed query is empty, which includes input of only spaces.
            searchList.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int j, int k) {
    }

    /**
     * Only the close icon registers this listener, so any click ends the screen with no result
     * set.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_picker);

        DensityUtils.applyStatusBarPadding(findViewById(R.id.statusBarFit));
        DensityUtils.setStatusBarTransparent(this, true);

        findViewById(R.id.iconFinish).setOnClickListener(this);

        RecyclerView countryList = (RecyclerView) findViewById(R.id.countryList);
        TTFEditText searchEditText = (TTFEditText) findViewById(R.id.searchEditText);
        searchEditText.addTextChangedListener(this);

        countries = new ArrayList();

        CountryAdapter adapter = new CountryAdapter(this, countries);

        countryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        countryList.setAdapter(adapter);
        adapter.setOnItemClickedListener(this);

        showLoadingDialog();

        HashMap map = new HashMap<>();
        map.put("user_name", SettingsPrefs.getString("userName"));
        ApiClient.get(this, "getcountrycallingcodes", map, new JsonCallbackHandler(6, this, adapter));

        searchList = (RecyclerView) findViewById(R.id.searchList);
        // searchList and filteredCountries are assigned after the request is sent, and
        // afterTextChanged uses both, so it relies on no text change arriving before this point.
        filteredCountries = MapBuilder.setupLinearLayout(searchList, 1);
        searchAdapter = new SearchAdapter(this, filteredCountries);
        searchList.setAdapter(searchAdapter);
        searchAdapter.setOnSearchListClickedListener(this);
        DensityUtils.alignViews(countryList, searchList);
    }
}
