/*
 * Shows a bottom-anchored dialog that lists reward records under a themed header, and renders the
 * same content into one tall image for sharing. showRewards opens the dialog, applies the theme,
 * sets column widths on both the header and ShareListAdapter, refills the shared rewardList and
 * slides the content in. startShareTask then runs an AsyncTask: the header is captured on the UI
 * thread, and each record is inflated into its own row view and drawn to a bitmap on the
 * background thread. The pieces are stacked into one image 1080 pixels wide, and the saved file's
 * path goes to OnButtonsListener.onShared. showRewards must run first, because it shows the dialog
 * (which creates the views) and sets the widths, rewardType and records that the image is built
 * from.
 */
package com.midalix.midalix.pool.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.pullview.HeaderWrapperAdapter;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.utils.AnimationUtil;
import com.midalix.midalix.utils.BitmapShareUtil;
import unnamed.ChainedCalcUtils;
import com.midalix.midalix.utils.CurrencyIconUtil;
import unnamed.DateFormatter;
import unnamed.HashrateFormatter;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;
import unnamed.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ShareListAdapter;
import unnamed.CalendarItem;

import unnamed.BaseDialog;

public class HalfRewardListShareDialog extends BaseDialog implements View.OnClickListener {
    private final Context context;

    private RecyclerView recyclerView;
    private ShareListAdapter adapter;
    private HeaderWrapperAdapter headerAdapter;
    private OnButtonsListener buttonsListener;

    /**
     * Theme style last applied by applyTheme. It starts at 0, so the first applyTheme sets colors
     * unless the theme style itself is 0.
     */
    private int currentStyle;
    private LinearLayout contentLayout;

    private View shareView;
    private LinearLayout shareHeader;
    private SkinCommonView dividerView;
    private ImageView logoImage;
    private TTFTextView titleLabel;
    private TTFTextView subtitleLabel;

    private TTFTextView leftColumnText;
    private TTFTextView rightColumnText;
    private TTFTextView rewardTypeText;

    /**
     * Selects which value column the rows show; showRewards and createShareBitmap handle 0 to 3.
     */
    private int rewardType;
    /**
     * The same list instance is handed to ShareListAdapter in onCreate. showRewards refills it in
     * place, so the adapter sees the new records.
     */
    private List<CalendarItem> rewardList;

    /**
     * Resting Y of the content panel, recorded on the first layout only, so every later show
     * slides toward the same place.
     */
    private float initialY;
    private float contentHeight;

    private String language;

    private Bitmap shareBitmap;
    /**
     * Set in onPreExecute on the UI thread, then drawn and recycled by createShareBitmap.
     */
    private Bitmap headerBitmap;

    public interface OnButtonsListener {
        void onConfirm();

        void onShared(String path);
    }

    public HalfRewardListShareDialog(Context context) {
        super(context, R.style.CustomDialogTransparent);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.half_dialog_share_miner_list);

        language = SettingsPrefs.getLanguage();

