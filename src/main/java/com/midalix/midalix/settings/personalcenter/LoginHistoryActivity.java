/*
 * Loads and lists the signed-in user's sign-in history. onCreate sets up a vertical list over
 * historyList and sends the "user" request once. onSuccess2 rebuilds historyList from the reply,
 * notifies the adapter, and shows the empty view when nothing came back. bindRecord fills each
 * recycled row from one LoginRecord.
 */
package com.midalix.midalix.settings.personalcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.LoginHistoryViewHolder;
import unnamed.ResourceUtils;

/**
 * The signed-in user's recent sign-ins, from the "user" request (result.login_history): time,
 * IP, location, device, and whether the sign-in succeeded.
 */
public class LoginHistoryActivity extends BaseActivity implements View.OnClickListener {

    /** One sign-in; time_stamp is in seconds. */
    public static final class LoginRecord {
        public final long time;
        public final String ip;
        public final String location;
        public final String device;
        public final String status;

        public LoginRecord(long time, String ip, String location, String device, String status) {
            this.time = time;
            this.ip = ip;
            this.location = location;
            this.device = device;
            this.status = status;
        }
    }

    /**
     * Replaced wholesale on each successful reply. The adapter reads it by position at bind time.
     */
    public final ArrayList<LoginRecord> historyList = new ArrayList<>();
    public RecyclerView.Adapter<LoginHistoryViewHolder> adapter;
    /**
     * Shown only after a successful reply with no records. An error leaves its visibility as laid
     * out.
     */
    public View emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_history);
        DensityUtils.fitStatusBar(findViewById(R.id.loginHistoryActivityStatusBarFit));
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.setTranslucentStatus(this, true);

        findViewById(R.id.loginHistoryActivityFinishButton).setOnClickListener(this);
        emptyView = findViewById(R.id.loginHistoryActivityEmpty);
        RecyclerView recyclerView = findViewById(R.id.loginHistoryActivityRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<LoginHistoryViewHolder>() {
            @NonNull
            @Override
            public LoginHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new LoginHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_history_layout, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull LoginHistoryViewHolder holder, int position) {
                bindRecord(holder, historyList.get(position));
            }

            @Override
            public int getItemCount() {
                return historyList.size();
            }
        };
        recyclerView.setAdapter(adapter);

        showLoadingDialog();
        ApiClient.request(this, "user", null, new JsonObjectCallBack() {
            @Override
            public void onError(int type, String tag) {
                // On error only the loading dialog is closed, and the list and empty view keep
                // their current state.
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess2(JSONObject response) {
                dismissLoadingDialog();
                // Cleared first so that a repeated reply replaces records rather than appending
                // them.
                historyList.clear();
                JSONObject result = response.optJSONObject("result");
                // A missing result or login_history array leaves the list empty, which then shows
                // the empty view.
                JSONArray records = result == null ? null : result.optJSONArray("login_history");
                if (records != null) {
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject record = records.optJSONObject(i);
                        // Missing fields fall back to 0 or "". A record without time_stamp shows
                        // the time for 0, and one without signin_result gets no label.
                        historyList.add(new LoginRecord(record.optLong("time_stamp", 0L), record.optString("remote_ip", ""),
                                record.optString("location", ""), record.optString("device", ""), record.optString("signin_result", "")));
                    }
                }
                // notifyDataSetChanged redraws every row, since the whole list may have changed.
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** A device reads up to its first "+" ("Phone+OS" shows "Phone"); "Success"/"Failed" get a label. */
    public final void bindRecord(LoginHistoryViewHolder holder, LoginRecord record) {
        // time_stamp is in seconds, so it is multiplied by 1000 to milliseconds before formatting:
        // 1700000000 becomes 1700000000000.
        holder.timeText.setText(DateFormatter.format(record.time * 1000L, "yyyy-MM-dd HH:mm"));
        holder.ipText.setText(record.ip);
        holder.locationText.setText(record.location);
        // split takes a regular expression, so "+" is escaped. A device with no "+", or an empty
        // one, yields itself as element 0.
        holder.deviceText.setText(record.device.split("\\+")[0]);
        TTFTextView result = holder.loginResultText;
        // Matching is exact and case-sensitive, so "success" or any other value falls to the else
        // branch.
        if ("Success".equals(record.status)) {
            result.setVisibility(View.VISIBLE);
            result.setText(ResourceUtils.getString(this, R.string.Login_History_Success_Login));
            result.setTextColorById(R.color.miner_earnings_level_1);
            result.setBackgroundResource(R.drawable.authentication_status_passed);
        } else if ("Failed".equals(record.status)) {
            result.setVisibility(View.VISIBLE);
            result.setText(ResourceUtils.getString(this, R.string.Login_History_Failed_Login));
            result.setTextColorById(R.color.common_red);
            result.setBackgroundResource(R.drawable.authentication_status_none);
        } else {
            // Every branch sets the label's visibility, so a recycled row never keeps the label of
            // the record it showed before.
            result.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.loginHistoryActivityFinishButton) {
            finish();
        }
    }
}
