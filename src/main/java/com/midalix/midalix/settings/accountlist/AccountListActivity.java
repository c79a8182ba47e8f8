/*
 * Shows the user's accounts in a two-page ViewPager2, with page 0 behind the mining-accounts title
 * and page 1 behind the hidden-accounts title. onCreate wires the views and click listeners,
 * attaches a RefreshController adapter that shares its backing list with accountList, then calls
 * fetchAccounts and a security-status check. fetchAccounts shows a loading dialog and issues two
 * ApiClient requests, whose responses go to CallbackHub and CurrencyListCallback. The sort button
 * opens AccountListSortActivity through sortLauncher, whose result is handled by CallbackAdapter.
 */
package com.midalix.midalix.settings.accountlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;

import unnamed.RefreshController;
import unnamed.CallbackHub;
import unnamed.ApiClient;
import unnamed.CallbackAdapter;
import unnamed.CurrencyListCallback;
import unnamed.PageChangeDispatcher;
import unnamed.DensityUtils;
import com.midalix.midalix.settings.security.SecurityVerifyHandler;

public class AccountListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The same list instance is handed to accountAdapter.fragments, so changes made here are what
     * the pager shows.
     */
    public ArrayList accountList;
    public RefreshController accountAdapter;

    public ViewPager2 viewPager;
    public View sortButton;

    public static final int DEFAULT_TAB = 0;
    public TTFTextView miningTab;
    public TTFTextView hiddenTab;

    public ActivityResultLauncher<Intent> sortLauncher;

    /**
     * Both requests are issued right after the loading dialog appears, without either waiting for
     * the other.
     */
    public final void fetchAccounts() {
        showLoadingDialog();

        ApiClient.request(this, "mininguser", null,
                new CallbackHub(this, 2));
        ApiClient.request(this, "supportedcurrencies", null,
                new CurrencyListCallback(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.accountListActivityFinishButton) {
            finish();
        } else if (id == R.id.accountListActivitySortButton) {
            // The sort button's alpha doubles as its enabled state: at 0.5 or below, taps are
            // ignored.
            if (sortButton.getAlpha() > 0.5) {
                Intent intent = new Intent(this, AccountListSortActivity.class);
                sortLauncher.launch(intent);
            }
        } else if (id == R.id.accountListActivityTitleMiningAccounts) {
            // The title tabs switch pages only once accountList has content, so taps before the
            // accounts arrive do nothing.
            if (accountList != null && accountList.size() > 0) {
                viewPager.setCurrentItem(0, true);
            }
        } else if (id == R.id.accountListActivityTitleHiddenAccounts) {
            if (accountList != null && accountList.size() > 0) {
                viewPager.setCurrentItem(1, true);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_list);

        // Registered in onCreate, before the activity is started, as the Activity Result API
        // requires.
        sortLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, 1));

        View statusBarFit = findViewById(R.id.accountListActivityStatusBarFit);

        DensityUtils.fitStatusBarHeight(statusBarFit);

        DensityUtils.setTranslucentStatusBar(this, true);
        DensityUtils.setLightStatusBar(this, true);

        // Initialize views
        View finishButton = findViewById(R.id.accountListActivityFinishButton);
        finishButton.setOnClickListener(this);

        sortButton = findViewById(R.id.accountListActivitySortButton);
        sortButton.setOnClickListener(this);

        miningTab = findViewById(R.id.accountListActivityTitleMiningAccounts);
        miningTab.setOnClickListener(this);

        hiddenTab = findViewById(R.id.accountListActivityTitleHiddenAccounts);
        hiddenTab.setOnClickListener(this);

        viewPager = findViewById(R.id.accountListActivityViewPager);

        DensityUtils.setupViewPager(viewPager);

        accountList = new ArrayList();
        accountAdapter = new RefreshController(this, 1);

        // The list is assigned before setAdapter, so the pager's first layout already reads from
        // accountList.
        accountAdapter.fragments = accountList;

        viewPager.setAdapter(accountAdapter);
        viewPager.registerOnPageChangeCallback(new PageChangeDispatcher(this, 0));

        // Fetching starts only after the adapter and page-change callback are attached, so results
        // can be shown in the pager.
        fetchAccounts();

        SecurityVerifyHandler.fetchSecurityStatus(this, true, false, false, null);
    }
}
