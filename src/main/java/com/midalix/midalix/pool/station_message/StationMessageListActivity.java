/*
 * Lists the user's station messages fetched from the server and lets them mark every unread one as
 * read in one tap. The adapter is bound to the items list, so changes to that list appear after a
 * data-set notification. Item events from the adapter go to a CallbackAdapter built in onCreate.
 */
package com.midalix.midalix.pool.station_message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.DensityUtils;
import unnamed.CallbackAdapter;
import unnamed.ListenerDispatcher;
import unnamed.ModeResponseCallback;
import unnamed.StationMessage;
import unnamed.StringUtils;

public class StationMessageListActivity extends BaseActivity implements View.OnClickListener {
    public final ArrayList<StationMessage> items = new ArrayList();
    public SkinCommonView statusBarFit;
    public RecyclerView recyclerView;
    public StationMessageAdapter adapter;
    public SkinImageView finishButton;
    public TTFTextView readAllButton;
    public static final int NO_FLAG = 0;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stationMessageListActivityFinishButton) {
            this.finish();
        } else if (v.getId() == R.id.stationMessageListActivityReadAllButton) {
            // The server marks one message a request, so each unread one is sent, then shown read.
            for (StationMessage message : this.items) {
                if (!message.isHasRead()) {
                    HashMap params = new HashMap();
                    params.put("site_notification_id", message.getId());
                    ApiClient.request(this, "readsitenotification", params, new ModeResponseCallback(4));
                    // The flag is set right after the request is sent, without waiting for the
                    // reply, so the list shows the message as read even if that request later
                    // fails.
                    message.setHasRead(true);
                }
            }
            // One notification after the loop redraws all changed rows at once.
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_station_message_list);
        this.statusBarFit = this.findViewById(R.id.stationMessageListActivityStatusBarFit);
        this.recyclerView = this.findViewById(R.id.stationMessageListActivityRecyclerView);
        this.finishButton = this.findViewById(R.id.stationMessageListActivityFinishButton);
        this.readAllButton = this.findViewById(R.id.stationMessageListActivityReadAllButton);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.fitStatusBar(this.statusBarFit);
        DensityUtils.setupRecyclerView(this.recyclerView);
        // The adapter receives this activity's items list itself, so filling or changing that list
        // updates what it shows.
        this.adapter = new StationMessageAdapter(this, this.items);
        this.adapter.setOnItemEventListener(new CallbackAdapter(this, 4));
        StringUtils.setLinearLayoutManager(this.recyclerView, 1);
        this.recyclerView.setAdapter(this.adapter);
        this.finishButton.setOnClickListener(this);
        this.readAllButton.setOnClickListener(this);
        // The loading dialog is shown before the request, and the list is cleared so only the
        // server's reply fills it.
        this.showLoadingDialog();
        this.items.clear();
        HashMap params = new HashMap();
        // The "notification_page" request type is sent with the load request, whose reply is
        // handed to the ListenerDispatcher.
        params.put("request_type", "notification_page");
        ApiClient.request(this, "loadsitenotification", params, new ListenerDispatcher(this, 3));
    }
}