        // The window takes the full screen width and, when the context is an Activity, the window
        // height; it is anchored to the bottom with a bottom-up animation.
        int[] screen = DensityUtils.getScreenSize();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = screen[0];
            if (context instanceof Activity) {
                attributes.height = DensityUtils.getWindowHeight((Activity) context);
            }
            window.setWindowAnimations(R.style.CustomDialogAnimationBottomUpInOut);
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
        }

        // Loaded from assets on each onCreate; used for the title in every language except zh-TW.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/PangMenZhengDao.ttf");


        recyclerView = findViewById(R.id.recycler_view);
        // Kept invisible until showRewards fades it in.
        recyclerView.setAlpha(0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        rewardList = new ArrayList<>();
        adapter = new ShareListAdapter(1, context, rewardList);
        headerAdapter = new HeaderWrapperAdapter(adapter);

        // Inflated without a parent because it becomes the wrapper adapter's header row. Its views
        // are also kept as fields so the header can be re-themed and captured for the share image.
        shareView = LayoutInflater.from(context).inflate(R.layout.layout_share_header, null);
        shareHeader = shareView.findViewById(R.id.layout_header);
        logoImage = shareView.findViewById(R.id.iv_logo);
        titleLabel = shareView.findViewById(R.id.label_title);
        subtitleLabel = shareView.findViewById(R.id.label_subtitle);
        dividerView = shareView.findViewById(R.id.divider);

        leftColumnText = shareView.findViewById(R.id.text_col_left);
        rightColumnText = shareView.findViewById(R.id.text_col_right);
        rewardTypeText = shareView.findViewById(R.id.text_reward_detail);

        TextView tvTitle = shareView.findViewById(R.id.tv_title);
        // zh-TW uses the application's traditional typeface; every other language, zh-CN included,
        // uses the asset font.
        if (language.equals("zh-CN")) {
            tvTitle.setTypeface(typeface);
        } else if (language.equals("zh-TW")) {
            tvTitle.setTypeface(LocalApplication.getTraditionalTypeface());
        } else {
            tvTitle.setTypeface(typeface);
        }
        tvTitle.setText(ResourceUtils.getString(context, R.string.rewards));


        headerAdapter.addHeaderView(shareView);
        recyclerView.setAdapter(headerAdapter);

        contentLayout = findViewById(R.id.container_content);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.close_button).setOnClickListener(this);
    }

    public void showRewards(List rewards, int rewardType, int btcColumnWidth, int currencyColumnWidth) {
        // show() comes first: Dialog runs onCreate on its first show, and every view used below is
        // created there.
        super.show();

        applyTheme();

        // The header columns are 10dp narrower than the widths passed in. createShareBitmap adds
        // these 10dp back while capturing the header.
        btcColumnWidth = btcColumnWidth - DensityUtils.dp2px(context, 10);
        currencyColumnWidth = currencyColumnWidth - DensityUtils.dp2px(context, 10);

        leftColumnText.setWidth(btcColumnWidth);
        rightColumnText.setWidth(currencyColumnWidth);

        // Worked example at density 3 (10dp = 30px, 15dp = 45px): a btcColumnWidth of 300 gives a
        // header column of 270 and a timeColumnWidth of 225. captureHeader adds 45 and then 30
        // back to reach 300 again.
        adapter.timeColumnWidth = btcColumnWidth - DensityUtils.dp2px(context, 15);
        adapter.valueColumnWidth = currencyColumnWidth;

        this.rewardType = rewardType;
        // Any value outside 0 to 3 leaves the label with whatever text it already had.
        switch (rewardType) {
            case 0:
                rewardTypeText.setText(ResourceUtils.getString(context, R.string.pps_rewards));
                break;

            case 1:
                rewardTypeText.setText(ResourceUtils.getString(context, R.string.rma_title));
                break;

            case 2:
                rewardTypeText.setText(ResourceUtils.getString(context, R.string.pplns_rewards));
                break;

            case 3:
                rewardTypeText.setText(ResourceUtils.getString(context, R.string.pplnsr_rewards));
                break;
        }

        // Refilled in place rather than replaced, because ShareListAdapter holds this exact list.
        rewardList.clear();
        rewardList.addAll(rewards);
        adapter.mode = rewardType;
        headerAdapter.notifyDataSetChanged();

        // The panel's position and height are known only after layout, so the slide-in starts from
        // a one-shot global layout callback.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // This method will be invoked when the content height is known
            @Override
            public void onGlobalLayout() {
                // Ensure you call it only once :
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // initialY stays 0 until the first layout, then keeps that first value; later
                // shows reuse it even if the animation has moved the panel.
                if (initialY == 0) {
                    initialY = contentLayout.getY();
                }

                contentHeight = contentLayout.getHeight();
                AnimationUtil.slideIn(contentLayout, 200, 0, initialY + contentHeight, contentHeight);
            }
        });
        AnimationUtil.fadeIn(recyclerView, 200, 0);
    }

    public void applyTheme() {
        Window window = getWindow();
        // Skips re-theming when the style has not changed since the last applied call.
        if (currentStyle == ChainedCalcUtils.getThemeStyle()) {
            return;
        }
        if (window != null) {
            // 10001 is the dark theme
            if(ChainedCalcUtils.getThemeStyle() == 10001){
                shareHeader.setBackgroundResource(R.drawable.bg_share_header_dark);
                logoImage.setImageResource(R.drawable.logo_xlarge_dark);
                leftColumnText.setTextColorById(R.color.colorStaticDark);
                titleLabel.setTextColorById(R.color.colorStaticDark);
                subtitleLabel.setTextColorById(R.color.colorStaticDark);
                rewardTypeText.setTextColorById(R.color.colorStaticDark);
                dividerView.setBackgroundResource(R.color.colorDividerDark);
            } else {
                shareHeader.setBackgroundResource(R.drawable.bg_share_header);
                logoImage.setImageResource(R.drawable.logo_xlarge);
                leftColumnText.setTextColorById(R.color.colorStatic);
                titleLabel.setTextColorById(R.color.colorStatic);
                subtitleLabel.setTextColorById(R.color.colorStatic);
                rewardTypeText.setTextColorById(R.color.colorStatic);
                dividerView.setBackgroundResource(R.color.colorDivider);
            }
            // Updated only when a window exists, so a call made without a window is retried on the
            // next applyTheme.
            this.currentStyle = ChainedCalcUtils.getThemeStyle();
        }
    }

    public void startShareTask() {
        ShareImageTask task = new ShareImageTask();
        // AsyncTask.execute has to be called on the UI thread. onPreExecute then captures the
        // header there before doInBackground builds the rest.
        task.execute();
    }

    public void setOnButtonsListener(OnButtonsListener listener) {
        this.buttonsListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // contentLayout is null if dismiss runs before onCreate. Otherwise the panel and list are
        // made transparent, so the next showRewards fades and slides them in from invisible.
        if (contentLayout == null) {
            return;
        }

        contentLayout.setAlpha(0f);
        recyclerView.setAlpha(0f);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // Dismisses before notifying, so onConfirm runs with the dialog already closed.
            dismiss();

            if (buttonsListener != null) {
                buttonsListener.onConfirm();
            }
        } else if (id == R.id.close_button) {
            dismiss();

        }
    }

    /**
     * Runs on the AsyncTask's background thread. The result stacks the header above one row per
     * record. Each piece is recycled once drawn, headerBitmap included, so it must be captured
     * again before the next call.
     */
    private Bitmap createShareBitmap() {
        List<Bitmap> bitmapList = new ArrayList<>();

        // header, captured on the UI thread before the task runs
        Bitmap contentBitmap = headerBitmap;
        bitmapList.add(contentBitmap);

        // Grows by each row's measured height to give the height of the final bitmap.
        int totalHeight = contentBitmap.getHeight();

        String currency = HashrateFormatter.getCurrency();
        // Multiplies the record values below to give the amounts shown in the chosen currency.
        double btcToCurrency = HashrateFormatter.getRate();

        int primaryTextColor;
        int secondaryTextColor;
        int thirdTextColor;
        int separateLineColor;
        int currencyLabelBackground;
        // Row colors follow the same dark-theme check as applyTheme, so the rows match the
        // captured header.
        if(ChainedCalcUtils.getThemeStyle() == 10001){
            primaryTextColor = R.color.colorStaticDark;
            secondaryTextColor = R.color.colorTextDark;
            separateLineColor = R.color.colorDividerDark;
            thirdTextColor = R.color.colorTextHintDark;
            currencyLabelBackground = R.drawable.rect_round_frame_third;
        } else {
            primaryTextColor = R.color.colorStatic;
            secondaryTextColor = R.color.colorText;
            thirdTextColor = R.color.colorTextHint;
            separateLineColor = R.color.colorDivider;
            currencyLabelBackground = R.drawable.rect_round_frame;
        }

        // 列表
        for (int i = 0; i < rewardList.size(); i++) {
            // A fresh row view is inflated for each record without a parent; it is measured and
            // drawn by hand below rather than through the RecyclerView.
            View itemView = LayoutInflater.from(context).inflate(R.layout.content_item_half_reward_list_share, null);

            TTFTextView levelText = itemView.findViewById(R.id.text_level);
            levelText.setTextColorById(thirdTextColor);
            levelText.setBackgroundResource(currencyLabelBackground);

            TTFTextView labelMonth = itemView.findViewById(R.id.label_month);
            labelMonth.setTextColorById(secondaryTextColor);
            TTFTextView labelCurrency = itemView.findViewById(R.id.label_currency);
            labelCurrency.setTextColorById(secondaryTextColor);
            ImageView currencyIcon = itemView.findViewById(R.id.currency_icon);
            TTFTextView labelRewardCurrency = itemView.findViewById(R.id.reward);
            labelRewardCurrency.setTextColorById(secondaryTextColor);
            TTFTextView labelRewardBtc = itemView.findViewById(R.id.reward_btc);
            labelRewardBtc.setTextColorById(secondaryTextColor);
            TTFTextView hashrateLabel = itemView.findViewById(R.id.text_reward_detail);
            hashrateLabel.setTextColorById(secondaryTextColor);

            View rewardChangeContainer = itemView.findViewById(R.id.container_reward_change);
            TTFTextView labelBtcChange = itemView.findViewById(R.id.btc_change);
            ImageView changeArrow = itemView.findViewById(R.id.iv_change_arrow);

            SkinCommonView hr = itemView.findViewById(R.id.hr);
            hr.setBackgroundResource(separateLineColor);

            SkinLinearLayout itemContainer = itemView.findViewById(R.id.item_container);
            // A white row background matches the white fill of the final canvas.
            itemContainer.setBackgroundColor(Color.WHITE);

            CalendarItem rewardRecord = rewardList.get(i);

            if (rewardRecord.showYearHeader) {
                levelText.setVisibility(View.VISIBLE);
                levelText.setText(rewardRecord.year + ResourceUtils.getString(context, R.string.level));
            } else {
                levelText.setVisibility(View.GONE);
            }

            // Locale.ENGLISH keeps uppercasing independent of the device locale; for example, a
            // Turkish locale would otherwise turn "i" into a dotted capital.
            String currencyLabel = rewardRecord.displayCode.toUpperCase(Locale.ENGLISH);
            labelCurrency.setText(currencyLabel);

            labelMonth.setWidth(adapter.timeColumnWidth + DensityUtils.dp2px(context, 3));
            final String[] monthStr = {
                    "JAN",
                    "FEB",
                    "MAR",
                    "APR",
                    "MAY",
                    "JUN",
                    "JUL",
                    "AUG",
                    "SEP",
                    "OCT",
                    "NOV",
                    "DEC"
            };
            // Example: a month field of 3 gives "3月" when the language contains "zh", and
            // monthStr[2] = "MAR" otherwise. A value below 1 leaves the month empty.
            int lastTime = Integer.parseInt(DateFormatter.format(rewardRecord.date, "M"));
            String month = "";
            if (lastTime - 1 >= 0) {
                if (language.contains("zh")) {
                    month = (lastTime) + "月";
                } else {
                    month = monthStr[lastTime - 1];
                }
            }

            labelMonth.setText(month);

            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This runs on the UI thread through runOnUiThread, which needs the context to
                    // be an AppCompatActivity. The load callback sets iconLoaded, which the wait
                    // loop below polls from the background thread.
                    CurrencyIconUtil.loadCurrencyIconWithCallback(context, rewardRecord.iconUrl, R.drawable.star_coin, currencyIcon, new CurrencyIconUtil.OnLoadFinishListener() {
                        @Override
                        public void onLoadFinished() {
                            rewardRecord.iconLoaded = true;
                        }
                    });
                }
            });

            // A trailing ".0" is removed: "12.0" becomes "12", while "1.05" stays as it is.
            String rewardUnpaid = rewardRecord.beforeReduceReward;
            if (rewardUnpaid.endsWith(".0")) {
                rewardUnpaid = rewardUnpaid.substring(0, rewardUnpaid.length() - 2);
            }
            labelRewardCurrency.setText(rewardUnpaid);


            String reward = rewardRecord.afterReduceReward;
            if (reward.endsWith(".0")) {
                reward = reward.substring(0, reward.length() - 2);
            }
            labelRewardBtc.setText(reward);

            // rewardType picks what the value column holds: 0 an estimated profit per hashrate, 1
            // a converted price with its 24h change, 2 price times circulating supply, 3 the
            // network hashrate.
            switch (rewardType) {
                case 0: {
                    // "hash" in the unit becomes "H": scale 1 with unit "Thash" ends the text with
                    // "/ 1TH/s". The highlight range runs from 0 to just past the first "/".
                    String hashrateText = HashrateFormatter.formatDecimal(rewardRecord.estimatedProfit, 8) + " / " + rewardRecord.scale + rewardRecord.unit.replace("hash", "H") + "/s";

                    hashrateLabel.setTextColorById(primaryTextColor);
                    hashrateLabel.setText(StringUtils2.highlight(
                            hashrateText, new int[]{0},
                            new int[]{hashrateText.indexOf("/") + 1},
                            secondaryTextColor, true
                    ));

                    rewardChangeContainer.setVisibility(View.VISIBLE);
                    labelBtcChange.setTextColorById(primaryTextColor);

                    labelBtcChange.setText("\u2248" + currency + " " + HashrateFormatter.formatMoney(rewardRecord.estimatedProfit * btcToCurrency));

                    changeArrow.setVisibility(View.GONE);
                }
                break;
                case 1: {
                    hashrateLabel.setTextColorById(secondaryTextColor);

                    String otherCurrencyReward = currency + " " + HashrateFormatter.formatMoney(rewardRecord.price * btcToCurrency);

                    hashrateLabel.setText(StringUtils2.highlight(
                            otherCurrencyReward,
                            new int[]{0},
                            new int[]{1},
                            primaryTextColor,
                            true
                    ));

                    rewardChangeContainer.setVisibility(View.VISIBLE);
                    // The sign of percentChange24h picks the arrow and the rise or fall color.
                    // Only positive values get an explicit "+", and exactly zero shows "0%" with
                    // no arrow.
                    if (rewardRecord.percentChange24h > 0f) {
                        changeArrow.setVisibility(View.VISIBLE);
                        changeArrow.setImageResource(R.drawable.arrow_up);
                        labelBtcChange.setTextColorById(R.color.colorRise);
                        labelBtcChange.setText("+" + HashrateFormatter.formatDecimal(rewardRecord.percentChange24h, 2) + "%");
                    } else if (rewardRecord.percentChange24h < 0f) {
                        changeArrow.setVisibility(View.VISIBLE);
                        changeArrow.setImageResource(R.drawable.arrow_down);
                        labelBtcChange.setTextColorById(R.color.colorFall);
                        labelBtcChange.setText(HashrateFormatter.formatDecimal(rewardRecord.percentChange24h, 2) + "%");
                    } else {
                        changeArrow.setVisibility(View.GONE);
                        labelBtcChange.setTextColorById(primaryTextColor);
                        labelBtcChange.setText("0%");
                    }
                }
                break;
                case 2: {
                    hashrateLabel.setTextColorById(secondaryTextColor);

                    // Example: price 2, supply 1000 and rate 0.5 give 1000. A result of 0 or below
                    // shows "-" instead of an amount.
                    double currencyValue = rewardRecord.price * rewardRecord.circulatingSupply * btcToCurrency;

                    if (currencyValue > 0) {
                        hashrateLabel.setText(StringUtils2.highlightRange(
                                currency + " " + HashrateFormatter.formatRounded(currencyValue, 4),
                                0,
                                -1,
                                primaryTextColor
                        ));
                    } else {
                        hashrateLabel.setText("-");
                    }

                    rewardChangeContainer.setVisibility(View.GONE);
                }
                break;
                case 3: {
                    hashrateLabel.setTextColorById(primaryTextColor);

                    // The first part of splitHashrate's result is highlighted on its own, up to
                    // its length, followed by the second part and the unit.
                    String[] hashrate = HashrateFormatter.splitHashrate(rewardRecord.networkHashrate);
                    String hashrateText = hashrate[0] + " " + hashrate[1] + rewardRecord.unit + "/s";
                    hashrateLabel.setText(StringUtils2.highlight(
                            hashrateText,
                            new int[]{0},
                            new int[]{hashrate[0].length()},
                            secondaryTextColor, true
                    ));

                    rewardChangeContainer.setVisibility(View.GONE);
                }
                break;
            }

            hashrateLabel.setWidth(adapter.valueColumnWidth + DensityUtils.dp2px(context, 10));

            // wait up to 10 seconds for the currency icon to load
            long st = System.currentTimeMillis();
            // The do-while always sleeps at least once, for 20 ms. Elapsed milliseconds are
            // divided by 1000 as integers, so polling stops once 11000 ms have passed: at 10999 ms
            // the quotient is still 10.
            do {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (!rewardRecord.iconLoaded && (System.currentTimeMillis() - st) / 1000 <= 10);

            // Measured exactly 1080 px wide with unconstrained height, so the row's content
            // decides its height. Layout must happen before the drawing cache can be built.
            itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            itemView.layout(0, 0, 1080, itemView.getMeasuredHeight());
            itemView.setDrawingCacheEnabled(true);
            itemView.buildDrawingCache();

            contentBitmap = itemView.getDrawingCache();
            bitmapList.add(contentBitmap);
            totalHeight += itemView.getMeasuredHeight();
        }

        int top = 0;

        // RGB_565 has no alpha channel, so the canvas is filled white before the parts are drawn.
        Bitmap bitmap = Bitmap.createBitmap(1080, totalHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < bitmapList.size(); i++) {
            Bitmap bmp = bitmapList.get(i);
            canvas.drawBitmap(bmp, 0, top, paint);
            top += bmp.getHeight();
            // Each part is recycled right after it is drawn, which frees the row caches and
            // headerBitmap before the combined bitmap is returned.
            bmp.recycle();
        }
        return bitmap;
    }

    /**
     * Runs on the UI thread. Restores the 10dp taken off in showRewards so the captured header
     * columns use the full width passed in, then puts the list widths back.
     */
    private Bitmap captureHeader() {
        // leftWidth rebuilds the header width set in showRewards (timeColumnWidth plus the 15dp
        // taken off it); the extra 10dp then gives the width originally passed in.
        int leftWidth = adapter.timeColumnWidth + DensityUtils.dp2px(context, 15);
        int rightWidth = adapter.valueColumnWidth;
        leftColumnText.setWidth(leftWidth + DensityUtils.dp2px(context, 10));
        rightColumnText.setWidth(rightWidth + DensityUtils.dp2px(context, 10));
        shareView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED);
        shareView.layout(0, 0, 1080, shareView.getMeasuredHeight());
        shareView.setDrawingCacheEnabled(true);
        shareView.buildDrawingCache();
        // Copied because the drawing cache bitmap belongs to the view; the copy stays valid as
        // headerBitmap after the widths change back.
        Bitmap header = Bitmap.createBitmap(shareView.getDrawingCache());
        // The widths go back so the header shown in the list keeps the narrower columns.
        leftColumnText.setWidth(leftWidth);
        rightColumnText.setWidth(rightWidth);
        return header;
    }

    public class ShareImageTask extends AsyncTask<Void, Float, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Captured here because onPreExecute runs on the UI thread, where the header's widths
            // can be changed and its layout measured.
            headerBitmap = captureHeader();
        }

        @Override
        protected String doInBackground(Void... voids) {
            shareBitmap = createShareBitmap();
            // The file name ends with the current time in milliseconds, so shares made at
            // different moments get different names.
            return BitmapShareUtil.saveBitmap(context, shareBitmap, "midalix_design_" + System.currentTimeMillis());
        }

        @Override
        protected void onPostExecute(String imagePath) {
            super.onPostExecute(imagePath);

            // The path is delivered first, then the bitmap is recycled; both happen only when a
            // listener is registered.
            if (buttonsListener != null) {
                buttonsListener.onShared(imagePath);

                if (!shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                }
            }
        }
    }
}
