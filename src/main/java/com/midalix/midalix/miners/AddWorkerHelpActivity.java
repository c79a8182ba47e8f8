/*
 * Shows a full-screen help page for adding a worker. It draws under a transparent status bar with
 * light icons and reads the address JSON, tutorial link, port link and ASIC flag from the
 * launching intent's extras. It also reads the account name and current coin from SettingsPrefs,
 * and passes all of these to AddWorkerMethodView.bindData. The finish icon closes the page.
 */
package com.midalix.midalix.miners;

import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;

import unnamed.DensityUtils;
import unnamed.SettingsPrefs;

public class AddWorkerHelpActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_worker_help);
        View rootView = findViewById(R.id.statusBarFit);
        DensityUtils.applyStatusBarFit(rootView);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setLightStatusBar(this, true);

        View finishButton = findViewById(R.id.iconFinish);
        finishButton.setOnClickListener(this);

        AddWorkerMethodView addWorkerMethodView = (AddWorkerMethodView) findViewById(R.id.addWorkerMethodView);
        Bundle bundle = getIntent().getExtras();
        // Without extras, bindData never runs and the view keeps its inflated defaults. With
        // extras but no address key, the view receives "", which its JSON parsing rejects, so no
        // address buttons appear.
        if (bundle != null) {
            String miningAddressJsonStr = bundle.getString("mining_address_json_str", "");
            String userName = SettingsPrefs.getString("account_name");
            String currencyCode = SettingsPrefs.getString("current_coin");
            String tutorialUrl = bundle.getString("tutorial_url", "");
            String morePortAddress = bundle.getString("more_port_address", "");
            boolean isHashRateVisible = bundle.getBoolean("asic_miner", false);
            addWorkerMethodView.bindData(currencyCode, miningAddressJsonStr, userName, tutorialUrl, morePortAddress, isHashRateVisible);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iconFinish) {
            finish();
        }
    }
}
