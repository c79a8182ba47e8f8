/*
 * Lists the user's login devices; from the list the user can open the detail screen for one or
 * trust it in place. The list and the adapter share one ArrayList. The list is requested again
 * with "signindevicelist" every time the screen resumes, so it reloads after the user returns from
 * the detail screen.
 */
package com.midalix.midalix.settings.security.device_manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CallbackAdapter2;
import unnamed.DensityUtils;
import unnamed.LoginDeviceInfo;
import unnamed.PushMessageHandler;

public class LoginDeviceListActivity extends BaseActivity implements View.OnClickListener,
        LoginDeviceAdapter.OnItemLoginDeviceEventListener {
    public SkinCommonView statusBarFit;
    public SkinImageView finishButton;
    public SkinRecyclerView recyclerView;

    public LoginDeviceAdapter adapter;
    /**
     * The same list object that the adapter holds as its data.
     */
    public ArrayList devices;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_device_list);

        statusBarFit = findViewById(R.id.loginDeviceListStatusBarFit);
        finishButton = findViewById(R.id.loginDeviceListFinishButton);
        recyclerView = findViewById(R.id.loginDeviceListRecyclerView);

        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.addStatusBarPadding(statusBarFit);
        DensityUtils.addNavigationBarPadding(recyclerView);

        finishButton.setOnClickListener(this);

        devices = new ArrayList();

        adapter = new LoginDeviceAdapter();
        adapter.context = this;
        // This assigns the reference, not a copy, so later changes to devices are what the adapter
        // holds.
        adapter.data = devices;
        adapter.setOnItemLoginDeviceEventListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();

        showLoadingDialog();
        // Runs on every resume, not only the first, so a trust or removal done in the detail
        // screen shows up on return.
        ApiClient.request(this, "signindevicelist", null, new CallbackAdapter2(this, 12));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.loginDeviceListFinishButton) {
            finish();
        }
    }

    /**
     *  点击设备列表事件
     */
    @Override
    public final void onDeviceClick(LoginDeviceInfo loginDeviceEntity) {
        Intent intent = new Intent(this, LoginDeviceDetailActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one LoginDeviceDetailActivity reads in onCreate; the entity
        // travels as a Serializable extra.
        bundle.putSerializable("loginDeviceEntity", loginDeviceEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 点击 信任
     */
    @Override
    public final void onTrustDevice(LoginDeviceInfo loginDeviceEntity) {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", loginDeviceEntity.getId());
        params.put("operate", "trust");
        // Same request and parameters as the detail screen's trust button, sent without leaving
        // the list. The result goes to PushMessageHandler instead.
        ApiClient.request(this, "signindevicemanage", params, new PushMessageHandler(this, 15));
    }
}
