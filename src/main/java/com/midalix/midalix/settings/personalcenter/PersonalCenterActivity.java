package com.midalix.midalix.settings.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import unnamed.ApiClient;
import unnamed.CallbackRouter;
import unnamed.DensityUtils;

/**
 * Shows the user's name and email and opens the login history screen.
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {

    public TTFTextView userNameText;
    public TTFTextView emailText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));
        DensityUtils.setStatusBarLight(this, true);
        DensityUtils.setStatusBarTranslucent(this, true);

        userNameText = findViewById(R.id.userName);
        emailText = findViewById(R.id.email);
        findViewById(R.id.iconFinish).setOnClickListener(this);
        findViewById(R.id.loginHistoryLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iconFinish) {
            finish();
        } else if (viewId == R.id.loginHistoryLayout) {
            startActivity(new Intent(this, LoginHistoryActivity.class));
        }
    }

    /**
     * Requesting in onResume refreshes the data each time the screen comes back, for example after
     * returning from login history. The loading dialog is shown on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        showLoadingDialog();
        ApiClient.request(this, "user", null, new CallbackRouter(this, 3));
    }
}
