/*
 * Lists extra-currency earnings for the selected currency, with a vcash balance panel and a
 * withdraw flow. onCreate starts an async help-center request for tip text and wires the views and
 * dialogs. From the "overview" extra it builds a horizontal currency picker, selects the first
 * currency, and hands the earnings and overviews lists to an EarningsPresenter, which loads the
 * data. The presenter reports back through EarningsListener, and updateViews redraws the list,
 * balance and empty state. Choosing a currency reloads the data. Choosing an earning opens a
 * confirm dialog that passes the stored raw id to presenter.confirm.
 */
package com.midalix.midalix.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.http.ApiCallback;
import unnamed.ApiClient;
import unnamed.CurrencyItem;
import unnamed.EarningsInfo;
import unnamed.PayoutRecord;
import com.midalix.midalix.settings.hashtorent.HashRentItem;
import com.midalix.midalix.settings.payout.CoinsAdapter;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExtraEarningsActivity extends BaseActivity implements View.OnClickListener, CoinsAdapter.OnItemClickedListener, EarningsListener, EarningsAdapter.EarningsAdapterListener {

    private RelativeLayout vcashLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private TTFTextNumber balanceView;
    private TTFTextView withdrawButton;
    private View tipView;
    private ToastView toastView;
    private View scrollTopButton;
    /**
     * Holds the currency of the picked chip. The value "vcash" is the only one that shows the
     * vcash panel and balance.
     */
    private String selectedCurrency;
    /**
     * Starts as tip_content, and every "*" in it is replaced once the help-center reply arrives.
     * If the user taps before that reply, or the request fails, the text is shown unchanged.
     */
    private String tutorialText;
    private List<CurrencyItem> currencies;

    private List<PayoutRecord> earnings;
    private EarningsAdapter earningsAdapter;
    private EarningsPresenter presenter;
    private List<EarningsInfo> overviews;

    private ForceDialog messageDialog;
    private CommonTextDialog confirmDialog;
    /**
     * Set in onEarningSelected and read only when the confirm dialog's confirm button is pressed.
     */
    private String pendingRawId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_earnings);
        tutorialText = ResourceUtils.getString(this, R.string.tip_content);
        ApiClient.request(this, "helpcenter", null, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // String.replace substitutes every "*" occurrence with the tutorial text from the
                // response.
                tutorialText = tutorialText.replace("*", result.optJSONObject("result").optString("vcash_withdrawal_tutorial"));
            }

            @Override
            public void onFailure(String message, int code) {

            }
        });

        DensityUtils.fitStatusBar(findViewById(R.id.navigation_bar));
        DensityUtils.setStatusBarMode(this, true);
        findViewById(R.id.navigation_bar_back_button).setOnClickListener(this);

        RecyclerView currencyRecyclerView = (RecyclerView) findViewById(R.id.current_currency_recycler_view);
        vcashLayout = (RelativeLayout) findViewById(R.id.extra_earnings_vcash_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        scrollTopButton = findViewById(R.id.scroll_top_button);
        scrollTopButton.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This assumes the LinearLayoutManager set below. The button appears once the last
                // visible position exceeds 6, meaning the eighth row (index 7) is on screen.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (position > 6){
                    scrollTopButton.setVisibility(View.VISIBLE);
                }else {
                    scrollTopButton.setVisibility(View.GONE);
                }
            }
        });
        emptyView = findViewById(R.id.empty);
        balanceView = (TTFTextNumber) findViewById(R.id.extra_earnings_vcash_balance_text_view);
        findViewById(R.id.extra_earnings_vcash_trouble_shooting_image_view).setOnClickListener(this);
        withdrawButton = (TTFTextView) findViewById(R.id.extra_earnings_vcash_withdraw_button);
        withdrawButton.setOnClickListener(this);

        toastView = (ToastView) findViewById(R.id.toast);
        toastView.setOnToastViewListener(new ToastView.OnToastViewListener() {
            @Override
            public void onClose() {
                ViewUtils.hideView(tipView);
            }
        });
        tipView = findViewById(R.id.tip);
        tipView.setOnClickListener(this);

        messageDialog = new ForceDialog(this);
        confirmDialog = new CommonTextDialog(this);
        confirmDialog.setOnCommonTextDialogListener(new CommonTextDialog.CommonTextDialogListener() {
            @Override
            public void onConfirm() {
                // The dialog is dismissed before confirming, and the id sent is the one stored by
                // the most recent onEarningSelected.
                if (confirmDialog!=null){
                    confirmDialog.dismiss();
                }
                presenter.confirm(pendingRawId);
            }

            @Override
            public void onCancel() {
                if (confirmDialog!=null){
                    confirmDialog.dismiss();
                }
            }
        });

        // Each early return skips the picker, the list adapter and the presenter setup, so nothing
        // is loaded.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null){
            return;
        }
        EarningsInfo overview = (EarningsInfo)bundle.getSerializable("overview");
        if (overview == null){
            return;
        }
        currencies = overview.getExtra_currencies();
        if (currencies == null || currencies.size() == 0){
            return;
        }
        currencyRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The first currency is marked checked before the adapter is built so that it starts
        // highlighted, and the presenter starts with that same currency.
        currencies.get(0).setChecked(true);
        CoinsAdapter currencyAdapter = new CoinsAdapter(this, currencies);
        currencyAdapter.setOnItemClickedListener(this);
        currencyRecyclerView.setAdapter(currencyAdapter);
        selectedCurrency = currencies.get(0).getCurrency();
        if ("vcash".equals(selectedCurrency)) {
            vcashLayout.setVisibility(View.VISIBLE);
        } else {
            vcashLayout.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        earnings = new ArrayList<>();
        earningsAdapter = new EarningsAdapter(this, earnings);
        earningsAdapter.setAdapterListener(this);
        recyclerView.setAdapter(earningsAdapter);

        // All setters run before load(true, true). The adapter and the presenter are given the
        // same earnings list instance, and overviews is the list that updateViews reads for the
        // balance.
        presenter = new EarningsPresenter(this);
        presenter.setCurrency(selectedCurrency);
        presenter.setLoading(getLoadingDialog());
        presenter.setEarnings(earnings);
        presenter.setListener(this);
        overviews = new ArrayList<>();
        presenter.setOverviews(overviews);
        presenter.load(true, true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.navigation_bar_back_button:
                finish();
                break;

            case R.id.extra_earnings_vcash_trouble_shooting_image_view:
                toastView.showMessage(tutorialText);
                ViewUtils.showView(tipView);
                break;

            case R.id.extra_earnings_vcash_withdraw_button:
                presenter.withdraw();
                break;

            case R.id.tip:
                toastView.dismiss();
                ViewUtils.hideView(tipView);
                break;

            case R.id.scroll_top_button:
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void onItemClicked(int position) {
        if (currencies == null){
            return;
        }
        // Positions outside the currency list are ignored. A valid pick toggles the vcash panel
        // and reloads with the new currency.
        if (position < currencies.size()){
            selectedCurrency = currencies.get(position).getCurrency();
            if ("vcash".equals(selectedCurrency)) {
                vcashLayout.setVisibility(View.VISIBLE);
            } else {
                vcashLayout.setVisibility(View.GONE);
            }
            presenter.setCurrency(selectedCurrency);
            presenter.load(true, true);
        }
    }

    @Override
    public void onEarningSelected(PayoutRecord earning) {
        // The dialog is shown first and the raw id is remembered afterwards. Nothing is sent until
        // the user confirms.
        confirmDialog.showContent(getString(R.string.vcash_note1), getString(R.string.common_cacel));
        pendingRawId = earning.getRaw_id();
    }

    @Override
    public void openEarningsDetail(PayoutRecord earning) {
        Intent intent = new Intent(this, EarningsDetailActivity.class);
        intent.putExtra(EarningsDetailActivity.EXTRA_EARN_ENTITY, earning);
        startActivity(intent);
    }

    @Override
    public void updateViews() {
        // The guard returns when views are not yet bound, leaving the loading dialog as it is.
        if (balanceView==null){
            return;
        }
        hideLoading();
        if (earningsAdapter != null) {
            earningsAdapter.notifyDataSetChanged();
        }
        // The balance is shown only for vcash with exactly one overview entry. A balance above 0.0
        // makes withdraw clickable at full alpha. A balance of 0.0 dims it to 0.5 and disables it.
        if (overviews!= null && overviews.size() == 1 && "vcash".equals(selectedCurrency)){
            balanceView.setNumber(String.valueOf(overviews.get(0).getBalance()), 6);
            if (overviews.get(0).getBalance() > 0.0){
                withdrawButton.setAlpha(1f);
                withdrawButton.setClickable(true);
            }else {
                withdrawButton.setAlpha(0.5f);
                withdrawButton.setClickable(false);
            }
        }
        if(earnings == null || earnings.size() <=0){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // Every refresh scrolls back to the top, so the scroll-top button is hidden to match.
        recyclerView.scrollToPosition(0);
        scrollTopButton.setVisibility(View.GONE);
    }

    @Override
    public void onBindResult(boolean success, String msg) {
        // On success a full reload shows the updated records. On failure only the message is
        // shown.
        if (success){
            messageDialog.showMessage(getString(R.string.vcash_success));
            presenter.load(true, true);
        }else {
            messageDialog.showMessage(msg);
        }
    }

    @Override
    public void onUnbindResult(boolean success, String msg) {
        if (success){
            messageDialog.showMessage(getString(R.string.vcash_success2));
            presenter.load(true, true);
        }else {
            messageDialog.showMessage(msg);
        }
    }

    /**
     * These EarningsListener callbacks have no effect in this activity.
     */
    @Override
    public void onRefreshFinished() {

    }

    @Override
    public void onLoadingStateChanged(boolean inLoading) {

    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onHashRentLoaded(List<HashRentItem> hashRentItems) {

    }

    @Override
    public void onPayoutOptionsLoaded(boolean aBoolean, boolean aBoolean1, boolean aBoolean2, String s, String s1, String s2) {

    }

    @Override
    public void onPayoutOptionsChanged(boolean aBoolean, boolean aBoolean1, boolean aBoolean2, String s, String s1, String s2) {

    }
}
