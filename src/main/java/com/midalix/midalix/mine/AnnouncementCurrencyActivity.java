/*
 * Shows a currency's announcement list, built from Intent extras, with an optional wallet notice
 * at the end. Each string in the "announcements" array of the "json_str" extra has its paragraph
 * tags turned into line breaks and becomes one inflated HTML row in the container, in array order.
 * The "wallet_status" extra then adds at most one more row: a tappable "wallet not set" notice for
 * "1", or a "waiting" notice naming the current coin for "2". The finish icon is the only view
 * that uses this activity's own click handler, and it closes the screen.
 */
package com.midalix.midalix.mine;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;
import unnamed.MultiActionClickListener;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

public class AnnouncementCurrencyActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_announcement_currency);

        // Pads the status-bar placeholder view so the content starts below the system status bar.
        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));

        this.findViewById(R.id.iconFinish).setOnClickListener(this);

        LinearLayout mAnnouncementContainer = (LinearLayout) this.findViewById(R.id.announcementContainer);

        Bundle bundle = this.getIntent().getExtras();
        // With no extras at all, neither the announcement rows nor the wallet row is built, so the
        // container stays empty.
        if (null != bundle) {

            String data = bundle.getString("json_str", "");
            if (!TextUtils.isEmpty(data)) {

                // 币种公告
                try {
                    // Only this JSON parsing is inside the try. A missing "announcements" key or
                    // malformed JSON skips the remaining rows, but the wallet notice below is
                    // still added.
                    JSONObject dataObj = new JSONObject(data);
                    JSONArray announcements = dataObj.getJSONArray("announcements");
                    for (int i = 0; i < announcements.length(); i++) {
                        // The row is inflated with no parent, so its width and height come from
                        // the LayoutParams passed to addView below.
                        View announcementItem = LayoutInflater.from(this).inflate(R.layout.item_announcement_by_currency, null);
                        TTFTextView itemText = (TTFTextView) announcementItem.findViewById(R.id.itemText);
                        itemText.setTextColorById(R.color.pool_text_color_hard);
                        String item = announcements.optString(i);
                        // The first replace removes the literal four-character text
                        // backslash-r-backslash-n, not real line breaks. For example,
                        // "<p>a</p><p>b</p>" becomes "a<br>b<br>" here and "a<br>b" after the trim
                        // below, so no blank line follows the last paragraph.
                        item = item.replace("\\r\\n", "").replace("<p>", "").replace("</p>", "<br>");
                        if (item.endsWith("<br>")) {
                            item = item.substring(0, item.length() - "<br>".length());
                        }
                        itemText.setHtmlText(item);
                        mAnnouncementContainer.addView(announcementItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // 钱包提示
            String walletStatus = bundle.getString("wallet_status", "0");
            String accountName = bundle.getString("account_name", "");
            String accountDesc = bundle.getString("account_desc", "");
            String emptyAnnouncement = ResourceUtils.getString(this, R.string.Announcement_Wallet_Empty);
            // When ChainedCalcUtils.themeMode equals 10001, the Theme_VIP empty-wallet string
            // replaces the default one.
            if (ChainedCalcUtils.themeMode == 10001) {
                emptyAnnouncement = ResourceUtils.getString(this, R.string.Theme_VIP_Announcement_Wallet_Empty);
            }
            String waitingAnnouncement = ResourceUtils.getString(this, R.string.Announcement_Wallet_Waiting);

            if ("1".equals(walletStatus)) {

                // 钱包未设置
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_announcement_by_currency, null);
                TTFTextView itemText = (TTFTextView) itemView.findViewById(R.id.itemText);
                itemText.setTextColorById(R.color.pool_text_color_hard);
                itemText.setText(Html.fromHtml(emptyAnnouncement));
                mAnnouncementContainer.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // Only the empty-wallet row is clickable. Its listener gets this activity, the
                // account name and description extras, and the action code 1.
                itemText.setOnClickListener(new MultiActionClickListener(
                        this, accountName, accountDesc, 1));

            } else if ("2".equals(walletStatus)) {

                // 钱包已提交待生效
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_announcement_by_currency, null);
                TTFTextView itemText = (TTFTextView) itemView.findViewById(R.id.itemText);
                itemText.setTextColorById(R.color.pool_text_color_hard);
                // String.replace swaps every "*" in the waiting text for the coin display name
                // stored under "current_coin_display_name".
                itemText.setText(Html.fromHtml(waitingAnnouncement.replace("*", SettingsPrefs.getString("current_coin_display_name"))));
                mAnnouncementContainer.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.iconFinish) {

            this.finish();
        }
    }
}
