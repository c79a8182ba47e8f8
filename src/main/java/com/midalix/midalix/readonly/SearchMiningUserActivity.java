/*
 * Shows the read-only accounts stored under the "api_key" setting as a list the user can pick from
 * or search. onCreate loads them once into apiKeys, copies them into displayedApiKeys and binds
 * the adapter to that copy. The search input's watcher and the adapter's item listener are both
 * built with this activity. The cancel button closes the screen.
 */
package com.midalix.midalix.readonly;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;

import java.util.ArrayList;

import unnamed.CallbackRouter;
import unnamed.DensityUtils;
import unnamed.EditTextWatcher;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.ViewUtils;

public class SearchMiningUserActivity extends BaseActivity implements View.OnClickListener {

    public ArrayList apiKeys;
    public ArrayList displayedApiKeys;
    public View emptyLayout;
    public RecyclerView recyclerView;
    public SelectMiningUserAdapter adapter;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel button is given this listener in onCreate, so any other id is ignored.
        if (id == R.id.searchMiningUserActivityCancelButton) {
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_mining_user);

        DensityUtils.setTranslucentStatusBar(this, true);
        DensityUtils.setStatusBarLightMode(this, true);

        DensityUtils.fitStatusBar(findViewById(R.id.searchMiningUserActivityStatusBarFit));

        findViewById(R.id.searchMiningUserActivityCancelButton).setOnClickListener(this);

        TTFEditText searchKeywordInput = findViewById(R.id.searchMiningUserActivitySearchKeywordInput);
        searchKeywordInput.addTextChangedListener(new EditTextWatcher(this, 7));


        emptyLayout = findViewById(R.id.searchMiningUserActivityEmptyLayout);
        // Starts hidden, even when no accounts load.
        emptyLayout.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.searchMiningUserActivityRecyclerview);
        DensityUtils.applySafeInsets(recyclerView);

        apiKeys = ViewUtils.loadReadOnlyAccounts(SettingsPrefs.getString("api_key"));

        // This is a separate list, so adding or removing entries here leaves apiKeys, the full
        // loaded set, unchanged. The adapter reads only this one.
        displayedApiKeys = new ArrayList<>();
        displayedApiKeys.addAll(apiKeys);

        adapter = new SelectMiningUserAdapter(this, displayedApiKeys);
        adapter.setOnItemEventListener(new CallbackRouter(this, 25));

        StringUtils.setupLinearLayoutManager(recyclerView, 1);
        recyclerView.setAdapter(adapter);
    }
}
