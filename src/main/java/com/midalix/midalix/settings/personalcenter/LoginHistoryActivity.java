package com.midalix.midalix.settings.personalcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.CurrencySelectAdapter;
import unnamed.DensityUtils;
import unnamed.FooterViewArray;
import unnamed.HistoryAdapter;
import unnamed.SwitchedCallback;

/**
 * Lists the current user's login history from the "user" request, with a load-more footer below
 * the rows.
 */
public class LoginHistoryActivity extends BaseActivity implements View.OnClickListener {

    public CurrencySelectAdapter loadMoreAdapter;
    public ArrayList historyList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_history);
        DensityUtils.fitStatusBar(findViewById(R.id.loginHistoryActivityStatusBarFit));
        DensityUtils.setStatusBarLight(this, true);
        DensityUtils.setStatusBarTranslucent(this, true);

        findViewById(R.id.loginHistoryActivityFinishButton).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.loginHistoryActivityRecyclerView);
        DensityUtils.applyRecyclerStyle(recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        historyList = new ArrayList();
        HistoryAdapter adapter = new HistoryAdapter(this, historyList, 1);
        // HistoryAdapter is wrapped so a footer can be added without changing the adapter itself.
        loadMoreAdapter = new CurrencySelectAdapter(adapter);
        // Inflated with a null parent, so the root's layout_ attributes are not applied at
        // inflation time.
        View inflate = LayoutInflater.from(this).inflate(R.layout.history_loadmore_layout, null);
        // Register the load-more view as a footer
        FooterViewArray footerViews = (FooterViewArray) loadMoreAdapter.footerViews;
        // The footer key is the current footer count plus 200000, so the first footer gets 200000
        // and a second would get 200001.
        footerViews.put(footerViews.size + 200000, inflate);
        recyclerView.setAdapter(loadMoreAdapter);

        // Loaded once in onCreate, unlike the personal center, which reloads on every resume.
        ApiClient.request(this, "user", null, new SwitchedCallback(this, 15));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.loginHistoryActivityFinishButton) {
            finish();
        }
    }
}
