/*
 * Lists the gifts the current user holds, with a localized name and an icon for each. Loading runs
 * in two chained requests. First "giftconfig" fills the catalogue of every gift's id and names.
 * Then "getgiftinfo" returns the user's gift ids, which are matched against that catalogue to
 * build the adapter's list. The loading indicator is shown before the first request and hidden on
 * either failure or once the second request succeeds. An empty user list shows nullView instead of
 * rows.
 */
package com.midalix.midalix.settings.personalcenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextReSize;
import unnamed.ApiClient;
import com.midalix.midalix.http.ApiCallback;
import com.midalix.midalix.mine.happynewyear.GiftRulesActivity;
import unnamed.SettingsPrefs;
import com.midalix.midalix.utils.ToastUtils;
import unnamed.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyGiftActivity extends BaseActivity implements View.OnClickListener {

    /** A gift of the catalogue ("giftconfig"): its id and its names in three languages. */
    public static final class GiftItem {
        /**
         * Every field defaults to an empty string, so getters return "" when the server omits a
         * value.
         */
        private String id = "";
        private String nameEn = "";
        private String nameTw = "";
        private String nameZh = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public String getNameTw() {
            return nameTw;
        }

        public void setNameTw(String nameTw) {
            this.nameTw = nameTw;
        }

        public String getNameZh() {
            return nameZh;
        }

        public void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }
    }

    /**
     * Screen width in pixels; half of it is the maximum width of a gift name.
     */
    private int screenWidth;
    private View nullView;
    /**
     * Full catalogue from "giftconfig", cleared and refilled on each successful load.
     */
    private List<GiftItem> allGifts;
    /**
     * Adapter data: the catalogue entries matching the user's gift ids, in the order of the
     * server's gift_list.
     */
    private List<GiftItem> displayedGifts;
    private GiftAdapter giftAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        screenWidth = DensityUtils.getScreenSize()[0];
        DensityUtils.fitStatusBar(findViewById(R.id.rl_root_layout));
        DensityUtils.setLightStatusBar(this, true);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_rules).setOnClickListener(this);
        allGifts = new ArrayList<>();
        displayedGifts = new ArrayList<>();
        RecyclerView giftList = findViewById(R.id.rv_display_gift_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        giftList.setLayoutManager(layoutManager);
        giftAdapter = new GiftAdapter();
        giftList.setAdapter(giftAdapter);
        nullView = findViewById(R.id.nullView);
        loadGiftConfig();
    }

    private void loadGiftConfig() {
        // Stays visible across both requests and is hidden only by loadGiftInfo's success or
        // either failure callback.
        showLoading();
        ApiClient.request(this, "giftconfig", null, new ApiCallback() {
            @Override
            public void onFailure(String msg, int code) {
                hideLoading();
                // Code 1001 shows the server's own message; any other code goes to showErrorCode.
                if (code == 1001) {
                    ToastUtils.showText(MyGiftActivity.this, msg);
                } else {
                    ToastUtils.showErrorCode(MyGiftActivity.this, code);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONArray giftConfig = response.optJSONArray("result");
                allGifts.clear();
                for (int i = 0; i < giftConfig.length(); i++) {
                    JSONObject gift = giftConfig.optJSONObject(i);
                    // Despite its name, giftName holds the gift's "id" field, which is used to
                    // match the user's gifts.
                    String giftName = gift.optString("id", "");
                    String chineseGiftName = gift.optString("prize_name_zh", "");
                    String traditionalChineseGiftName = gift.optString("prize_name_tw", "");
                    String englishGiftName = gift.optString("prize_name_en", "");
                    GiftItem item = new GiftItem();
                    item.setId(giftName);
                    item.setNameEn(englishGiftName);
                    item.setNameTw(traditionalChineseGiftName);
                    item.setNameZh(chineseGiftName);
                    allGifts.add(item);
                }
                // Runs only after the catalogue is filled, so the matching below always sees the
                // current catalogue.
                loadGiftInfo();
            }
        });
    }

    private void loadGiftInfo() {
        ApiClient.request(this, "getgiftinfo", null, new ApiCallback() {
            @Override
            public void onFailure(String msg, int code) {
                hideLoading();
                if (code == 1001) {
                    ToastUtils.showText(MyGiftActivity.this, msg);
                } else {
                    ToastUtils.showErrorCode(MyGiftActivity.this, code);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject result = response.optJSONObject("result");
                displayedGifts.clear();
                hideLoading();
                boolean isGiftActivityClosed = result.optBoolean("closed", true);
                JSONArray giftList = result.optJSONArray("gift_list");
                // An empty gift_list only shows nullView; the adapter is not notified, so its rows
                // are not refreshed.
                if (giftList.length() > 0) {
                    // Match the user's gift ids against the configured gifts
                    for (int i = 0; i < giftList.length(); i++) {
                        // Each id is checked against the whole catalogue. An id that appears twice
                        // adds two rows, and an id with no catalogue entry adds none: gift_list
                        // ["cup_1", "x"] with only cup_1 in the catalogue gives one row.
                        String giftName = giftList.optString(i);
                        for (int j = 0; j < allGifts.size(); j++) {
                            GiftItem item = allGifts.get(j);
                            if (giftName.equals(item.getId())) {
                                displayedGifts.add(item);
                            }
                        }
                    }
                    // The list was rebuilt from scratch, so the whole adapter is refreshed.
                    giftAdapter.notifyDataSetChanged();
                } else {
                    nullView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rules:
                Intent intent = new Intent(this, GiftRulesActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return displayedGifts.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(MyGiftActivity.this).inflate(R.layout.recycler_gift_item, parent, false);
            return new GiftViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GiftViewHolder viewHolder = (GiftViewHolder) holder;
            // setLetterSpacing exists only from Lollipop on; older devices keep default spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.nameText.setLetterSpacing(0.1f);
            }
            GiftItem giftItem = displayedGifts.get(position);
            String giftName = giftItem.getId();
            // The icon is picked by the first substring found in the id, checked in this order, so
            // an id holding both "doge" and "cup" gets the doge image; ids matching none get the
            // dongle image.
            if (giftName.contains("doge")) {
                viewHolder.icon.setImageResource(R.mipmap.img_gift_doge);
            } else if (giftName.contains("cup")) {
                viewHolder.icon.setImageResource(R.mipmap.img_gift_cup);
            } else if (giftName.contains("sweater")) {
                viewHolder.icon.setImageResource(R.mipmap.img_gift_sweater);
            } else if (giftName.contains("ticket")) {
                viewHolder.icon.setImageResource(R.mipmap.img_gift_ticket);
            } else if (giftName.contains("tshirt")) {
                viewHolder.icon.setImageResource(R.mipmap.img_gift_tshirt);
            } else {
                viewHolder.icon.setImageResource(R.mipmap.img_gift_dongle);
            }
            // "zh-CN" selects the simplified Chinese name, "zh-TW" the traditional one, and any
            // other language the English one. The text is shrunk to fit half the screen width, for
            // example 540 pixels on a 1080-pixel screen.
            if (SettingsPrefs.getLanguage().equals("zh-CN")) {
                viewHolder.nameText.shrinkTextToFit((int)(screenWidth * 3.0f / 6), giftItem.getNameZh());
            } else if (SettingsPrefs.getLanguage().equals("zh-TW")) {
                viewHolder.nameText.shrinkTextToFit((int)(screenWidth * 3.0f / 6), giftItem.getNameTw());
            } else {
                viewHolder.nameText.shrinkTextToFit((int)(screenWidth * 3.0f / 6), giftItem.getNameEn());
            }
        }

        /**
         * Looks up the icon and name views once per inflated row, so binding does not search the
         * layout again.
         */
        class GiftViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TTFTextReSize nameText;

            public GiftViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_gift_icon);
                nameText = itemView.findViewById(R.id.tv_gift_name);
            }
        }
    }
}
