/*
 * Shows a screen listing read-only accounts, loaded from the stored api_key preference into a
 * vertical RecyclerView, with a finish button that closes it. onCreate inflates the layout, looks
 * up the three views and fits the status bar and bottom insets. It then builds the adapter and
 * hands item events to a CallbackDispatcher. Clicks reach onClick, which reacts only to the finish
 * button's id.
 */
package com.midalix.midalix.readonly.settings.alarmsettings;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;


import unnamed.CallbackDispatcher;
import unnamed.DensityUtils;
import unnamed.SettingsPrefs;
import unnamed.ViewUtils;

public class ReadonlySelectAccountActivity extends BaseActivity implements View.OnClickListener {

    public SkinCommonView statusBarFitView;
    public SkinImageView finishButton;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.readonlySelectAccountFinishButton) {
            finish();
        }
    }

    public RecyclerView accountRecyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readonly_select_account);

        statusBarFitView = findViewById(R.id.readonlySelectAccountStatusBarFit);
        finishButton = findViewById(R.id.readonlySelectAccountFinishButton);
        accountRecyclerView = findViewById(R.id.readonlySelectAccountRecyclerview);

        // The status-bar spacer is padded and the bar made transparent with light mode, so content
        // draws beneath it; the list gets bottom insets so its last rows stay reachable.
        DensityUtils.applyStatusBarPadding(statusBarFitView);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.applyBottomInsets(accountRecyclerView);

        finishButton.setOnClickListener(this);

        accountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The account list is read once, here, from the api_key preference; nothing in this class
        // reloads it while the screen is open.
        ReadonlySelectAccountAdapter accountSelectAdapter = new ReadonlySelectAccountAdapter(this, ViewUtils.loadReadOnlyAccounts(SettingsPrefs.getString("api_key")));
        accountRecyclerView.setAdapter(accountSelectAdapter);

        // The listener is set after the adapter is attached, as the last step of setup.
        accountSelectAdapter.setOnItemEventListener(new CallbackDispatcher(this, 20));
    }
}
