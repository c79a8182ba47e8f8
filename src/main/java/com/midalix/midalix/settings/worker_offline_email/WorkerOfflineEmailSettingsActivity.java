/*
 * Shows the offline-alert emails of the account passed as the "mining_user" extra and opens the
 * add screen for that same account. onCreate binds views and creates the list, adapter, item
 * decoration and two dialogs. onResume then calls loadEmails, so the list is fetched on first
 * display and again each time the screen returns, such as after the add screen closes. Both the
 * fetch response and row events go to WorkerOfflineEmailListener objects bound to this activity.
 * The dialogs report to CallbackAdapter (selector 9) and ListenerDispatcher (selector 12).
 */
package com.midalix.midalix.settings.worker_offline_email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.miners.dialog.AddGroupDialog;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AccountInfo2;
import unnamed.AccountItem;
import unnamed.ApiClient;
import unnamed.DensityUtils;
import unnamed.CallbackAdapter;
import unnamed.EmailItemDecoration;
import unnamed.ListenerDispatcher;
import unnamed.MapBuilder;
import unnamed.WorkerOfflineEmailListener;

public class WorkerOfflineEmailSettingsActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    public SkinCommonView statusBarFitView;
    public TTFTextView titleText;
    public SkinImageView finishButton;
    public View emailListEmptyLayout;
    public RecyclerView emailRecyclerView;
    /**
     * Created by MapBuilder.initList and handed to the adapter as the same instance, so filling it
     * changes what the adapter shows.
     */
    public ArrayList emailList;
    public WorkerOfflineEmailAdapter emailListAdapter;
    public SkinRelativeLayout addButtonLayout;
    public TTFTextView addButton;
    public TwoBtnTipsDialog commonTextDialog;
    public AddGroupDialog addGroupDialog;
    public AccountInfo2 miningUser;

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.workerOfflineEmailSettingsActivityFinishButton) {

            finish();

        } else if (view.getId() == R.id.workerOfflineEmailSettingsActivityButtonAdd) {

            // Only full alpha counts as enabled; at any other alpha the tap is ignored.
            if (addButton.getAlpha() == 1.0f) {
                Intent intent = new Intent(this, AddWorkerOfflineEmailActivity.class);
                // The add screen reads the account back from this same key.
                intent.putExtra("mining_user", miningUser);
                startActivity(intent);
            }

        }
    }

    /**
     * Needs miningUser, so it may run only after onCreate; it shows the loading dialog and sends
     * the account name as "getworkerofflinealertemail", with a new WorkerOfflineEmailListener
     * handling the reply.
     */
    public final void loadEmails() {
        showLoadingDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("user_name", miningUser.getName());

        ApiClient.request(this, "getworkerofflinealertemail", params, new WorkerOfflineEmailListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_offline_email_settings);

        statusBarFitView = findViewById(R.id.workerOfflineEmailSettingsActivityStatusBarFit);
        titleText = findViewById(R.id.workerOfflineEmailSettingsActivityTitleText);
        finishButton = findViewById(R.id.workerOfflineEmailSettingsActivityFinishButton);
        LinearLayout tips1Layout = findViewById(R.id.workerOfflineEmailSettingsActivityTips1Layout);
        LinearLayout tips2Layout = findViewById(R.id.workerOfflineEmailSettingsActivityTips2Layout);
        emailListEmptyLayout = findViewById(R.id.workerOfflineEmailSettingsActivityEmailListEmptyLayout);
        emailRecyclerView = findViewById(R.id.workerOfflineEmailSettingsActivityEmailListRecyclerview);
        addButtonLayout = findViewById(R.id.workerOfflineEmailSettingsActivityButtonAddLayout);
        addButton = findViewById(R.id.workerOfflineEmailSettingsActivityButtonAdd);

        DensityUtils.setTranslucentStatusBar(this, true);
        DensityUtils.fitStatusBar(statusBarFitView);
        DensityUtils.fitNavigationBar(addButtonLayout);
        Bundle bundle = getIntent().getExtras();
        // Read without a null check, so every launcher must pass this extra.
        miningUser = (AccountInfo2) bundle.getSerializable("mining_user");

        titleText.setText(AccountItem.formatTitle(currentActivity, miningUser.getName(), miningUser.getDescription()));

        finishButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        /** emailList recyclerView init */
        emailList = MapBuilder.initList(emailRecyclerView, 1);
        emailListAdapter = new WorkerOfflineEmailAdapter(this, emailList);
        emailListAdapter.setOnItemWorkerOfflineEmailEventListener(new WorkerOfflineEmailListener(this));
        emailRecyclerView.setAdapter(emailListAdapter);
        emailRecyclerView.addItemDecoration(new EmailItemDecoration(this, 5));

        /** addGroup dialog init */
        addGroupDialog = new AddGroupDialog(this);
        addGroupDialog.setOnAddGroupListener(new CallbackAdapter(this, 9));

        commonTextDialog = new TwoBtnTipsDialog(this);
        commonTextDialog.setOnCommonTextDialogListener(new ListenerDispatcher(this, 12));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on each resume picks up an email added on the add screen without passing a
        // result back.
        loadEmails();
    }
}
