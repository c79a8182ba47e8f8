/*
 * Runs a two-page vertical "show-off" screen. The first page animates the user's join date, large
 * coin icons and greeting texts. The second shows the total coins mined and their money value,
 * plus a share poster. onCreate reads the join time from the intent, sums earning and dividend
 * rows from local tables, and queues a startup task on the root view. dispatchTouchEvent drags
 * both pages together and snaps them to one page, with phase telling which page is current. Page
 * animations go into animators so resetAnimations can cancel them and hide the first page's views.
 * The start/end date pickers, loadEarnings and updateShareTexts recompute totals for a chosen
 * range.
 */
package com.midalix.midalix.earnings.showoff;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextReSize;
import com.midalix.midalix.customview.TTFTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.GlobalLayoutDispatcher;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.LayoutInsetsListener;
import unnamed.WindowInsetsHelper;
import unnamed.CallbackHub;
import unnamed.StringUtils;
import unnamed.ViewTranslateListener;
import unnamed.PosterShareDialog;
import unnamed.CallbackHub2;
import unnamed.UiTask;
import unnamed.ViewUtils;
import unnamed.TimePickerDialog2;
import unnamed.ListenerDispatcher;
import unnamed.HashrateFormatter;
import unnamed.SerialTask;
import unnamed.AnimatedValueUpdater;
import unnamed.ListenerHolder2;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.ClipboardUtils;
import unnamed.ShowOffAnimatorListener;
import unnamed.EarningsInfo;
import unnamed.DensityUtils;
import unnamed.ShowOffAnimationListener;

