/*
 * Lists hashrate distribution transfers for one mining account in a pager with sent and received
 * titles, filtered by a coin the user picks. onCreate reads the account from the intent, fits the
 * status and navigation bar views, and builds the pager, titles and indicator. It then fills the
 * coin picker from the locally cached coin list and picks the current coin. onResume, which also
 * runs after the first onCreate, requests the transfer history for that coin and account. A
 * translucent backdrop view is shared: the coin dropdown, the tip toast and the sort sheet show
 * it, and tapping it closes the dropdown and toast and hides it.
 */
package com.midalix.midalix.settings.hash_distribution;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.customview.skinview.SkinCommonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AccountItem;
import unnamed.CallbackAdapter2;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import unnamed.CurrencyItem;
import unnamed.CallbackHub;
import unnamed.DensityUtils;
import unnamed.DistributionPageListener;
import unnamed.ImageLoader;
import unnamed.GlobalLayoutListener;
import unnamed.PushMessageHandler;
import unnamed.RefreshController;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.ToastViewListener;
import unnamed.ViewUtils;
import unnamed.AccountInfo2;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class HashrateDistributionListActivity extends BaseActivity implements View.OnClickListener {
    //the mining user
    public AccountInfo2 miningUser;

    // navigation height
    public SkinCommonView navColorView;

    //show received hash distribute list or sent list
    public TTFTextView sentTitle;
    public TTFTextView receivedTitle;
    public ViewPager2 viewPager;
    // tips
    public ToastView toastView;

    // change currency layout
    public View transBackView;
    public ImageView currencyIcon;
    public TTFTextView currencyName;
    public CurrencyDialog currencyPopup;
    //record current selected coin
    public CurrencyItem currentCoin;

    // indicator
    public SkinCommonView indicator;
    public int indicatorStartMargin;
    public int indicatorEndMargin;

    public int maxMove;
    /**
     * Its fragments list is the pager's page list. It starts empty here, and onClick treats its
     * last entry as the received page.
     */
    public RefreshController pagerAdapter;

    /**
     * Set to 0 in the static block at the end of the class.
     */
    public static final int DEFAULT_INDEX;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashrate_distribution_list);

        DensityUtils.fitStatusBar(findViewById(R.id.hashrateDistributionListStatusBarFit));

        //导航栏适配
        navColorView = (SkinCommonView) findViewById(R.id.hashrateDistributionListNavColorFitView);
        // Sizes the navigation filler view to the bar height once. On API 35 and later, the insets
        // listener below also resizes it from the navigation-bar inset each time insets are
        // applied, and requestApplyInsets triggers the first pass.
        int navigationBarHeight = DensityUtils.getNavigationBarHeight(navColorView.getContext());
        DensityUtils.setViewHeight(navColorView, navigationBarHeight);

        // 底部导航栏适配
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(navColorView, (v, insets) -> {
                DensityUtils.setViewHeight(v, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
                return insets;
            });
            navColorView.requestApplyInsets();
        }

        // The intent must carry a AccountInfo2 under "mining_user". Its name is sent with every
        // history request.
        miningUser = (AccountInfo2) getIntent().getExtras().getSerializable("mining_user");

        TextView accountName = findViewById(R.id.hashrateDistributionListAccountName);
        accountName.setText(AccountItem.getDisplayName(this, miningUser.getName(), miningUser.getDescription()));

        // 返回 页面
        findViewById(R.id.hashrateDistributionListFinishButton).setOnClickListener(this);

        toastView = findViewById(R.id.hashrateDistributionToastView);
        toastView.activity = this;
        toastView.setOnToastViewListener(new ToastViewListener(this));

        //viewPager展示
        viewPager = findViewById(R.id.hashrateDistributionListViewPager);
        viewPager.setOffscreenPageLimit(1);//缓存页面 保存数据
        ArrayList distributionPageInfoList = new ArrayList();
        pagerAdapter = new RefreshController(this, 1);
        pagerAdapter.fragments = distributionPageInfoList;
        viewPager.setAdapter(pagerAdapter);

        // scrollable title
        sentTitle = findViewById(R.id.hashrateDistributionListSentTitle);
        receivedTitle = findViewById(R.id.hashrateDistributionListReceivedTitle);
        sentTitle.setOnClickListener(this);
        receivedTitle.setOnClickListener(this);
        // Only the exact tag "en-US" switches both titles to the English text size, given in
        // pixels.
        if ("en-US".equals(SettingsPrefs.getLanguageTag())) {
            float enSize = ResourceUtils.getDimension(this, R.dimen.login_title_text_en);
            sentTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, enSize);
            receivedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, enSize);
        }
        // indicator
        int indicatorMargin = DensityUtils.dp2px(this, 25.0f);
        indicator = (SkinCommonView) findViewById(R.id.hashrateDistributionListIndicator);
        indicator.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, indicatorMargin, 6));

        // page change listener
        viewPager.registerOnPageChangeCallback(new DistributionPageListener(this, indicatorMargin, 0));

        findViewById(R.id.hashrateDistributionListChangeCurrencyLayout).setOnClickListener(this);
        currencyIcon = findViewById(R.id.hashrateDistributionListCurrencyIcon);
        currencyName = findViewById(R.id.hashrateDistributionListCurrencyName);

        transBackView = findViewById(R.id.hashrateDistributionListTransBack);
        transBackView.setOnClickListener(this);
        // The dialog's own list and adapter are used directly below, so the picker items are
        // filled here.
        currencyPopup = new CurrencyDialog(this);
        currencyPopup.setOutsideTouchable(true);
        ArrayList currencyList = currencyPopup.currencyList;
        CurrencyAdapter currencyAdapter = currencyPopup.currencyAdapter;
        currencyAdapter.setOnCurrencyItemClickedListener(new CallbackAdapter2(this, 4));

        //get coins from local
        CallbackHub databaseManager = CallbackHub.getInstance();
        // The picker is filled only when the table exists; otherwise its list is left as the
        // dialog created it.
        if (databaseManager.tableExists("table_coins")) {
            String[] selectionArgs = {"coins"};
            // Reads only the first row keyed "coins"; its coins_value column holds the cached coin
            // list as a JSON array.
            Cursor cursor = ((SQLiteDatabase) databaseManager.target)
                    .query(CallbackHub.quoteTableName("table_coins"), null, "coins=?", selectionArgs, null, null, null, null);
            if (cursor.moveToNext()) {
                String coinsValue = cursor.getString(cursor.getColumnIndex("coins_value"));
                try {
                    // Parsing comes before clear(), so a malformed array throws first and leaves
                    // the existing list untouched.
                    JSONArray array = new JSONArray(coinsValue);
                    currencyList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        // only coins that support hashrate distribution
                        if (object.optBoolean("support_hashrate_distribution", false)) {
                            CurrencyItem item = new CurrencyItem();
                            // Codes are lowercased with Locale.ENGLISH so the result does not
                            // change with the device locale.
                            item.setCurrency(object.optString("currency").toLowerCase(Locale.ENGLISH));
                            item.setName(object.optString("name", ""));
                            item.setDisplay_code(object.optString("display_code", ""));
                            item.setUnit(object.optString("unit", ""));
                            item.setScale(object.optString("scale", ""));
                            item.setRate_type(object.optString("rate_type", ""));
                            // The index is the position in the full cached array, not in the
                            // filtered list: if only entries 0 and 2 qualify, they keep indexes 0
                            // and 2.
                            item.setIndex(i);
                            item.setLoginCurrency(true);
                            item.setSupport_hashrate_distribution(true);
                            currencyList.add(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        // Runs even when the table is missing, so the picker always redraws from the current list.
        currencyAdapter.notifyDataSetChanged();

        // Coin choice: the saved current_coin if the picker lists it, else btc from the list, else
        // a bare btc item with only code and display code set. Example: a saved "ltc" missing from
        // the list falls through to "btc".
        currentCoin = findCoin(currencyList, SettingsPrefs.getString("current_coin"));

        if (currentCoin == null  || !currentCoin.isSupport_hashrate_distribution()) {
            currentCoin = findCoin(currencyList, "btc");
        }
        if (currentCoin == null) {
            currentCoin = new CurrencyItem();
            currentCoin.setCurrency("btc");
            currentCoin.setDisplay_code("BTC");
        }
        showCurrency(currentCoin);
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadTransferHistory();
    }

    /**
     * The coin of the picker list with this code, case ignored; null when the list has none.
     */
    public static CurrencyItem findCoin(ArrayList coins, String code) {
        for (Object coin : coins) {
            // equalsIgnoreCase returns false for a null code, so a missing preference yields null.
            if (((CurrencyItem) coin).getCurrency().equalsIgnoreCase(code)) {
                return (CurrencyItem) coin;
            }
        }
        return null;
    }

    /**
     * A resource id of -1 means the coin has no bundled icon, so its image URL is loaded instead.
     * Hiding the backdrop afterwards closes the dim layer once a coin is shown.
     */
    public final void showCurrency(CurrencyItem currencyItem) {
        if (currencyItem.getResourceID() == -1) {
            ImageLoader.loadImage(this, currencyItem.getImageUrl(), currencyIcon);
        } else {
            currencyIcon.setImageResource(currencyItem.getResourceID());
        }
        currencyName.setText(currencyItem.getDisplay_code());
        if (transBackView.getVisibility() == View.VISIBLE) {
            ViewUtils.hideView(transBackView);
        }
    }

    /**
     * Shows the loading dialog, then sends the coin code and account name to "loadtransferhistory"
     * with a PushMessageHandler as the callback.
     */
    public final void loadTransferHistory() {
        showLoadingDialog();
        HashMap params = new HashMap();
        params.put("currency_code", currentCoin.getCurrency());
        params.put("user_name", miningUser.getName());
        ApiClient.request(this, "loadtransferhistory", params, new PushMessageHandler(this, 6));
    }

    /** The sort sheet of the sent tab dims the screen while it is open. */
    public final void onSortDialogShown() {
        ViewUtils.showView(transBackView);
    }

    /**
     * Pairs with onSortDialogShown to remove the dim layer.
     */
    public final void onSortDialogDismissed() {
        ViewUtils.hideView(transBackView);
    }

    /**
     * Does nothing while the indicator is GONE. The cast requires the indicator to sit in a
     * RelativeLayout, and top and bottom margins are reset to 0.
     */
    public final void setIndicatorMargins(int start, int end) {
        if (indicator.getVisibility() == View.GONE) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        layoutParams.setMargins(start, 0, end, 0);
        indicator.setLayoutParams(layoutParams);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.hashrateDistributionListFinishButton) {
            finish();
            return;
        }
        String showTips;
        if (id == R.id.hashrateDistributionListSentTitle) {

            if (viewPager.getCurrentItem() == 0) {
                showTips = ResourceUtils.getString(this, R.string.Hashrate_Distribution_Sent_Tips);
                // An empty tip string skips the toast, but the backdrop is still shown.
                if (!TextUtils.isEmpty(showTips)) {
                    toastView.tipsText.setVisibility(View.VISIBLE);
                    toastView.tipsText.setUlText(showTips);
                    toastView.contentLayout.setVisibility(View.GONE);
                    toastView.show();
                }
                ViewUtils.showView(transBackView);
                return;
            }
            this.viewPager.setCurrentItem(0, true);

        } else if (id == R.id.hashrateDistributionListReceivedTitle) {

            // The received page is the last one. The count is clamped to 0, so with zero or one
            // page both titles target page 0; with two pages it is 1.
            int count = this.pagerAdapter.fragments.size() - 1;
            if (count < 0) {
                count = 0;
            }
            if (this.viewPager.getCurrentItem() == count) {
                showTips = ResourceUtils.getString(this, R.string.Hashrate_Distribution_Received_Tips);
                if (!TextUtils.isEmpty(showTips)) {
                    toastView.tipsText.setVisibility(View.VISIBLE);
                    toastView.tipsText.setUlText(showTips);
                    toastView.contentLayout.setVisibility(View.GONE);
                    toastView.show();
                }
                ViewUtils.showView(transBackView);
                return;
            }
            this.viewPager.setCurrentItem(count, true);

        } else if (id == R.id.hashrateDistributionListChangeCurrencyLayout) {

            // The dropdown opens under the tapped layout, with the backdrop behind it.
            currencyPopup.showAsDropDown(view);
            ViewUtils.showView(transBackView);

        } else if (id == R.id.hashrateDistributionListTransBack) {

            // One tap on the backdrop closes whichever overlay is open, dropdown or tip, and hides
            // the backdrop itself.
            currencyPopup.dismiss();
            toastView.dismiss();
            ViewUtils.hideView(transBackView);
        }
    }

    static {
        DEFAULT_INDEX = 0;
    }


}
