/*
 * Drives a paged list of mining workers for one account and currency, mixing server requests with
 * locally cached worker and tag tables. refreshWorkerList builds the cache keys. It then either
 * fetches the worker list from the server or, when the cached table already exists, rebuilds tags,
 * per-tag statistics and worker rows through loadTags, loadTagStats and loadWorkerRows.
 * loadWorkerPage instead asks the server for one page, turning the sort code, tab, tag and name
 * filter into request parameters. Filter state lives in shared fields that both the page request
 * and the local queries read, and resetFilters restores it. The view, tags, workers and
 * selectedTag fields are dereferenced without checks, so the caller must set them first.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.midalix.midalix.R;
import com.midalix.midalix.miners.IMinersView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WorkerListPresenter2 {

    /**
     * Context for toasts, string resources and API requests. The constructor stores the activity
     * it is given.
     */
    public final Context context;

    /**
     * CallbackHub singleton that answers tableExists, queryTable and rawQueryTable for the cached
     * tables.
     */
    public final CallbackHub database;

    /**
     * Receives statistics, list refreshes and progress changes. It must be assigned before any
     * local query method runs.
     */
    public IMinersView view;
    /**
     * May stay null; show and dismiss are skipped in that case.
     */
    public LoadingDialog loadingDialog;//Loading Dialog

    /**
     * Must be non-empty for refreshWorkerList and loadWorkerPage; both stop with a toast
     * otherwise.
     */
    public String currencyCode = "";
    public String accountName = "";
    /**
     * Set by refreshWorkerList; for example, account "miner1" with currency "BTC" gives
     * "worker_list_miner1_BTC".
     */
    public String workerListCacheKey;
    /**
     * Keyed by currency only, e.g. "worker_tags_BTC". loadTags selects the current account's row
     * from it.
     */
    public String tagsCacheKey;
    //List type：All(-1)，Online(0)，Offline(1)，Expire(2)
    public int tabFilter = 0;
    /**
     * Last resolved sort code. loadWorkerRows checks it after querying to decide whether to
     * re-sort by name in memory.
     */
    public int sortType = 1;
    /**
     * -999 means no override, so the stored sort preference applies. Otherwise this value replaces
     * it, and only 11 and 12 pick an order.
     */
    public int sortOverride = -999;
    /**
     * Id -99 selects all tags and id 0 selects workers without a group, matching the two entries
     * loadTags adds first.
     */
    public GroupItem selectedTag;
    public String workerNameFilter = "";
    public List tags;
    public List unusedList;
    /**
     * loadWorkerRows appends rows here. loadWorkerPage uses its size to compute the next page's
     * offset.
     */
    public ArrayList workers;
    /**
     * Base offset for the paging arithmetic in loadWorkerPage.
     */
    public int offset = 0;

    /**
     * Parses a leading integer leniently. It skips leading spaces, takes one optional sign, then
     * reads digits up to the first non-digit, accumulating in a double so that overflow can be
     * clamped. For example, "  -42abc" gives -42, while "abc", "   " and "" give 0. The argument
     * must not be null, since s.length() is called first.
     */
    public static int parseIntSafe(String s) {
        double result = 0;
        int sign = 1;

        if(s.length() == 0)
            return 0;

        int currentPos = 0;
        int length = s.length();
        while (currentPos < length && s.charAt(currentPos) == ' ')
            ++currentPos;
        if (currentPos == length)
            return 0;
        if (s.charAt(currentPos) == '-') {
            sign = -1;
            ++currentPos;
        } else if (s.charAt(currentPos) == '+') {
            ++currentPos;
        }
        while (currentPos < length) {
            char ch = s.charAt(currentPos);
            if (ch < '0' || ch > '9')
                break;
            result = result * 10 + (ch - '0');
            ++currentPos;
        }
        result *= sign;
        // Saturates at the int limits; for example, "99999999999" returns Integer.MAX_VALUE and
        // "-3000000000" returns Integer.MIN_VALUE.
        if(result > Integer.MAX_VALUE) {
            result = Integer.MAX_VALUE;
        } else if(result < Integer.MIN_VALUE ) {
            result = Integer.MIN_VALUE;
        }
        return (int) result;
    }

    /**
     * Only the context and database are set here. List, filter, view and dialog fields are left
     * for the caller to assign.
     */
    public WorkerListPresenter2(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
        database = CallbackHub.getInstance();
    }

    /**
     * Requests the full worker list for currencyCode and accountName from the "workerlist"
     * endpoint. The reply goes to a JsonCallbackHandler built with this presenter and the target
     * table name. The dialog is shown only when requested and not already visible.
     */
    public final void loadWorkers(final String tableName, boolean showLoading) {
        if(loadingDialog != null && !loadingDialog.isShowing() && showLoading) {
            loadingDialog.show();
        }

        HashMap hashMap = new HashMap();
        hashMap.put("currency_code", currencyCode);
        hashMap.put("user_name", accountName);

        ApiClient.request(context, "workerlist", hashMap, new JsonCallbackHandler(22, this, tableName));
        return;
    }

    /**
     * Reloads the account name, rebuilds both cache keys, then picks a source. With iOSFlag false,
     * the server is asked only when no cached worker table exists; an existing table goes straight
     * to loadTags. With iOSFlag true, the server is always asked.
     */
    public final void refreshWorkerList(boolean showLoading, boolean iOSFlag) {
        if(currencyCode.length() == 0) {
            AppUtil.showShortToast(context, "currency is null");
            return;
        }

        accountName = SettingsPrefs.getString("account_name");
        workerListCacheKey = String.format("worker_list_%s_%s", accountName, currencyCode);
        tagsCacheKey = String.format("worker_tags_%s", currencyCode);

        if(!iOSFlag) {
            if(!database.tableExists(workerListCacheKey))
                loadWorkers(workerListCacheKey, showLoading);
            else {
                loadTags();
            }
        }
        else {
            loadWorkers(workerListCacheKey, showLoading);
        }
    }

    /**
     * Builds one "workerpagination" request. The orientation decides how the offset is derived and
     * is also handed to the CallbackHolder2 callback with this presenter.
     */
    public final void loadWorkerPage(final int orientation, final int finalPage, boolean showLoading) {
        if(currencyCode.length() == 0) {
            AppUtil.showShortToast(context, "currency is null");
            return;
        }

        if(loadingDialog != null && !loadingDialog.isShowing() && showLoading) {
            loadingDialog.show();
        }

        accountName = SettingsPrefs.getString("account_name");

        String orderKey = "";
        String orderType = "desc";
        // Stored codes map to server order keys: 0/1 worker name asc/desc, 2/3 hashrate desc/asc,
        // 4/5 last-day hashrate desc/asc, 6/7 stale rate desc/asc, 8/9 last share asc/desc, and 10
        // creation time desc. Any other code sends an empty key with "asc".
        if(sortOverride == -999) {
            sortType = SettingsPrefs.getSortType();
            switch (sortType) {
                case 0:
                    orderKey = "worker_name";
                    orderType = "asc";
                    break;

                case 1:
                    orderKey = "worker_name";
                    break;

                case 3:
                    orderKey = "hashrate";
                    orderType = "asc";
                    break;

                case 2:
                    orderKey = "hashrate";
                    break;

                case 5:
                    orderKey = "hashrate_last_day";
                    orderType = "asc";
                    break;

                case 4:
                    orderKey = "hashrate_last_day";
                    break;

                case 7:
                    orderKey = "stalerate";
                    orderType = "asc";
                    break;

                case 6:
                    orderKey = "stalerate";
                    break;

                case 8:
                    orderKey = "last_share";
                    orderType = "asc";
                    break;

                case 9:
                    orderKey = "last_share";
                    break;

                case 10:
                    orderKey = "created_at";
                    break;

                default:
                    orderType = "asc";
                    break;
            }
        } else {
            // With an override, 11 sorts by miner event count ascending and 12 descending. Other
            // values send an empty key.
            sortType = sortOverride;
            switch (sortType) {
                case 11:
                    orderKey = "miner_event_count";
                    orderType = "asc";
                    break;

                case 12:
                    orderKey = "miner_event_count";
                    break;

                default:
                    orderType = "asc";
                    break;
            }
        }

        // The page size is read from preferences on each call, so the offsets below always use the
        // current limit.
        final int limit = SettingsPrefs.getInt("miners_pagination_limit");

        int _offset = 0;
        // Take offset 40 and limit 20. Orientation 1 with 20 loaded workers gives 60, and -1 gives
        // 20 (clamped to 0 if negative). Orientation 2 with finalPage 3 gives 40, -2 restarts at
        // 0, and any other value reuses 40.
        switch (orientation) {
            case 1:
                _offset = offset + workers.size();
                break;

            case -1:
                _offset = offset - limit;
                if (_offset < 0) {
                    _offset = 0;
                }
                break;

            case 2:
                _offset = (finalPage - 1) * limit;
                break;

            case -2:
                _offset = 0;
                break;

            default:
                _offset = offset;
                break;
        }

        // tabFilter 0, 1 and 2 map to the online, offline and expire tabs. -1 and any other value
        // request all workers.
        String workerTab = null;
        switch (tabFilter) {
            case 0:
                workerTab = "online";
                break;

            case 1:
                workerTab = "offline";
                break;

            case 2:
                workerTab = "expire";
                break;

            default:
                workerTab = "all";
                break;
        }

        // Local ids are translated for the server: the all-tags id -99 is sent as "0" and the
        // no-group id 0 as "-1". Other ids pass through unchanged.
        String tagId = String.valueOf(selectedTag.getId());
        if (selectedTag.getId() == -99L) {
            tagId = "0";
        } else if (selectedTag.getId() == 0L) {
            tagId = "-1";
        }

        HashMap<String, Object> hashMap = new HashMap();
        hashMap.put("currency_code", currencyCode);
        hashMap.put("user_name", accountName);
        hashMap.put("order_key", orderKey);
        hashMap.put("order_type", orderType);
        hashMap.put("offset", Integer.valueOf(_offset));
        hashMap.put("limit", Integer.valueOf(limit));
        hashMap.put("tab", workerTab);
        hashMap.put("tag", tagId);
        hashMap.put("worker_name_filter", workerNameFilter);
        ApiClient.request(context, "workerpagination", hashMap, new CallbackHolder2(orientation, this, 5));
        return;
    }

    public final void hideLoading() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Counts cached workers for the selected tag and name filter, with one UNION ALL branch per
     * figure. "All" counts every status except 2, so expired workers are left out of it. tabFilter
     * plays no part here, and all four counts stay zero when the cache table is missing.
     */
    public final void loadStatusCounts() {
        long all = 0;
        long online = 0;
        long offline = 0;
        long expire = 0;
        if(database.tableExists(workerListCacheKey)) {
            String sql = null;
            if(selectedTag.getId() != -99L) {
                // Single quotes in the name filter are doubled so it stays inside the LIKE
                // literal; for example, rig's becomes rig''s.
                String base = "SELECT COUNT(status) FROM table_name_site WHERE tag_id = " + selectedTag.getId()
                        + " AND worker_name like '%" + workerNameFilter.replace("'", "''") + "%'";
                sql = base + " AND status != 2"
                        + " UNION ALL " + base + " AND status = 0"
                        + " UNION ALL " + base + " AND status = 1"
                        + " UNION ALL " + base + " AND status = 2";
            } else {
                // The all-tags id -99 drops the tag condition, so every tag is counted.
                String base = "SELECT COUNT(status) FROM table_name_site WHERE worker_name like '%"
                        + workerNameFilter.replace("'", "''") + "%'";
                sql = base + " AND status != 2"
                        + " UNION ALL " + base + " AND status = 0"
                        + " UNION ALL " + base + " AND status = 1"
                        + " UNION ALL " + base + " AND status = 2";
            }

            // Rows are read in branch order: non-expired, status 0, status 1, status 2.
            Cursor cursor = database.rawQueryTable(sql, workerListCacheKey);
            cursor.moveToNext();
            all = cursor.getLong(0);
            cursor.moveToNext();
            online = cursor.getLong(0);
            cursor.moveToNext();
            offline = cursor.getLong(0);
            cursor.moveToNext();
            expire = cursor.getLong(0);
            cursor.close();
        }

        view.showStatistics(all, online, offline, expire);
    }

    /**
     * Rebuilds the tag list from the account's cached JSON, then fills per-tag statistics and
     * loads worker rows. If the table or the account row is missing, the view is refreshed with
     * both lists empty.
     */
    public final void loadTags() {
        tags.clear();
        // loadWorkerRows appends without clearing, so this clear keeps rows from doubling on each
        // reload.
        workers.clear();

        if(database.tableExists(tagsCacheKey)) {
            Cursor cursor = database.queryTable(tagsCacheKey
                    , new String[] {"account_tags"}
                    , "account_name=?"
                    , new String[] {accountName}
                    , null
            );
            if(cursor.moveToNext()) {
                String jsonString = cursor.getString(cursor.getColumnIndex("account_tags"));
                try
                {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    // Two fixed entries always lead the list: all tags (id -99) and no group (id
                    // 0). Tags from the JSON array follow in array order.
                    GroupItem allTag = new GroupItem();
                    allTag.setName(ResourceUtils.getString(context, R.string.Workers_Tag_All));
                    allTag.setId(-99L);
                    tags.add(allTag);

                    GroupItem noGroupTag = new GroupItem();
                    noGroupTag.setName(ResourceUtils.getString(context, R.string.Workers_Tag_No_Group));
                    noGroupTag.setId(0L);
                    tags.add(noGroupTag);
                    for(int i=0; i<jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        GroupItem tag = new GroupItem();
                        tag.setName(jsonObject.optString("name"));
                        tag.setId(jsonObject.optInt("id"));

                        tags.add(tag);
                    }

                    // Statistics must be filled before the rows load, because they are written
                    // onto the tag objects added just above.
                    loadTagStats();
                    view.hideProgress();
                    loadWorkerRows();

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.hideLoading();
                }
            } else {
                view.hideProgress();
                view.refreshList();
            }
            cursor.close();
        } else {
            view.hideProgress();
            view.refreshList();
        }
    }

    /**
     * For each tag, runs one five-branch query and stores on the tag its non-expired, online,
     * offline and expired counts plus the summed hashrate of its non-expired workers. Without the
     * worker cache table it does nothing, and the tags keep their earlier values.
     */
    public final void loadTagStats() {
        if(database.tableExists(workerListCacheKey)) {
            for(int i=0; i<tags.size(); i++) {
                GroupItem tag = (GroupItem)tags.get(i);
                String sql = null;
                if(tag.getId() == -99L) {
                    sql = "SELECT COUNT(status) FROM table_name_site WHERE status != 2";
                    sql += " UNION ALL SELECT COUNT(status) FROM table_name_site WHERE status = 0 UNION ALL SELECT COUNT(status) FROM table_name_site WHERE status = 1 UNION ALL SELECT COUNT(status) FROM table_name_site WHERE status = 2 UNION ALL SELECT SUM(hashrate) AS SUM_VALUE FROM table_name_site WHERE status != 2";
                }
                else{
                    String base = "SELECT COUNT(status) FROM table_name_site WHERE tag_id = " + tag.getId();
                    sql = base + " AND status != 2";
                    sql += " UNION ALL " + base + " AND status = 0";
                    sql += " UNION ALL " + base + " AND status = 1";
                    sql += " UNION ALL " + base + " AND status = 2";
                    sql += " UNION ALL SELECT SUM(hashrate) AS SUM_VALUE FROM table_name_site WHERE tag_id = " + tag.getId() + " AND status != 2";
                }
                Cursor cursor = database.rawQueryTable(sql, workerListCacheKey);
                cursor.moveToNext();
                long all = cursor.getLong(0);
                cursor.moveToNext();
                long online = cursor.getLong(0);
                cursor.moveToNext();
                long offline = cursor.getLong(0);
                cursor.moveToNext();
                long expire = cursor.getLong(0);
                cursor.moveToNext();
                double hashrate = cursor.getDouble(0);

                tag.setWorkerCount(all);
                tag.setWorkerOnlineCount(online);
                tag.setWorkerOfflineCount(offline);
                tag.setWorkerInactiveCount(expire);
                tag.setHashrate(hashrate);

                cursor.close();
            }
        }
    }

    /**
     * Builds a SELECT over the cached workers and appends each row to workers as a MinerWorker,
     * then refreshes the view. For example, tabFilter 1, tag 7 and sort code 2 give "SELECT * FROM
     * table_name_site WHERE status = 1 AND tag_id = 7 ORDER BY hashrate DESC".
     */
    public final void loadWorkerRows() {
        int status = tabFilter;
        String baseSql = "SELECT * FROM table_name_site WHERE status = " + status;
        // -1 stands for every non-expired status rather than a single status value.
        if(tabFilter == -1) {
            baseSql = "SELECT * FROM table_name_site WHERE status != 2";
            if(selectedTag.getId() != -99L) {
                baseSql += " AND tag_id = " + selectedTag.getId();
            }
        }
        else if(selectedTag.getId() != -99L) {
            baseSql += " AND tag_id = " + selectedTag.getId();
        }
        if(workerNameFilter.length() > 0) {
            if(tabFilter == -1 && selectedTag.getId() == -99L) {
                baseSql += String.format(" AND worker_name like '%%%s%%'" , workerNameFilter.replace("'", "''"));
            }
            else {
                baseSql += String.format(" AND worker_name like '%%%s%%'" , workerNameFilter.replace("'", "''"));
            }
        }

        // Mirrors the server mapping in loadWorkerPage. A code without a case adds no ORDER BY.
        if(sortOverride == -999) {
            sortType = SettingsPrefs.getSortType();
            switch (sortType) {
                case 0:
                    baseSql += " ORDER BY worker_name";
                    break;
                case 1:
                    baseSql += " ORDER BY worker_name DESC";
                    break;

                case 3:
                    baseSql += " ORDER BY hashrate";
                    break;

                case 2:
                    baseSql += " ORDER BY hashrate DESC";
                    break;

                case 5:
                    baseSql += " ORDER BY hashrate_last_day";
                    break;

                case 4:
                    baseSql += " ORDER BY hashrate_last_day DESC";
                    break;

                case 7:
                    baseSql += " ORDER BY stalerate";
                    break;

                case 6:
                    baseSql += " ORDER BY stalerate DESC";
                    break;

                case 8:
                    baseSql += " ORDER BY last_share";
                    break;

                case 9:
                    baseSql += " ORDER BY last_share DESC";
                    break;

                case 10:
                    baseSql += " ORDER BY created_at DESC";
                    break;
            }
        } else {
            sortType = sortOverride;
            switch (sortType) {
                case 11:
                    baseSql += " ORDER BY miner_event_count";
                    break;

                case 12:
                    baseSql += " ORDER BY miner_event_count DESC";
                    break;

            }
        }

        Cursor cursor = null;
        if(database.tableExists(workerListCacheKey)) {
            try {
                cursor = database.rawQueryTable(baseSql, workerListCacheKey);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    MinerWorker worker = new MinerWorker();
                    worker.setCreated_at(cursor.getLong(cursor.getColumnIndex("created_at")));
                    worker.setLast_share(cursor.getDouble(cursor.getColumnIndex("last_share")));

                    // Rates are divided by 1000 until below 1000, counting steps into the prefix
                    // array. For example, 2,500,000 becomes 2.5 at index 2, labelled "M" plus the
                    // unit and the suffix. The unscaled value is stored first.
                    int unitIndex = 0;
                    double hashrate = cursor.getDouble(cursor.getColumnIndex("hashrate"));
                    worker.setRealHashrate15m(hashrate);
                    while (hashrate >= 1000) {
                        hashrate /= 1000;
                        unitIndex++;
                    }
                    final String[] rateUnit = new String[]{"", "K", "M", "G", "T", "P", "E"};
                    String units = SettingsPrefs.getString("unit");
                    // An empty "unit" preference and "hash" both display as H.
                    if(TextUtils.isEmpty(units) || units.equals("hash")) units = "H";

                    worker.setHashrate(hashrate);
                    worker.setHashrateUnit(rateUnit[unitIndex] + units + ImageLoader.getRateSuffix());
                    worker.setLast_share2(cursor.getLong(cursor.getColumnIndex("last_share2")));
                    worker.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    worker.setWorker_name(cursor.getString(cursor.getColumnIndex("worker_name")));

                    unitIndex = 0;
                    hashrate = cursor.getDouble(cursor.getColumnIndex("hashrate_last_day"));
                    worker.setRealHashrate24h(hashrate);
                    while (hashrate >= 1000) {
                        hashrate /= 1000;
                        unitIndex++;
                    }

                    worker.setHashrate_last_day(hashrate);
                    worker.setHashrate_last_day_unit(rateUnit[unitIndex] + units + ImageLoader.getRateSuffix());
                    worker.setTag_id(cursor.getLong(cursor.getColumnIndex("tag_id")));
                    worker.setSort_key(cursor.getString(cursor.getColumnIndex("sort_key")));
                    worker.setStalerate(cursor.getDouble(cursor.getColumnIndex("stalerate")));
                    worker.setSort_key_2(cursor.getString(cursor.getColumnIndex("sort_key_2")));

                    worker.setTag(cursor.getString(cursor.getColumnIndex("tag")));
                    String localHashRate = cursor.getString(cursor.getColumnIndex("local_hashrate"));
                    worker.setLocalHashRate(localHashRate);
                    // Local hashrate is stored as raw text. Only its unit label comes from the
                    // scaled value.
                    if(!TextUtils.isEmpty(localHashRate)) {
                        unitIndex = 0;
                        hashrate = Double.parseDouble(localHashRate);
                        while (hashrate >= 1000) {
                            hashrate /= 1000;
                            unitIndex++;
                        }
                        worker.setLocalHashRateUnit(rateUnit[unitIndex] + units + ImageLoader.getRateSuffix());
                    }
                    worker.setDelayrate(cursor.getDouble(cursor.getColumnIndex("delayrate")));
                    worker.setIp(cursor.getString(cursor.getColumnIndex("ip")));
                    worker.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                    worker.setOnline_time_data(cursor.getString(cursor.getColumnIndex("online_time_data")));
                    worker.setMiner_event_count(cursor.getInt(cursor.getColumnIndex("miner_event_count")));

                    workers.add(worker);
                }
                cursor.close();
                // Name sorts (codes 0 and 1) are redone in memory with WorkerComparator after the
                // SQL ordering. An IllegalArgumentException from the sort is dropped, and the list
                // is refreshed as it stands.
                if(sortType == 0 || sortType == 1) {
                    try
                    {
                        Collections.sort(workers, new WorkerComparator(this, 2));
                    } catch(IllegalArgumentException ex) {

                    }
                }
                view.refreshList();
            } else {
                view.hideLoading();
            }
        }
        else {
            view.hideLoading();
        }
    }

    /**
     * Restores the defaults: the all-tags entry (created if absent), tabFilter -1 for all
     * non-expired statuses, and an empty name filter. It also rewrites the stored "sort_type": 8
     * becomes 7, 9 becomes 6, and other codes are written back unchanged.
     */
    public final void resetFilters() {
        if(selectedTag == null) {
            selectedTag = new GroupItem();
        }
        selectedTag.setId(-99L);
        selectedTag.setName(ResourceUtils.getString(context, R.string.Workers_Tag_All));
        tabFilter = -1;
        int type = SettingsPrefs.getInt("sort_type");
        if(type == 8)
            type = 7;
        else if(type == 9)
            type = 6;
        SettingsPrefs.putInt(type, "sort_type");
        workerNameFilter = "";
    }
}
