/*
 * Form that creates a mining account from a name, an optional description and an optional default
 * currency picked in a popup. onCreate wires the inputs, starts with the submit button not
 * clickable, attaches a text watcher to the name field and requests "supportedcurrencies" for the
 * popup. Submitting posts "addmininguser" with the entered fields. A transparent background fades
 * in while the popup is open, and tapping it closes both.
 */
package com.midalix.midalix.settings.accountlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CallbackDispatcher3;
import unnamed.CallbackHub;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.ListenerTextWatcher;
import unnamed.MultiDispatcher;
import unnamed.ResourceUtils;
import unnamed.StringUtils;

import unnamed.ViewUtils;

public class AddAccountActivity extends BaseActivity
        implements View.OnClickListener {

    public SkinCommonView transparentBg;
    public ImageView defaultCurrencyIcon;
    public TTFTextView defaultCurrencyName;
    public TTFEditText accountNameInput;
    public TTFTextView submitButton;
    public TTFEditText descriptionInput;
    public LinearLayout currencyLayout;
    public CurrencyDialog currencyPopup;
    public CurrencyAdapter currencyList;
    public CallbackHub database;
    public ArrayList currencies;
    /**
     * Sent only when non-null, so until one is set the request omits default_show_currency_code.
     */
    public CurrencyItem selectedCurrency;

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.addAccountActivityFinishButton) {
            finish();
        } else if (viewId == R.id.addAccountActivitySubmitButton) {
            showLoadingDialog();
            Map parameterMap = new HashMap();
            // Copies the inputs' text into the request under the server's field names.
            StringUtils.putText(accountNameInput, parameterMap, "user_name");
            StringUtils.putText(descriptionInput, parameterMap, "description");
            if (selectedCurrency != null) {
                parameterMap.put("default_show_currency_code", selectedCurrency.getCurrency());
            }
            ApiClient.post(this, "addmininguser", parameterMap, new MultiDispatcher(this, 3));
        } else if (viewId == R.id.addAccountActivityDefaultCurrencyLayout) {
            ViewUtils.fadeIn(transparentBg, 200);
            // Shifts the popup right by half the currency row's width plus the side margin, e.g.
            // 600px and 30px give 330px.
            int xOffset = (int) (currencyLayout.getMeasuredWidth() / 2
                    + ResourceUtils.getDimen(this, R.dimen.both_side_margin));
            currencyPopup.showAsDropDown(view, xOffset, 0);
        } else if (viewId == R.id.addAccountActivityTransBg) {
            ViewUtils.fadeOut(transparentBg, 200);
            currencyPopup.dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_add_account);
        View statusBarFit = this.findViewById(R.id.addAccountActivityStatusBarFit);
        DensityUtils.setStatusBarPadding(statusBarFit);
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.setStatusBarTransparent(this, true);
        database = CallbackHub.getInstance();
        View finishButton = findViewById(R.id.addAccountActivityFinishButton);
        finishButton.setOnClickListener(this);
        accountNameInput = (TTFEditText) this.findViewById(R.id.addAccountActivityAccountNameInput);
        accountNameInput.addTextChangedListener(new ListenerTextWatcher(this, 2));
        descriptionInput = (TTFEditText) this.findViewById(R.id.addAccountActivityDescriptionInput);
        submitButton = (TTFTextView) this.findViewById(R.id.addAccountActivitySubmitButton);
        submitButton.setOnClickListener(this);
        // Submit starts off not clickable.
        submitButton.setClickable(false);
        this.currencyPopup = new CurrencyDialog(this);

        // The popup's own item list and adapter are kept here as the same objects, not copies.
        this.currencies = currencyPopup.items;
        this.currencyList = currencyPopup.adapter;
        currencyList.setOnCurrencyItemClickedListener(new CallbackHub(this, 5));
        currencyLayout = (LinearLayout) this.findViewById(R.id.addAccountActivityDefaultCurrencyLayout);
        currencyLayout.setOnClickListener(this);
        defaultCurrencyIcon = this.findViewById(R.id.addAccountActivityDefaultCurrencyIcon);
        defaultCurrencyName = this.findViewById(R.id.addAccountActivityDefaultCurrencyName);
        transparentBg = this.findViewById(R.id.addAccountActivityTransBg);
        transparentBg.setOnClickListener(this);
        // The loading dialog covers the currency request started on the next line.
        showLoadingDialog();
        ApiClient.post(this, "supportedcurrencies", null, new CallbackDispatcher3(this, 3));
    }
}
