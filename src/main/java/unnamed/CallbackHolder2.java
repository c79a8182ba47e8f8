/*
 * Multipurpose callback whose kind field decides how each method treats the shared target object.
 * As the JSON callback for worker-list requests, onSuccess2 rebuilds the presenter's tag groups
 * and worker list from the response, scales hashrates into prefixed unit labels, and pushes
 * statistics, filters and pagination to the view, while onError stops loading. In both JSON
 * callbacks kind 5 expects a WorkerListPresenter2 target and every other kind a
 * WorkerListPresenter. As a verify listener it opens account selection from the SettingsFragment
 * target, and hasMore treats target as an ArrayList with index as a position in it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.SelectAccountActivity;
import com.midalix.midalix.settings.SettingsFragment;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackHolder2 implements JsonObjectCallBack, OnVerifyResultListener {
   /**
    * Fixed at construction; the JSON callbacks only distinguish 5 from everything else, while the
    * constructors give 4 and 7 their own setup.
    */
   public final int kind;
   /**
    * Its meaning depends on the method: a position checked against the list size in hasMore, the
    * settings_type extra in onStateChanged, and in onSuccess2 the value 1 makes an empty worker
    * page keep the current list.
    */
   public int index;
   /**
    * Cast to whatever the running method expects (SettingsFragment, one of the two presenter
    * types, or ArrayList); a target that does not match the kind and method throws
    * ClassCastException.
    */
   public Object target;

   /**
    * Kind 4 starts index at 1 over a one-element list holding null; any other kind leaves index at
    * 0 and target null, so target has to be assigned before a callback runs.
    */
   public CallbackHolder2(int kind) {
      this.kind = kind;
      switch (kind) {
         case 4:
            this.index = 1;
            this.target = Collections.singletonList(null);
            return;
         default:
      }
   }

   @Override
   public void onStateChanged(boolean verified) {
      // The cast runs before the verified check, so the target must be a SettingsFragment even
      // when verification fails.
      SettingsFragment fragment = (SettingsFragment) this.target;
      if (verified) {
         Intent intent = new Intent(fragment.hostActivity, SelectAccountActivity.class);
         // index travels as the settings_type extra; a false result starts nothing.
         intent.putExtra("settings_type", index);
         fragment.startActivityWithAnim(intent);
      }
   }

   /**
    * True while index is still a valid position in the ArrayList target: with three elements,
    * index 2 gives true and index 3 gives false. It never advances index itself.
    */
   public boolean hasMore() {
      boolean hasMore;
      if (index < ((ArrayList) target).size()) {
         hasMore = true;
      } else {
         hasMore = false;
      }

      return hasMore;
   }

   @Override
   public void onError(int code, String message) {
      // Both branches stop the presenter's loading; kind 5 also hides the view's loading
      // indicator, while the other presenter type shows the view's error state instead.
      switch (kind) {
         case 5: {
            WorkerListPresenter2 presenter = (WorkerListPresenter2) this.target;
            presenter.hideLoading();
            presenter.view.hideLoading();
            break;
         }
         default: {
            WorkerListPresenter presenter = (WorkerListPresenter) this.target;
            presenter.hideLoading();
            presenter.view.showError();
         }
      }
   }

   @Override
   public void onSuccess2(JSONObject jsonObject) {
      switch (kind) {
         case 5: {
            // The refresh flag is cleared before parsing, so a response that later fails to parse
            // still counts as refreshed.
            SettingsPrefs.putBoolean("miners_need_refresh", false);
            WorkerListPresenter2 presenter = (WorkerListPresenter2) this.target;
            Context context = presenter.context;
            // Loading stops before parsing, so neither the success path nor the JSONException path
            // leaves it running.
            presenter.hideLoading();
            try {
               JSONObject result = jsonObject.optJSONObject("result");
               JSONArray tagsOverview = result.optJSONArray("tags_overview");
               // Tags are rebuilt from scratch on each response, so repeated responses never
               // accumulate duplicate groups.
               presenter.tags.clear();

               for (int tagIndex = 0; tagIndex < tagsOverview.length(); ++tagIndex) {
                  JSONObject tagJson = tagsOverview.getJSONObject(tagIndex);
                  GroupItem group = new GroupItem();
                  // Positions 0 and 1 are fixed slots: the first becomes the localized All group
                  // with id -99 and the second the localized no-group entry with id 0, ignoring
                  // their tag_name and id, though their counts and hashrate still come from the
                  // JSON.
                  if (tagIndex == 0) {
                     group.setName(ResourceUtils.getString(context, R.string.Workers_Tag_All));
                     group.setId(-99L);
                  } else if (tagIndex == 1) {
                     group.setName(ResourceUtils.getString(context, R.string.Workers_Tag_No_Group));
                     group.setId(0L);
                  } else {
                     group.setName(tagJson.optString("tag_name"));
                     group.setId(tagJson.optInt("id"));
                  }

                  group.setWorkerCount(tagJson.optInt("total", 0));
                  group.setWorkerOnlineCount(tagJson.optInt("online", 0));
                  group.setWorkerOfflineCount(tagJson.optInt("offline", 0));
                  group.setWorkerInactiveCount(tagJson.optInt("expire", 0));
                  group.setHashrate(tagJson.optDouble("hash_rate", 0.0));
                  presenter.tags.add(group);
               }

               presenter.view.hideProgress();
               JSONArray workersArray = result.optJSONArray("workers");
               int offset = result.optInt("offset", 0);
               // With index 1 an empty workers page leaves the current list and offset as they
               // were; with any other index the list is cleared and the offset replaced even when
               // the page is empty.
               if (index == 1) {
                  if (workersArray.length() > 0) {
                     presenter.workers.clear();
                     presenter.offset = offset;
                  }
               } else {
                  presenter.workers.clear();
                  presenter.offset = offset;
               }

               for (int workerIndex = 0; workerIndex < workersArray.length(); ++workerIndex) {
                  JSONObject workerJson = workersArray.optJSONObject(workerIndex);
                  MinerWorker worker = new MinerWorker();
                  worker.setCreated_at(workerJson.optLong("created_at", 0L));
                  worker.setLast_share(workerJson.optDouble("last_share", 0.0));
                  double hashrate = workerJson.optDouble("hashrate_real", 0.0);
                  worker.setRealHashrate15m(hashrate);

                  // Scales to a display value below 1000 by repeated division, counting steps as
                  // the prefix index: 2,500,000 becomes 2.5 after two steps, giving prefix M. The
                  // unscaled value was already stored as the real 15-minute rate.
                  int hashratePrefix = 0;
                  while (hashrate >= 1000.0) {
                     hashrate /= 1000.0;
                     ++hashratePrefix;
                  }

                  String[] prefixes = new String[]{"", "K", "M", "G", "T", "P", "E"};
                  // The unit preference is read again for every worker; empty or missing falls
                  // back to hash, which is shown as H, so 2.5 with prefix index 2 is labelled M
                  // plus H plus the ImageLoader rate suffix.
                  String storedUnit = SettingsPrefs.getString("unit");
                  String unit = storedUnit;
                  if (TextUtils.isEmpty(storedUnit)) {
                     unit = "hash";
                  }

                  if (unit.equals("hash")) {
                     unit = "H";
                  }

                  worker.setHashrate(hashrate);
                  worker.setHashrateUnit(prefixes[hashratePrefix] + unit + ImageLoader.rateSuffix());
                  worker.setLast_share2(workerJson.optLong("last_share2", 0L));
                  worker.setStatus(workerJson.optInt("status", 0));
                  worker.setWorker_name(workerJson.optString("worker_name", ""));
                  double lastDayHashrate = workerJson.optDouble("hashrate_last_day_real", 0.0);
                  worker.setRealHashrate24h(lastDayHashrate);

                  // Same scaling for the last-day rate, with its own prefix count.
                  int lastDayPrefix = 0;
                  while (lastDayHashrate >= 1000.0) {
                     lastDayHashrate /= 1000.0;
                     ++lastDayPrefix;
                  }

                  worker.setHashrate_last_day(lastDayHashrate);
                  worker.setHashrate_last_day_unit(prefixes[lastDayPrefix] + unit + ImageLoader.rateSuffix());
                  worker.setTag_id(workerJson.optLong("tag_id", 0L));
                  worker.setSort_key(workerJson.optString("sort_key", ""));
                  worker.setStalerate(workerJson.optDouble("stalerate", 0.0));
                  worker.setSort_key_2(workerJson.optString("sort_key_2", ""));
                  worker.setTag(workerJson.optString("tag", ""));
                  String localHashrateText = workerJson.optString("local_hashrate", "");
                  worker.setLocalHashRate(localHashrateText);
                  // The raw local_hashrate text is stored as given; a non-empty value is parsed
                  // only to pick the prefix for its unit label, and an empty one leaves that label
                  // unset.
                  if (!TextUtils.isEmpty(localHashrateText)) {
                     double localHashrate = Double.parseDouble(localHashrateText);
                     int localPrefix = 0;
                     while (localHashrate >= 1000.0) {
                        localHashrate /= 1000.0;
                        ++localPrefix;
                     }

                     worker.setLocalHashRateUnit(prefixes[localPrefix] + unit + ImageLoader.rateSuffix());
                  }

                  worker.setDelayrate(workerJson.optDouble("delayrate", 0.0));
                  worker.setIp(workerJson.optString("ip", ""));
                  worker.setLocation(workerJson.optString("location", ""));
                  worker.setOnline_time_data(workerJson.optString("online_time_data", ""));
                  worker.setMiner_event_count(workerJson.optInt("miner_event_count", 0));
                  presenter.workers.add(worker);
               }

               presenter.view.refreshList();
               presenter.view.showStatistics(result.optLong("worker_length_all", 0L), result.optLong("worker_length_online", 0L), result.optLong("worker_length_offline", 0L), result.optLong("worker_length_dead", 0L));
               presenter.view.showWorkerInfo(result.optString("addrs", ""), result.optString("tutorial_url", ""), result.optString("more_port_address", ""), result.optBoolean("asic_miner", false));
               presenter.view.setFilters(result.optBoolean("delayrate_display", false), result.optBoolean("support_worker_online_time", false), result.optBoolean("support_miner_event", false));
               presenter.view.showHashrate(result.optDouble("user_hashrate", 0.0), result.optDouble("user_hashrate_last_day", 0.0), result.optString("user_stalerate_last_day", "%"), result.optString("delayrate", "%"));
               int currentWorkerLength = result.optInt("current_worker_length", 0);
               int limit = result.optInt("limit", 0);
               int pageCount;
               // pageCount is the ceiling of current_worker_length divided by limit: 45 workers
               // with limit 20 give (45 + 19) / 20 = 3. A missing or zero limit yields 0 pages and
               // avoids dividing by zero.
               if (limit == 0) {
                  pageCount = 0;
               } else {
                  pageCount = (currentWorkerLength + limit - 1) / limit;
               }

               // offset + 1 turns the offset into a one-based position before the ceiling
               // division: offset 40 with limit 20 gives (41 + 19) / 20 = 3, and offset 0 gives
               // page 1.
               int nextOffset = offset + 1;
               int currentPage;
               if (limit == 0) {
                  currentPage = 0;
               } else {
                  currentPage = (nextOffset + limit - 1) / limit;
               }

               // The current page never exceeds the page count.
               int page = currentPage > pageCount ? pageCount : currentPage;
               presenter.view.setPagination(page, pageCount);
               // Receives the number of workers in this response, not the page count computed
               // above.
               presenter.view.showPageCount(workersArray.length());
            } catch (JSONException e) {
               e.printStackTrace();
               // On a parse failure kind 5 only hides the view's loading indicator; tags or
               // workers already changed before the failure stay changed.
               presenter.view.hideLoading();
            }
            break;
         }
         // Same response handling as kind 5 but for a WorkerListPresenter, differing only in how a
         // JSONException is reported.
         default: {
            SettingsPrefs.putBoolean("miners_need_refresh", false);
            WorkerListPresenter presenter = (WorkerListPresenter) this.target;
            Context context = presenter.context;
            presenter.hideLoading();

            try {
               JSONObject result = jsonObject.optJSONObject("result");
               JSONArray tagsOverview = result.optJSONArray("tags_overview");
               presenter.tags.clear();

               for (int tagIndex = 0; tagIndex < tagsOverview.length(); ++tagIndex) {
                  JSONObject tagJson = tagsOverview.getJSONObject(tagIndex);
                  GroupItem group = new GroupItem();
                  if (tagIndex == 0) {
                     group.setName(ResourceUtils.getString(context, R.string.Workers_Tag_All));
                     group.setId(-99L);
                  } else if (tagIndex == 1) {
                     group.setName(ResourceUtils.getString(context, R.string.Workers_Tag_No_Group));
                     group.setId(0L);
                  } else {
                     group.setName(tagJson.optString("tag_name"));
                     group.setId(tagJson.optInt("id"));
                  }

                  group.setWorkerCount(tagJson.optInt("total", 0));
                  group.setWorkerOnlineCount(tagJson.optInt("online", 0));
                  group.setWorkerOfflineCount(tagJson.optInt("offline", 0));
                  group.setWorkerInactiveCount(tagJson.optInt("expire", 0));
                  group.setHashrate(tagJson.optDouble("hash_rate", 0.0));
                  presenter.tags.add(group);
               }

               presenter.view.hideProgress();
               JSONArray workersArray = result.optJSONArray("workers");
               int offset = result.optInt("offset", 0);
               // Same rule as kind 5: index 1 keeps the current list when the page comes back
               // empty.
               if (index == 1) {
                  if (workersArray.length() > 0) {
                     presenter.workers.clear();
                     presenter.offset = offset;
                  }
               } else {
                  presenter.workers.clear();
                  presenter.offset = offset;
               }

               for (int workerIndex = 0; workerIndex < workersArray.length(); ++workerIndex) {
                  JSONObject workerJson = workersArray.optJSONObject(workerIndex);
                  MinerWorker worker = new MinerWorker();
                  worker.setCreated_at(workerJson.optLong("created_at", 0L));
                  worker.setLast_share(workerJson.optDouble("last_share", 0.0));
                  double hashrate = workerJson.optDouble("hashrate_real", 0.0);
                  worker.setRealHashrate15m(hashrate);

                  int hashratePrefix = 0;
                  while (hashrate >= 1000.0) {
                     hashrate /= 1000.0;
                     ++hashratePrefix;
                  }

                  String[] prefixes = new String[]{"", "K", "M", "G", "T", "P", "E"};
                  String storedUnit = SettingsPrefs.getString("unit");
                  String unit = storedUnit;
                  if (TextUtils.isEmpty(storedUnit)) {
                     unit = "hash";
                  }

                  if (unit.equals("hash")) {
                     unit = "H";
                  }

                  worker.setHashrate(hashrate);
                  worker.setHashrateUnit(prefixes[hashratePrefix] + unit + ImageLoader.rateSuffix());
                  worker.setLast_share2(workerJson.optLong("last_share2", 0L));
                  worker.setStatus(workerJson.optInt("status", 0));
                  worker.setWorker_name(workerJson.optString("worker_name", ""));
                  double lastDayHashrate = workerJson.optDouble("hashrate_last_day_real", 0.0);
                  worker.setRealHashrate24h(lastDayHashrate);

                  int lastDayPrefix = 0;
                  while (lastDayHashrate >= 1000.0) {
                     lastDayHashrate /= 1000.0;
                     ++lastDayPrefix;
                  }

                  worker.setHashrate_last_day(lastDayHashrate);
                  worker.setHashrate_last_day_unit(prefixes[lastDayPrefix] + unit + ImageLoader.rateSuffix());
                  worker.setTag_id(workerJson.optLong("tag_id", 0L));
                  worker.setSort_key(workerJson.optString("sort_key", ""));
                  worker.setStalerate(workerJson.optDouble("stalerate", 0.0));
                  worker.setSort_key_2(workerJson.optString("sort_key_2", ""));
                  worker.setTag(workerJson.optString("tag", ""));
                  String localHashrateText = workerJson.optString("local_hashrate", "");
                  worker.setLocalHashRate(localHashrateText);
                  if (!TextUtils.isEmpty(localHashrateText)) {
                     double localHashrate = Double.parseDouble(localHashrateText);
                     int localPrefix = 0;
                     while (localHashrate >= 1000.0) {
                        localHashrate /= 1000.0;
                        ++localPrefix;
                     }

                     worker.setLocalHashRateUnit(prefixes[localPrefix] + unit + ImageLoader.rateSuffix());
                  }

                  worker.setDelayrate(workerJson.optDouble("delayrate", 0.0));
                  worker.setIp(workerJson.optString("ip", ""));
                  worker.setLocation(workerJson.optString("location", ""));
                  worker.setOnline_time_data(workerJson.optString("online_time_data", ""));
                  worker.setMiner_event_count(workerJson.optInt("miner_event_count", 0));
                  presenter.workers.add(worker);
               }

               presenter.view.refreshList();
               presenter.view.showStatistics(result.optLong("worker_length_all", 0L), result.optLong("worker_length_online", 0L), result.optLong("worker_length_offline", 0L), result.optLong("worker_length_dead", 0L));
               presenter.view.showWorkerInfo(result.optString("addrs", ""), result.optString("tutorial_url", ""), result.optString("more_port_address", ""), result.optBoolean("asic_miner", false));
               presenter.view.setFilters(result.optBoolean("delayrate_display", false), result.optBoolean("support_worker_online_time", false), result.optBoolean("support_miner_event", false));
               presenter.view.showHashrate(result.optDouble("user_hashrate", 0.0), result.optDouble("user_hashrate_last_day", 0.0), result.optString("user_stalerate_last_day", "%"), result.optString("delayrate", "%"));
               int currentWorkerLength = result.optInt("current_worker_length", 0);
               int limit = result.optInt("limit", 0);
               int pageCount;
               if (limit == 0) {
                  pageCount = 0;
               } else {
                  pageCount = (currentWorkerLength + limit - 1) / limit;
               }

               // The local copy is incremented after presenter.offset was stored, so the presenter
               // keeps the server's offset while the page math uses offset + 1.
               offset++;
               int currentPage;
               if (limit == 0) {
                  currentPage = 0;
               } else {
                  currentPage = (offset + limit - 1) / limit;
               }

               // The current page never exceeds the page count.
               int page = currentPage > pageCount ? pageCount : currentPage;
               presenter.view.setPagination(page, pageCount);
               presenter.view.showPageCount(workersArray.length());
            } catch (JSONException e) {
               e.printStackTrace();
               // Unlike kind 5, a parse failure here shows the view's error state.
               presenter.view.showError();
            }
         }
      }
   }

   /**
    * Sets all three fields directly; no kind-specific setup runs.
    */
   public CallbackHolder2(int index, Object target, int kind) {
      this.kind = kind;
      this.target = target;
      this.index = index;
   }

   /**
    * Stores the list as target; kind 7 skips the index reset, but a new instance already has index
    * 0, so both branches end in the same state.
    */
   public CallbackHolder2(int kind, ArrayList list) {
      this.kind = kind;
      switch (kind) {
         case 7:
            this.target = list;
            return;
         default:
            this.index = 0;
            this.target = list;
            return;
      }
   }
}
