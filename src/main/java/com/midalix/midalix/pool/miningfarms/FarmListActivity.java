/*
 * Lists mining farms in two tabs split by getIs_conventional_farm: "T" entries appear under
 * titleMiningFarms and "F" entries under titleLowWaterFarms. onCreate wraps FarmListAdapter in a
 * HeaderWrapperAdapter carrying one add-farm header view. It then shows a loading dialog and
 * starts a GET of "farmsinfo", with CallbackDispatcher3(this, 29) handling the response. A tab
 * click clears and refills filteredFarms, the list given to FarmListAdapter, from allFarms,
 * notifies the wrapper, and switches the header text, tag and visible QR image. The header button
 * and the save button reuse the same contact-overlay and drawing-cache snapshot steps as the
 * detail screen.
 */
package com.midalix.midalix.pool.miningfarms;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.pullview.HeaderWrapperAdapter;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.CallbackDispatcher3;
import unnamed.DensityUtils;
import unnamed.DispatchRunnable2;
import unnamed.HashrateFormatter;
import unnamed.MapBuilder;
import unnamed.MineDetails;
import unnamed.ResourceUtils;
import unnamed.ViewUtils;
import unnamed.SpaceItemDecoration;

public class FarmListActivity extends BaseActivity implements View.OnClickListener {
    public FarmListAdapter baseAdapter;
    public HeaderWrapperAdapter headerAdapter;
    public RelativeLayout wechatCodeLayout;
    public ImageView qcImage;
    public ImageView qcImageElectricity;
    public TTFTextView qcTitle;
    public String type;
    public LinearLayout bitmapLayout;

    // 矿场列表
    public ArrayList allFarms;
    public ArrayList filteredFarms;
    public TTFTextView titleMiningFarms;
    public TTFTextView titleLowWaterFarms;
    public TTFTextView addMiningFarmText;
    /**
     * An empty or null tip hides the add-farm header button for its tab when that tab is selected.
     */
    public String miningFarmsTip;
    public String lowWaterFarmsTip;
    public View addMiningFarmLayout;

