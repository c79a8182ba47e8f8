/*
 * Shows the extra earnings of one account, read-only, for each extra currency it has. The
 * currencies come from the EarningsInfo passed under "overview": the first is checked and
 * selected, and tapping a chip switches to another. ReadOnlyEarningsPresenter receives the list
 * objects that this activity holds (earningsItems, which the adapter also reads, and overviews)
 * together with the picked currency, and reports back through refreshViews. refreshViews then
 * redraws the list, the vcash balance and the empty view. A tutorial text is shown in a toast over
 * a mask, with its "*" placeholder filled in from the "helpcenter" response.
 */
package com.midalix.midalix.readonly.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.http.ApiCallback;
import unnamed.ApiClient;
import com.midalix.midalix.earnings.EarningsAdapter;
import com.midalix.midalix.earnings.EarningsDetailActivity;
import unnamed.PayoutRecord;
import com.midalix.midalix.earnings.EarningsListener;
import unnamed.EarningsInfo;
import unnamed.CurrencyItem;
import com.midalix.midalix.settings.hashtorent.HashRentItem;
import com.midalix.midalix.settings.payout.CoinsAdapter;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReadOnlyExtraEarningsActivity extends BaseActivity implements View.OnClickListener, CoinsAdapter.OnItemClickedListener, EarningsListener, EarningsAdapter.EarningsAdapterListener {
    /**
     * Currency code of the picked chip. It is passed to the presenter, and the value "vcash" is
     * the only one that shows vcashLayout and the balance.
     */
    private String selectedCurrency;
    private TTFTextNumber balanceText;
    private LinearLayout vcashLayout;
    private ToastView toastView;
    private String tutorialText;
    private View maskView;
    private RecyclerView earningsList;
    private View emptyView;
    private View scrollToTopButton;
    /**
     * overviews and earningsItems are created here, and the presenter receives these same objects;
     * refreshViews reads what is in them.
     */
    private List<EarningsInfo> overviews;
    private List<CurrencyItem> currencies;
    private List<PayoutRecord> earningsItems;
    private EarningsAdapter earningsAdapter;
    private ReadOnlyEarningsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_only_extra_earnings);

        // The string is loaded before the request so that onSuccess has text to fill in. If the
        // request fails or has not answered yet, the tutorial shows with the "*" still in it.
        tutorialText = ResourceUtils.getString(this, R.string.extra_earnings_tutorial);
        ApiClient.get(this, "helpcenter", null, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Put the tutorial link in place of the "*" placeholder
                JSONObject result = response.optJSONObject("result");
                tutorialText = tutorialText.replace("*", result.optString("vcash_withdrawal_tutorial"));
            }

            @Override
            public void onFailure(String error, int errorCode) {

            }
        });

        DensityUtils.setStatusBarView(findViewById(R.id.status_bar_view));
        DensityUtils.setLightStatusBar(this, true);
        findViewById(R.id.back_arrow_layout).setOnClickListener(this);

        TTFTextView extraTitle = findViewById(R.id.extra_title);
        RecyclerView currencyList = findViewById(R.id.currency_list);
        vcashLayout = findViewById(R.id.layout_vcash);
        earningsList = findViewById(R.id.earnings_list);
        scrollToTopButton = findViewById(R.id.scroll_to_top_button);
        scrollToTopButton.setOnClickListener(this);
        earningsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visiblePosition = layoutManager.findLastVisibleItemPosition();
                // The button appears once the last visible row is past position 6. For example, a
                // last visible position of 7 (the eighth row) shows it, and 6 hides it again.
                if (visiblePosition > 6) {
                    scrollToTopButton.setVisibility(View.VISIBLE);
                } else {
                    scrollToTopButton.setVisibility(View.GONE);
                }
            }
        });
        emptyView = findViewById(R.id.empty_view);
        balanceText = findViewById(R.id.balance);
        findViewById(R.id.tutorial_button).setOnClickListener(this);
        toastView = findViewById(R.id.toast_view);
        // When the toast closes by itself, the mask it covered must go too, or the mask would stay
        // over the screen.
        toastView.setOnToastViewListener(new ToastView.OnToastViewListener() {
            @Override
            public void onClose() {
                ViewUtils.hide(maskView);
            }
        });
        // The onClose listener above reads maskView only when it runs, so assigning the field
        // after registering that listener is enough.
        maskView = findViewById(R.id.popup_mask);
        maskView.setOnClickListener(this);

        // With no extras, no overview or no currencies, onCreate returns here. In that case the
        // presenter, the adapter and both lists stay null, and the later callbacks guard against
        // that.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            EarningsInfo overview = (EarningsInfo) bundle.getSerializable("overview");
            if (overview == null) {
                return;
            }
            currencies = overview.getExtra_currencies();
            if (currencies == null || currencies.size() == 0) {
                return;
            }

            currencyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Checking the first currency makes the CoinsAdapter show the same chip that becomes
            // selectedCurrency below.
            currencies.get(0).setChecked(true);
            CoinsAdapter adapter = new CoinsAdapter(this, currencies);
            adapter.setOnItemClickedListener(this);
            currencyList.setAdapter(adapter);
            selectedCurrency = currencies.get(0).getCurrency();
            if ("vcash".equals(selectedCurrency)) {
                vcashLayout.setVisibility(View.VISIBLE);
            } else {
                vcashLayout.setVisibility(View.GONE);
            }

            // The adapter and the presenter share the earningsItems instance, so rows the
            // presenter puts there appear once refreshViews calls notifyDataSetChanged.
            earningsList.setLayoutManager(new LinearLayoutManager(this));
            earningsItems = new ArrayList<>();
            earningsAdapter = new EarningsAdapter(this, earningsItems);
            earningsAdapter.setMode(1);
            earningsAdapter.setListener(this);
            earningsList.setAdapter(earningsAdapter);

            // The presenter gets the currency, the locale, both lists and this listener before
            // load is called.
            presenter = new ReadOnlyEarningsPresenter(this);
            presenter.setCurrency(selectedCurrency);
            presenter.setLocale(getLocale());
            presenter.setEarningsItems(earningsItems);
            presenter.setListener(this);
            overviews = new ArrayList<>();
            presenter.setOverviews(overviews);
            presenter.load(true, true);
        }
    }

    @Override
    public void onItemClicked(int position) {
        // The presenter is created only when currencies is non-empty. A non-null currencies with
        // position < size therefore also means presenter is non-null.
        if (currencies != null && position < currencies.size()) {
            selectedCurrency = currencies.get(position).getCurrency();
            if ("vcash".equals(selectedCurrency)) {
                vcashLayout.setVisibility(View.VISIBLE);
            } else {
                vcashLayout.setVisibility(View.GONE);
            }
            // The presenter is given the new currency and then reloaded. The checked chip state is
            // left to CoinsAdapter.
            presenter.setCurrency(selectedCurrency);
            presenter.load(true, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow_layout:
                finish();
                break;
            case R.id.scroll_to_top_button:
                earningsList.smoothScrollToPosition(0);
                break;
            // The tutorial toast opens with the mask behind it. Tapping the mask, or the toast
            // closing, hides both.
            case R.id.tutorial_button:
                toastView.showMessage(tutorialText);
                ViewUtils.show(maskView);
                break;
            case R.id.popup_mask:
                toastView.hide();
                ViewUtils.hide(maskView);
                break;
        }
    }

    @Override
    public void openEarningsDetail(PayoutRecord item) {
        Intent intent = new Intent(this, EarningsDetailActivity.class);
        intent.putExtra(EarningsDetailActivity.EXTRA_EARN_ENTITY, item);
        // The detail screen gets the same mode, 1, that the adapter was set to in onCreate.
        intent.putExtra(EarningsDetailActivity.EXTRA_CURRENT_MODE, 1);
        this.startActivity(intent);
    }

    @Override
    public void refreshViews() {
        hideLoading();
        if (earningsAdapter != null) {
            earningsAdapter.notifyDataSetChanged();
        }
        // The balance is set only when exactly one overview came back and vcash is picked.
        // Otherwise the number shown before stays.
        if (overviews != null && overviews.size() == 1 && "vcash".equals(selectedCurrency)) {
            balanceText.setNumber(String.valueOf(overviews.get(0).getBalance()), 6);
        }
        // Exactly one of the list and the empty view is visible: the list when it has at least one
        // record, the empty view otherwise.
        if (earningsItems != null && earningsItems.size() > 0) {
            earningsList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            earningsList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // After each refresh the list jumps back to the top, so the scroll-to-top button is hidden
        // to match.
        earningsList.scrollToPosition(0);
        scrollToTopButton.setVisibility(View.GONE);
    }

    /**
     * The listener interfaces require these callbacks, but this read-only screen does nothing on
     * any of them.
     */
    @Override
    public void onPayoutConfigLoaded(boolean confirmEnabled, boolean autoPayoutEnabled, boolean manualPayoutEnabled, String minPayoutValue, String payoutAddress, String currency) {
    }

    @Override
    public void onPayoutConfigUpdated(boolean confirmEnabled, boolean autoPayoutEnabled, boolean manualPayoutEnabled, String minPayoutValue, String payoutAddress, String currency) {

    }

    @Override
    public void onLoadCancelled() {

    }

    @Override
    public void onHashToRentLoaded(List<HashRentItem> marketItems) {

    }

    @Override
    public void onRefreshFinished() {

    }

    @Override
    public void onEarningsError(boolean isLoadMore, String message) {

    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onEarningsItemUpdated(PayoutRecord item) {

    }

    @Override
    public void onSwitchChanged(boolean isRewardType, String statusKey) {

    }

    @Override
    public void onEnabledChanged(boolean isEnabled) {

    }

    /** The locale the presenter formats with: the one of this screen's resources. */
    private java.util.Locale getLocale() {
        return getResources().getConfiguration().locale;
    }

}
