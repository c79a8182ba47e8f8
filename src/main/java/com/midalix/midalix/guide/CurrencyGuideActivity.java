/*
 * Shows a five-column grid of coins with two tabs, one for login coins and one for free-login
 * coins, plus a bottom button that matches the selected tab. Both source lists are filled once in
 * onCreate. The adapter is bound to displayedCurrencies, which onClick refills from the chosen
 * source list before asking the adapter to redraw. The login tab's button opens LoginActivity, the
 * free-login tab's button opens AddAPIKeyActivity, and the close icon finishes the activity.
 */
package com.midalix.midalix.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;

import java.util.ArrayList;
import java.util.Comparator;

import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;

import unnamed.SpacingDecoration;
import unnamed.CallbackAdapter;
import unnamed.CurrencyItem;
import unnamed.ViewUtils;
import unnamed.SortKeyExtractor;
import unnamed.DensityUtils;

public class CurrencyGuideActivity extends BaseActivity implements View.OnClickListener {

    public View statusBarFitView;
    public SkinImageView closeButton;
    public TTFTextView loginCurrencyButton, freeLoginCurrencyButton;
    public RecyclerView currencyRecyclerView;
    public SkinRelativeLayout buttonsLayout;
    public TTFTextView freeLoginButton, loginButton;

    /**
     * Source lists built once in onCreate; tab switches copy from them and never change them.
     */
    public final ArrayList<CurrencyItem> loginCurrencies = new ArrayList<>();
    public final ArrayList<CurrencyItem> freeLoginCurrencies = new ArrayList<>();
    /**
     * The list object handed to CurrencyAdapter; it must only be changed in place, since
     * reassigning it would leave the adapter showing the old list.
     */
    public final ArrayList<CurrencyItem> displayedCurrencies = new ArrayList<>();

    public CurrencyAdapter currencyAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_guide);

        statusBarFitView = findViewById(R.id.statusBarFit);
        closeButton = findViewById(R.id.iconFinish);
        loginCurrencyButton = findViewById(R.id.btnLoginCurrency);
        freeLoginCurrencyButton = findViewById(R.id.btnFreeLoginCurrency);
        currencyRecyclerView = findViewById(R.id.recyclerViewSwitch);
        buttonsLayout = findViewById(R.id.currencyGuideButtonsLayout);
        freeLoginButton = findViewById(R.id.btnToFreeLoginActivity);
        loginButton = findViewById(R.id.btnToLoginActivity);

        DensityUtils.fitStatusBar(statusBarFitView);

        DensityUtils.applySafeInsets(buttonsLayout);

        // One listener serves all five clickable views; onClick tells them apart by view id.
        closeButton.setOnClickListener(this);
        loginCurrencyButton.setOnClickListener(this);
        freeLoginCurrencyButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        freeLoginButton.setOnClickListener(this);

        // The login list is the stored coin list; the free-login list leaves out bch and bsv and
        // is ordered by coin code.
        ViewUtils.loadCoinsInto(loginCurrencies, null);

        freeLoginCurrencies.addAll(ViewUtils.loadFreeLoginCoins(new String[]{"bch", "bsv"}));
        freeLoginCurrencies.sort(Comparator.comparing(new SortKeyExtractor(13)));

        // Five columns per row, so for example 12 coins fill rows of 5, 5 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        currencyRecyclerView.setLayoutManager(gridLayoutManager);
        currencyRecyclerView.addItemDecoration(new SpacingDecoration(1));

        // The grid opens on the login coins, so the first state matches the login tab.
        displayedCurrencies.addAll(loginCurrencies);
        currencyAdapter = new CurrencyAdapter(this, displayedCurrencies);
        currencyAdapter.setTextColorId(R.color.text_color_white);
        currencyAdapter.setOnCurrencyItemClickedListener(new CallbackAdapter(this, 13));
        currencyRecyclerView.setAdapter(currencyAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iconFinish) {
            // Only the close icon ends this activity.
            finish();
        }

        else if (id == R.id.btnLoginCurrency) {
            // The selected tab gets the rounded white background and the select text color; the
            // other tab's background is removed with resource 0 and its text turns white.
            loginCurrencyButton.setBackgroundResource(R.drawable.guide_white_back_left_round);
            loginCurrencyButton.setTextColorById(R.color.pool_text_color_select);
            loginCurrencyButton.applySelectedStyle();
            freeLoginCurrencyButton.setBackgroundResource(0);
            freeLoginCurrencyButton.setTextColorById(R.color.text_color_white);
            freeLoginCurrencyButton.applyUnselectedStyle();
            // Clear then addAll keeps the same list object the adapter holds; the adapter is then
            // told to redraw.
            displayedCurrencies.clear();
            displayedCurrencies.addAll(loginCurrencies);
            currencyAdapter.notifyDataSetChanged();

            // Only the button matching the shown tab stays visible; GONE also frees its space in
            // the layout.
            loginButton.setVisibility(View.VISIBLE);
            freeLoginButton.setVisibility(View.GONE);

        }

        else if (id == R.id.btnFreeLoginCurrency) {
            // Mirror of the login branch: the right-rounded background marks this tab as selected.
            freeLoginCurrencyButton.setBackgroundResource(R.drawable.guide_white_back_right_round);
            freeLoginCurrencyButton.setTextColorById(R.color.pool_text_color_select);
            freeLoginCurrencyButton.applySelectedStyle();
            loginCurrencyButton.setBackgroundResource(0);
            loginCurrencyButton.setTextColorById(R.color.text_color_white);
            loginCurrencyButton.applyUnselectedStyle();
            displayedCurrencies.clear();
            displayedCurrencies.addAll(freeLoginCurrencies);
            currencyAdapter.notifyDataSetChanged();

            freeLoginButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
        }

        else if (id == R.id.btnToLoginActivity) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            // The extra "from" carries this class's simple name, CurrencyGuideActivity.
            loginIntent.putExtra("from", this.getClass().getSimpleName());
            // Neither navigation branch calls finish, so going back from the opened screen returns
            // to this guide.
            startActivity(loginIntent);
        }

        // Start Add Free Login Accunt
        else if (id == R.id.btnToFreeLoginActivity) {
            Intent intent = new Intent(this, AddAPIKeyActivity.class);
            startActivity(intent);
        }
    }
}
