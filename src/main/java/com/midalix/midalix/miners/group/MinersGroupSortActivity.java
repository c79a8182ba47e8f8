/*
 * Lets the user reorder a mining account's worker groups (tags) and send the new order to a
 * server. Each time the activity resumes, it either asks the server for a tag overview or rebuilds
 * the list from a locally stored JSON array of tags. In the local case it then fills in each tag's
 * worker counts and hashrate from a worker table named after the account and coin. `tagList` is
 * the single ordered list shared with the adapter, and its order is what the save button sends.
 * `onCreate` must run first because it sets the database, coin, user name and adapter that loading
 * uses.
 */
package com.midalix.midalix.miners.group;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SettingsPrefs;
import unnamed.PushMessageHandler;
import unnamed.SortDragCallback;
import unnamed.CallbackHub;
import unnamed.ApiClient;
import unnamed.StringUtils;
import unnamed.GroupItem;
import unnamed.GroupListAdapter;
import unnamed.CallbackDispatcher2;
import unnamed.DensityUtils;

public class MinersGroupSortActivity extends BaseActivity implements View.OnClickListener, GroupAdapter.OnDeleteTagListener {

    public SkinCommonView statusBarView;
    public SkinImageView finishButton;
    public TTFTextView saveButton;
    public RecyclerView recyclerView;
    public TTFTextView dragTips;
    public View transBackView;

    /**
     * Edited in place (cleared, refilled, reordered) rather than replaced, so the adapter holding
     * this same instance sees each change after a notify call.
     */
    public final ArrayList<GroupItem> tagList = new ArrayList<>();
    public String userName;
    /**
     * Read once in `onCreate`; `onResume` uses it to choose between the server request and the
     * local load.
     */
    public boolean paginationOpen;
    public String currentCoin;
    public GroupListAdapter tagAdapter;

    public CallbackHub database;

    @Override
    public final void onDeleteRequested() {

    }

    @Override
    public final void onDeleteConfirmed(long groupId, Dialog dialog) {

    }

    /**
     * The table name joins account and coin, e.g. user "u1" and coin "btc" give
     * "worker_list_u1_btc". If that table is absent, the method returns and every tag keeps the
     * stats it already had.
     */
    public final void loadTagWorkerStats() {
        String tableName = "worker_list_" + userName + "_" + currentCoin;

        if (!database.tableExists(tableName))
            return;

        for (GroupItem tag : tagList) {

            // id -99 covers all workers rather than a single tag
            String selectStat = tag.getId() == -99 ? "SELECT SUM(hashrate) AS SUM_VALUE FROM table_name_site"
                    + " WHERE status != 2" :
                    ("SELECT SUM(hashrate) AS SUM_VALUE FROM table_name_site"
                            + " WHERE tag_id = " + tag.getId() + " AND status != 2");

            // Both branches build five single-column rows joined by UNION ALL, in a fixed order:
            // count with status other than 2, count with status 0, count with status 1, count with
            // status 2, and the hashrate sum over status other than 2.
            String sql = tag.getId() == -99 ? "SELECT COUNT(status) FROM table_name_site "
                    + "WHERE status != 2 UNION ALL "
                    + "SELECT COUNT(status) FROM table_name_site WHERE status = 0 UNION ALL "
                    + "SELECT COUNT(status) FROM table_name_site WHERE status = 1 UNION ALL "
                    + "SELECT COUNT(status) FROM table_name_site WHERE status = 2 UNION ALL "
                    + selectStat :
                    ("SELECT COUNT(status) FROM table_name_site"
                            + " WHERE tag_id = " + tag.getId() + " AND status != 2 UNION ALL "
                            + "SELECT COUNT(status) FROM table_name_site"
                            + " WHERE tag_id = " + tag.getId() + " AND status = 0 UNION ALL "
                            + "SELECT COUNT(status) FROM table_name_site"
                            + " WHERE tag_id = " + tag.getId() + " AND status = 1 UNION ALL "
                            + "SELECT COUNT(status) FROM table_name_site"
                            + " WHERE tag_id = " + tag.getId() + " AND status = 2 UNION ALL "
                            + selectStat);

            // The rows are read by position, so the setter order below must match the order of the
            // UNION ALL parts. If the first row is missing, the tag's stats stay unchanged.
            try (Cursor cursor = database.rawQueryTable(sql, tableName)) {
                if (cursor.moveToNext()) {
                    tag.setWorkerCount(cursor.getLong(0));
                    cursor.moveToNext();
                    tag.setWorkerOnlineCount(cursor.getLong(0));
                    cursor.moveToNext();
                    tag.setWorkerOfflineCount(cursor.getLong(0));
                    cursor.moveToNext();
                    tag.setWorkerInactiveCount(cursor.getLong(0));
                    cursor.moveToNext();
                    tag.setHashrate(cursor.getDouble(0));
                }
            }
        }
    }

