/*
 * A screen for managing a user's worker groups (tags): it lists, adds, renames and deletes them,
 * and opens the sort screen. onResume reloads the list on every return: from the server overview
 * when the pagination setting is on, otherwise from the local database cache. loadTags refills
 * tagList, which the adapter shares, and loadTagCounts adds worker counts and hashrate from the
 * cached worker table. Adding and renaming share one AddGroupDialog, and the group stored in it
 * picks the action. Server calls go through ApiClient with callbacks bound to this activity.
 * saveTags writes a tags JSON string back into the cache.
 */
package com.midalix.midalix.miners.group;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.miners.dialog.AddGroupDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.CallbackAdapter2;
import unnamed.CallbackHub;
import unnamed.GroupEditCallback;
import unnamed.GroupItem;
import unnamed.GroupListAdapter;
import unnamed.KotlinExtensionMain;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.SqlUnionUtil;
import unnamed.StringUtils;

public class MinersGroupEditActivity extends BaseActivity implements View.OnClickListener, GroupAdapter.OnDeleteTagListener, AddGroupDialog.OnAddGroupListener {
    /**
     * A shared instance used for all cache reads and writes below: table checks, queries, inserts,
     * updates and table creation.
     */
    public CallbackHub dbHelper;
    public SkinCommonView statusBarFit;
    public SkinImageView finishButton;
    public SkinImageView sortButton;
    public RecyclerView recyclerView;
    public LinearLayout addGroupButtonLayout;
    public SkinLinearLayout addGroupButton;
    public GroupListAdapter tagAdapter;
    /**
     * Read once in onCreate, so a change to the setting is only seen when this activity is created
     * again.
     */
    public boolean paginationOpen;
    public String currencyCode;
    public String userName;
    /**
     * The adapter receives this instance, so the list is cleared and refilled in place and then
     * the adapter is notified.
     */
    public final ArrayList tagList = new ArrayList();

