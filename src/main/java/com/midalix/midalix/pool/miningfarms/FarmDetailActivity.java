/*
 * Shows the details of one mining farm, passed in the intent as a serialized MineDetails under
 * "farm". onCreate reports a view click to the server, then fills the gallery, header and info
 * rows. A farm whose getIs_conventional_farm is "F" gets a reduced row set; every other value gets
 * the full set with seasonal prices, threshold and capacity. Everything after the view lookups
 * runs only when extras exist, so without them farm, disclaimerDialog and viewPager stay null.
 * onClick toggles the collapsed description, gates the contact QR overlay behind the disclaimer
 * dialog, and snapshots bitmapLayout to save the QR image. onPicClick opens a full-screen pager
 * built from the same picture album as the gallery.
 */
package com.midalix.midalix.pool.miningfarms;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinScrollView;
import com.midalix.midalix.mine.PoolInfoItem;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.BindAndDispatchTask;
import unnamed.DensityUtils;
import unnamed.DispatchRunnable2;
import unnamed.FarmScrollListener;
import unnamed.FunctionHandler;
import unnamed.HashrateFormatter;
import unnamed.ClipboardUtils;
import unnamed.MineDetails;
import unnamed.RefreshController;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.SwitchedCallback;
import unnamed.ViewUtils;

/**
 * Holds the views and strings that onClick and onPicClick need after onCreate has set them up.
 */