    /**
     * Reads the single "account_tags" column for this account from the coin's tag table and parses
     * it as a JSON array of objects carrying "name" and "id". Entries that are not objects are
     * skipped. A missing id becomes 0 and a missing name becomes "" through the opt getters.
     */
    public final void loadTags() {
        final String table = "worker_tags_" + currentCoin;
        try (
                Cursor cursor = database.queryTable(table, new String[]{"account_tags"},
                        "account_name=?", new String[]{userName}, null)) {
            // Clearing first keeps repeated resumes from duplicating tags.
            tagList.clear();
            if (cursor.moveToNext()) {
                String tags = cursor.getString(cursor.getColumnIndex("account_tags"));
                try {
                    JSONArray array = new JSONArray(tags);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        if (object != null) {
                            GroupItem item = new GroupItem();
                            item.setName(object.optString("name"));
                            item.setId(object.optLong("id"));
                            tagList.add(item);
                        }
                    }

                    // Stats are only loaded after the whole array has parsed. If the array itself
                    // fails to parse, the list stays empty.
                    loadTagWorkerStats();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs even when no row matched, so a cleared list is still shown as empty.
            tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onEditGroup(GroupItem item) {

    }

    @Override
    public final void onGroupPicked(GroupItem item) {

    }

    @Override
    public final void onGroupAction(GroupItem item) {
        // Removing and then inserting at index 0 moves the item to the top so it appears there
        // once. If the item was not in the list, it is simply added at the top.
        if (item != null) {
            tagList.remove(item);
            tagList.add(0, item);
            tagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the loading dialog, then sends coin and user to "workergettagsoverview". The reply
     * goes to a `PushMessageHandler` bound to this activity.
     */
    public final void requestTagOverview() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("currency_code", currentCoin);
        map.put("user_name", userName);
        ApiClient.request(this, "workergettagsoverview", map, new PushMessageHandler(this, 25));
    }

    @Override
    public void onClick(final View v) {
        if (v == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.minersGroupSortActivityFinishButton) {
            finish();
        } else if (id == R.id.minersGroupSortActivityTransBack) {
            dragTips.setVisibility(View.GONE);
            transBackView.setVisibility(View.GONE);
            // The stored flag makes `onCreate` hide the tip overlay on later launches.
            SettingsPrefs.putBoolean("drag_tips_shown", true);
        } else if (id == R.id.minersGroupSortActivitySaveButton) {

            //保存当前数据
            showLoadingDialog();
            // Joins the ids with commas in the current on-screen order, e.g. ids 5, -99 and 12
            // give "5,-99,12". An empty list gives "".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < tagList.size(); i++) {
                GroupItem item = tagList.get(i);
                if (i != tagList.size() - 1) {
                    builder.append(item.getId()).append(",");
                } else {
                    builder.append(item.getId());
                }
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("currency_code", currentCoin);
            map.put("user_name", userName);
            map.put("tag_id_list", builder.toString());
            ApiClient.request(this, "workersorttag", map, new CallbackDispatcher2(this, 26));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miners_group_sort);

        statusBarView = findViewById(R.id.minersGroupSortActivityStatusBarFit);
        finishButton = findViewById(R.id.minersGroupSortActivityFinishButton);
        saveButton = findViewById(R.id.minersGroupSortActivitySaveButton);
        recyclerView = findViewById(R.id.minersGroupSortActivityRecyclerView);
        dragTips = findViewById(R.id.minersGroupSortActivityDragTips);
        transBackView = findViewById(R.id.minersGroupSortActivityTransBack);

        // Read only here, so a change to this setting takes effect the next time the activity is
        // created.
        paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");

        DensityUtils.setTranslucentStatus(this, true);
        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.fitStatusBar(statusBarView);

        DensityUtils.setupRecyclerView(recyclerView);

        finishButton.setOnClickListener(this);

        database = CallbackHub.getInstance();
        currentCoin = SettingsPrefs.getString("current_coin");
        userName = SettingsPrefs.getString("account_name");

        // The adapter receives the same list instance that loading and reordering edit.
        tagAdapter = new GroupListAdapter(3, this, tagList);
        tagAdapter.setOnDeleteTagListener(this);
        StringUtils.setLinearLayoutManager(recyclerView, RecyclerView.VERTICAL);
        recyclerView.setAdapter(tagAdapter);

        // Attaches drag handling to the list.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new SortDragCallback(this, 1));
        touchHelper.attachToRecyclerView(recyclerView);

        //是否已经展示过拖动提示
        boolean show = SettingsPrefs.getBoolean("drag_tips_shown");
        // The tip and its overlay stay visible until the overlay is tapped.
        if (!show) {
            dragTips.setVisibility(View.VISIBLE);
            transBackView.setVisibility(View.VISIBLE);
        } else {
            dragTips.setVisibility(View.GONE);
            transBackView.setVisibility(View.GONE);
        }

        transBackView.setOnClickListener(this);
        saveButton.setOnClickListener(this);

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (paginationOpen) {
            requestTagOverview();
        } else {
            loadTags();
        }
    }
}
