/*
 * Shows the add-worker help screen with immersive, light status-bar styling and a close icon that
 * finishes the activity. onCreate reads the current coin and account name from settings. It reads
 * the mining address JSON string, tutorial URL, port list URL and ASIC flag from intent extras,
 * then hands all of these to AddWorkerMethodView in one bindData call. Missing extra keys fall
 * back to an empty string or false.
 */
package com.midalix.midalix.readonly.miners;

import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.miners.AddWorkerMethodView;

import unnamed.DensityUtils;
import unnamed.SettingsPrefs;

public class ReadOnlyAddWorkerHelpActivity extends BaseActivity implements View.OnClickListener{
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_worker_help);
        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));
        DensityUtils.setImmersive(this, true);
        DensityUtils.setLightStatusBar(this, true);
        findViewById(R.id.iconFinish).setOnClickListener(this);

        AddWorkerMethodView methodView = (AddWorkerMethodView) findViewById(R.id.addWorkerMethodView);
        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns before bindData, so the method view stays unbound
        // while the close icon still works.
        if(bundle == null) return;
        String symbol = SettingsPrefs.getString("current_coin");
        String accountName =SettingsPrefs.getString("account_name");
        String miningAddres=bundle.getString("mining_address_json_str", "");
        String linkUrl=bundle.getString("tutorial_url", "");
        String portsUrl   = bundle.getString("more_port_address", "");
        boolean isAsicMiner = bundle.getBoolean("asic_miner", false);
        methodView.bindData(symbol, miningAddres, accountName, linkUrl, portsUrl, isAsicMiner);
    }

    @Override
    public void onClick(View v) {
        final int vid=v.getId();
        if(vid==R.id.iconFinish){
            finish();
        }
    }
}