    public static final int DEFAULT_FILTER = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farm_list);

        final View rootView = findViewById(R.id.rootView);

        DensityUtils.setTranslucentStatus(this, true);
        DensityUtils.setStatusBarLightMode(this, true);

        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));

        findViewById(R.id.btnFinish).setOnClickListener(this);

        RecyclerView rvFarmList = findViewById(R.id.recyclerView);
        allFarms = MapBuilder.setupList(rvFarmList, 1);
        filteredFarms = new ArrayList<>();

        baseAdapter = new FarmListAdapter(this, filteredFarms);
        headerAdapter = new HeaderWrapperAdapter(baseAdapter);

        // Inflating with a null parent drops the root's layout attributes, so full-width,
        // wrap-height params are set explicitly on the next line.
        View addMiningFarmView = LayoutInflater.from(this).inflate(R.layout.button_add_mining_farm_layout, null);
        addMiningFarmView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addMiningFarmLayout = addMiningFarmView.findViewById(R.id.btnAddMiningFarm);
        addMiningFarmLayout.setOnClickListener(this);
        addMiningFarmText = addMiningFarmView.findViewById(R.id.addMiningFarmText);
        // header keys start at 200000
        // The key grows with the header count: the first header gets 200000 and the next would get
        // 200001, so headers added at the end never clash.
        headerAdapter.headerViews.put(headerAdapter.headerViews.size() + 200000, addMiningFarmView);

        // Gives a 5 dp gap between list items, converted to pixels for the current screen density.
        int margin = DensityUtils.dp2px(this, 5);
        SpaceItemDecoration divider = new SpaceItemDecoration();
        divider.space = margin;
        rvFarmList.addItemDecoration(divider);
        rvFarmList.setAdapter(headerAdapter);

        findViewById(R.id.btnSupply).setOnClickListener(this);

        wechatCodeLayout = findViewById(R.id.wechatCodeLayout);
        wechatCodeLayout.setAlpha(0);
        wechatCodeLayout.setVisibility(View.GONE);
        bitmapLayout = findViewById(R.id.bitmapLayout);
        findViewById(R.id.wechatTransBack).setOnClickListener(this);

        View wechatCodeContentLayout = findViewById(R.id.wechatCodeContentLayout);
        qcTitle = findViewById(R.id.qcTitle);
        qcImage = findViewById(R.id.qcImage);
        qcImageElectricity = findViewById(R.id.qcImageElectricity);
        findViewById(R.id.btnSaveWechatCode).setOnClickListener(this);

        // Deferred through rootView.post, so the task gets the overlay content and root view after
        // the current pass.
        rootView.post(new DispatchRunnable2(this, wechatCodeContentLayout, rootView, 4));

        titleMiningFarms = findViewById(R.id.titleMiningFarms);
        titleLowWaterFarms = findViewById(R.id.titleLowWaterFarms);
        titleMiningFarms.setOnClickListener(this);
        titleLowWaterFarms.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to "" when missing; the title text also defaults to "" when the extras lack
            // "farms_title".
            type = bundle.getString("type", "");

            String farms_title = bundle.getString("farms_title", "");
            titleMiningFarms.setText(farms_title);
        }

        // The loading dialog goes up before the request so the list is not interactive while
        // "farmsinfo" is pending.
        showLoadingDialog();
        ApiClient.get(this, "farmsinfo", null, new CallbackDispatcher3(this, 29));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnFinish) {
            finish();
        } else if (viewId == R.id.btnSupply) {
            startActivity(new Intent(this, FarmSubmitActivity.class));
        } else if (viewId == R.id.btnAddMiningFarm) {
            ViewUtils.fadeIn(wechatCodeLayout);
        } else if (viewId == R.id.wechatTransBack) {
            ViewUtils.fadeOutView(wechatCodeLayout);
        } else if (viewId == R.id.btnSaveWechatCode) {
            // 转成 bitmap 然后保存
            bitmapLayout.setDrawingCacheEnabled(true);
            bitmapLayout.buildDrawingCache();
            Bitmap bmp = Bitmap.createBitmap(bitmapLayout.getDrawingCache());
            bitmapLayout.setDrawingCacheEnabled(false);
            ViewUtils.fadeOutView(wechatCodeLayout);
            // Appending the current time in milliseconds gives each saved snapshot a distinct file
            // name.
            HashrateFormatter.saveBitmap(this, bmp, "acme_manager_contact_" + System.currentTimeMillis());
        } else if (viewId == R.id.titleMiningFarms) {
            // This tab reacts only while the other tab title is visible; otherwise a click does
            // nothing. The other tab's handler has no such guard.
            if (titleLowWaterFarms.getVisibility() == View.VISIBLE) {
                titleMiningFarms.setTextColorById(R.color.pool_text_color_select);
                titleLowWaterFarms.setTextColorById(R.color.pool_text_color_hard);

                // 刷新页面
                filteredFarms.clear();
                for (int i = 0; i < allFarms.size(); i++) {
                    if ("T".equals(((MineDetails) allFarms.get(i)).getIs_conventional_farm())) {
                        filteredFarms.add((MineDetails) allFarms.get(i));
                    }
                }
                // The wrapper is notified rather than the base adapter, so header and item
                // positions refresh together.
                headerAdapter.notifyDataSetChanged();

                // 刷新一下矿场盟主的头部
                addMiningFarmText.setText(ResourceUtils.getString(this, R.string.Add_Mining_Farm));
                // The tag is "" for this tab and "electricity" for the other tab, matching
                // whichever QR image is made visible.
                addMiningFarmText.setTag("");
                qcImage.setVisibility(View.VISIBLE);
                qcImageElectricity.setVisibility(View.GONE);
                if (TextUtils.isEmpty(miningFarmsTip)) {
                    addMiningFarmLayout.setVisibility(View.GONE);
                } else {
                    addMiningFarmLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (viewId == R.id.titleLowWaterFarms) {
            titleLowWaterFarms.setTextColorById(R.color.pool_text_color_select);
            titleMiningFarms.setTextColorById(R.color.pool_text_color_hard);

            // 刷新页面
            filteredFarms.clear();
            for (int i = 0; i < allFarms.size(); i++) {
                // Only the exact value "F" is kept here, so farms with null or other values appear
                // in neither tab.
                if ("F".equals(((MineDetails) allFarms.get(i)).getIs_conventional_farm())) {
                    filteredFarms.add((MineDetails) allFarms.get(i));
                }
            }
            headerAdapter.notifyDataSetChanged();

            // 刷新一下矿场盟主的头部
            addMiningFarmText.setText("电力入驻");
            addMiningFarmText.setTag("electricity");
            qcImage.setVisibility(View.GONE);
            qcImageElectricity.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(lowWaterFarmsTip)) {
                addMiningFarmLayout.setVisibility(View.GONE);
            } else {
                addMiningFarmLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
