/*
 * Shows a full-screen dialog, anchored at the bottom, that previews a list of miners or coins
 * under a banner, and turns the same content into one tall image for sharing. showShareData opens
 * the dialog and refills the items list that the adapter also reads. It then applies theme
 * colours, fills the banner texts and slides the panel in. startShare runs ShareTask, whose worker
 * thread calls buildShareBitmap: the on-screen banner is captured on the UI thread, a fresh row
 * view is inflated off screen for each item, and all parts are stacked into one bitmap 1080 px
 * wide. The saved file path goes to OnButtonsListener, so showShareData must run first to set
 * items, coinType, profitMode, electricityPrice and the theme colour ids.
 */
package com.midalix.midalix.pool.dialog_share_miner_list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.pullview.HeaderWrapperAdapter;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.pool.holders.MultiAdapter;
import com.midalix.midalix.utils.AnimationUtil;
import com.midalix.midalix.utils.CurrencyIconUtil;
import unnamed.DateFormatter;
import unnamed.StringUtils2;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;
import com.midalix.midalix.utils.BitmapShareUtil;
import unnamed.HashrateFormatter;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;



import unnamed.BaseDialog;
import unnamed.MinerCoinInfo;
import unnamed.MiningCoin;
import unnamed.MinerListItem;

/**
 * Acts as its own click listener for the confirm button and the empty area around the panel; both
 * are wired in onCreate.
 */
