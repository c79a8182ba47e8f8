/*
 * Loads a mining account's worker list and tag groups, from the server or from locally cached
 * tables, and hands counts and rows to an IMinersView. loadWorkers builds the cache table names
 * from the account and currency. It then either calls fetchWorkerList, or, when the worker table
 * exists, calls loadTags, which rebuilds the tags, fills per-tag stats through loadTagStats and
 * reads rows through loadWorkersFromDb. requestWorkerPage instead asks the server for one sorted,
 * filtered page. The filter fields selectedTag, statusFilter and workerNameFilter and the sort
 * fields sortOrder and sortType feed both the server requests and the local SQL, and resetFilter
 * sets their defaults.
 */
package unnamed;

import android.app.Dialog;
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

public final class WorkerListPresenter {
    public final Context context;

    /**
     * Starts with an empty currency, so loadWorkers and requestWorkerPage only show a toast until
     * currency is set. sortOrder -999 means the saved sort type is used. selectedTag stays null
     * until resetFilter runs, and the query methods dereference it. No method here assigns tags or
     * workers, so both must hold lists before loadTags or loadWorkersFromDb run.
     */
    public WorkerListPresenter(FragmentActivity context) {
        this.currency = "";
        this.accountName = "";
        this.statusFilter = 0;
        this.sortType = 1;
        this.sortOrder = -999;
        this.workerNameFilter = "";
        this.offset = 0;
        this.context = context;
        this.database = CallbackHub.getInstance();
    }

    /**
     * Parses leniently. An empty or all-space string gives 0, leading spaces and one optional sign
     * are skipped, and digits are read up to the first other character. The total is built in a
     * double and clamped to the int range, so "  -42px" gives -42, "abc" gives 0 and "99999999999"
     * gives 2147483647. A null string throws NullPointerException at the first length call.
     */
    public static int parseInt(String str) {
        double d2;
        double d3 = 0.0d;
        int i = 1;
        if (str.length() == 0) {
            return 0;
        }
        int length = str.length();
        int i2 = 0;
        while (i2 < length && str.charAt(i2) == ' ') {
            i2++;
        }
        if (i2 == length) {
            return 0;
        }
        char charAt = str.charAt(i2);
        if (charAt == '+') {
            i2++;
        } else if (str.charAt(i2) == '-') {
            i2++;
            i = -1;
        }
        while (i2 < length) {
            char charAt2 = str.charAt(i2);
            if (charAt2 < '0' || charAt2 > '9') {
                break;
            }
            d3 = (d3 * 10.0d) + (charAt2 - '0');
            i2++;
        }
        double d4 = d3 * i;
        if (d4 > 2.147483647E9d) {
            d2 = 2.147483647E9d;
        } else {
            d2 = d4 < -2.147483648E9d ? -2.147483648E9d : d4;
        }
        return (int) d2;
    }

    /**
     * Requests the full worker list. A stored wallet address takes precedence over the API key and
     * account name. The callback receives cacheKey.
     */
    public final void fetchWorkerList(String cacheKey, boolean showLoading) {
        Dialog dialog = this.loadingDialog;
        // The dialog is shown only when showLoading is true, the dialog exists and it is not
        // already showing; a null loadingDialog means no dialog at all.
        if (dialog != null && !dialog.isShowing() && showLoading) {
            this.loadingDialog.show();
        }
        // The wallet path sends address and currency_code, while the API-key path sends apikey,
        // currency_code and user_name. All of these are read from settings at call time.
        HashMap hashMap = new HashMap();
        String action = "anonymousworkers";
        if (!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
            hashMap.put("address", SettingsPrefs.getString("wallet_address"));
            hashMap.put("currency_code", this.currency);
        } else {
            action = "apikeyworkers";
            hashMap.put("apikey", SettingsPrefs.getString("api_key"));
            hashMap.put("currency_code", this.currency);
            hashMap.put("user_name", SettingsPrefs.getString("account_name"));
        }
        ApiClient.request(this.context, action, hashMap, new JsonCallbackHandler(25, this, cacheKey));
    }

