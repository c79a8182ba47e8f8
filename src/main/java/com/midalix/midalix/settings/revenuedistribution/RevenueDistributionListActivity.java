/*
 * Shows a mining account's revenue distribution in two swipeable pages, sent and received, under a
 * title row with a sliding indicator and a currency picker. onCreate reads the account and
 * currency code from the intent extras and hands both to the two page fragments. It then fills the
 * picker from a JSON coin list cached in a local SQLite table, keeping only coins flagged for
 * revenue distribution. If the intent's currency is in that list, it becomes the selected coin
 * through applyCurrency, which sets currencyCode and displayCode. Each onResume requests
 * distribution data for the current account and currency, and onClick routes taps on the titles,
 * close button, currency row and dim backdrop.
 */
package com.midalix.midalix.settings.revenuedistribution;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountItem;
import unnamed.ApiClient;
import unnamed.CallbackHub;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import unnamed.CallbackDispatcher;
import unnamed.CallbackHub2;
import unnamed.DelegatingListener;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import unnamed.DistributionPageListener;
import unnamed.GlobalLayoutListener;
import unnamed.ImageLoader;
import unnamed.RefreshController;
import unnamed.ViewUtils;
import unnamed.AccountInfo2;

public class RevenueDistributionListActivity extends BaseActivity implements View.OnClickListener {

    public View statusBarFit;
    public ViewPager2 viewPager;
    public TTFTextView accountName;
    public TTFTextView titleSent;
    public TTFTextView titleReceived;
    public SkinImageView finishButton;
    public SkinLinearLayout changeCurrencyLayout;
    /**
     * Dimming backdrop shown while the currency popup is open; tapping it closes the popup and
     * hides the backdrop again.
     */
    public SkinCommonView transBackView;
    public SkinCommonView titlesIndicator;
    public TTFTextView titleSentSelect;
    public TTFTextView titleReceivedSelect;
    public ImageView currencyIcon;
    public TTFTextView currencyName;

