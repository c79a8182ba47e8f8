/*
 * Shows the gift rules screen: it inflates the layout, pads the title bar for the status bar,
 * switches the status bar to light mode and closes when the back icon is tapped.
 */
package com.midalix.midalix.mine.happynewyear;

import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import unnamed.DensityUtils;

public class GiftRulesActivity extends BaseActivity implements View.OnClickListener {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_rules);
        DensityUtils.fitStatusBar(findViewById(R.id.ll_title));
        DensityUtils.setLightStatusBar(this, true);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Only the back icon registers this listener, so other ids do nothing.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }

    }
}