    /**
     * Rebuilds both cache keys for the current account and currency. For example, account "a" and
     * currency "btc" give "worker_list_a_btc" and "worker_tags_btc". forceFetch skips the cache.
     * Otherwise an existing cached table is read locally, and the API is called only when the
     * table is missing. An empty currency shows a toast and loads nothing.
     */
    public final void loadWorkers(boolean showLoading, boolean forceFetch) {
        if (this.currency.length() != 0) {
            // The account is reread from settings on every call, so both keys follow an account
            // change. sqlCacheKey depends only on the currency, and loadTags picks this account's
            // row from that table by account_name.
            this.accountName = SettingsPrefs.getString("account_name");
            StringBuilder sb = new StringBuilder();
            sb.append("worker_list_");
            sb.append(this.accountName);
            sb.append("_");
            sb.append(this.currency);
            this.cacheKey = sb.toString();
            this.sqlCacheKey = "worker_tags_" + this.currency;
            if (!forceFetch) {
                if (this.database.tableExists(this.cacheKey)) {
                    loadTags();
                    return;
                } else {
                    fetchWorkerList(this.cacheKey, showLoading);
                    return;
                }
            }
            fetchWorkerList(this.cacheKey, showLoading);
            return;
        }
        AppUtil.showShortToast(this.context, "currency is null");
    }