public class FarmDetailActivity extends BaseActivity implements View.OnClickListener, FarmPicAdapter.OnFarmPicAdapterEventListener {
    /**
     * Read from the extras; onClick checks it for null before reporting a contact click.
     */
    public MineDetails farm;
    public View rootView;
    public View wechatCodeLayout;
    public View bitmapLayout;
    public TTFTextView introductionText;
    /**
     * This label and foldText are swapped into arrowMoreText each time the description is expanded
     * or collapsed.
     */
    public String seeMoreText;
    public String foldText;
    public TTFTextView arrowMoreText;
    public ImageView arrowMore;
    public TTFTextView title;
    public TTFTextView titleScroll;
    public View separateLine;
    public ViewPager2 viewPager;
    /**
     * Defaults to "" when the extras lack "farms_tip"; it is passed to the disclaimer dialog as
     * its text.
     */
    public String farmsTip;
    public MiningFarmDisclaimerDialog disclaimerDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farm_detail);
        rootView = findViewById(R.id.rootView);

        // Pads the status bar placeholder and switches to a translucent, light-mode status bar so
        // content can draw under it.
        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));
        DensityUtils.setTranslucentStatus(this, true);
        DensityUtils.setStatusBarLightMode(this, true);

        seeMoreText = ResourceUtils.getString(this, R.string.PoW_See_More);
        foldText = ResourceUtils.getString(this, R.string.PoW_Fold);

        findViewById(R.id.btnFinish).setOnClickListener(this);
        title = findViewById(R.id.title);
        titleScroll = findViewById(R.id.titleScroll);
        separateLine = findViewById(R.id.separateLine);
        TextView locationValue = findViewById(R.id.locationValue);
        ImageView electricityIcon = findViewById(R.id.electricityIcon);
        TextView electricityValue = findViewById(R.id.electricityValue);
        introductionText = findViewById(R.id.introductionText);
        introductionText.setOnClickListener(this);
        View introductionButton = findViewById(R.id.introductionMoreButton);
        introductionButton.setOnClickListener(this);
        arrowMoreText = findViewById(R.id.arrowMoreText);
        arrowMore = findViewById(R.id.arrowMore);

        PoolInfoItem infoItemLocation = findViewById(R.id.itemLocation);
        PoolInfoItem infoItemElectricityType = findViewById(R.id.itemElectricityType);
        PoolInfoItem infoItemMaxLoad = findViewById(R.id.itemMaxLoad);
        PoolInfoItem infoItemElectricityLoss = findViewById(R.id.itemElectricityLoss);
        PoolInfoItem infoItemSupportedHardware = findViewById(R.id.itemSupportedHardware);
        PoolInfoItem infoItemOperationStart = findViewById(R.id.itemOperationalStartDate);
        PoolInfoItem infoItemPriceWetSeason = findViewById(R.id.itemWetSeasonPrice);
        PoolInfoItem infoItemPriceDrySeason = findViewById(R.id.itemDrySeasonPrice);
        PoolInfoItem infoItemPriceAnnual = findViewById(R.id.itemAnnualCost);
        PoolInfoItem infoItemThreshold = findViewById(R.id.itemThreshold);
        PoolInfoItem infoItemRemaining = findViewById(R.id.itemRemainingCapacity);
        PoolInfoItem infoItemInformation = findViewById(R.id.itemFurtherInformation);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Precondition: the extras must carry a MineDetails under "farm", because every getter
            // call below dereferences it.
            farm = (MineDetails) bundle.getSerializable("farm");
            farmsTip = bundle.getString("farms_tip", "");

            // Records this detail view against the farm id with click_type "app"; the response
            // goes to FunctionHandler(28).
            HashMap params = new HashMap<>();
            params.put("id", farm.getId());
            params.put("click_type", "app");
            ApiClient.post(this, "farmclick", params, new FunctionHandler(28));

            RecyclerView galleryView = findViewById(R.id.galleryView);
            View separateLineGallery = findViewById(R.id.separateLineGallery);
            // Both the gallery and its separator are hidden for a null or empty album; the pager
            // further down then gets an empty fragment list.
            if (farm.getPic_album() == null || farm.getPic_album().length == 0) {
                galleryView.setVisibility(View.GONE);
                separateLineGallery.setVisibility(View.GONE);
            } else {
                galleryView.setVisibility(View.VISIBLE);
                separateLineGallery.setVisibility(View.VISIBLE);
                galleryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

                String[] pictures = farm.getPic_album();
                FarmPicAdapter farmPicAdapter = new FarmPicAdapter(this, pictures);
                farmPicAdapter.setOnFarmPicAdapterEventListener(this);
                galleryView.setAdapter(farmPicAdapter);
            }

            title.setText(farm.getMine_title());
            titleScroll.setText(farm.getMine_title());

            locationValue.setText(farm.getLocation());

            // Comparing against the literal also handles a null power type: "1" gets the coal
            // icon, "2" gets the hydro icon, and anything else, null included, gets the generic
            // icon.
            if ("1".equals(farm.getPower_type())) {
                electricityIcon.setImageResource(R.drawable.icon_elec_coal);
            } else if ("2".equals(farm.getPower_type())) {
                electricityIcon.setImageResource(R.drawable.icon_elec_hydro);
            } else {
                electricityIcon.setImageResource(R.drawable.icon_elec_others);
            }
            electricityValue.setText(farm.getPower_supply_type());

            // Only the exact value "F" takes this reduced layout; "T", null or any other value
            // falls through to the full layout in the else branch.
            if ("F".equals(farm.getIs_conventional_farm())) {
                // 电力入驻的矿场，展示如下内容：
                infoItemLocation.updateItem("地理位置", 0, farm.getMine_address(), false);
                infoItemElectricityType.updateItem("电力类型", 0, farm.getPower_supply_type(), false);
                infoItemMaxLoad.setVisibility(View.GONE);
                infoItemElectricityLoss.setVisibility(View.GONE);
                infoItemSupportedHardware.setVisibility(View.GONE);
                infoItemOperationStart.updateItem("供电时间", 0, farm.getPower_time(), false);

                // The unit template from resources has its "*" replaced by the current currency
                // unit, and the result is appended to every price row.
                String electricityUnit = ResourceUtils.getString(this, R.string.Pool_Filter_Electricity_Unit).replace("*", HashrateFormatter.getCurrencyUnit());

                int priceType = SettingsPrefs.getPriceType();
                // When the price type is 0, the raw price string is shown with no emptiness check;
                // any other type converts it to the alternative currency.
                if (priceType == 0) {
                    infoItemPriceWetSeason.updateItem("电力价格", 0, farm.getWet_power_price() + " " + electricityUnit, false);
                } else {
                    // 需要转换
                    if (TextUtils.isEmpty(farm.getWet_power_price())) {
                        infoItemPriceWetSeason.setVisibility(View.GONE);
                    } else {
                        try {
                            // Converts by dividing by the stored exchange rate, so a price of
                            // "0.35" at a rate of 7.0 gives 0.05 before formatNumber. A string
                            // that fails to parse throws here, and the row is hidden instead.
                            String price = String.valueOf(HashrateFormatter.formatNumber(Double.parseDouble(farm.getWet_power_price()) / SettingsPrefs.getUsdCny()));
                            infoItemPriceWetSeason.updateItem("电力价格", 0, price + " " + electricityUnit, false);
                        } catch (Exception e) {
                            infoItemPriceWetSeason.setVisibility(View.GONE);
                        }
                    }
                }

                // These rows have no meaning for this kind of entry, so they are hidden rather
                // than filled.
                infoItemPriceDrySeason.setVisibility(View.GONE);
                infoItemPriceAnnual.setVisibility(View.GONE);
                infoItemThreshold.setVisibility(View.GONE);
                infoItemRemaining.setVisibility(View.GONE);

                infoItemInformation.updateItem("电力所在土地征用情况", 0, farm.getExtra_business(), false);
            } else {
                infoItemLocation.updateItem(ResourceUtils.getString(this, R.string.Farm_Location), 0, farm.getMine_address(), false);
                infoItemElectricityType.updateItem(ResourceUtils.getString(this, R.string.Farm_Electricity_Type), 0, farm.getPower_supply_type(), false);
                infoItemMaxLoad.updateItem(ResourceUtils.getString(this, R.string.Farm_Max_Load), 0, farm.getMine_load(), false);
                infoItemElectricityLoss.updateItem(ResourceUtils.getString(this, R.string.Farm_Electricity_Loss), 0, farm.getLine_loss(), false);
                infoItemSupportedHardware.updateItem(ResourceUtils.getString(this, R.string.Farm_Supported_Hardware), 0, farm.getSupport_model(), false);
                infoItemOperationStart.updateItem(ResourceUtils.getString(this, R.string.Farm_Operational_Start_Date), 0, farm.getPower_time(), false);

                String electricityUnit = ResourceUtils.getString(this, R.string.Pool_Filter_Electricity_Unit).replace("*", HashrateFormatter.getCurrencyUnit());
                // Appended to both the threshold row and the remaining-capacity row.
                String capacityUnit = ResourceUtils.getString(this, R.string.Farm_Units);

                int priceType = SettingsPrefs.getPriceType();
                if (priceType == 0) {
                    infoItemPriceWetSeason.updateItem(ResourceUtils.getString(this, R.string.Farm_Price_Wet_Season), 0, farm.getWet_power_price() + " " + electricityUnit, false);
                    infoItemPriceDrySeason.updateItem(ResourceUtils.getString(this, R.string.Farm_Price_Dry_Season), 0, farm.getDry_power_price() + " " + electricityUnit, false);

                    // Only the annual price is hidden when empty in raw mode; the wet and dry
                    // prices are shown even if blank.
                    if (TextUtils.isEmpty(farm.getAnnual_power_price())) {
                        infoItemPriceAnnual.setVisibility(View.GONE);
                    } else {
                        infoItemPriceAnnual.updateItem(ResourceUtils.getString(this, R.string.Full_Year_Electricity_Price), 0, farm.getAnnual_power_price() + " " + electricityUnit, false);
                    }
                } else {
                    // In conversion mode each price is handled on its own: an empty value or one
                    // that fails to parse hides just that row.
                    if (TextUtils.isEmpty(farm.getWet_power_price())) {
                        infoItemPriceWetSeason.setVisibility(View.GONE);
                    } else {
                        // 需要转换
                        try {
                            String price = String.valueOf(HashrateFormatter.formatNumber(Double.parseDouble(farm.getWet_power_price()) / SettingsPrefs.getUsdCny()));
                            infoItemPriceWetSeason.updateItem(ResourceUtils.getString(this, R.string.Farm_Price_Wet_Season), 0, price + " " + electricityUnit, false);
                        } catch (Exception e) {
                            infoItemPriceWetSeason.setVisibility(View.GONE);
                        }
                    }

                    if (TextUtils.isEmpty(farm.getDry_power_price())) {
                        infoItemPriceDrySeason.setVisibility(View.GONE);
                    } else {
                        // 需要转换
                        try {
                            String price = String.valueOf(HashrateFormatter.formatNumber(Double.parseDouble(farm.getDry_power_price()) / SettingsPrefs.getUsdCny()));
                            infoItemPriceDrySeason.updateItem(ResourceUtils.getString(this, R.string.Farm_Price_Dry_Season), 0, price + " " + electricityUnit, false);
                        } catch (Exception e) {
                            infoItemPriceDrySeason.setVisibility(View.GONE);
                        }
                    }

                    if (TextUtils.isEmpty(farm.getAnnual_power_price())) {
                        infoItemPriceAnnual.setVisibility(View.GONE);
                    } else {
                        // 需要转换
                        try {
                            String price = String.valueOf(HashrateFormatter.formatNumber(Double.parseDouble(farm.getAnnual_power_price()) / SettingsPrefs.getUsdCny()));
                            infoItemPriceAnnual.updateItem(ResourceUtils.getString(this, R.string.Full_Year_Electricity_Price), 0, price + " " + electricityUnit, false);
                        } catch (Exception e) {
                            infoItemPriceAnnual.setVisibility(View.GONE);
                        }
                    }
                }

                // Threshold and remaining capacity are shown with the unit whatever their value,
                // including when empty.
                infoItemThreshold.updateItem(ResourceUtils.getString(this, R.string.Farm_Minimum_Quantity), 0, farm.getThreshold() + " " + capacityUnit, false);
                infoItemRemaining.updateItem(ResourceUtils.getString(this, R.string.Farm_Remaining_Capacity), 0, farm.getLeft_position() + " " + capacityUnit, false);
                infoItemInformation.updateItem(ResourceUtils.getString(this, R.string.Farm_Further_Information), 0, farm.getExtra_business(), false);
            }

            String mine_desc = farm.getMine_desc();
            // An empty description hides both the text and its expand button; otherwise the HTML
            // is set first.
            if (TextUtils.isEmpty(mine_desc)) {
                // 最后的备注信息 这边为空直接隐藏
                introductionText.setVisibility(View.GONE);
                introductionButton.setVisibility(View.GONE);
            } else {
                introductionText.setHtmlText(mine_desc);
                // Posting defers the task until after onCreate returns, so it runs once the HTML
                // text is already in place on introductionText.
                introductionText.post(new BindAndDispatchTask(13, this, introductionButton));
            }

            SkinScrollView scrollView = findViewById(R.id.scrollView);
            scrollView.setOnScrollChangedListener(new FarmScrollListener(this));

            TTFTextView emailTitle = findViewById(R.id.emailTitle);
            TTFTextView emailValue = findViewById(R.id.emailValue);
            emailValue.setOnClickListener(this);
            // The email row is shown only when there is an address; tapping the value copies it to
            // the clipboard in onClick.
            if (TextUtils.isEmpty(farm.getEmail())) {
                emailTitle.setVisibility(View.GONE);
                emailValue.setVisibility(View.GONE);
            } else {
                emailTitle.setVisibility(View.VISIBLE);
                emailValue.setVisibility(View.VISIBLE);
                emailValue.setText(farm.getEmail());
            }

            findViewById(R.id.btnContact).setOnClickListener(this);

            wechatCodeLayout = findViewById(R.id.wechatCodeLayout);
            // The overlay starts fully transparent and GONE, so that ViewUtils.fadeIn can animate
            // it in from alpha 0.
            wechatCodeLayout.setAlpha(0);
            wechatCodeLayout.setVisibility(View.GONE);
            bitmapLayout = findViewById(R.id.bitmapLayout);
            findViewById(R.id.wechatTransBack).setOnClickListener(this);

            View wechatCodeContentLayout = findViewById(R.id.wechatCodeContentLayout);
            TTFTextView mQcTitle = findViewById(R.id.qcTitle);
            ImageView mQcImage = findViewById(R.id.qcImage);
            findViewById(R.id.btnSaveWechatCode).setOnClickListener(this);

            // Deferred through rootView.post so the task receives the content layout and QR image
            // view after the current pass.
            rootView.post(new DispatchRunnable2(this, wechatCodeContentLayout, mQcImage, 3));

            mQcTitle.setText(farm.getMine_title());
            // Glide loads the QR image asynchronously into mQcImage; the overlay can open before
            // the image has arrived.
            Glide.with(this).asBitmap().load(farm.getPic_qr_code()).into(mQcImage);

            viewPager = findViewById(R.id.viewPager);
            // Hidden in the same way as the overlay until onPicClick fades it in.
            viewPager.setAlpha(0);
            viewPager.setVisibility(View.GONE);

            ArrayList<Fragment> mFragmentList = new ArrayList<>();
            // One preview fragment is made per album URL, in album order, so a gallery position is
            // also the pager index used by onPicClick.
            if (farm.getPic_album() != null) {
                for (int i = 0; i < farm.getPic_album().length; i++) {
                    Fragment fragment = new PicPreviewFragment();
                    Bundle b = new Bundle();
                    b.putString("img_url", farm.getPic_album()[i]);
                    fragment.setArguments(b);
                    mFragmentList.add(fragment);
                }
            }
            // The fragment list is assigned to the adapter before setAdapter, so the pager has its
            // pages from the first bind.
            RefreshController refreshController = new RefreshController(this, 1);
            refreshController.fragments = mFragmentList;
            viewPager.setAdapter(refreshController);

            View disclaimerBtn = findViewById(R.id.btnDisclaimer);
            disclaimerBtn.setOnClickListener(this);

            // 免责声明弹窗
            disclaimerDialog = new MiningFarmDisclaimerDialog(this);
            // Tapping outside does not dismiss the dialog; its confirm button is routed to
            // SwitchedCallback(this, 2).
            disclaimerDialog.setCanceledOnTouchOutside(false);
            disclaimerDialog.setOnBtnSureClickedListener(new SwitchedCallback(this, 2));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the two description views share a branch, so tapping either the
        // text or the button toggles it.
        int viewId = v.getId();
        if (viewId == R.id.emailValue) {
            ClipboardUtils.copyText(this, ((TextView) v).getText().toString());
        } else if (viewId == R.id.btnFinish) {
            finish();
        } else if (viewId == R.id.introductionText || viewId == R.id.introductionMoreButton) {
            // A max-lines value of 2 marks the collapsed state, and any other value counts as
            // expanded. Expanding lifts the limit to Integer.MAX_VALUE and flips the arrow 180
            // degrees.
            if (introductionText.getMaxLines() == 2) {
                introductionText.setMaxLines(Integer.MAX_VALUE);
                arrowMore.setRotationX(180);
                arrowMoreText.setText(foldText);
            } else {
                introductionText.setMaxLines(2);
                arrowMore.setRotationX(0);
                arrowMoreText.setText(seeMoreText);
            }
        } else if (viewId == R.id.btnContact) {
            // Until the "agreed_mining_farm_disclaimer" preference is true, a contact tap opens
            // the disclaimer dialog instead of fading in the QR overlay.
            if (!SettingsPrefs.getBoolean("agreed_mining_farm_disclaimer")) {
                MiningFarmDisclaimerDialog mDialog = disclaimerDialog;
                mDialog.showDisclaimer(true, farmsTip != null ? farmsTip : "");
            } else {
                ViewUtils.fadeIn(wechatCodeLayout);
            }

            // The contact click is reported with click_type "app_contact" whether the dialog or
            // the overlay was shown.
            if (farm != null) {
                HashMap params = new HashMap<>();
                params.put("id", farm.getId());
                params.put("click_type", "app_contact");
                ApiClient.post(this, "farmclick", params, new FunctionHandler(29));
            }
        } else if (viewId == R.id.wechatTransBack) {
            ViewUtils.fadeOutView(wechatCodeLayout);
        } else if (viewId == R.id.btnSaveWechatCode) {
            // 转成 bitmap 然后保存
            bitmapLayout.setDrawingCacheEnabled(true);
            bitmapLayout.buildDrawingCache();
            Bitmap bmp = Bitmap.createBitmap(bitmapLayout.getDrawingCache());
            bitmapLayout.setDrawingCacheEnabled(false);
            ViewUtils.fadeOutView(wechatCodeLayout);
            // The file name is based on the title text shown on screen, so two farms with the same
            // title get the same base name.
            HashrateFormatter.saveBitmap(this, bmp, title.getText().toString() + "_farm_from_Acme");
        } else if (viewId == R.id.btnDisclaimer) {
            // Shows the same dialog in its other mode (false); it is also reachable after the user
            // has already agreed.
            disclaimerDialog.showDisclaimer(false, farmsTip != null ? farmsTip : "");
        }
    }

    @Override
    public final void onPicClick(int pos) {
        // Jumps without smooth scrolling, so the pager does not animate through earlier pages
        // while it is still hidden, and then fades it in.
        viewPager.setCurrentItem(pos, false);
        ViewUtils.fadeIn(viewPager);
    }
}
