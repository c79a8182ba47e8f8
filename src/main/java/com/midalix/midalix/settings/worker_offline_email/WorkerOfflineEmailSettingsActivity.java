package com.midalix.midalix.settings.worker_offline_email;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.miners.dialog.AddGroupDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AccountInfo2;
import unnamed.AccountItem;
import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.DensityUtils;
import unnamed.OfflineEmailItem;
import unnamed.ResourceUtils;

/**
 * The e-mail addresses that get a mining account's worker offline alerts ("mining_user" extra):
 * list, add (AddWorkerOfflineEmailActivity), change the contact name, delete after a confirm. The
 * list reloads on every resume.
 */
public class WorkerOfflineEmailSettingsActivity extends BaseActivity implements View.OnClickListener {

    /** At most this many addresses; "add" is dimmed once reached. */
    public static final int MAX_EMAILS = 5;

    public SkinCommonView statusBarFitView;
    public TTFTextView titleText;
    public SkinImageView finishButton;
    public View emailListEmptyLayout;
    public RecyclerView emailRecyclerView;
    public final ArrayList<OfflineEmailItem> emailList = new ArrayList<>();
    public WorkerOfflineEmailAdapter emailListAdapter;
    public SkinRelativeLayout addButtonLayout;
    public TTFTextView addButton;
    /** Delete confirm; its tag is the address to delete. */
    public TwoBtnTipsDialog commonTextDialog;
    /** Contact name editor; its tag is the address being edited. */
    public AddGroupDialog addGroupDialog;
    public AccountInfo2 miningUser;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.workerOfflineEmailSettingsActivityFinishButton) {
            finish();
        } else if (view.getId() == R.id.workerOfflineEmailSettingsActivityButtonAdd) {
            if (addButton.getAlpha() == 1.0f) {
                Intent intent = new Intent(this, AddWorkerOfflineEmailActivity.class);
                intent.putExtra("mining_user", miningUser);
                startActivity(intent);
            }
        }
    }

    public final void loadEmails() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_name", miningUser.getName());
        ApiClient.request(this, "getworkerofflinealertemail", params, new EmailCallback(0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_offline_email_settings);

        statusBarFitView = findViewById(R.id.workerOfflineEmailSettingsActivityStatusBarFit);
        titleText = findViewById(R.id.workerOfflineEmailSettingsActivityTitleText);
        finishButton = findViewById(R.id.workerOfflineEmailSettingsActivityFinishButton);
        emailListEmptyLayout = findViewById(R.id.workerOfflineEmailSettingsActivityEmailListEmptyLayout);
        emailRecyclerView = findViewById(R.id.workerOfflineEmailSettingsActivityEmailListRecyclerview);
        addButtonLayout = findViewById(R.id.workerOfflineEmailSettingsActivityButtonAddLayout);
        addButton = findViewById(R.id.workerOfflineEmailSettingsActivityButtonAdd);

        DensityUtils.setTranslucentStatusBar(this, true);
        DensityUtils.fitStatusBar(statusBarFitView);
        miningUser = (AccountInfo2) getIntent().getSerializableExtra("mining_user");
        if (miningUser == null) {
            // Opened without an account: nothing to show.
            finish();
            return;
        }
        titleText.setText(AccountItem.formatTitle(this, miningUser.getName(), miningUser.getDescription()));

        finishButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        emailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emailListAdapter = new WorkerOfflineEmailAdapter(this, emailList);
        emailListAdapter.setOnItemWorkerOfflineEmailEventListener(new WorkerOfflineEmailAdapter.OnItemWorkerOfflineEmailEventListener() {
            @Override
            public void onEditClick(OfflineEmailItem item) {
                addGroupDialog.setTag(item);
                addGroupDialog.showInput(ResourceUtils.getString(WorkerOfflineEmailSettingsActivity.this, R.string.Settings_Offline_Email_Edit_Contact),
                        item.getEmail(), ResourceUtils.getString(WorkerOfflineEmailSettingsActivity.this, R.string.Settings_Offline_Email_Contact_Hint),
                        InputType.TYPE_CLASS_TEXT, null);
            }

            @Override
            public void onDeleteClick(OfflineEmailItem item) {
                commonTextDialog.setTag(item);
                commonTextDialog.showWithButtons(ResourceUtils.getString(WorkerOfflineEmailSettingsActivity.this, R.string.Settings_Offline_Email_Delete_Title),
                        item.getEmail(),
                        ResourceUtils.getString(WorkerOfflineEmailSettingsActivity.this, R.string.Settings_Alarm_Cancel),
                        ResourceUtils.getString(WorkerOfflineEmailSettingsActivity.this, R.string.Settings_Remove));
            }
        });
        emailRecyclerView.setAdapter(emailListAdapter);

        addGroupDialog = new AddGroupDialog(this);
        addGroupDialog.setOnAddGroupListener((String name, Dialog dialog) -> {
            OfflineEmailItem item = (OfflineEmailItem) addGroupDialog.getTag();
            dialog.dismiss();
            if (item == null) {
                return;
            }
            showLoadingDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("user_name", miningUser.getName());
            params.put("email", item.getEmail());
            params.put("description", name == null ? "" : name.trim());
            ApiClient.post(this, "updateworkerofflinealertemail", params, new EmailCallback(1));
        });

        commonTextDialog = new TwoBtnTipsDialog(this);
        commonTextDialog.setOnCommonTextDialogListener(new TwoBtnTipsDialog.OnCommonTextDialogListener() {
            @Override
            public void onConfirm() {
                commonTextDialog.dismiss();
                OfflineEmailItem item = (OfflineEmailItem) commonTextDialog.getTag();
                if (item == null) {
                    return;
                }
                showLoadingDialog();
                HashMap<String, String> params = new HashMap<>();
                params.put("user_name", miningUser.getName());
                params.put("email", item.getEmail());
                ApiClient.request(WorkerOfflineEmailSettingsActivity.this, "deleteworkerofflinealertemail", params, new EmailCallback(2));
            }

            @Override
            public void onCancel() {
                commonTextDialog.dismiss();
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (miningUser != null) {
            loadEmails();
        }
    }

    /** Shows the list, or the empty text, and dims "add" once the list is full. */
    public final void showEmails() {
        emailListAdapter.notifyDataSetChanged();
        emailListEmptyLayout.setVisibility(emailList.isEmpty() ? View.VISIBLE : View.GONE);
        emailRecyclerView.setVisibility(emailList.isEmpty() ? View.GONE : View.VISIBLE);
        addButton.setAlpha(emailList.size() >= MAX_EMAILS ? 0.4f : 1.0f);
    }

    /**
     * Kind 0: "getworkerofflinealertemail", result is the list of {email, description}. Kind 1:
     * the contact name was changed; kind 2: the address was deleted. Both reload the list.
     */
    public final class EmailCallback implements JsonObjectCallBack {
        public final int kind;

        public EmailCallback(int kind) {
            this.kind = kind;
        }

        @Override
        public void onError(int type, String tag) {
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess2(JSONObject response) {
            dismissLoadingDialog();
            if (kind != 0) {
                AppUtil.showShortToast(WorkerOfflineEmailSettingsActivity.this, ResourceUtils.getString(WorkerOfflineEmailSettingsActivity.this,
                        kind == 1 ? R.string.Settings_Offline_Email_Updated : R.string.Delete_Successfully));
                loadEmails();
                return;
            }
            emailList.clear();
            JSONArray list = response.optJSONArray("result");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    emailList.add(new OfflineEmailItem(item.optString("email", ""), item.optString("description", "")));
                }
            }
            showEmails();
        }
    }
}