    public AccountInfo2 miningUser;
    public CurrencyDialog currencyPopup;
    public TwoBtnTipsDialog commonTextDialog;
    /**
     * Lower-case coin code sent with every distribution request; it starts from the intent extra
     * and changes whenever applyCurrency runs.
     */
    public String currencyCode;
    /**
     * Display form of the selected coin; the received page reads it from this activity to build
     * its column title, so it stays null until a coin from the list has been applied.
     */
    public String displayCode;
    public int tabCount = 0;
    public int lastTab = 0;
    public int pendingTab = 0;
    /**
     * Page order matters: index 0 is the sent page and index 1 the received page, matching the
     * setCurrentItem calls in onClick.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_revenue_distribution_list);

        statusBarFit = findViewById(R.id.revenueDistributionListStatusBarFit);
        viewPager = findViewById(R.id.revenueDistributionListViewPager);
        accountName = findViewById(R.id.revenueDistributionListAccountName);
        titleSent = findViewById(R.id.revenueDistributionListTitleSent);
        titleReceived = findViewById(R.id.revenueDistributionListTitleReceived);
        finishButton = findViewById(R.id.revenueDistributionListFinishButton);
        changeCurrencyLayout = findViewById(R.id.revenueDistributionListChangeCurrencyLayout);
        transBackView = findViewById(R.id.revenueDistributionListTransBack);
        titlesIndicator = findViewById(R.id.revenueDistributionListTitlesIndicator);
        titleSentSelect = findViewById(R.id.revenueDistributionListTitleSentSelect);
        titleReceivedSelect = findViewById(R.id.revenueDistributionListTitleReceivedSelect);
        currencyIcon = findViewById(R.id.revenueDistributionListCurrencyIcon);
        currencyName = findViewById(R.id.revenueDistributionListCurrencyName);

        DensityUtils.fitStatusBar(statusBarFit);

        finishButton.setOnClickListener(this);

        // Without extras, nothing past the view lookups is set up: no pages, no picker, and
        // currencyCode and miningUser stay null, so fetchRevenueDistribution returns early.
        if (getIntent().getExtras() != null) {
            // The "btc" fallback is used only when the key is missing; the default-item search
            // below compares this value exactly against the lower-cased codes in the picker list.
            currencyCode = getIntent().getExtras().getString("currency_code", "btc");
            // miningUser is read as a Serializable and dereferenced on the next line, so the
            // extras are expected to carry it whenever they are present.
            miningUser = (AccountInfo2) getIntent().getExtras().get("mining_user");
            accountName.setText(AccountItem.formatAccountName(currentActivity, miningUser.getName(), miningUser.getDescription()));

            // Each page gets the same account and starting currency in its own argument bundle.
            Fragment sentFragment = new RevenueDistributionSentFragment();
            Bundle sentArgs = new Bundle();
            sentArgs.putSerializable("mining_user", miningUser);
            sentArgs.putString("currency_code", currencyCode);
            sentFragment.setArguments(sentArgs);
            fragments.add(sentFragment);
            Fragment receivedFragment = new RevenueDistributionReceivedFragment();
            Bundle receivedArgs = new Bundle();
            receivedArgs.putSerializable("mining_user", miningUser);
            receivedArgs.putString("currency_code", currencyCode);
            receivedFragment.setArguments(receivedArgs);
            fragments.add(receivedFragment);
            // An offscreen limit of one keeps the other of the two pages alive, so switching tabs
            // does not recreate it.
            viewPager.setOffscreenPageLimit(1);
            RefreshController baseFragmentAdapter = new RefreshController(this, 1);
            baseFragmentAdapter.fragments = fragments;
            viewPager.setAdapter(baseFragmentAdapter);
            // The 60 dp inset is passed both to the global-layout listener on the indicator and to
            // the page-change callback, so both work from the same value.
            int leftMargin = DensityUtils.dpToPx(RevenueDistributionListActivity.this, 60.0f);
            titlesIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(
                    RevenueDistributionListActivity.this, leftMargin, 1));
            viewPager.registerOnPageChangeCallback(new DistributionPageListener(RevenueDistributionListActivity.this, leftMargin, 1));
            titleSent.setOnClickListener(this);
            titleReceived.setOnClickListener(this);

            // 币种选择弹窗
            currencyPopup = new CurrencyDialog(RevenueDistributionListActivity.this);
            currencyPopup.setOutsideTouchable(true);
            final CurrencyDialog currencyDialog = currencyPopup;
            ArrayList<CurrencyItem> items = currencyDialog.currencyList;
            CurrencyAdapter currencyAdapter = currencyDialog.currencyAdapter;
            // A picked coin is checked for an old distribution before it is selected.
            currencyAdapter.setOnCurrencyItemClickedListener(new CallbackDispatcher(this, 0));
            // The coin list comes from a key-value table: the row whose coins column equals
            // "coins" holds a JSON array in its coins_value column.
            CallbackHub hub = CallbackHub.getInstance();
            String logins = "coins";
            // If the table is absent, the list keeps whatever the dialog started with, and the
            // adapter is still refreshed below.
            if (hub.tableExists("table_coins")) {
                String sql = "coins=?";
                String[] args = new String[]{logins};
                SQLiteDatabase database = (SQLiteDatabase) hub.target;
                String dbName = CallbackHub.quoteTableName("table_coins");
                Cursor cursor = database.query(dbName,
                        null, sql, args, null, null, null, null);

                // Only the first matching row is read.
                if (cursor.moveToNext()) {
                    String value = cursor.getString(cursor.getColumnIndex("coins_value"));
                    try {
                        JSONArray jsonArray = new JSONArray(value);
                        // 清除币种列表
                        items.clear();
                        // 填充币种列表
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject coinJson = jsonArray.optJSONObject(i);
                            // Coins without support_revenue_distribution set to true are skipped,
                            // but setIndex records i, the position in the full JSON array. For
                            // example, with three coins where only the first and third are
                            // flagged, the list gets two items with indexes 0 and 2.
                            boolean supportRevenueDistribution = coinJson.optBoolean("support_revenue_distribution", false);
                            if (supportRevenueDistribution) {
                                // Lower-casing with Locale.ENGLISH keeps the codes independent of
                                // the device locale, so comparisons with lower-case codes behave
                                // the same everywhere.
                                String currency = coinJson.optString("currency").toLowerCase(Locale.ENGLISH);
                                String name = coinJson.optString("name", "");
                                String displayCode = coinJson.optString("display_code", "");
                                String unit = coinJson.optString("unit", "");
                                String scale = coinJson.optString("scale", "");
                                String rateType = coinJson.optString("rate_type", "");
                                CurrencyItem currencyItem = new CurrencyItem();
                                currencyItem.setCurrency(currency);
                                currencyItem.setName(name);
                                currencyItem.setDisplay_code(displayCode);
                                currencyItem.setUnit(unit);
                                currencyItem.setScale(scale);
                                currencyItem.setRate_type(rateType);
                                currencyItem.setIndex(i);
                                currencyItem.setLoginCurrency(true);
                                currencyItem.setSupport_revenue_distribution(true);
                                items.add(currencyItem);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // The cursor is closed whether or not a row matched.
                cursor.close();
            }
            currencyAdapter.notifyDataSetChanged();
            changeCurrencyLayout.setOnClickListener(this);

            transBackView.setOnClickListener(this);

            // When the intent's code is not in the list, no item is applied: displayCode stays
            // null while currencyCode keeps the intent value.
            if (!items.isEmpty()) {
                CurrencyItem defaultItem = null;
                for (CurrencyItem currencyItem : items) {
                    if (currencyItem.getCurrency().equals(currencyCode)) {
                        defaultItem = currencyItem;
                        break;
                    }
                }
                if (defaultItem != null) {
                    // The starting coin is marked with "false" for an old distribution before it
                    // is applied.
                    defaultItem.setOld_dividend_exist("false");
                    applyCurrency(defaultItem);
                }
            }

            commonTextDialog = new TwoBtnTipsDialog(RevenueDistributionListActivity.this);
            commonTextDialog.setOnCommonTextDialogListener(new CallbackHub2(this, 16));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fetching in onResume reloads the data every time the screen returns to the foreground,
        // including right after onCreate.
        fetchRevenueDistribution();
    }

    public final void fetchRevenueDistribution() {
        // Returns silently when the intent had no extras, since both fields are only set inside
        // that branch of onCreate.
        if (currencyCode == null || miningUser == null) return;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("currency_code", currencyCode);
        paramsMap.put("user_name", miningUser.getName());
        // The request uses the account name and the most recently applied currency code; the
        // response goes to the listener passed here.
        ApiClient.request(RevenueDistributionListActivity.this, "getrevenuedistribute", paramsMap,
                new DelegatingListener(this, 22));
    }


    public final void applyCurrency(CurrencyItem currencyItem) {
        currencyCode = currencyItem.getCurrency();
        displayCode = currencyItem.getDisplay_code();
        // A resource ID of -1 means the coin has no bundled icon, so the icon is loaded from its
        // image URL instead.
        if (currencyItem.getResourceID() == -1) {
            ImageLoader.loadImage(RevenueDistributionListActivity.this,
                    currencyItem.getImageUrl(), currencyIcon);
        } else {
            currencyIcon.setBackgroundResource(currencyItem.getResourceID());
        }
        currencyName.setText(currencyItem.getDisplay_code());
        // Applying a coin also hides the backdrop if opening the popup had shown it.
        if (transBackView.getVisibility() == View.VISIBLE) {
            ViewUtils.hide(transBackView);
        }
    }

    /**
     * Only the horizontal margins change; top and bottom are set to zero. The cast requires the
     * indicator's parent to be a RelativeLayout.
     */
    public final void setTitlesIndicatorMargin(int leftMargin, int rightMargin) {
        RelativeLayout.LayoutParams indicatorLayoutParams = (RelativeLayout.LayoutParams)
                titlesIndicator.getLayoutParams();
        indicatorLayoutParams.setMargins(leftMargin, 0, rightMargin, 0);
        titlesIndicator.setLayoutParams(indicatorLayoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.revenueDistributionListTitleSent) {
            // Both title taps animate the page switch; page 0 is the sent list and page 1 the
            // received list.
            viewPager.setCurrentItem(0, true);
        } else if (v.getId() == R.id.revenueDistributionListTitleReceived) {
            viewPager.setCurrentItem(1, true);
        } else if (v.getId() == R.id.revenueDistributionListFinishButton) {
            finish();
        } else if (v.getId() == R.id.revenueDistributionListChangeCurrencyLayout) {
            // The popup drops below the tapped currency row and the backdrop is shown behind it; a
            // tap on the backdrop undoes both.
            currencyPopup.showAsDropDown(v);
            ViewUtils.show(transBackView);
        } else if (v.getId() == R.id.revenueDistributionListTransBack) {
            currencyPopup.dismiss();
            ViewUtils.hide(transBackView);
        }
    }

}
