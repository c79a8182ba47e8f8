/*
 * Pages through a batch of station messages one at a time inside an inflated layout.
 * setNotifications loads the batch and shows the first one. Each OK tap reports the shown message
 * as read to the server, then either shows the next one or, after the last, calls the listener's
 * onClose. The notifications list and currentIndex together track which message is on screen.
 */
package com.midalix.midalix.pool.station_message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.DateFormatter;
import unnamed.FunctionHandler;
import unnamed.MapBuilder;
import unnamed.StationMessage;

public class CommonDialogView extends FrameLayout implements View.OnClickListener {
    public final ArrayList<StationMessage> notifications = new ArrayList();
    public TTFTextView okButtonView;
    public TTFTextView countTextView;
    public TTFTextView titleTextView;
    public TTFTextView contentTextView;
    public int currentIndex = 0;
    public CommonDialogView.OnCommonDialogViewEventListener listener = null;
    public TTFTextView timeTextView;

    public CommonDialogView(Context context) {
        super(context);
        this.initViews(context);
    }

    public CommonDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_dialog_view, this, true);
        this.okButtonView = this.findViewById(R.id.commonDialogOKButtonView);
        this.countTextView = this.findViewById(R.id.commonDialogCountTextView);
        this.titleTextView = this.findViewById(R.id.commonDialogTitleTextView);
        this.contentTextView = this.findViewById(R.id.commonDialogContentTextView);
        this.timeTextView = this.findViewById(R.id.commonDialogTimeTextView);
        this.okButtonView.setOnClickListener(this);
    }

    public final void setNotifications(ArrayList<StationMessage> stationMessages) {
        // An empty batch is ignored, so the previous messages and index stay as they were.
        if (!stationMessages.isEmpty()) {
            this.notifications.clear();
            // The messages are copied into this view's own list, so later changes to the caller's
            // list do not alter what is paged here.
            this.notifications.addAll(stationMessages);
            this.currentIndex = 0;
            this.showNotification(stationMessages.get(0), stationMessages.size());
        }
    }

    public final void showNotification(StationMessage message, int size) {
        // The counter uses the message's own index plus one, not currentIndex, so a message with
        // index 0 in a batch of 3 shows "1/3".
        this.countTextView.setText(message.getIndex() + 1 + "/" + size);
        this.titleTextView.setText(message.getTitle());
        this.contentTextView.setHtmlText(message.getContent());
        // The L suffix makes the multiplication by 1000 run in long arithmetic, so it cannot
        // overflow int.
        this.timeTextView.setText(DateFormatter.format(message.getCreatedAt() * 1000L, "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.commonDialogOKButtonView) {
            // Mark the current notification as read, then show the next one or close
            HashMap params = MapBuilder.of("site_notification_id", this.notifications.get(this.currentIndex).getId());
            ApiClient.request(this.getContext(), "readsitenotification", params, new FunctionHandler(4));
            // On the last message the index is not advanced, so another tap sends the read request
            // for that same message again. With no listener set, nothing closes.
            if (this.currentIndex == this.notifications.size() - 1) {
                if (this.listener != null) {
                    this.listener.onClose();
                }
            } else {
                ++this.currentIndex;
                this.showNotification(this.notifications.get(this.currentIndex), this.notifications.size());
            }
        }

    }

    public void setOnCommonDialogViewEventListener(CommonDialogView.OnCommonDialogViewEventListener listener) {
        this.listener = listener;
    }

    public interface OnCommonDialogViewEventListener {
        void onClose();
    }
}