    public AddGroupDialog addGroupDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_miners_group_edit);
        this.statusBarFit = this.findViewById(R.id.minersGroupEditActivityStatusBarFit);
        this.finishButton = this.findViewById(R.id.minersGroupEditActivityFinishButton);
        this.sortButton = this.findViewById(R.id.minersGroupEditActivitySortButton);
        this.recyclerView = this.findViewById(R.id.minersGroupEditActivityRecyclerView);
        this.addGroupButtonLayout = this.findViewById(R.id.minersGroupEditActivityAddGroupButtonLayout);
        this.addGroupButton = this.findViewById(R.id.minersGroupEditActivityAddGroupButton);
        this.paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
        KotlinExtensionMain.setStatusBarTranslucent(this, true);
        KotlinExtensionMain.setStatusBarDarkFont(this, true);
        KotlinExtensionMain.fitStatusBar(this.statusBarFit);
        KotlinExtensionMain.fitNavigationBar(this.addGroupButtonLayout);
        this.dbHelper = CallbackHub.getInstance();
        this.currencyCode = SettingsPrefs.getString("current_coin");
        this.userName = SettingsPrefs.getString("account_name");
        this.finishButton.setOnClickListener(this);
        this.tagAdapter = new GroupListAdapter(2, this, this.tagList);
        this.tagAdapter.setOnDeleteTagListener(this);
        StringUtils.setupLinearLayout(this.recyclerView, 1);
        this.recyclerView.setAdapter(this.tagAdapter);
        this.addGroupDialog = new AddGroupDialog(this);
        this.addGroupDialog.setOnAddGroupListener(this);
        this.addGroupButton.setOnClickListener(this);
        this.sortButton.setOnClickListener(this);
    }

    @Override
    public final void onGroupPicked(GroupItem tag) {
    }

    @Override
    public final void onEditGroup(GroupItem tag) {
        // A null tag opens no dialog.
        if (tag != null) {
            String title = ResourceUtils.getString(this, R.string.Update_Group_Name);
            String messageTemplate = ResourceUtils.getString(this, R.string.Update_Group_Name_To_X);
            String tagName = tag.getName();

            // Every "*" in the template becomes the tag's name. A template with no "*" is used
            // unchanged.
            String message = messageTemplate.replace("*", tagName);
            String placeholder = ResourceUtils.getString(this, R.string.Update_Group_Name_Placeholder);
            AddGroupDialog dialog = this.addGroupDialog;
            // The tag passed here is what onConfirm later finds as the dialog's group, which
            // selects rename instead of add.
            dialog.showInput(title, message, placeholder, InputType.TYPE_CLASS_TEXT, tag);
        }

    }

    @Override
    public final void onGroupAction(GroupItem tag) {
    }

    @Override
    public final void onDeleteConfirmed(long id, Dialog currentDialog) {
        this.showLoadingDialog();
        HashMap params = new HashMap();
        params.put("user_name", this.userName);
        // The tag id is sent as a long. Delete, add and rename all use GroupEditCallback with the
        // confirming dialog, told apart by codes 2, 0 and 1.
        params.put("tagid", id);
        ApiClient.request(this, "workerdeletetag", params, new GroupEditCallback(this, currentDialog, 2));
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            int viewId = view.getId();
            if (viewId == R.id.minersGroupEditActivityFinishButton) {
                this.finish();
            } else if (viewId == R.id.minersGroupEditActivityAddGroupButton) {
                this.addGroupDialog.show();
            } else if (viewId == R.id.minersGroupEditActivitySortButton) {
                Intent intent = new Intent(this, MinersGroupSortActivity.class);
                this.startActivity(intent);
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs when coming back from the sort screen, so the list is refreshed after
        // sorting without extra wiring.
        if (paginationOpen) {
            requestTagsOverview();
        } else {
            loadTags();
        }
    }

    @Override
    public final void onConfirm(String name, Dialog currentDialog) {
        // A null group means the dialog is adding a new group. Otherwise it is renaming that tag.
        GroupItem item = this.addGroupDialog.getGroup();
        // Add branch: no stored group means the input is a new group's name.
        if (item == null) {
            // An empty name shows the placeholder text as a toast and sends no request.
            if (TextUtils.isEmpty(name)) {
                String hint = ResourceUtils.getString(this, R.string.Group_Name_Placeholder);
                AppUtil.showShortToast(this, hint);
                return;
            }

            this.showLoadingDialog();
            HashMap params = new HashMap();
            params.put("currency_code", this.currencyCode);
            params.put("user_name", this.userName);
            params.put("tag", name);
            ApiClient.request(this, "workeraddtag", params, new GroupEditCallback(this, currentDialog, 0));
            return;
        }

        // Rename branch: the same empty check applies, with the rename placeholder as the hint.
        if (TextUtils.isEmpty(name)) {
            String hint = ResourceUtils.getString(this, R.string.Update_Group_Name_Placeholder);
            AppUtil.showShortToast(this, hint);
            return;
        }

        this.showLoadingDialog();
        HashMap params = new HashMap();
        params.put("currency_code", this.currencyCode);
        params.put("user_name", this.userName);
        // Rename sends tag_name and tagid, while add sends only tag. The id comes from the group
        // stored in the dialog, not from the typed text.
        params.put("tag_name", name);
        params.put("tagid", item.getId());
        ApiClient.request(this, "updatetagname", params, new GroupEditCallback(this, currentDialog, 1));
    }

    @Override
    public final void onDeleteRequested() {
    }

    public final void requestTagsOverview() {
        this.showLoadingDialog();
        HashMap params = new HashMap();
        params.put("currency_code", this.currencyCode);
        params.put("user_name", this.userName);
        ApiClient.request(this, "workergettagsoverview", params, new CallbackAdapter2(this, 22));
    }

    public final void loadTags() {
        // One cache table per coin. For example, coin "btc" reads worker_tags_btc. The code is
        // used here as read from settings, without lowercasing.
        String table = "worker_tags_" + this.currencyCode;
        // The list is cleared before the table check, so a missing table results in an empty list
        // on screen.
        this.tagList.clear();
        // Without the cached table there are no groups to show.
        if (!this.dbHelper.tableExists(table)) {
            this.tagAdapter.notifyDataSetChanged();
            return;
        }
        String[] columns = new String[]{"account_tags"};
        String[] whereArgs = new String[]{this.userName};
        Cursor cursor = this.dbHelper.queryTable(table, columns, "account_name=?", whereArgs, null);
        // Only the first row for the account is read. saveTags keeps a single row per account by
        // updating the existing row instead of adding another.
        if (cursor.moveToNext()) {
            String tagsJson = cursor.getString(cursor.getColumnIndex("account_tags"));
            try {
                // If the stored text is not a JSON array, the exception is printed, the list stays
                // empty, no counts are loaded, and the adapter is still notified below.
                JSONArray tagsArray = new JSONArray(tagsJson);

                for (int index = 0; index < tagsArray.length(); ++index) {
                    // Non-object entries are skipped. A missing name gives an empty string, and a
                    // missing id gives 0.
                    JSONObject tmpObject = tagsArray.optJSONObject(index);
                    if (tmpObject != null) {
                        GroupItem tag = new GroupItem();
                        tag.setName(tmpObject.optString("name"));
                        tag.setId(tmpObject.optLong("id"));
                        this.tagList.add(tag);
                    }
                }

                // Counts are filled only after every group has been parsed, because loadTagCounts
                // walks the whole tagList.
                this.loadTagCounts();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();

        this.tagAdapter.notifyDataSetChanged();
    }

    public final void loadTagCounts() {
        // For example, user "alice" with coin "btc" reads worker_list_alice_btc. If that table is
        // missing, the groups keep whatever counts they had.
        String table = "worker_list_" + this.userName + "_" + this.currencyCode;
        if (this.dbHelper.tableExists(table)) {
            for (Object entry : this.tagList) {
                GroupItem tag = (GroupItem) entry;
                String countSql;
                String onlineSql;
                String offlineSql;
                String inactiveSql;
                String hashrateSql;

                // Id -99 stands for all workers, so no tag filter is applied
                if (tag.getId() == -99L) {
                    countSql = "SELECT COUNT(status) FROM table_name_site WHERE status != 2";
                    onlineSql = "SELECT COUNT(status) FROM table_name_site WHERE status = 0";
                    offlineSql = "SELECT COUNT(status) FROM table_name_site WHERE status = 1";
                    inactiveSql = "SELECT COUNT(status) FROM table_name_site WHERE status = 2";
                    hashrateSql = "SELECT SUM(hashrate) AS SUM_VALUE FROM table_name_site WHERE status != 2";
                } else {
                    // The prefix already holds the tag filter, so each status condition is
                    // appended with AND.
                    String prefix = "SELECT COUNT(status) FROM table_name_site WHERE tag_id = " + tag.getId();
                    countSql = prefix.concat(" AND status != 2");
                    onlineSql = prefix.concat(" AND status = 0");
                    offlineSql = prefix.concat(" AND status = 1");
                    inactiveSql = prefix.concat(" AND status = 2");
                    hashrateSql = "SELECT SUM(hashrate) AS SUM_VALUE FROM table_name_site WHERE tag_id = " + tag.getId() + " AND status != 2";
                }

                // The five one-column SELECTs give five rows in a fixed order: total, online,
                // offline, inactive, then the hashrate sum. UNION ALL is needed because plain
                // UNION would merge equal rows, for example online and total both being 3, and
                // shift the later values.
                String unionSql = SqlUnionUtil.concat(countSql, " UNION ALL ", onlineSql, " UNION ALL ", offlineSql).append(" UNION ALL ").append(inactiveSql).append(" UNION ALL ").append(hashrateSql).toString();
                Cursor c = this.dbHelper.rawQueryTable(unionSql, table);
                try {
                    // The rows are read by position in that order. The return values of the later
                    // moveToNext calls are not checked, which relies on the query always yielding
                    // five rows.
                    if (c.moveToNext()) {
                        tag.setWorkerCount(c.getLong(0));
                        c.moveToNext();
                        tag.setWorkerOnlineCount(c.getLong(0));
                        c.moveToNext();
                        tag.setWorkerOfflineCount(c.getLong(0));
                        c.moveToNext();
                        tag.setWorkerInactiveCount(c.getLong(0));
                        c.moveToNext();
                        tag.setHashrate(c.getDouble(0));
                    }
                } catch (Throwable e) {
                    if (c != null) {
                        try {
                            c.close();
                        } catch (Throwable exc) {
                            e.addSuppressed(exc);
                        }
                    }
                    throw e;
                }
                // On the normal path the cursor is closed after reading, once per group.
                c.close();
            }
        }
    }

    /**
     * Stores the account's tags JSON in the cache table for this coin. It creates the table with
     * account_name and account_tags when the table is missing. Otherwise it updates the account's
     * row if one exists, or inserts a new row. This keeps one row per account, which loadTags
     * reads.
     */
    public final void saveTags(String tags) {
        String table = "worker_tags_" + this.currencyCode;
        boolean exists = this.dbHelper.tableExists(table);
        CallbackHub helper = this.dbHelper;
        if (exists) {
            String[] columns = new String[]{"account_tags"};
            String[] whereArgs = new String[]{this.userName};
            Cursor cursor = helper.queryTable(table, columns, "account_name=?", whereArgs, null);
            ContentValues values = new ContentValues();
            values.put("account_name", this.userName);
            values.put("account_tags", tags);
            // The presence of a row for this account decides between update and insert.
            boolean moveToNext = cursor.moveToNext();
            CallbackHub writer = this.dbHelper;
            if (moveToNext) {
                String[] args = new String[]{this.userName};
                writer.updateRows(table, values, "account_name=?", args);
            } else {
                writer.insertRow(table, values);
            }
            // The query cursor is only used to test for a row, and is closed once the write is
            // done.
            cursor.close();
            return;
        }
        // A new table starts empty, so the row is inserted directly without first querying for it.
        helper.createTextTable(table, new String[]{"account_name", "account_tags"});
        ContentValues values = new ContentValues();
        values.put("account_name", this.userName);
        values.put("account_tags", tags);
        this.dbHelper.insertRow(table, values);
    }
}