    /**
     * Requests one page from the server, and pageMode picks the offset. -2 is the first page and
     * -1 the previous page, never below 0. 1 is the position right after the workers already held,
     * 2 is page pageNumber counted from 1, and any other value keeps the current offset. With limit
     * 50, pageMode=2 and pageNumber=3 give offset 100, and offset 30 with pageMode=-1 gives 0.
     * this.offset itself is not updated here.
     */
    public final void requestWorkerPage(int pageMode, int pageNumber, boolean showLoading) {
        int pageOffset;
        String str;
        if (this.currency.length() == 0) {
            AppUtil.showShortToast(this.context, "currency is null");
            return;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null && !dialog.isShowing() && showLoading) {
            this.loadingDialog.show();
        }
        this.accountName = SettingsPrefs.getString("account_name");
        String str3 = "desc";
        int i4 = 0;
        // sortOrder -999 means no override, so the saved sort type picks order_key and order_type,
        // with "desc" unless a case sets "asc". For example, type 3 gives hashrate asc and type 9
        // gives last_share desc. Any type outside 0..10 sends an empty key with asc.
        if (this.sortOrder == -999) {
            this.sortType = SettingsPrefs.getSortType();
            int i5 = this.sortType;
            if (i5 == 0) {
                str = "worker_name";
                str3 = "asc";
            } else if (i5 == 1) {
                str = "worker_name";
            } else if (i5 == 2) {
                str = "hashrate";
            } else if (i5 == 3) {
                str = "hashrate";
                str3 = "asc";
            } else if (i5 == 4) {
                str = "hashrate_last_day";
            } else if (i5 == 5) {
                str = "hashrate_last_day";
                str3 = "asc";
            } else if (i5 == 6) {
                str = "stalerate";
            } else if (i5 == 7) {
                str = "stalerate";
                str3 = "asc";
            } else if (i5 == 8) {
                str = "last_share";
                str3 = "asc";
            } else if (i5 == 9) {
                str = "last_share";
            } else if (i5 == 10) {
                str = "created_at";
            } else {
                str = "";
                str3 = "asc";
            }
        } else {
            // Any other sortOrder replaces sortType. 11 sorts by miner_event_count ascending, 12
            // sorts descending, and other values send an empty key with asc.
            int i6 = this.sortOrder;
            this.sortType = i6;
            if (i6 == 11) {
                str = "miner_event_count";
                str3 = "asc";
            } else if (i6 != 12) {
                str3 = "asc";
                str = "";
            } else {
                str = "miner_event_count";
            }
        }
        // The page size is read from settings on every call; it is sent as limit and also drives
        // the offset calculation below.
        int limit = SettingsPrefs.getInt("miners_pagination_limit");
        if (pageMode != -2) {
            if (pageMode != -1) {
                if (pageMode != 1) {
                    if (pageMode == 2) {
                        pageOffset = (pageNumber - 1) * limit;
                    } else {
                        pageOffset = this.offset;
                    }
                } else {
                    // Continues after the workers already held. For example, offset 50 with 50
                    // workers loaded asks for offset 100.
                    pageOffset = this.offset + this.workers.size();
                }
            } else {
                int previousOffset = this.offset - limit;
                if (previousOffset >= 0) {
                    i4 = previousOffset;
                }
                pageOffset = i4;
            }
        } else {
            pageOffset = 0;
        }
        int i9 = this.statusFilter;
        // statusFilter 0, 1 and 2 map to the online, offline and expire tabs. Any other value,
        // including the -1 set by resetFilter, sends all.
        String tab = i9 != 0 ? i9 != 1 ? i9 != 2 ? "all" : "expire" : "offline" : "online";
        // Local tag ids -99 (all) and 0 (no group) are sent as 0 and -1.
        String tag = String.valueOf(this.selectedTag.getId());
        if (this.selectedTag.getId() == -99) {
            tag = "0";
        } else if (this.selectedTag.getId() == 0) {
            tag = "-1";
        }
        // The wallet address again decides the endpoint and the credentials sent; the paging, sort
        // and filter parameters are the same on both paths.
        HashMap hashMap = new HashMap();
        String action = "anonymousworkerpagination";
        if (!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
            hashMap.put("address", SettingsPrefs.getString("wallet_address"));
        } else {
            action = "apiKeyworkerpagination";
            hashMap.put("apikey", SettingsPrefs.getString("api_key"));
            hashMap.put("user_name", SettingsPrefs.getString("account_name"));
        }
        hashMap.put("currency_code", this.currency);
        hashMap.put("order_key", str);
        hashMap.put("order_type", str3);
        hashMap.put("offset", pageOffset);
        hashMap.put("limit", limit);
        hashMap.put("tab", tab);
        hashMap.put("tag", tag);
        hashMap.put("worker_name_filter", this.workerNameFilter);
        // pageMode is passed to the response handler together with this presenter.
        ApiClient.request(this.context, action, hashMap, new CallbackHolder2(pageMode, this, 6));
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling it when nothing is visible
     * does nothing.
     */
    public final void hideLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) this.loadingDialog.dismiss();
    }

    /**
     * Counts workers in the cached table for the current tag and name filter and passes them to
     * view.showStatistics as all, online, offline and inactive. With no cached table, all four
     * counts are 0.
     */
    public final void loadStatusCounts() {
        String sql;
        long allCount;
        long offlineCount;
        long inactiveCount;
        long onlineCount;
        CallbackHub database = this.database;
        if (database.tableExists(this.cacheKey)) {
            // Quotes are doubled so the filter stays inside the SQL string literal.
            String escapedFilter = this.workerNameFilter.replace("'", "''");
            // Tag -99 means all tags, so only the name filter applies; any other tag also
            // restricts tag_id. An empty name filter gives like '%%', which matches every non-null
            // worker_name.
            if (this.selectedTag.getId() == -99) {
                String qV = MapBuilder.concatToString(new StringBuilder("SELECT COUNT(status) FROM table_name_site WHERE worker_name like '%"), escapedFilter, "%'");
                // Four COUNT parts are joined in a fixed order: status != 2, status = 0, status =
                // 1 and status = 2. The first (all) count therefore leaves out status 2.
                StringBuilder strB = SqlUnionUtil.concat(qV.concat(" AND status != 2"), " UNION ALL ", qV.concat(" AND status = 0"), " UNION ALL ", qV.concat(" AND status = 1"));
                sql = MapBuilder.concatToString(strB, " UNION ALL ", qV.concat(" AND status = 2"));
            } else {
                StringBuilder sb2 = new StringBuilder("SELECT COUNT(status) FROM table_name_site WHERE tag_id = ");
                sb2.append(this.selectedTag.getId());
                sb2.append(" AND worker_name like '%");
                String qV2 = MapBuilder.concatToString(sb2, escapedFilter, "%'");
                StringBuilder strA = SqlUnionUtil.concat(qV2.concat(" AND status != 2"), " UNION ALL ", qV2.concat(" AND status = 0"), " UNION ALL ", qV2.concat(" AND status = 1"));
                sql = MapBuilder.concatToString(strA, " UNION ALL ", qV2.concat(" AND status = 2"));
            }
            Cursor cursorRawQueryTable = database.rawQueryTable(sql, this.cacheKey);
            // Each COUNT part returns exactly one row even when nothing matches, so the four
            // moveToNext calls land on the four parts in the order they are written.
            cursorRawQueryTable.moveToNext();
            allCount = cursorRawQueryTable.getLong(0);
            cursorRawQueryTable.moveToNext();
            onlineCount = cursorRawQueryTable.getLong(0);
            cursorRawQueryTable.moveToNext();
            offlineCount = cursorRawQueryTable.getLong(0);
            cursorRawQueryTable.moveToNext();
            inactiveCount = cursorRawQueryTable.getLong(0);
            cursorRawQueryTable.close();
        } else {
            allCount = 0;
            offlineCount = 0;
            inactiveCount = 0;
            onlineCount = 0;
        }
        this.view.showStatistics(allCount, onlineCount, offlineCount, inactiveCount);
    }

    /**
     * Rebuilds the tag list from the JSON stored for accountName in the sqlCacheKey table, then
     * loads tag stats and worker rows. loadWorkers sets both accountName and sqlCacheKey.
     */
    public final void loadTags() {
        Context context = this.context;
        // Both lists are emptied first, so no entries from an earlier load survive a reload.
        this.tags.clear();
        this.workers.clear();
        // With no tag table, the view's progress is hidden and the now empty list is redrawn.
        if (!this.database.tableExists(this.sqlCacheKey)) {
            this.view.hideProgress();
            this.view.refreshList();
            return;
        }
        String str = this.sqlCacheKey;
        // account_name is bound as a query argument, and only the first matching row is read.
        String[] strArr = {"account_tags"};
        String[] strArr2 = {this.accountName};
        Cursor cursorQueryTable = this.database.queryTable(str, strArr, "account_name=?", strArr2, null);
        if (cursorQueryTable.moveToNext()) {
            String string = cursorQueryTable.getString(cursorQueryTable.getColumnIndex("account_tags"));
            try {
                JSONArray jSONArray = new JSONArray(string);
                this.tags.clear();
                // Two fixed tags lead the list: All with id -99 and No Group with id 0. One tag
                // follows for each JSON object, with optString giving "" and optInt giving 0 for a
                // missing field. For example, [{"id":5,"name":"rigA"}] gives All, No Group, then
                // rigA with id 5.
                GroupItem minerTag = new GroupItem();
                minerTag.setName(ResourceUtils.getString(context, R.string.Workers_Tag_All));
                minerTag.setId(-99);
                this.tags.add(minerTag);
                GroupItem minerTag2 = new GroupItem();
                minerTag2.setName(ResourceUtils.getString(context, R.string.Workers_Tag_No_Group));
                minerTag2.setId(0);
                this.tags.add(minerTag2);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    GroupItem minerTag3 = new GroupItem();
                    minerTag3.setName(jSONObject.optString("name"));
                    minerTag3.setId(jSONObject.optInt("id"));
                    this.tags.add(minerTag3);
                }
                // Order here: tag stats are filled, progress is hidden, then worker rows are
                // appended to the list cleared above and the view is refreshed.
                loadTagStats();
                this.view.hideProgress();
                loadWorkersFromDb();
            } catch (JSONException e) {
                e.printStackTrace();
                this.view.hideLoading();
            }
        } else {
            // With no row for this account, loading is hidden and both lists stay empty.
            this.view.hideLoading();
        }
        cursorQueryTable.close();
    }

    /**
     * Fills each tag's worker counts and summed hashrate from the cached worker table; the name
     * filter is not applied here. When the table is missing, no tag is changed.
     */
    public final void loadTagStats() {
        int i = 0;
        String str = this.cacheKey;
        CallbackHub database = this.database;
        if (database.tableExists(str)) {
            while (i < this.tags.size()) {
                GroupItem minerTag = (GroupItem) this.tags.get(i);
                StringBuilder sb;
                // Each tag's query has five parts, read in this order: the count of status != 2,
                // of status = 0, of status = 1, of status = 2, then the hashrate sum over status
                // != 2. Tag -99 counts every row, and any other id, including 0 for No Group,
                // matches tag_id exactly.
                if (minerTag.getId() == -99) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("SELECT COUNT(status) FROM table_name_site WHERE status != 2");
                    sb2.append(" UNION ALL ");
                    sb2.append("SELECT COUNT(status) FROM table_name_site WHERE status = 0");
                    sb2.append(" UNION ALL ");
                    sb2.append("SELECT COUNT(status) FROM table_name_site WHERE status = 1");
                    sb2.append(" UNION ALL ");
                    sb2.append("SELECT COUNT(status) FROM table_name_site WHERE status = 2");
                    sb2.append(" UNION ALL ");
                    sb2.append("SELECT SUM(hashrate) AS SUM_VALUE FROM table_name_site WHERE status != 2");
                    sb = sb2;
                } else {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("SELECT COUNT(status) FROM table_name_site WHERE tag_id = ");
                    sb3.append(minerTag.getId());
                    String str2 = sb3.toString() + " AND status != 2";
                    String str3 = sb3.toString() + " AND status = 0";
                    String str4 = sb3.toString() + " AND status = 1";
                    String strB = sb3.toString() + " AND status = 2";
                    String str5 = "SELECT SUM(hashrate) AS SUM_VALUE FROM table_name_site WHERE tag_id = " + minerTag.getId() + " AND status != 2";
                    sb = SqlUnionUtil.concat(str2, " UNION ALL ", str3, " UNION ALL ", str4).append(" UNION ALL ").append(strB).append(" UNION ALL ").append(str5);
                }
                Cursor cursorRawQueryTable = database.rawQueryTable(sb.toString(), this.cacheKey);
                // Every part yields one row, the COUNT parts and the SUM part alike, so five
                // moveToNext calls reach all five values.
                cursorRawQueryTable.moveToNext();
                long workerCount = cursorRawQueryTable.getLong(0);
                cursorRawQueryTable.moveToNext();
                long onlineCount = cursorRawQueryTable.getLong(0);
                cursorRawQueryTable.moveToNext();
                long offlineCount = cursorRawQueryTable.getLong(0);
                cursorRawQueryTable.moveToNext();
                long inactiveCount = cursorRawQueryTable.getLong(0);
                cursorRawQueryTable.moveToNext();
                double hashrate = cursorRawQueryTable.getDouble(0);
                minerTag.setWorkerCount(workerCount);
                minerTag.setWorkerOnlineCount(onlineCount);
                minerTag.setWorkerOfflineCount(offlineCount);
                minerTag.setWorkerInactiveCount(inactiveCount);
                minerTag.setHashrate(hashrate);
                cursorRawQueryTable.close();
                i++;
            }
        }
    }

    /**
     * Builds a SELECT from the status, tag and name filters and the sort settings, then appends
     * one MinerWorker per row to workers and refreshes the view. Rows are appended, not replaced;
     * loadTags clears workers before calling this.
     */
    public final void loadWorkersFromDb() {
        String str;
        Cursor cursor;
        String str2 = "SELECT * FROM table_name_site WHERE status != 2";
        int id = this.statusFilter;
        // statusFilter -1 means every status except 2, and any other value matches that status
        // exactly. Tag -99 adds no tag_id clause. For example, status 1 with tag 5 gives WHERE
        // status = 1 AND tag_id = 5.
        if (id == -1) {
            if (this.selectedTag.getId() != -99) {
                StringBuilder sb = new StringBuilder();
                sb.append("SELECT * FROM table_name_site WHERE status != 2");
                sb.append(" AND tag_id = ");
                sb.append(this.selectedTag.getId());
                str = sb.toString();
            } else {
                str = str2;
            }
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("SELECT * FROM table_name_site WHERE status = ");
            sb2.append(this.statusFilter);
            String str3 = sb2.toString();
            if (this.selectedTag.getId() != -99) {
                str = MapBuilder.builderOf(str3, " AND tag_id = ").append(this.selectedTag.getId()).toString();
            } else {
                str = str3;
            }
        }
        // A non-empty name filter adds a worker_name substring LIKE match after the status and tag
        // clauses.
        if (this.workerNameFilter.length() > 0) {
            // Quotes are doubled so the filter stays inside the SQL string literal.
            String escapedFilter = this.workerNameFilter.replace("'", "''");
            if (this.statusFilter == -1 && this.selectedTag.getId() == -99) {
                str = MapBuilder.concatToString(MapBuilder.builderOf(str, " AND worker_name like '%"), escapedFilter, "%'");
            } else {
                str = MapBuilder.concatToString(MapBuilder.builderOf(str, " AND worker_name like '%"), escapedFilter, "%'");
            }
        }
        // With no sortOrder override, the saved sort type picks the ORDER BY in the same way as
        // the server mapping in requestWorkerPage. A type outside 0..10 adds no ORDER BY. sortType
        // is stored so the in-memory re-sort below can check it.
        if (this.sortOrder == -999) {
            int sortType = SettingsPrefs.getSortType();
            this.sortType = sortType;
            switch (sortType) {
                case 0:
                    str = str + " ORDER BY worker_name";
                    break;
                case 1:
                    str = str + " ORDER BY worker_name DESC";
                    break;
                case 2:
                    str = str + " ORDER BY hashrate DESC";
                    break;
                case 3:
                    str = str + " ORDER BY hashrate";
                    break;
                case 4:
                    str = str + " ORDER BY hashrate_last_day DESC";
                    break;
                case 5:
                    str = str + " ORDER BY hashrate_last_day";
                    break;
                case 6:
                    str = str + " ORDER BY stalerate DESC";
                    break;
                case 7:
                    str = str + " ORDER BY stalerate";
                    break;
                case 8:
                    str = str + " ORDER BY last_share";
                    break;
                case 9:
                    str = str + " ORDER BY last_share DESC";
                    break;
                case 10:
                    str = str + " ORDER BY created_at DESC";
                    break;
            }
        } else {
            // An override replaces sortType. 11 and 12 sort by miner_event_count ascending and
            // descending, and any other value adds no ORDER BY.
            int i = this.sortOrder;
            this.sortType = i;
            if (i == 11) {
                str = str + " ORDER BY miner_event_count";
            } else if (i == 12) {
                str = str + " ORDER BY miner_event_count DESC";
            }
        }
        // A failing query is logged and leaves cursor null, which ends in hideLoading with no list
        // refresh.
        try {
            cursor = this.database.rawQueryTable(str, this.cacheKey);
        } catch (SQLException e) {
            e.printStackTrace();
            cursor = null;
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MinerWorker minerWorker = new MinerWorker();
                minerWorker.setCreated_at(cursor.getLong(cursor.getColumnIndex("created_at")));
                minerWorker.setLast_share(cursor.getDouble(cursor.getColumnIndex("last_share")));
                // Hashrates are divided by 1000 until they fall below 1000, and the steps are
                // counted to pick a prefix. For example, 2,500,000 becomes 2.5 after two steps,
                // which gives "M" plus the unit. The raw value goes to setRealHashrate15m first,
                // and setHashrate gets the scaled number. Values below 1000, negatives included,
                // keep the empty prefix.
                double d2 = cursor.getDouble(cursor.getColumnIndex("hashrate"));
                minerWorker.setRealHashrate15m(d2);
                int id2 = 0;
                int i2 = 0;
                while (d2 >= 1000.0d) {
                    d2 /= 1000.0d;
                    i2++;
                }
                String[] strArr = {"", "K", "M", "G", "T", "P", "E"};
                minerWorker.setHashrate(d2);
                // The unit setting falls back to "H" when it is empty or "hash", and
                // ImageLoader.unitSuffix() is appended after it.
                String string = SettingsPrefs.getString("unit");
                if (TextUtils.isEmpty(string) || string.equals("hash")) {
                    string = "H";
                }
                minerWorker.setHashrateUnit(strArr[i2] + string + ImageLoader.unitSuffix());
                minerWorker.setLast_share2(cursor.getLong(cursor.getColumnIndex("last_share2")));
                minerWorker.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                minerWorker.setWorker_name(cursor.getString(cursor.getColumnIndex("worker_name")));
                // The last-day hashrate is scaled the same way, with its own step counter.
                double d3 = cursor.getDouble(cursor.getColumnIndex("hashrate_last_day"));
                minerWorker.setRealHashrate24h(d3);
                int id3 = 0;
                while (d3 >= 1000.0d) {
                    d3 /= 1000.0d;
                    id3++;
                }
                minerWorker.setHashrate_last_day(d3);
                minerWorker.setHashrate_last_day_unit(strArr[id3] + string + ImageLoader.unitSuffix());
                minerWorker.setTag_id(cursor.getLong(cursor.getColumnIndex("tag_id")));
                minerWorker.setSort_key(cursor.getString(cursor.getColumnIndex("sort_key")));
                minerWorker.setStalerate(cursor.getDouble(cursor.getColumnIndex("stalerate")));
                minerWorker.setSort_key_2(cursor.getString(cursor.getColumnIndex("sort_key_2")));
                minerWorker.setTag(cursor.getString(cursor.getColumnIndex("tag")));
                // local_hashrate is stored as a string and kept unscaled. Its unit is set only
                // when the string is non-empty, and a non-numeric string throws
                // NumberFormatException out of this method.
                String string2 = cursor.getString(cursor.getColumnIndex("local_hashrate"));
                minerWorker.setLocalHashRate(string2);
                if (!TextUtils.isEmpty(string2)) {
                    double d4 = Double.parseDouble(string2);
                    while (d4 >= 1000.0d) {
                        d4 /= 1000.0d;
                        id2++;
                    }
                    minerWorker.setLocalHashRateUnit(strArr[id2] + string + ImageLoader.unitSuffix());
                }
                minerWorker.setDelayrate(cursor.getDouble(cursor.getColumnIndex("delayrate")));
                minerWorker.setIp(cursor.getString(cursor.getColumnIndex("ip")));
                minerWorker.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                minerWorker.setOnline_time_data(cursor.getString(cursor.getColumnIndex("online_time_data")));
                minerWorker.setMiner_event_count(cursor.getInt(cursor.getColumnIndex("miner_event_count")));
                this.workers.add(minerWorker);
            }
            cursor.close();
            // Name sorts (types 0 and 1) are redone in memory with WorkerComparator after the SQL
            // ORDER BY. Java's sort throws IllegalArgumentException when a comparator breaks its
            // contract; that exception is ignored and the list is shown as it stands.
            int i3 = this.sortType;
            if (i3 == 0 || i3 == 1) {
                try {
                    Collections.sort(this.workers, new WorkerComparator(this, 3));
                } catch (IllegalArgumentException unused) {
                }
            }
            this.view.refreshList();
        } else {
            this.view.hideLoading();
        }
    }

    /**
     * Sets the default filters: tag All (-99) with its label, statusFilter -1 and an empty name
     * filter, creating selectedTag when it is null. A saved sort_type of 8 is rewritten to 7, and
     * 9 to 6, before being stored back. sortOrder and offset are left unchanged.
     */
    public final void resetFilter() {
        if (this.selectedTag == null) {
            this.selectedTag = new GroupItem();
        }
        this.selectedTag.setId(-99);
        this.selectedTag.setName(ResourceUtils.getString(this.context, R.string.Workers_Tag_All));
        this.statusFilter = -1;
        int i = SettingsPrefs.getInt("sort_type");
        if (i == 8) {
            i = 7;
        } else if (i == 9) {
            i = 6;
        }
        SettingsPrefs.putInt(i, "sort_type");
        this.workerNameFilter = "";
    }

    public String accountName;
    /**
     * Set by loadWorkers as worker_list_<account>_<currency>. Every local worker query names this
     * table.
     */
    public String cacheKey;
    public String currency;
    public final CallbackHub database;
    /**
     * May be null; every show and dismiss call checks it first.
     */
    public LoadingDialog loadingDialog;
    /**
     * Read by requestWorkerPage for page mode -1, for mode 1 and for any unlisted mode.
     */
    public int offset;
    /**
     * -999 means no override, so the saved sort type applies; 11 and 12 select miner_event_count
     * ordering.
     */
    public int sortOrder;
    public int sortType;
    public String sqlCacheKey;
    public GroupItem selectedTag;
    /**
     * 0, 1 and 2 select a single status. -1, set by resetFilter, means every status except 2 in
     * local queries and the all tab on the server.
     */
    public int statusFilter;
    public List tags;
    public IMinersView view;
    public String workerNameFilter;
    public ArrayList workers;
}
