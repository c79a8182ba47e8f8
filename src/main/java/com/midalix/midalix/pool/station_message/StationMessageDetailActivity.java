/*
 * Shows one station message that arrives in the launching Intent's extras under "station_message",
 * and reports it read as soon as the screen is built. Only the finish button is handled; it closes
 * the screen.
 */
package com.midalix.midalix.pool.station_message;

import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.ModeResponseCallback;
import unnamed.StationMessage;

public class StationMessageDetailActivity extends BaseActivity implements View.OnClickListener {
    public SkinCommonView statusBarFit;
    public SkinImageView finishButton;
    public TTFTextView timeText;
    public TTFTextView titleText;
    public TTFTextView contentText;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stationMessageDetailActivityFinishButton) {
            this.finish();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_station_message_detail);
        this.statusBarFit = this.findViewById(R.id.stationMessageDetailActivityStatusBarFit);
        this.finishButton = this.findViewById(R.id.stationMessageDetailActivityFinishButton);
        this.titleText = this.findViewById(R.id.stationMessageDetailActivityTitleText);
        this.contentText = this.findViewById(R.id.stationMessageDetailActivityContentText);
        this.timeText = this.findViewById(R.id.stationMessageDetailActivityTimeText);
        // The status bar filler is sized first, and the bar is then made transparent with
        // light-mode icons so the layout shows through it.
        DensityUtils.fitStatusBar(this.statusBarFit);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);
        this.finishButton.setOnClickListener(this);
        // The extras must hold a StationMessage under this key. Missing extras make the next lines
        // throw, and a value of another type fails the cast.
        Bundle extras = this.getIntent().getExtras();
        StationMessage message = (StationMessage) extras.get("station_message");
        this.titleText.setText(message.getTitle());
        this.contentText.setHtmlText(message.getContent());
        // The date is formatted with the same pattern and the same seconds-times-1000L step as the
        // dialog view, so both screens show matching times.
        this.timeText.setText(DateFormatter.format(message.getCreatedAt() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        // The read request goes out each time onCreate runs, without checking whether the message
        // was already read.
        HashMap params = new HashMap();
        params.put("site_notification_id", message.getId());
        ApiClient.request(this, "readsitenotification", params, new ModeResponseCallback(4));
    }
}
