/*
 * Runs a mining calendar screen with four tabs. The calendar, new-coins and forks tabs share one
 * recycler list, which loadCalendar fills. The halving tab hides that list, shows a separate
 * layout and posts its own "reduce_currency" request. onCreate must run first, because every
 * handler relies on the views, adapters and language tag it sets up. The switch button cycles the
 * halving list's display mode and resizes both column headers, and refreshData picks a share
 * dialog according to which layout is visible.
 */
package com.midalix.midalix.pool.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.CallbackHub;
import unnamed.CallbackHolder;
import unnamed.ApiClient;
import unnamed.AmountTextHelper;
import unnamed.ShareListAdapter;
import unnamed.RecyclerItemDecoration;
import unnamed.CalendarAdapter;
import unnamed.MultiDispatcher;
import unnamed.CallbackDispatcher3;
import unnamed.JsonCallbackHandler;
import unnamed.TextSizeChangedListener;
import unnamed.DensityUtils;
import unnamed.StringUtils2;

public class CalendarActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * The four tab headers; selectTab resets all of them to the normal style before highlighting
     * the one clicked.
     */
    public TTFTextView tabCalendar;
    public TTFTextView tabHalf;
    public TTFTextView tabNewCurrency;
    public TTFTextView tabFork;
    public ArrayList calendarItems;
    public CalendarAdapter calendarAdapter;
    /**
     * Read once in onCreate: only the exact tag "en-US" shrinks the tab text, and any tag
     * containing "zh" gets the narrower time-column padding.
     */
    public String language;

    public LinearLayout halfLayout;
    public RecyclerView halfRecyclerView;
    public TTFTextView halfTimeText;
    public TTFTextView switchTitleText;
    public TTFTextView switchButton;

    /**
     * This is the halving-list adapter, whatever its name says; its mode field drives the
     * switch-button cycle and is passed to the share poster.
     */
    public ShareListAdapter calendarData;
    public RecyclerView calendarRecyclerView;
    /**
     * Used by refreshData while the calendar list is visible.
     */
    public NewsShareDialog tabButtons;
    public View emptyLayout;
    /**
     * Used by refreshData while the halving layout is visible, and opened by the halving share
     * button.
     */
    public HalfRewardListShareDialog shareListDialog;
    public ArrayList minerList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        DensityUtils.setLightStatusBar(this, true);
        View statusBarView = findViewById(R.id.statusBarFit);
        DensityUtils.fitStatusBarPadding(statusBarView);

        language = SettingsPrefs.getLanguageTag();

        findViewById(R.id.btnFinish).setOnClickListener(this);

        tabCalendar = (TTFTextView)findViewById(R.id.tabCalendar);
        tabCalendar.setOnClickListener(this);
        tabHalf = (TTFTextView)findViewById(R.id.tabHalf);
        tabHalf.setOnClickListener(this);
        tabNewCurrency = (TTFTextView)findViewById(R.id.tabNewCurrency);
        tabNewCurrency.setOnClickListener(this);
        tabFork = (TTFTextView)findViewById(R.id.tabFork);
        tabFork.setOnClickListener(this);
        // Other English tags, such as "en-GB", keep the default tab size.
        if (this.language.equals("en-US")) {
            tabCalendar.setTextSize(10);
            tabHalf.setTextSize(10);
            tabNewCurrency.setTextSize(10);
            tabFork.setTextSize(10);
        }

        // Calendar Layout
        calendarRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        // The same list reference is handed to both the decoration and the adapter below.
        calendarItems = StringUtils2.buildItemList(calendarRecyclerView, 1);
        RecyclerItemDecoration item_deco = new RecyclerItemDecoration(1);
        item_deco.items = calendarItems;
        item_deco.inflater = LayoutInflater.from(this);
        calendarRecyclerView.addItemDecoration(item_deco);

        calendarAdapter = new CalendarAdapter(this, calendarItems);
        tabButtons = new NewsShareDialog(this);
        tabButtons.setOnButtonsListener(new CallbackHolder(this, 15));
        calendarAdapter.setOnCalenderItemEventListener(new CallbackHub(this, 16));
        calendarRecyclerView.setAdapter(calendarAdapter);

        // Half Layout
        halfLayout = (LinearLayout)findViewById(R.id.halfLayout);
        halfRecyclerView = (RecyclerView)findViewById(R.id.halfRecyclerView);
        AmountTextHelper.setupRecycler(halfRecyclerView, 1);
        // The halving coins of "reduce_currency" fill minerList, which this adapter shows.
        minerList = new ArrayList();
        calendarData = new ShareListAdapter(0, this, minerList);
        halfRecyclerView.setAdapter(calendarData);
        halfTimeText = (TTFTextView)findViewById(R.id.halfTimeText);
        switchTitleText = (TTFTextView)findViewById(R.id.switchTextTitleHelp);
        // Sizes the time column for mode 0, the same case the value column header is sized for
        // just below.
        adjustHalfTimeWidth(0);
        switchTitleText.setOnSizeChangedListener(new TextSizeChangedListener(this));

        shareListDialog = new HalfRewardListShareDialog(this);
        shareListDialog.setOnButtonsListener(new CallbackDispatcher3(this, 11));
        findViewById(R.id.buttonShareHalfList).setOnClickListener(this);

        switchButton = (TTFTextView)findViewById(R.id.switchButton);
        switchButton.setOnClickListener(this);

        emptyLayout = findViewById(R.id.emptyLayout);
        // Measures the same sample string that onClick uses when the cycle returns to daily mode,
        // so the header starts at that width.
        int width = (int)switchButton.getPaint().measureText("000.00000000 / Ksol/s");
        switchTitleText.setWidth(width);

        // Initial load uses a null type, the same call the calendar tab makes.
        loadCalendar(null);
    }

    /**
     * Resets every tab to the normal colour and background, then restyles only v. v must be a
     * TTFTextView, or the cast fails.
     */
    public final void selectTab(View v) {
        tabCalendar.setTextColorById(R.color.pool_text_color_hard);
        tabCalendar.setBackgroundResource(R.drawable.calendar_tab_back_normal);
        tabCalendar.refreshStyle();
        tabHalf.setTextColorById(R.color.pool_text_color_hard);
        tabHalf.setBackgroundResource(R.drawable.calendar_tab_back_normal);
        tabHalf.refreshStyle();
        tabNewCurrency.setTextColorById(R.color.pool_text_color_hard);
        tabNewCurrency.setBackgroundResource(R.drawable.calendar_tab_back_normal);
        tabNewCurrency.refreshStyle();
        tabFork.setTextColorById(R.color.pool_text_color_hard);
        tabFork.setBackgroundResource(R.drawable.calendar_tab_back_normal);
        tabFork.refreshStyle();

        TTFTextView tab = (TTFTextView)v;
        tab.setTextColorById(R.color.pool_text_color_select);
        v.setBackgroundResource(R.drawable.add_worker_text_back);
        tab.markSelected();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.switchButton) {
            int width = 0;
            // Modes cycle 0 → 2 → 1 → 3 → 0. Each step sets the new label and measures a sample
            // string sized for that mode's values. adjustHalfTimeWidth gets 0 only when returning
            // to daily mode, so only that mode uses the narrow padding. A mode outside 0–3 matches
            // no case, so width stays 0 and that value reaches setWidth.
            switch (calendarData.mode) { // 0-daily, 1-Price, 2-Market, 3-Hashrate
                case 3:
                    switchButton.setText(ResourceUtils.getString(this, R.string.Calendar_Swtich_Daily_Revenue));
                    calendarData.mode = 0;
                    width = (int)switchButton.getPaint().measureText("000.00000000 / Ksol/s");
                    adjustHalfTimeWidth(0);
                    break;
                case 0:
                    switchButton.setText(ResourceUtils.getString(this, R.string.Calendar_Swtich_Market_Cap));
                    calendarData.mode = 2;
                    width = (int)switchButton.getPaint().measureText("$ 000,000.0000亿");
                    adjustHalfTimeWidth(1);
                    break;
                case 2:
                    switchButton.setText(ResourceUtils.getString(this, R.string.Pool_Current_Price));
                    calendarData.mode = 1;
                    width = (int)switchButton.getPaint().measureText("$ 0000000.00");
                    adjustHalfTimeWidth(2);
                    break;
                case 1:
                    switchButton.setText(ResourceUtils.getString(this, R.string.Network_HashRate));
                    calendarData.mode = 3;
                    width = (int)switchButton.getPaint().measureText("0000.00 Ksol/s");
                    adjustHalfTimeWidth(3);
                    break;
            }

            switchTitleText.setWidth(width);
            // Rebinds the rows so they show values for the new mode.
            calendarData.notifyDataSetChanged();
        } else if (id == R.id.buttonShareHalfList) {
            // The poster lines up with the list: both column widths are read from the columns on
            // screen.
            shareListDialog.showRewards(minerList, calendarData.mode, halfTimeText.getWidth(), switchTitleText.getWidth());
        } else if (id == R.id.tabCalendar) {
            selectTab(v);
            // Layouts swap only when coming from the halving tab, but the reload runs either way.
            if (calendarRecyclerView.getVisibility() !=View.VISIBLE) {
                calendarRecyclerView.setVisibility(View.VISIBLE);
                halfLayout.setVisibility(View.GONE);
            }
            loadCalendar(null);
        } else if (id == R.id.tabHalf) {
            selectTab(v);
            if (calendarRecyclerView.getVisibility() ==View.VISIBLE) {
                calendarRecyclerView.setVisibility(View.GONE);
                halfLayout.setVisibility(View.VISIBLE);
            }
            // Bypasses loadCalendar and sends a different calendar_type with its own callback
            // object.
            showLoadingDialog();
            HashMap params = new HashMap();
            params.put("calendar_type", "reduce_currency");
            ApiClient.post(this, "minecalendar", params, new MultiDispatcher(this ,10));
        } else if (id == R.id.tabNewCurrency) {
            selectTab(v);
            if (calendarRecyclerView.getVisibility() !=View.VISIBLE) {
                calendarRecyclerView.setVisibility(View.VISIBLE);
                halfLayout.setVisibility(View.GONE);
            }
            loadCalendar("new_coins");
        } else if (id == R.id.tabFork) {
            selectTab(v);
            if (calendarRecyclerView.getVisibility() !=View.VISIBLE) {
                calendarRecyclerView.setVisibility(View.VISIBLE);
                halfLayout.setVisibility(View.GONE);
            }
            loadCalendar("forks_upgrade");
        } else if (id == R.id.btnFinish) {
            this.finish();
        }
    }

    /**
     * Width is the measured title text plus padding: 20 dp for "zh" in mode 0, 30 dp for other
     * languages in mode 0 or "zh" in any other mode, and 40 dp otherwise. For example, with a 100
     * px title in an English locale and mode 1, and dpToPx giving 80 px for 40 dp, the width
     * becomes 180 px.
     */
    public final void adjustHalfTimeWidth(int mode) {
        // 0 uses the narrow padding, any other value the wide one
        int width = 0;
        if (mode == 0) {
            if (this.language.contains("zh")) {
                width = (int)halfTimeText.getPaint().measureText(ResourceUtils.getString(this, R.string.Mining_Calendar_Halvings_Title_Time));
                width += DensityUtils.dpToPx(this, 20.0F);
            } else {
                width = (int)halfTimeText.getPaint().measureText(ResourceUtils.getString(this, R.string.Mining_Calendar_Halvings_Title_Time));
                width += DensityUtils.dpToPx(this, 30.0F);
            }
        } else {
            if (this.language.contains("zh")) {
                width = (int)halfTimeText.getPaint().measureText(ResourceUtils.getString(this, R.string.Mining_Calendar_Halvings_Title_Time));
                width += DensityUtils.dpToPx(this, 30.0F);
            } else {
                width = (int)halfTimeText.getPaint().measureText(ResourceUtils.getString(this, R.string.Mining_Calendar_Halvings_Title_Time));
                width += DensityUtils.dpToPx(this, 40.0F);
            }
        }

        halfTimeText.setWidth(width);
    }

    /**
     * Every call posts the same "mining_calendar" request; type differs only in what is handed to
     * JsonCallbackHandler.
     */
    public final void loadCalendar(String type) {
        showLoadingDialog();
        HashMap params = new HashMap();
        params.put("calendar_type", "mining_calendar");
        ApiClient.post(CalendarActivity.this, "minecalendar", params, new JsonCallbackHandler(3, this, type));
    }

    /**
     * The share path follows visibility, which the tab clicks set. With the calendar list showing,
     * the image share runs; otherwise the halving dialog's share task runs. The loading dialog is
     * shown first in both cases.
     */
    public final void refreshData() {
        showLoadingDialog();
        if (calendarRecyclerView.getVisibility() == View.VISIBLE) {
            tabButtons.shareAsImage();
        } else {
            shareListDialog.startShareTask();
        }
    }
}