public class ShowOffActivity extends BaseActivity implements View.OnClickListener,
        ShareDialog.OnShareClickedListener {

    public static final int defaultFlag = 0x0;

    /**
     * Deserialized from the intent extra "create_at"; supplies the join time and unit price, and
     * onCreate overwrites its currency symbol with the formatter's current one.
     */
    public EarningsInfo earningsInfo;

    //Arrows
    public ImageView arrow;
    public ImageView arrowDot1;
    public ImageView arrowDot2;

    //Coins
    public ImageView btcIcon;
    public ImageView ltcIcon;
    public ImageView ethIcon;
    /**
     * Shared CallbackHub instance used to test whether an earnings table exists and to run the SUM
     * queries against it.
     */
    public CallbackHub database;

    public ImageView btcSmallIcon;
    public ImageView ltcSmallIcon;
    public ImageView ethSmallIcon;

    public TTFTextReSize coinsCount;
    public TTFTextReSize moneyView;

    public TTFTextView haiText;

    //date
    public TTFTextNumber joinYearText;
    public TTFTextNumber joinMonthText;
    public TTFTextNumber joinDayText;
    public LinearLayout joinDateLayout;
    public TimePickerDialog2 oldDatePicker;
    public TimePickerEN newDatePicker;

    //Join us
    public TTFTextView joinUsText;

    //Thank for joining us
    public TTFTextView thanksText;

    //Choose us
    public TTFTextView chooseUsText;

    //Wish good luck
    public TTFTextView wishYouHappyText;

    public RelativeLayout step1Layout;//first screen
    public RelativeLayout step2Layout;//second screen
    /**
     * 1 while the first page is current, 2 for the second; the release branch of
     * dispatchTouchEvent and every animate/reset method pick their behaviour from it.
     */
    public int phase = 1;//first screen shows itself
    /**
     * Vertical distance between the two pages: step1Layout rests at 0 or -panelOffset and
     * step2Layout at panelOffset or 0, so their gap stays panelOffset.
     */
    public int panelOffset;
    public float lastTouchY;
    /**
     * Set once a release in phase 1 slides to the second page; animateArrows then skips its
     * one-time delayed task.
     */
    public boolean slidOut = false;

    //Sharing
    public RelativeLayout bitmapLayout;
    public TTFTextReSize shareTitleView;
    public TTFTextReSize shareCoinsView;
    public TTFTextReSize shareMoneyView;
    public Bitmap shareBitmap;
    public PosterShareDialog shareDialog;

    // Running animations
    public ArrayList<ValueAnimator> animators;
    /**
     * Second-page animators created by resetAnimations in phase 2; unlike animators, this list is
     * only appended to here.
     */
    public ArrayList<ValueAnimator> finalAnimators;

    /**
     * Each is handed to animateCoinIcon together with its matching icon view, which cancels it
     * before restarting that icon.
     */
    public TranslateAnimation btcSmallAnimation;
    public TranslateAnimation ltcSmallAnimation;
    public TranslateAnimation ethSmallAnimation;
    public TranslateAnimation btcAnimation;
    public TranslateAnimation ltcAnimation;
    public TranslateAnimation ethAnimation;

    public ShowOffActivity activity;
    /**
     * Guards onResume so its setup (pickers, QR code, dialog) runs once per activity instance even
     * if the activity resumes repeatedly.
     */
    public boolean resumed = false;
    /**
     * Lets animateArrows schedule its delayed task only on its first call.
     */
    public boolean firstRun = true;

    /* Date selection */
    public long createAtSeconds;
    public long nowSeconds;
    /**
     * onClick sets 1 before opening the picker for the start date and 2 for the end date, so the
     * shared picker listeners can tell which date they are answering.
     */
    public int dateTarget;//1 or 2

    public TTFTextView startYearView;
    public TTFTextView startMonthView;
    public TTFTextView startDayView;

    public TTFTextView endYearView;
    public TTFTextView endMonthView;
    public TTFTextView endDayView;

    /**
     * Picker seed values with one-based months and days as printed; onClick subtracts one from
     * each before passing them on.
     */
    public int startYearSelected;
    public int startMonthSelected;
    public int startDaySelected;

    public int endYearSelected;
    public int endMonthSelected;
    public int endDaySelected;

    /**
     * Join date as first parsed in onCreate; animateCoins counts the join-date numbers up to these
     * values.
     */
    public int startYearValue;
    public int startMonthValue;
    public int startDayValue;

    public View transBackView;

    public int screenWidth;
    /**
     * True unless the language tag is exactly zh-CN or zh-TW; chooses which of the two date
     * pickers onClick opens.
     */
    public boolean isNonChineseLocale;
    /**
     * Currency conversion rate from HashrateFormatter, multiplied into every money total.
     */
    public double unitRatio;
    public long startTimeMillis;
    public ImageView appQrImage;
    public double moneyTotal;
    public double coinTotal;
    public CommonTextDialog commonTextDialog;

    // Both panels follow the finger; on release they snap to one of the two pages.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN only records the raw Y; each MOVE shifts both pages by the finger's delta
        // since the last event, so they slide as one sheet.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float touchY = ev.getRawY();
                float panel1TranslationY = touchY - lastTouchY + step1Layout.getY();
                float panel2TranslationY = touchY - lastTouchY + step2Layout.getY();

                // Clamping keeps the sheet between its two rest positions. With panelOffset 2000,
                // step1 at -50 and a downward delta of 80, panel1 would reach 30, so both pages
                // pin to 0 and 2000 instead of overshooting.
                if (panel1TranslationY > 0) {
                    step1Layout.setY(0);
                    step2Layout.setY(panelOffset);
                } else if (panel2TranslationY < 0) {
                    step1Layout.setY(-panelOffset);
                    step2Layout.setY(0);
                } else {
                    step1Layout.setY(panel1TranslationY);
                    step2Layout.setY(panel2TranslationY);
                }

                // Storing the new Y makes the next MOVE use an incremental delta rather than the
                // total distance since ACTION_DOWN.
                lastTouchY = touchY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release threshold is 150 px of travel. In phase 1, step1 at -200 passes it and
                // both pages slide to the second page in 250 ms; at -100 they spring back in 200
                // ms. Phase 2 mirrors this with step2Layout's Y above 150. Only the completing
                // slides attach a ShowOffAnimatorListener.
                if (phase == 1) {
                    if (step1Layout.getY() < -150) {
                        slidOut = true;
                        step1Layout.animate().y(-panelOffset).setDuration(250).setInterpolator(new LinearInterpolator()).start();
                        step2Layout.animate().y(0).setDuration(250).setInterpolator(new LinearInterpolator()).setListener(new ShowOffAnimatorListener(ShowOffActivity.this, 0)).start();
                    } else {
                        step1Layout.animate().y(0).setDuration(200).setInterpolator(new LinearInterpolator()).start();
                        step2Layout.animate().y(panelOffset).setDuration(200).setInterpolator(new LinearInterpolator()).start();
                    }
                } else {
                    if (step2Layout.getY() > 150) {
                        step1Layout.animate().y(0).setDuration(250).setInterpolator(new LinearInterpolator()).start();
                        step2Layout.animate().y(panelOffset).setDuration(250).setInterpolator(new LinearInterpolator()).setListener(new ShowOffAnimatorListener(ShowOffActivity.this, 1)).start();
                    } else {
                        step1Layout.animate().y(-panelOffset).setDuration(200).setInterpolator(new LinearInterpolator()).start();
                        step2Layout.animate().y(0).setDuration(200).setInterpolator(new LinearInterpolator()).start();
                    }
                }
                break;

        }

        // Every event still reaches the normal dispatch, so buttons inside the pages keep
        // receiving clicks while dragging works.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Restarts the second page's icons and counters when phase is 2, then stops and hides
     * everything on the first page so its intro can replay from scratch. With screenWidth 1080 the
     * small BTC icon targets x 180, ETH x 135 and LTC about 925.7, each delayed 50 ms more than
     * the previous.
     */
    public final void resetAnimations() {
        //current page is app page
        if (phase == 2) {
            ValueAnimator btcSmallAnimator = animateCoinIcon(btcSmallIcon, screenWidth * 1.0f / 6, panelOffset - DensityUtils.dp2px(activity, 160), btcSmallAnimation, 50);
            ValueAnimator ethSmallAnimator = animateCoinIcon(ethSmallIcon, screenWidth * 1.0f / 8, panelOffset / 2, ethSmallAnimation, 100);
            ValueAnimator ltcSmallAnimator = animateCoinIcon(ltcSmallIcon, screenWidth * 6.0f / 7, panelOffset / 2 + 20, ltcSmallAnimation, 150);

            // The display name is cut at its first hyphen, so a name like ABC-DEF is shown as ABC;
            // an empty or null name is passed through unchanged.
            String currencyName = SettingsPrefs.getString("current_coin_display_name");
            if (!TextUtils.isEmpty(currencyName) && currencyName.contains("-"))
                currencyName = currencyName.split("-")[0];

            ValueAnimator coinsAnim = coinsCount.animateValueWithUnit(coinTotal, currencyName, 1000, 100);
            // Unlike the coin counter, the animator returned here is not kept in finalAnimators.
            moneyView.animateApproxValue(moneyTotal, earningsInfo.getCurrency_symbol(), 1000, 100);

            //animation recycler
            finalAnimators.add(btcSmallAnimator);
            finalAnimators.add(ethSmallAnimator);
            finalAnimators.add(ltcSmallAnimator);
            finalAnimators.add(coinsAnim);
        }

        // Only started animators are cancelled; the list is cleared regardless, so unstarted ones
        // are just dropped from tracking.
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            if (animator.isStarted()) {
                animator.cancel();
            }
        }
        animators.clear();
        haiText.setAlpha(0);
        joinDateLayout.setAlpha(0);
        joinUsText.setAlpha(0);
        thanksText.setAlpha(0);
        chooseUsText.setAlpha(0);
        wishYouHappyText.setAlpha(0);
        // Placing the large icons at x = screenWidth puts their left edge at the right screen
        // border, hidden until animateCoinIcon brings them back.
        ethIcon.setX(screenWidth);
        ltcIcon.setX(screenWidth);
        btcIcon.setX(screenWidth);

        arrow.setAlpha(0f);
        arrowDot1.setAlpha(0f);
        arrowDot2.setAlpha(0f);
    }

    /**
     * Parses a GMT timestamp in yyyy-MM-dd-HH-mm-ss form into whole seconds since the epoch, going
     * through a decimal string before Long.valueOf.
     */
    public final long parseTimestamp(String date) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
        // Fixing the zone to GMT makes the result independent of the device's time zone, unlike
        // the yyyy-MM-dd formatting in onCreate.
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        //created
        String sub;
        try {
            Date d = sdf.parse(date);
            // The millisecond value divided by 1000, e.g. 1600000000123 becomes 1600000000
            // seconds.
            sub = String.valueOf(d.getTime() / 1000);
        } catch (Exception e) {
            sub = null;
            e.printStackTrace();
        }
        return Long.valueOf(sub);
    }

    /**
     * Binds the views, fills the start date from the join time and the end date from now, pads
     * both pages below the status bar and toolbar, sums all earnings into coinTotal and
     * moneyTotal, then posts a SerialTask to the root view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_off);

        activity = ShowOffActivity.this;
        View root = this.findViewById(R.id.rootLayout);

        unitRatio = HashrateFormatter.getCurrencyRate();
        String unitSymbol = HashrateFormatter.getCurrencySymbol();

        //init date textview
        startYearView = (TTFTextView) findViewById(R.id.startYear);
        startMonthView = (TTFTextView) findViewById(R.id.startMonth);
        startDayView = (TTFTextView) findViewById(R.id.startDay);
        endYearView = (TTFTextView) findViewById(R.id.endYear);
        endMonthView = (TTFTextView) findViewById(R.id.endMonth);
        endDayView = (TTFTextView) findViewById(R.id.endDay);

        Intent intent = getIntent();
        earningsInfo = (EarningsInfo) intent.getSerializableExtra("create_at");
        earningsInfo.setCurrency_symbol(unitSymbol);

        //date
        startTimeMillis = earningsInfo.getCreateAt() * 1000L;
        createAtSeconds = earningsInfo.getCreateAt();
        Date d = new Date(startTimeMillis);
        // This formatter uses the device's default time zone, so the shown day can differ from the
        // GMT day near midnight. Splitting on "-" yields year, month and day strings, and parseInt
        // drops leading zeros such as "07" becoming 7.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String[] createAtSliced = sdf.format(d).split("-");
        startYearView.setText((createAtSliced[0]));
        startMonthView.setText(createAtSliced[1]);
        startDayView.setText(createAtSliced[2]);

        startYearSelected = Integer.parseInt(createAtSliced[0]);
        startMonthSelected = Integer.parseInt(createAtSliced[1]);
        startDaySelected = Integer.parseInt(createAtSliced[2]);

        startYearValue = Integer.parseInt(createAtSliced[0]);
        startMonthValue = Integer.parseInt(createAtSliced[1]);
        startDayValue = Integer.parseInt(createAtSliced[2]);

        // End date
        nowSeconds = System.currentTimeMillis() / 1000;
        String[] endTimeSliced = sdf.format(new Date(System.currentTimeMillis())).split("-");
        endYearView.setText(endTimeSliced[0]);
        endMonthView.setText(endTimeSliced[1]);
        endDayView.setText(endTimeSliced[2]);
        endYearSelected = Integer.parseInt(endTimeSliced[0]);
        endMonthSelected = Integer.parseInt(endTimeSliced[1]);
        endDaySelected = Integer.parseInt(endTimeSliced[2]);

        transBackView = this.findViewById(R.id.transBack);

        //status bar fit
        View statusBarLayout = findViewById(R.id.statusBarFit);
        DensityUtils.fitStatusBar(statusBarLayout);

        //toolbar height
        int toolbarHeightPadding = DensityUtils.dp2px(activity, 50);
        int statusBarPadding = DensityUtils.getStatusBarHeight(activity) + toolbarHeightPadding;

        findViewById(R.id.iconFinish).setOnClickListener(this);

        // Both lists must exist before any animate or reset method runs, since those methods add
        // to them unconditionally.
        animators = new ArrayList<>();
        finalAnimators = new ArrayList<>();

        haiText = (TTFTextView) findViewById(R.id.textHai);

        //date
        joinDateLayout = (LinearLayout) findViewById(R.id.joinDateLayout);
        joinYearText = (TTFTextNumber) findViewById(R.id.joinDateYear);
        joinMonthText = (TTFTextNumber) findViewById(R.id.joinDateMonth);
        joinDayText = (TTFTextNumber) findViewById(R.id.joinDateDay);

        //join us TextView
        joinUsText = (TTFTextView) findViewById(R.id.joinUsText);
        //thanks for join us TextView
        thanksText = (TTFTextView) findViewById(R.id.thanksText);
        //choose us TextView
        chooseUsText = (TTFTextView) findViewById(R.id.chooseUsText);
        //wish you and your family happy TextView
        wishYouHappyText = (TTFTextView) findViewById(R.id.wishYouHappyText);

        btcIcon = (ImageView) findViewById(R.id.iconBtc);
        ltcIcon = (ImageView) findViewById(R.id.iconLtc);
        ethIcon = (ImageView) findViewById(R.id.iconEth);

        btcSmallIcon = (ImageView) findViewById(R.id.iconBtcSmall);
        ltcSmallIcon = (ImageView) findViewById(R.id.iconLtcSmall);
        ethSmallIcon = (ImageView) findViewById(R.id.iconEthSmall);

        arrow = (ImageView) findViewById(R.id.arrow);
        arrowDot1 = (ImageView) findViewById(R.id.arrowDot1);
        arrowDot2 = (ImageView) findViewById(R.id.arrowDot2);

        coinsCount = (TTFTextReSize) findViewById(R.id.coinsCount);
        moneyView = (TTFTextReSize) findViewById(R.id.money);

        step1Layout = (RelativeLayout) findViewById(R.id.step1Layout);
        step1Layout.setPadding(0, statusBarPadding, 0, 0);
        step2Layout = (RelativeLayout) findViewById(R.id.step2Layout);
        step2Layout.setPadding(0, statusBarPadding, 0, 0);
        // On API 35 and above an insets listener receives the padding, 10 and both pages, but it
        // is registered on step1Layout only.
        if (Build.VERSION.SDK_INT >= 35 /* Build.VERSION_CODES.VANILLA_ICE_CREAM */) {
            LayoutInsetsListener insetsListener = new LayoutInsetsListener(statusBarPadding, 10, step1Layout, step2Layout);
            WindowInsetsHelper.setOnApplyWindowInsetsListenerCompat(step1Layout, insetsListener);
        }

        bitmapLayout = (RelativeLayout) findViewById(R.id.bitmapLayout);

        TTFTextView shareButton = (TTFTextView) findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);

        shareTitleView = (TTFTextReSize) findViewById(R.id.shareTitle);
        shareCoinsView = (TTFTextReSize) findViewById(R.id.shareCoins);
        shareMoneyView = (TTFTextReSize) findViewById(R.id.shareMoney);
        // The dialog reports save and share taps back to onSaveClicked and onShareClicked.
        shareDialog = new PosterShareDialog(this, R.style.shareDialog);
        shareDialog.setOnShareClickedListener(this);

        findViewById(R.id.startDateLayout).setOnClickListener(this);
        findViewById(R.id.endDateLayout).setOnClickListener(this);

        appQrImage = (ImageView) findViewById(R.id.appQC);

        /* Load Earnings */
        database = CallbackHub.getInstance();
        String accountName = SettingsPrefs.getString("account_name");
        String coinName = SettingsPrefs.getString("current_coin");
        // Earnings live in a per-account, per-coin table named table_earnings_<account>_<coin>;
        // its dividends table adds the _dividends suffix.
        final String tableNameEarning = StringUtils.concat("table_earnings_", accountName, "_", coinName);

        double tempCoin = 0.0;
        // A missing table contributes 0; when it exists, the single SUM row's first column is read
        // and the cursor closed.
        if (database.tableExists(tableNameEarning)) {
            String sql = "SELECT SUM(amount) AS SUM_VALUE FROM " + "table_name_site";
            Cursor cursor = database.rawQueryTable(sql, tableNameEarning);
            if (cursor.moveToNext()) {
                tempCoin = cursor.getDouble(0);
            }
            cursor.close();
        }
        String tableNameDividend = tableNameEarning + "_dividends";
        if (database.tableExists(tableNameDividend)) {
            String sql = "SELECT SUM(amount) AS SUM_VALUE FROM " + "table_name_site";
            Cursor cursor = database.rawQueryTable(sql, tableNameDividend);
            if (cursor.moveToNext()) {
                tempCoin += cursor.getDouble(0);
            }
            cursor.close();
        }

        // Money is coins × unit price × currency rate, e.g. 0.5 coins at price 20000 and rate 7
        // gives 70000.
        coinTotal = tempCoin;
        moneyTotal = tempCoin * earningsInfo.getUnit_price() * unitRatio;
        // View.post queues the task on the UI thread to run after onCreate returns, once the view
        // hierarchy is attached.
        root.post(new SerialTask(2, this, root));
    }


    /**
     * Counts the days between two second timestamps by rounding the end up and the start down to
     * whole days. Example: start 867600 (day 10.04) and end 1036900 (day 12.001) give 13 − 10 = 3
     * days. Negative spans become 0, and the count replaces "*" in the Total Earned title.
     */
    public final void updateShareTexts(long startSeconds, long endSeconds) {
        long numDays = (long) Math.ceil(endSeconds * 1.0f / 60 / 60 / 24) - (long) Math.floor((startSeconds * 1.0f / 60 / 60 / 24));
        if (numDays < 0) numDays = 0;
        // Each share line is shrunk to fit the screen width minus 50 dp so long amounts stay on
        // one line.
        int maxWidth = screenWidth - DensityUtils.dp2px(this, 50);
        String wordTotalEarned = ResourceUtils.getString(this, R.string.Total_Earned);
        shareTitleView.shrinkTextToFit(maxWidth, wordTotalEarned.replace("*", numDays + ""));

        String coinName = SettingsPrefs.getString("current_coin_display_name");
        if (!TextUtils.isEmpty(coinName) && coinName.contains("-")) coinName = coinName.split("-")[0];
        shareCoinsView.shrinkTextToFit(maxWidth, HashrateFormatter.formatAmount(coinTotal, 6) +
                " " + coinName);
        shareMoneyView.shrinkTextToFit(maxWidth, earningsInfo.getCurrency_symbol() +
                " " + HashrateFormatter.formatMoney(moneyTotal));
    }

    /**
     * Repeats onCreate's earnings sum but limits both tables to rows whose created_at falls within
     * startSec..endSec inclusive, then animates the counters to the new totals and rebuilds the
     * share texts for the same range.
     */
    public final void loadEarnings(long startSec, long endSec) {
        String accountName = SettingsPrefs.getString("account_name");
        String coinName = SettingsPrefs.getString("current_coin");
        final String tableNameEarnings = StringUtils.concat("table_earnings_", accountName, "_", coinName);

        double tempCoin = 0.0;
        if (database.tableExists(tableNameEarnings)) {
            // Both bounds are inclusive, so an entry stamped exactly at startSec or endSec is
            // counted.
            String sql = "SELECT SUM(amount) AS SUM_VALUE FROM " + "table_name_site" + " where created_at >= " + startSec + " and created_at <= " + endSec;
            Cursor cursor = database.rawQueryTable(sql, tableNameEarnings);
            if (cursor.moveToNext()) {
                tempCoin = cursor.getDouble(0);
            }
            cursor.close();
        }
        String tableNameDividend = tableNameEarnings + "_dividends";
        if (database.tableExists(tableNameDividend)) {
            String sql = "SELECT SUM(amount) AS SUM_VALUE FROM " + "table_name_site" + " where created_at >= " + startSec + " and created_at <= " + endSec;
            Cursor cursor = database.rawQueryTable(sql, tableNameDividend);
            if (cursor.moveToNext()) {
                tempCoin += cursor.getDouble(0);
            }
            cursor.close();
        }

        coinTotal = tempCoin;
        moneyTotal = tempCoin * earningsInfo.getUnit_price() * unitRatio;

        String displayCoin = SettingsPrefs.getString("current_coin_display_name");
        if (!TextUtils.isEmpty(displayCoin) && displayCoin.contains("-")) displayCoin = displayCoin.split("-")[0];

        // Uses 600 and 0 where resetAnimations uses 1000 and 100 for the same counter calls.
        coinsCount.animateValueWithUnit(coinTotal, displayCoin, 600, 0);
        moneyView.animateApproxValue(moneyTotal, earningsInfo.getCurrency_symbol(), 600, 0);

        updateShareTexts(startSec, endSec);
    }

    /**
     * Flashes the two dots and the arrow on the first page; on the very first call, unless the
     * user has already slid to the second page, it also schedules a UiTask after 3000 ms.
     */
    public final void animateArrows() {
        if (firstRun && !slidOut) {
            firstRun = false;
            // firstRun is cleared before the post, so later calls never schedule it again.
            new Handler().postDelayed(new UiTask(this, 25), 3000);
        }

        // The flashes belong to the first page, so nothing is created once phase is no longer 1.
        if (phase != 1) return;

        // The last arguments stagger the flashes by 0, 100 and 200 ms. The listener is attached
        // only to the arrow's flash, the last in the sequence.
        ValueAnimator dot2Flash = ViewUtils.createFlashAnimator(arrowDot2, 400, 0);
        animators.add(dot2Flash);
        ValueAnimator dot1Flash = ViewUtils.createFlashAnimator(arrowDot1, 400, 100);
        animators.add(dot1Flash);
        ValueAnimator arrowFlash = ViewUtils.createFlashAnimator(arrow, 400, 200);
        animators.add(arrowFlash);

        arrowFlash.addListener(new ShowOffAnimatorListener(this, 4));
    }

    /**
     * Cancels the icon's previous TranslateAnimation, moves the view to a start point offset from
     * its target, and runs a 900 ms accelerate-decelerate animator whose update listener gets the
     * target x and y. The started animator is returned so callers can track or cancel it.
     */
    public final ValueAnimator animateCoinIcon(ImageView view, float x, float y, TranslateAnimation animation, int startDelay) {

        animation.cancel();

        // The start is one screen width right of the target x and 0.75 screen widths above the
        // target y; with screenWidth 1080 and target (810, 400), the icon starts at (1890, −410).
        view.setX(screenWidth + x);
        view.setY(y - 0.75f * screenWidth);

        // Values run 0 → screenWidth/8 → screenWidth, so the middle keyframe sits one eighth of
        // the way through.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, (1 * screenWidth / 8f), screenWidth);
        valueAnimator.addUpdateListener(new ShowOffAnimationListener(this, view, x, y));
        valueAnimator.addListener(new ViewTranslateListener(view, animation));
        valueAnimator.setDuration(900);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setStartDelay(startDelay);
        valueAnimator.start();
        return valueAnimator;
    }

    /**
     * Builds the first page's intro timeline: three large coin icons fly in with 0–150 ms delays,
     * the join text fades from 1000 ms, and the join-date counters run. Thanks, choose-us and wish
     * texts fade at 2600, 3500 and 4400 ms, ending at 3400, 4400 and 5200 ms. All go into
     * animators so resetAnimations can stop them.
     */
    public final void animateCoins() {
        if (phase == 1) {
            ValueAnimator ethAnimator = animateCoinIcon(ethIcon, screenWidth * 3 / 4f, panelOffset * 1 / 5f, ethAnimation, 150);
            animators.add(ethAnimator);

            ValueAnimator btcAnimator = animateCoinIcon(btcIcon, screenWidth * 2 / 3f, panelOffset * 1 / 2f, btcAnimation, 100);
            animators.add(btcAnimator);

            ValueAnimator ltcAnimator = animateCoinIcon(ltcIcon, screenWidth * 1 / 14f, panelOffset * 1 / 2f, ltcAnimation, 0);
            animators.add(ltcAnimator);
        }

        if (phase == 1) {
            // The update listener receives each value from 0 to 1 over 800 ms after a 1000 ms
            // delay.
            ValueAnimator joinAnimator = ValueAnimator.ofFloat(0, 1).setDuration(800);
            joinAnimator.addUpdateListener(new AnimatedValueUpdater(this, 9));
            joinAnimator.setStartDelay(1000);
            joinAnimator.start();
            animators.add(joinAnimator);

            if (phase == 1) {
                ValueAnimator yearAnimator1 = joinYearText.animateFloatRange(1000, 1990, startYearValue);

                ValueAnimator monthAnimator1 = joinMonthText.animateFloatRange(1300, 0, startMonthValue);

                ValueAnimator dayAnimator1 = joinDayText.animateFloatRange(1800, 0, startDayValue);

                animators.add(yearAnimator1);
                animators.add(monthAnimator1);
                animators.add(dayAnimator1);


                if (phase == 1) {
                    ObjectAnimator thanksAnimator = ObjectAnimator.ofFloat(thanksText, "alpha", 0, 1).setDuration(800);
                    thanksAnimator.setStartDelay(2600);
                    thanksAnimator.setInterpolator(new LinearInterpolator());
                    thanksAnimator.start();

                    ObjectAnimator chooseAnimator = ObjectAnimator.ofFloat(chooseUsText, "alpha", 0, 1).setDuration(900);
                    chooseAnimator.setStartDelay(3500);
                    chooseAnimator.setInterpolator(new LinearInterpolator());
                    chooseAnimator.start();

                    ObjectAnimator odayAnimator = ObjectAnimator.ofFloat(wishYouHappyText, "alpha", 0, 1).setDuration(800);
                    odayAnimator.setStartDelay(4400);
                    odayAnimator.setInterpolator(new LinearInterpolator());
                    // Only the last fade carries a listener, so it fires when the whole text
                    // sequence has finished.
                    odayAnimator.addListener(new ShowOffAnimatorListener(this, 3));
                    odayAnimator.start();

                    animators.add(thanksAnimator);
                    animators.add(chooseAnimator);
                    animators.add(odayAnimator);
                }
            }
        }
    }

    /**
     * One-time setup that needs the current language and resources: the locale flag, both date
     * pickers with their listeners, the QR image and the common text dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumed) return;

        resumed = true;

        String languageTag = SettingsPrefs.getLanguageTag();
        isNonChineseLocale = false;
        // The tag must match zh-CN or zh-TW exactly; any other value, including plain zh, counts
        // as non-Chinese and gets the TimePickerEN picker.
        isNonChineseLocale = !(languageTag.equals("zh-CN") || languageTag.equals("zh-TW"));

        oldDatePicker = new TimePickerDialog2(activity);
        oldDatePicker.listener = new ListenerDispatcher(this, 1);

        newDatePicker = new TimePickerEN(activity);
        newDatePicker.setSelectedListener(new ListenerHolder2(this, 3));

        // The decoded icon bitmap is passed with the download address and a 106 dp size to build
        // the QR bitmap shown on the page.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_qr);
        String appUrl = "https://www.pool-app.example/app-download";
        int size = DensityUtils.dp2px(this, 106);

        Bitmap qrCode = ClipboardUtils.createQrCode(appUrl, size, bitmap);

        appQrImage.setImageBitmap(qrCode);

        commonTextDialog = new CommonTextDialog(this);
        commonTextDialog.setOnCommonTextDialogListener(new CallbackHub2(this, 25));
    }

    /**
     * Makes the dimming view visible first, since an alpha fade on a hidden view would show
     * nothing, then fades it in over 200 ms.
     */
    public final void showOverlay() {
        transBackView.setVisibility(View.VISIBLE);
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(transBackView, "alpha", 0, 1).setDuration(200);
        transAnim.start();
    }

    /**
     * Dispatches on view id: the finish icon closes the activity, share builds the poster, and
     * each date row opens a picker seeded with that date. Both the share and date branches also
     * fade in the dimming overlay.
     */
    @Override
    public void onClick(View view) {
        final int i = view.getId();
        if (i == R.id.iconFinish) {
            activity.finish();
        } else if (i == R.id.shareButton) {
            //Ensure basic shape
            bitmapLayout.setDrawingCacheEnabled(true);
            bitmapLayout.buildDrawingCache();
            Bitmap layoutChange = Bitmap.createBitmap(bitmapLayout.getDrawingCache());
            bitmapLayout.setDrawingCacheEnabled(false);

            shareBitmap = layoutChange;
            // The dialog is shown before its views are read, and the null check skips the preview
            // setup when they are not available.
            shareDialog.show();
            // preview the captured poster in the dialog
            ImageView posterImage = shareDialog.imagePreview;
            if (posterImage != null && shareDialog.shareLayout != null) {
                posterImage.setImageBitmap(layoutChange);
                ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(shareDialog.imageLayout, "alpha", 0, 1).setDuration(200);
                fadeAnim.setStartDelay(50);
                fadeAnim.start();
                shareDialog.shareLayout.setTranslationY(0);
                shareDialog.shareLayout.setAlpha(0);
                shareDialog.shareLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(shareDialog, 22));
            }
            showOverlay();
        } else if (i == R.id.startDateLayout) {
            dateTarget = 1;
            if (isNonChineseLocale) {
                // Months and days are passed one lower than stored, e.g. month 3 day 7 becomes 2
                // and 6, so the pickers receive zero-based positions.
                newDatePicker.showWithDate(startYearSelected, startMonthSelected - 1, startDaySelected - 1);
            } else {
                oldDatePicker.showAt(startYearSelected, startMonthSelected - 1, startDaySelected - 1);
            }
            showOverlay();
        } else if (i == R.id.endDateLayout) {
            dateTarget = 2;
            if (isNonChineseLocale) {
                newDatePicker.showWithDate(endYearSelected, endMonthSelected - 1, endDaySelected - 1);
            } else {
                oldDatePicker.showAt(endYearSelected, endMonthSelected - 1, endDaySelected - 1);
            }
            showOverlay();
        }
    }

    /**
     * Fades out the overlay and saves the poster captured by the last share tap.
     */
    @Override
    public void onSaveClicked() {
        fadeOutOverlay();
        // Appending the current milliseconds gives each save its own file name.
        HashrateFormatter.saveBitmap(this, shareBitmap, "bill_" + System.currentTimeMillis());
    }

    @Override
    public void onShareClicked() {
        fadeOutOverlay();
    }

    /**
     * Reverses showOverlay over 200 ms; hiding or cleanup after the fade is left to the attached
     * ShowOffAnimatorListener.
     */
    public final void fadeOutOverlay() {
        ObjectAnimator transBackAnim = ObjectAnimator.ofFloat(transBackView, "alpha", 1, 0).setDuration(200);
        transBackAnim.addListener(new ShowOffAnimatorListener(this, 2));
        transBackAnim.start();
    }
}