public class MultiListShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Localized templates read in onCreate; showShareData swaps their "*" placeholder (and "#" in
     * the GPU detail string) for live values.
     */
    private String profitTemplate;
    private String hashrateTemplate;
    private String subtitleTemplate;
    private String detailTemplate;
    private String headerTemplate;

    private TitleTextView headerTitleText;
    private TitleTextView titleText;
    private TTFTextView subtitleText;
    private TTFTextView detailText;
    private TTFTextView timeText;
    private RelativeLayout infoContainer;

    private TTFTextView statView1, statView2, statView3, statView4, statView5;

    /**
     * Banner inflated in onCreate that serves as the RecyclerView header on screen and is also the
     * first part drawn into the share image.
     */
    private View captureView;
    private float electricityPrice;
    private Bitmap shareBitmap;

    private LinearLayout contentPanel;
    /**
     * Top Y of the panel, captured on the first global layout while it is still 0 and reused as
     * the slide target on later shows.
     */
    private float panelTopY;
    private float panelHeight;

    private final Context context;
    private OnButtonsListener buttonsListener;

    private MultiAdapter adapter;
    private RecyclerView recyclerView;
    private HeaderWrapperAdapter headerAdapter;
    private String coinType;
    /**
     * A value of 0 selects profit columns and the profit title; any other value selects
     * hashrate/power columns and the hashrate title.
     */
    private int profitMode;

    /**
     * Fixed in the constructor; assigned to the coloured profit cell of each non-GPU row,
     * depending on profitMode.
     */
    private final int profitColumnWidth;
    private final int hashrateColumnWidth;
    /**
     * These hold colour resource ids, not colour values; applyTheme sets them and they are passed
     * to setTextColorById and colorSpan.
     */
    private int textColorSecondary;
    private int textColorPrimary;
    private RelativeLayout headerBackground;
    private ImageView headerIcon;
    /**
     * Theme mode last applied; it starts at 0, so the first applyTheme call with a nonzero mode
     * always restyles the banner.
     */
    private int lastThemeMode;
    /**
     * The same list instance is handed to MultiAdapter, so showShareData refills it in place and
     * the adapter and buildShareBitmap read the same rows; each element is cast to MinerListItem.
     */
    private List items;
    private View themeBannerLight;
    private ImageView themeBannerDark;

    /**
     * Every method has an empty default, so a caller overrides only the events it needs.
     */
    public interface OnButtonsListener {
        default void onConfirm() {}

        default void onImageSaved(String path) {}

        /**
         * The save button of the miner list share dialog.
         */
        default void onSaveClick() {}
    }

    /**
     * The 75 dp and 90 dp column widths are converted to pixels once here; at a density of 3 they
     * become 225 px and 270 px.
     */
    public MultiListShareDialog(Context context) {
        super(context, R.style.FullScreenDialogStyle);
        this.context = context;
        profitColumnWidth = DensityUtils.dp2px(context, 75);
        hashrateColumnWidth = DensityUtils.dp2px(context, 90);
    }

    /**
     * Alpha is reset to 0 so the next showShareData starts its fade-in and slide from invisible; a
     * null panel means onCreate never ran and there is nothing to reset.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null == contentPanel) {
            return;
        }
        contentPanel.setAlpha(0);
        recyclerView.setAlpha(0);
    }

    /**
     * The confirm button closes the dialog before calling onConfirm; any other registered view
     * (the empty area) only closes it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dashboard_share_confirm) {
            dismiss();
            if (null != buttonsListener) {
                buttonsListener.onConfirm();
            }
        } else {
            dismiss();
        }
    }

    /**
     * Runs on ShareTask's worker thread and builds the image from top to bottom: the banner first,
     * then one row per entry in items, each measured at exactly 1080 px wide with unbounded
     * height. Their summed heights give the height of the composite.
     */
    private Bitmap buildShareBitmap() {
        List<Bitmap> list = new ArrayList<>();
        // A height spec of 0 is UNSPECIFIED, so the banner takes its natural height at a fixed
        // 1080 px width. captureView is also the list's header view, so this re-lays out the same
        // view that is on screen, on the UI thread.
        FutureTask<Bitmap> headerTask = new FutureTask<>(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                // The same 1080 px width spec is used for every part, so all parts line up in the
                // 1080 px composite.
                captureView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
                captureView.layout(0, 0, 1080, captureView.getMeasuredHeight());
                captureView.setDrawingCacheEnabled(true);
                captureView.buildDrawingCache();
                // The drawing cache belongs to the view, so an ARGB_8888 copy is taken; that copy
                // is what gets recycled after drawing.
                Bitmap copy = captureView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
                // The forced 1080 px layout differs from the on-screen one, so a new layout pass
                // is requested to restore the header inside the list.
                captureView.requestLayout();
                return copy;
            }
        });
        ((AppCompatActivity) context).runOnUiThread(headerTask);
        Bitmap cacheHeader;
        try {
            cacheHeader = headerTask.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        list.add(cacheHeader);
        int bitmapHeight = cacheHeader.getHeight();
        final String currencySymbol = HashrateFormatter.getCurrencySymbol();
        // Any coinType other than "gpu_coin", including null, builds miner rows from
        // MinerListItem.minerInfo; "gpu_coin" builds coin rows from miningCoin.
        if (!"gpu_coin".equals(coinType)) {
            for (int i = 0; i < items.size(); i++) {
                final View listItem = LayoutInflater.from(context).inflate(R.layout.share_header_item_layout, null);
                SkinLinearLayout itemLayout = (SkinLinearLayout) listItem.findViewById(R.id.share_header_item_container);
                TTFTextView coinNameText = (TTFTextView) listItem.findViewById(R.id.share_header_item_name);
                TTFTextView coinCodeText = (TTFTextView) listItem.findViewById(R.id.share_header_item_code);
                TTFTextView coinProfit = (TTFTextView) listItem.findViewById(R.id.share_header_item_profit);
                TTFTextView dailyText = (TTFTextView) listItem.findViewById(R.id.share_header_item_daily);
                TTFTextView priceText = (TTFTextView) listItem.findViewById(R.id.share_header_item_price);
                ImageView icon = (ImageView) listItem.findViewById(R.id.share_header_item_icon);
                SkinCommonView divider = (SkinCommonView) listItem.findViewById(R.id.share_header_item_divider);
                itemLayout.setBackgroundResource(R.color.white);
                // Mode 10001 picks the pool_dark text and stroke colours; any other mode picks the
                // light set. The row background stays white either way.
                if (ChainedCalcUtils.getThemeMode() == 10001) {
                    coinNameText.setTextColorById(R.color.pool_dark_text_secondary_color);
                    dailyText.setTextColorById(R.color.pool_dark_text_secondary_color);
                    coinCodeText.setTextColorById(R.color.pool_dark_text_primary_color);
                    priceText.setTextColorById(R.color.pool_dark_text_primary_color);
                    coinProfit.setTextColorById(R.color.white);
                    divider.setBackgroundResource(R.color.pool_dark_frame_stroke_color);
                } else {
                    coinNameText.setTextColorById(R.color.pool_frame_text_color);
                    dailyText.setTextColorById(R.color.pool_frame_text_color);
                    coinCodeText.setTextColorById(R.color.pool_text_light_color);
                    priceText.setTextColorById(R.color.pool_text_light_color);
                    coinProfit.setTextColorById(R.color.white);
                    divider.setBackgroundResource(R.color.pool_color_stroke);
                }

                MinerCoinInfo hashrateInfo = ((MinerListItem) items.get(i)).minerInfo;
                hashrateInfo.setIsLogoLoadFinished(false);
                // The current electricity price is pushed into each miner before its revenue, cost
                // and profit getters are read below.
                hashrateInfo.setElectricity(electricityPrice);
                coinNameText.setText(hashrateInfo.getName());
                coinCodeText.setText(hashrateInfo.getCurrency_code().toUpperCase(Locale.ENGLISH));
                //归一化利润
                ViewGroup.LayoutParams layoutParams = coinProfit.getLayoutParams();
                double degree;
                double profit = hashrateInfo.getDailyProfits();
                // With a "$" symbol, profit is multiplied by the stored usd_cny rate before the
                // level thresholds are checked. With a rate of 7, a profit of 5 gives 35, which is
                // at least 30 and selects level0; 0.001 selects level4.
                if ("$".equals(currencySymbol)) {
                    degree = profit * SettingsPrefs.getRate("usd_cny");
                } else {
                    degree = profit;
                }
                if (degree >= 30) {
                    coinProfit.setBackgroundResource(R.drawable.home_mining_item_profit_bg_level0);
                } else if (degree >= 10) {
                    coinProfit.setBackgroundResource(R.drawable.home_mining_item_profit_bg_level1);
                } else if (degree >= 5) {
                    coinProfit.setBackgroundResource(R.drawable.home_mining_item_profit_bg_level2);
                } else if (degree >= 0.01) {
                    coinProfit.setBackgroundResource(R.drawable.home_mining_item_profit_bg_level3);
                } else {
                    coinProfit.setBackgroundResource(R.drawable.home_mining_item_profit_bg_level4);
                }

                String dailyString;
                // Profit mode shows revenue / electricity cost, the coin price and the profit;
                // hashrate mode shows hashrate / power, watts per hashrate unit and the breakeven
                // price.
                if (profitMode == 0) {
                    layoutParams.width = profitColumnWidth;
                    dailyString = currencySymbol + HashrateFormatter.formatMoney(hashrateInfo.getDailyRevenue()) + " / " + currencySymbol + HashrateFormatter.formatMoney(
                            hashrateInfo.getDailyElectricityCost());
                    // The span runs from 0 to the second currency symbol; for "$12.3 / $4.5"
                    // indexOf("$", 1) is 8, so the revenue part "$12.3 / " is coloured.
                    dailyText.setText(StringUtils2.colorSpan(dailyString, 0, dailyString.indexOf(currencySymbol, 1), textColorSecondary));
                    priceText.setText(currencySymbol + HashrateFormatter.formatMoney(hashrateInfo.getCurrentPrice()));
                    coinProfit.setText(currencySymbol + HashrateFormatter.formatMoney(profit));
                } else {
                    layoutParams.width = hashrateColumnWidth;
                    String hashrate = hashrateInfo.getHashrate_unit_value();
                    // Drops a trailing ".0", so "110.0" becomes "110"; replace acts on every ".0"
                    // in the string, not just the last one.
                    if (hashrate.endsWith(".0")) {
                        hashrate = hashrate.replace(".0", "");
                    }
                    dailyString = hashrate + hashrateInfo.getHashrate_unit_str() + " / " + HashrateFormatter.formatDecimal(
                            hashrateInfo.getPower(), 0) + "W";
                    // The span starts right after the number and stops before the final "W",
                    // covering the unit and " / <power>".
                    dailyText.setText(StringUtils2.colorSpan(dailyString, hashrate.length(), dailyString.length() - 1, R.color.pool_dark_hashrate_color));
                    try {
                        // A value that is zero, negative or not numeric shows "-" instead of a
                        // watts-per-unit figure, which also avoids dividing by zero.
                        if (Double.parseDouble(hashrateInfo.getHashrate_unit_value()) > 0) {
                            double totalCostPerHashrate = (hashrateInfo.getPower() / Double.parseDouble(
                                    hashrateInfo.getHashrate_unit_value()));
                            // Below 1 uses money formatting; from 1 up to 100 one decimal; 100 and
                            // above no decimals. Power 3250 over 110 gives 29.5, shown as
                            // "29.5W/<unit>".
                            if (totalCostPerHashrate < 1) {
                                priceText.setText(HashrateFormatter.formatMoney(totalCostPerHashrate) + "W" + "/" + hashrateInfo.getHashrate_unit_str());
                            } else {
                                priceText.setText(HashrateFormatter.formatDecimal(totalCostPerHashrate, totalCostPerHashrate < 100 ? 1 : 0) +
                                        "W" +
                                        "/" +
                                        hashrateInfo.getHashrate_unit_str());
                            }
                        } else {
                            priceText.setText("-");
                        }
                    } catch (Exception e) {
                        priceText.setText("-");
                    }
                    coinProfit.setText(currencySymbol + HashrateFormatter.formatPrice(
                            hashrateInfo.getBreakevenPrice()));
                }

                coinProfit.setLayoutParams(layoutParams);
                // Rows are never attached to a window, so measure and layout are called by hand
                // before the drawing cache can hold their pixels.
                listItem.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
                listItem.layout(0, 0, 1080, listItem.getMeasuredHeight());
                listItem.setDrawingCacheEnabled(true);
                listItem.buildDrawingCache();
                // The cache bitmap is used without a copy; it is recycled once it is drawn into
                // the composite.
                Bitmap cacheItem = listItem.getDrawingCache();
                list.add(cacheItem);
                bitmapHeight += listItem.getMeasuredHeight();
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                final View item = LayoutInflater.from(context).inflate(R.layout.share_lite_header_item_layout, null);
                SkinLinearLayout itemLayout = (SkinLinearLayout) item.findViewById(R.id.share_header_item_container);
                ImageView coinIcon = (ImageView) item.findViewById(R.id.share_header_item_coin_icon);
                TTFTextView coinCodeText = (TTFTextView) item.findViewById(R.id.share_header_item_coin_code);
                TTFTextView dailyText = (TTFTextView) item.findViewById(R.id.share_header_item_daily);
                TTFTextView priceText = (TTFTextView) item.findViewById(R.id.share_header_item_price);
                TTFTextView profitText = (TTFTextView) item.findViewById(R.id.share_header_item_daily_profit);
                SkinCommonView divider = (SkinCommonView) item.findViewById(R.id.share_header_item_divider);
                itemLayout.setBackgroundResource(R.color.white);
                if (ChainedCalcUtils.getThemeMode() == 10001) {
                    coinCodeText.setTextColorById(R.color.pool_dark_text_secondary_color);
                    dailyText.setTextColorById(R.color.pool_dark_text_secondary_color);
                    priceText.setTextColorById(R.color.pool_dark_text_primary_color);
                    profitText.setTextColorById(R.color.pool_dark_text_secondary_color);
                    divider.setBackgroundResource(R.color.pool_dark_frame_stroke_color);
                } else {
                    coinCodeText.setTextColorById(R.color.pool_frame_text_color);
                    dailyText.setTextColorById(R.color.pool_frame_text_color);
                    priceText.setTextColorById(R.color.pool_text_light_color);
                    profitText.setTextColorById(R.color.pool_frame_text_color);
                    divider.setBackgroundResource(R.color.pool_color_stroke);
                }

                final MiningCoin coinEarningInfo = ((MinerListItem) items.get(i)).miningCoin;
                // The flag is cleared before the icon load is posted, so the polling loop below
                // cannot see a true value left over from an earlier load.
                coinEarningInfo.setIsLogoLoadFinished(false);
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final int defaultIcon = CurrencyIconUtil.getDefaultIconResId(coinEarningInfo.getCurrency());
                        // -1 means no bundled icon exists for this currency; the image is then
                        // loaded from its URL, and the flag is set only in the completion
                        // callback.
                        if (defaultIcon == -1) {
                            CurrencyIconUtil.loadCurrencyIconWithCallback(context,
                                    coinEarningInfo.getImageUrl(),
                                    R.drawable.default_icon_bg,
                                    coinIcon, new CurrencyIconUtil.OnLoadFinishListener() {
                                        @Override
                                        public void onLoadFinished() {
                                            coinEarningInfo.setIsLogoLoadFinished(true);
                                        }
                                    });
                        } else {
                            coinIcon.setImageResource(defaultIcon);
                            coinEarningInfo.setIsLogoLoadFinished(true);
                        }
                    }
                });

                coinCodeText.setText(coinEarningInfo.getCurrency().toUpperCase(Locale.ENGLISH));

                // The coin count keeps fewer decimals as it grows, dropping one digit per tenfold:
                // 1234.5 divides down to 1.2345 after three steps, leaving 5 decimals; 0.5 keeps
                // 8.
                double c = coinEarningInfo.getCoins_24h();
                int digits = 8;
                while (c > 10 && digits > 0) {
                    c /= 10;
                    digits--;
                }
                String dailyString = HashrateFormatter.formatDecimal(coinEarningInfo.getCoins_24h(), digits) + " / " + currencySymbol + HashrateFormatter.formatMoney(
                        coinEarningInfo.getDailyRevenue());
                // Colours from the first currency symbol onward, which is the revenue half of
                // "<coins> / <symbol><revenue>".
                dailyText.setText(StringUtils2.colorSpan(dailyString, dailyString.indexOf(currencySymbol, 0), -1, R.color.pool_dark_hashrate_color));
                priceText.setText(
                        currencySymbol + HashrateFormatter.formatMoney(coinEarningInfo.getCurrentPrice()) + " / " + currencySymbol + HashrateFormatter.formatMoney(
                                coinEarningInfo.getDailyElectricityCost()));
                profitText.setText(currencySymbol + HashrateFormatter.formatMoney(coinEarningInfo.getDailyProfits()));

                // wait for the logo to load, at most about 10 seconds
                boolean interrupt = false;
                // Polls every 20 ms so the icon is in place before the row is captured. Integer
                // division means the timeout needs an elapsed time of 11000 ms, since 10999 ms
                // gives 10, which is not greater than 10.
                long startTime = System.currentTimeMillis();
                do {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (coinEarningInfo.isLogoLoadFinished()) {
                        interrupt = true;
                    }
                    if ((System.currentTimeMillis() - startTime) / 1000 > 10) {
                        interrupt = true;
                    }
                } while (!interrupt);

                item.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
                item.layout(0, 0, 1080, item.getMeasuredHeight());
                item.setDrawingCacheEnabled(true);
                item.buildDrawingCache();
                Bitmap cacheItem = item.getDrawingCache();
                list.add(cacheItem);
                bitmapHeight += item.getMeasuredHeight();
            }
        }

        int sumY = 0;
        // RGB_565 has no alpha, so the canvas is filled white first and transparent areas of the
        // parts come out white.
        Bitmap result = Bitmap.createBitmap(1080, bitmapHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Each part is drawn at the running Y offset, in list order: the banner at 0, then each
        // row directly below the one before it.
        for (int i = 0; i < list.size(); i++) {
            Bitmap bitmap = list.get(i);
            canvas.drawBitmap(bitmap, 0, sumY, paint);
            sumY += bitmap.getHeight();
            // Each part is recycled once it is drawn, including the copy of the banner. The
            // composite in result is the only bitmap that survives this method.
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Swaps the banner logo, background, app icon and text colours by theme mode. It also sets
     * textColorSecondary, which buildShareBitmap later passes to colorSpan, so it must run before
     * startShare.
     */
    public void applyTheme() {
        Window window = getWindow();
        int themeMode = ChainedCalcUtils.getThemeMode();
        // Skips all work when the mode has not changed since the last call; when the dialog has no
        // window, nothing is applied and lastThemeMode stays unchanged.
        if (themeMode == lastThemeMode) {
            return;
        }
        if (window == null) {
            return;
        }
        if (themeMode == 10001) {
            themeBannerDark.setVisibility(View.VISIBLE);
            themeBannerLight.setVisibility(View.GONE);
            textColorSecondary = R.color.pool_dark_text_primary_color;
            textColorPrimary = R.color.pool_dark_text_secondary_color;
            headerBackground.setBackgroundResource(R.drawable.share_miner_list_background_dark);
            headerIcon.setImageResource(R.drawable.share_miner_list_app_icon_dark);
        } else {
            themeBannerDark.setVisibility(View.GONE);
            themeBannerLight.setVisibility(View.VISIBLE);
            textColorSecondary = R.color.pool_text_light_color;
            textColorPrimary = R.color.pool_frame_text_color;
            headerBackground.setBackgroundResource(R.drawable.share_miner_list_background_light);
            headerIcon.setImageResource(R.drawable.share_miner_list_app_icon_light);
        }
        // The header title takes the primary id and the five stat views the secondary id; note
        // that the two ids are swapped between the two branches above.
        headerTitleText.setTextColorById(textColorPrimary);
        statView1.setTextColorById(textColorSecondary);
        statView2.setTextColorById(textColorSecondary);
        statView3.setTextColorById(textColorSecondary);
        statView4.setTextColorById(textColorSecondary);
        statView5.setTextColorById(textColorSecondary);
        lastThemeMode = themeMode;
    }

    /**
     * Sizes the window to the screen width, and to the window height when the context is an
     * Activity, anchored at the bottom with a bottom-to-top animation. It then builds the list
     * with the banner as its header.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_header_layout);
        int[] screenSize = DensityUtils.getScreenSize();
        int width = screenSize[0];
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            if (context instanceof Activity) {
                layoutParams.height = DensityUtils.getWindowHeight((Activity) context);
            }
            window.setWindowAnimations(R.style.BottomToTopAnimStyle);
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
        }
        // Loaded once per onCreate; it is the title font for every language except zh-TW, which
        // uses the application typeface.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/PangMenZhengDao.ttf");
        profitTemplate = ResourceUtils.getString(context, R.string.msgMyProfitTitle);
        hashrateTemplate = ResourceUtils.getString(context, R.string.msgMyHashrateRewardTitle);
        subtitleTemplate = ResourceUtils.getString(context, R.string.msgMyCoinName);
        detailTemplate = ResourceUtils.getString(context, R.string.msgModeDetail);
        headerTemplate = ResourceUtils.getString(context, R.string.msgBestHashrateInputByHour);
        contentPanel = (LinearLayout) findViewById(R.id.share_dialog);
        recyclerView = (RecyclerView) findViewById(R.id.share_dialog_list);
        // The list starts invisible and is faded in by showShareData.
        recyclerView.setAlpha(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        items = new ArrayList<>();
        // The list starts with a single placeholder item until showShareData replaces its
        // contents.
        items.add(new MinerListItem(4));
        adapter = new MultiAdapter(context, items, true);
        // The wrapper adds the banner as a header above the MultiAdapter rows; it must be set on
        // the RecyclerView after addHeaderView.
        headerAdapter = new HeaderWrapperAdapter(adapter);
        captureView = LayoutInflater.from(context).inflate(R.layout.share_miner_list_banner, null);
        headerBackground = (RelativeLayout) captureView.findViewById(R.id.share_miner_list_banner_background);
        headerIcon = (ImageView) captureView.findViewById(R.id.share_miner_list_app_icon);
        themeBannerLight = captureView.findViewById(R.id.share_miner_list_banner_logo_title);
        themeBannerDark = (ImageView) captureView.findViewById(R.id.share_miner_list_banner_logo_title_dark);
        // zh-CN and zh-TW get their own title images for themeBannerDark; every other language
        // gets the home logo.
        if (SettingsPrefs.getLanguage().equals("zh-CN")) {
            themeBannerDark.setImageResource(R.drawable.pool_main_title_image);
        } else if (SettingsPrefs.getLanguage().equals("zh-TW")) {
            themeBannerDark.setImageResource(R.drawable.pool_main_title_image_zhtw);
        } else {
            themeBannerDark.setImageResource(R.drawable.home_logo);
        }
        timeText = (TTFTextView) captureView.findViewById(R.id.share_miner_banner_time);
        subtitleText = (TTFTextView) captureView.findViewById(R.id.share_miner_banner_subtitle);
        titleText = (TitleTextView) captureView.findViewById(R.id.share_miner_banner_title);
        String language = SettingsPrefs.getLanguage();
        if (language.equals("zh-CN")) {
            titleText.setTypeface(typeFace);
        } else if (language.equals("zh-TW")) {
            titleText.setTypeface(LocalApplication.getTypeface());
        } else {
            titleText.setTypeface(typeFace);
        }
        // Each time the title reports its measured width, the subtitle is resized to that width so
        // the two stay the same width.
        titleText.setOnTextRefitListener(new TitleTextView.OnTextRefitListener() {
            @Override
            public void onWidthMeasured(float width) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subtitleText.getLayoutParams();
                layoutParams.width = (int) width;
                subtitleText.setLayoutParams(layoutParams);
            }
        });
        detailText = (TTFTextView) captureView.findViewById(R.id.share_miner_banner_detail);
        headerTitleText = (TitleTextView) captureView.findViewById(R.id.share_miner_banner_header_text);
        infoContainer = (RelativeLayout) captureView.findViewById(R.id.share_miner_banner_info_container);
        statView1 = (TTFTextView) captureView.findViewById(R.id.share_miner_banner_stat1);
        statView2 = (TTFTextView) captureView.findViewById(R.id.share_miner_banner_stat2);
        statView3 = (TTFTextView) captureView.findViewById(R.id.share_miner_banner_stat3);
        statView4 = (TTFTextView) captureView.findViewById(R.id.share_miner_banner_stat4);
        statView5 = (TTFTextView) captureView.findViewById(R.id.share_miner_banner_stat5);
        headerAdapter.addHeaderView(captureView);
        recyclerView.setAdapter(headerAdapter);
        // Both the confirm button and the empty area outside the panel route to onClick, which
        // dismisses the dialog.
        findViewById(R.id.dashboard_share_confirm).setOnClickListener(this);
        findViewById(R.id.share_dialog_empty_view).setOnClickListener(this);
    }

    /**
     * Starts a new AsyncTask on each call; showShareData must have filled the dialog first,
     * because the task reads its fields.
     */
    public void startShare() {
        new ShareTask().execute();
    }

    /**
     * Calls show() before the null checks: the first show runs onCreate, which creates the adapter
     * and views that the checks test. It then fills the list and banner and animates the panel in.
     */
    public void showShareData(List array,
                              float electricityPrice,
                              String lastCoinType,
                              int lastProfitMode,
                              long timestamp,
                              String coinName,
                              String value,
                              String stat1,
                              String stat2,
                              String stat3,
                              String stat4,
                              String stat5,
                              String coinType) {
        super.show();
        if (null == array || null == adapter || null == recyclerView || null == subtitleText) {
            return;
        }

        // Theme colours are applied before the list is refreshed and before any share bitmap can
        // be built.
        applyTheme();
        this.coinType = coinType;
        this.electricityPrice = electricityPrice;
        profitMode = lastProfitMode;
        // The contents are copied into the list the adapter already holds; the wrapper is notified
        // so the header and rows rebind.
        items.clear();
        items.addAll(array);
        adapter.setRate(electricityPrice);
        adapter.setSelectedPosition(lastProfitMode);
        headerAdapter.notifyDataSetChanged();
        if (array.size() > 0) {
            recyclerView.scrollToPosition(0);
        }

        String titleTemplate = null;
        // Non-GPU mode gives the info container a weight of 3.7 and builds the title from the coin
        // type; GPU mode uses a weight of 3.0 and fixed strings.
        if (!"gpu_coin".equals(coinType)) {
            infoContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3.7f));
            // An empty type or "all" gives an empty subtitle and an empty "*" value in the title.
            if (TextUtils.isEmpty(lastCoinType) || lastCoinType.equalsIgnoreCase("all")) {
                subtitleText.setText("");
                lastCoinType = "";
            } else {
                // For "x-y" the title takes "X" and the subtitle takes "Y" in upper case; a type
                // without a dash leaves the subtitle empty and uses the whole type in the title.
                if (lastCoinType.contains("-")) {
                    String[] divs = lastCoinType.split("-");
                    lastCoinType = divs[0];
                    subtitleText.setText(subtitleTemplate.replace("*", divs[1].toUpperCase(Locale.ENGLISH)));
                } else {
                    subtitleText.setText("");
                }
            }

            if (lastProfitMode == 0) {
                // trim removes any space left beside the placeholder when the coin type is empty.
                titleTemplate = profitTemplate.replace("*", lastCoinType.toUpperCase(Locale.ENGLISH)).trim();
            } else {
                titleTemplate = hashrateTemplate.replace("*", lastCoinType.toUpperCase(Locale.ENGLISH)).trim();
            }
            detailText.setText(detailTemplate.replace("*", coinName));
        } else {
            infoContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3.0f));
            subtitleText.setText("");
            titleTemplate = ResourceUtils.getString(context, R.string.msgModeTitle);
            // The GPU detail line puts lastCoinType, unsplit, in place of "#" and the coin name in
            // place of "*".
            detailText.setText(ResourceUtils.getString(context, R.string.msgGpuModeDetail).replace("#", lastCoinType).replace("*", coinName));
        }

        String time = "";
        // Any language code containing "zh" shows local time; all others show UTC with a " UTC"
        // suffix.
        if (SettingsPrefs.getLanguage().contains("zh")) {
            time = DateFormatter.formatLocal(timestamp, "yyyy-MM-dd HH:mm");
        } else {
            time = DateFormatter.formatUtc(timestamp, "yyyy-MM-dd HH:mm") + " UTC";
        }
        timeText.setText(time);
        final String title = titleTemplate;
        // The title is set 50 ms later, not right away.
        titleText.postDelayed(new Runnable() {
            @Override
            public void run() {
                titleText.setText(title);
            }
        }, 50);
        headerTitleText.setText(headerTemplate.replace("*", value));
        statView1.setText(stat1);
        statView2.setText(stat2);
        statView3.setText(stat3);
        statView4.setText(stat4);
        statView5.setText(stat5);


        //更新面板高度
        contentPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so the slide runs once per
                // showShareData call.
                contentPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Only the first measured position is kept, so later shows slide to the same top Y
                // even if the panel was moved by an earlier slide.
                if (panelTopY == 0) {
                    panelTopY = contentPanel.getY();
                }
                panelHeight = contentPanel.getHeight();
                AnimationUtil.slideUp(contentPanel, 200, 0, panelTopY + panelHeight, panelHeight);
            }
        });
        AnimationUtil.fadeIn(recyclerView, 200, 0);
    }

    public void setOnButtonsListener(OnButtonsListener buttonsListener) {
        this.buttonsListener = buttonsListener;
    }

    /**
     * Builds and saves the image off the UI thread, then hands the file path to the listener on
     * the UI thread.
     */
    public class ShareTask extends AsyncTask<Void, Void, String> {

        /**
         * The file name is a fixed prefix plus the current time in milliseconds, so shares made at
         * different milliseconds get different files.
         */
        @Override
        protected String doInBackground(Void... params) {
            //生成图片
            shareBitmap = buildShareBitmap();
            //保存图片为准备分享
            return BitmapShareUtil.saveBitmap(context, shareBitmap, "samplepool_design_" + System.currentTimeMillis());
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // The composite is recycled only after the listener gets the path, and only when a
            // listener is set; the isRecycled check prevents recycling it twice.
            if (buttonsListener != null) {
                buttonsListener.onImageSaved(path);
                if (!shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                }
            }
        }
    }
}
