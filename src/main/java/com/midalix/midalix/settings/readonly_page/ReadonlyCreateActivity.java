/*
 * Builds the form that creates or edits a read-only API key. The form holds a description, the
 * chosen mining accounts, the chosen currencies and three permission checkboxes; a checkbox counts
 * as ticked when its icon is visible. Currencies are loaded locally and mining users are requested
 * from "mininguser" while the screen is set up. updateCreateButtonState and onClick share the
 * create button's alpha as its enabled flag. Submitting posts to "addapikey", or to "updateapikey"
 * with the stored key value when the screen was opened with extras and prefilled from a
 * "readonlyEntity".
 */
package com.midalix.midalix.settings.readonly_page;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.ResourceUtils;
import unnamed.SelectUserDialog;
import unnamed.AppUtil;
import unnamed.ReadonlyItem;
import unnamed.ApiClient;
import unnamed.EditTextWatcher;
import unnamed.CurrencyItem;
import unnamed.DelegatingListener;
import unnamed.CallbackDispatcher;
import unnamed.CallbackHub2;
import unnamed.ViewUtils;
import unnamed.CallbackRouter;
import unnamed.DensityUtils;
import unnamed.AccountInfo2;
import unnamed.MapBuilder;

public class ReadonlyCreateActivity extends BaseActivity implements View.OnClickListener {
    public static final int INITIAL_STATE = 0;

    /**
     * Items are marked checked from the displayed currency text before currencyDialog is shown.
     */
    public final ArrayList<CurrencyItem> currencyList = new ArrayList<>();
    public ReadonlyCurrenciesSelectDialog currencyDialog;
    /**
     * Sent unchanged as currency_code_list; while it is empty the create button stays disabled. In
     * edit mode it holds "all_coin" when every currency is allowed.
     */
    public String currencyCodeList = "";
    /**
     * Each item's selected flag is rebuilt from the displayed account names before
     * miningUserDialog gets the list.
     */
    public final ArrayList<AccountInfo2> userList = new ArrayList<>();
    public SelectUserDialog miningUserDialog;
    public SkinImageView finishButton, selectAccountArrow, selectCurrencyArrow,
            minersCheckboxIcon, incomeCheckboxIcon, outcomeCheckboxIcon;
    public TTFEditText descriptionInput;
    public TTFTextView selectAccountValue, selectCurrencyValue, createButton;
    public RelativeLayout minersCheckboxLayout, incomeCheckboxLayout, outcomeCheckboxLayout;
    /**
     * Set only when the Intent has extras; it switches the request to "updateapikey" and adds
     * apiKeyValue to the form.
     */
    public boolean editMode = false;
    public String apiKeyValue = "";

    public final void updateCreateButtonState() {
        // Create needs a description, at least one account, a currency list and at least one
        // visible checkbox icon; any gap dims it to 0.4f.
        if (descriptionInput.getText().toString().isEmpty() ||
                selectAccountValue.getText().toString().isEmpty() ||
                currencyCodeList.isEmpty() ||
                (minersCheckboxIcon.getVisibility() != View.VISIBLE &&
                        incomeCheckboxIcon.getVisibility() != View.VISIBLE &&
                        outcomeCheckboxIcon.getVisibility() != View.VISIBLE)) {
            createButton.setAlpha(0.4f);
        } else {
            createButton.setAlpha(1f);
        }
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }

        int id = v.getId();
        // go back
        if (id == R.id.readonlyCreateActivityFinishButton) {
            finish();
        }
        // select account
        else if (id == R.id.readonlyCreateActivitySelectAccountValue ||
                id == R.id.readonlyCreateActivitySelectAccountArrow) {
            // The shown text is the source of truth for the selection; "u1, u2" splits on ", "
            // into u1 and u2, and each user whose name matches is marked selected.
            if (!selectAccountValue.getText().toString().isEmpty()) {
                String[] userNameList = selectAccountValue.getText().toString().split(", ");
                for (int i = 0; i < userList.size(); i++) {
                    userList.get(i).setSelected(Arrays.asList(userNameList).contains(userList.get(i).getName()));
                }
            } else {
                for (int i = 0; i < userList.size(); i++) {
                    userList.get(i).setSelected(false);
                }
            }
            miningUserDialog.setUsers(userList);
        }
        // select currency
        else if (id == R.id.readonlyCreateActivitySelectCurrencyValue ||
                id == R.id.readonlyCreateActivitySelectCurrencyArrow) {
            if (!selectCurrencyValue.getText().toString().isEmpty()) {
                // The "all coins" label is not a code, so it checks every currency instead of
                // being matched by name.
                if (ResourceUtils.getString(this, R.string.Readonly_Permission_All_Coins).equals(selectCurrencyValue.getText().toString())) {
                    for (CurrencyItem item : currencyList) {
                        item.setChecked(true);
                    }
                } else {
                    String[] selectedCurrencyList = selectCurrencyValue.getText().toString().split(", ");
                    for (CurrencyItem item : currencyList) {
                        // Items are matched on display code, the same form used to build the label
                        // when editing.
                        item.setChecked(Arrays.asList(selectedCurrencyList).contains(item.getDisplay_code()));
                    }
                }
            } else {
                for (CurrencyItem item : currencyList) {
                    item.setChecked(false);
                }
            }
            currencyDialog.showWithCurrencies(currencyList);
        }
        // checkbox
        else if (id == R.id.readonlyCreateActivityCheckboxLayoutMiners) {
            // Each tap flips the icon between visible and gone, and the button state is refreshed
            // because a checkbox can be the last missing field.
            minersCheckboxIcon.setVisibility(minersCheckboxIcon.getVisibility() == View.VISIBLE ?
                    View.GONE : View.VISIBLE);
            updateCreateButtonState();
        } else if (id == R.id.readonlyCreateActivityCheckboxLayoutIncome) {
            incomeCheckboxIcon.setVisibility(incomeCheckboxIcon.getVisibility() == View.VISIBLE ?
                    View.GONE : View.VISIBLE);
            updateCreateButtonState();
        } else if (id == R.id.readonlyCreateActivityCheckboxLayoutOutcome) {
            outcomeCheckboxIcon.setVisibility(outcomeCheckboxIcon.getVisibility() == View.VISIBLE ?
                    View.GONE : View.VISIBLE);
            updateCreateButtonState();
        }
        // create readonly api_key
        else if (id == R.id.readonlyCreateActivityCreateButton && createButton.getAlpha() == 1) {
            String description = MapBuilder.textOf(descriptionInput);

            if (description.isEmpty()) {
                return;
            }

            // Descriptions longer than 64 characters are refused with a toast before any loading
            // dialog appears.
            if (description.length() > 64) {
                AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Description_Input_Over_Length_Tips));
                return;
            }

            showLoadingDialog();

            Map<String, String> formBody = new HashMap<>();
            // authority
            StringBuilder sb = new StringBuilder();
            // Permission codes are 1 for miners, 3 for income and 4 for outcome; ticking miners
            // and outcome builds "1,4,".
            if (minersCheckboxIcon.getVisibility() == View.VISIBLE) sb.append("1,");
            if (incomeCheckboxIcon.getVisibility() == View.VISIBLE) sb.append("3,");
            if (outcomeCheckboxIcon.getVisibility() == View.VISIBLE) sb.append("4,");
            String authority = "";
            // Drops the trailing comma, so "1,4," becomes "1,4"; with nothing ticked the authority
            // is an empty string.
            if (sb.length() > 0) authority = sb.substring(0, sb.length() - 1);
            // form data
            formBody.put("name", description);
            formBody.put("authority", authority);
            formBody.put("currency_code_list", currencyCodeList);
            // Removing every space turns "u1, u2" into "u1,u2"; it would also strip any spaces
            // inside a name.
            formBody.put("user_name_list", selectAccountValue.getText().toString().replace(" ", ""));

            // api target
            String apiPath = "addapikey";
            if (editMode) {
                apiPath = "updateapikey";
                formBody.put("apikey_value", apiKeyValue);
            }

            ApiClient.request(this, apiPath, formBody, new DelegatingListener(this, 14));

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readonly_create);
        // view ids
        finishButton = (SkinImageView) findViewById(R.id.readonlyCreateActivityFinishButton);
        descriptionInput = (TTFEditText) findViewById(R.id.readonlyCreateActivityDescriptionInput);
        selectAccountArrow = (SkinImageView) findViewById(R.id.readonlyCreateActivitySelectAccountArrow);
        selectAccountValue = (TTFTextView) findViewById(R.id.readonlyCreateActivitySelectAccountValue);
        selectCurrencyArrow = (SkinImageView) findViewById(R.id.readonlyCreateActivitySelectCurrencyArrow);
        selectCurrencyValue = (TTFTextView) findViewById(R.id.readonlyCreateActivitySelectCurrencyValue);
        minersCheckboxLayout = (RelativeLayout) findViewById(R.id.readonlyCreateActivityCheckboxLayoutMiners);
        SkinCommonView minersCheckboxBack = (SkinCommonView) findViewById(R.id.readonlyCreateActivityCheckboxBackMiners);
        minersCheckboxIcon = (SkinImageView) findViewById(R.id.readonlyCreateActivityCheckboxIconMiners);
        incomeCheckboxLayout = (RelativeLayout) findViewById(R.id.readonlyCreateActivityCheckboxLayoutIncome);
        SkinCommonView incomeCheckboxBack = (SkinCommonView) findViewById(R.id.readonlyCreateActivityCheckboxBackIncome);
        incomeCheckboxIcon = (SkinImageView) findViewById(R.id.readonlyCreateActivityCheckboxIconIncome);
        outcomeCheckboxLayout = (RelativeLayout) findViewById(R.id.readonlyCreateActivityCheckboxLayoutOutcome);
        SkinCommonView outcomeCheckboxBack = (SkinCommonView) findViewById(R.id.readonlyCreateActivityCheckboxBackOutcome);
        outcomeCheckboxIcon = (SkinImageView) findViewById(R.id.readonlyCreateActivityCheckboxIconOutcome);
        createButton = (TTFTextView) findViewById(R.id.readonlyCreateActivityCreateButton);
        ToastView notificationView = (ToastView) findViewById(R.id.readonlyCreateActivityToastView);

        // status bar
        DensityUtils.fitStatusBarHeight(findViewById(R.id.readonlyCreateActivityStatusBarFit));
        // finish page
        finishButton.setOnClickListener(this);
        // select currency
        selectCurrencyValue.setOnClickListener(this);
        selectCurrencyArrow.setOnClickListener(this);
        currencyDialog = new ReadonlyCurrenciesSelectDialog(this);
        currencyDialog.setOnCurrenciesSelectEventListener(new CallbackRouter(this, 16));
        // Fills currencyList in place before the dialog can be opened.
        ViewUtils.loadCurrencies(currencyList, null);
        // select mining user
        selectAccountArrow.setOnClickListener(this);
        selectAccountValue.setOnClickListener(this);
        // The loading dialog is shown before the mining-user request is sent.
        showLoadingDialog();
        ApiClient.request(this, "mininguser", null, new CallbackHub2(this, 10));
        miningUserDialog = new SelectUserDialog(this);
        miningUserDialog.setOnMiningUserSelectDialogListener(new CallbackDispatcher(this, 16));
        // checkbox
        minersCheckboxLayout.setOnClickListener(this);
        incomeCheckboxLayout.setOnClickListener(this);
        outcomeCheckboxLayout.setOnClickListener(this);
        // description input
        descriptionInput.addTextChangedListener(new EditTextWatcher(this, 5));
        // create button
        createButton.setOnClickListener(this);

        // check edit mode
        if (getIntent().getExtras() != null) {
            editMode = true;
            ReadonlyItem readonlyItem = (ReadonlyItem) getIntent().getExtras().get("readonlyEntity");
            descriptionInput.setText(readonlyItem.getName());
            // Server lists use "," while the screen uses ", ", the separator onClick splits on.
            selectAccountValue.setText(readonlyItem.getUser_name_list().replace(",", ", "));
            if ("all_coin".equals(readonlyItem.getCurrency_code_list())) {
                selectCurrencyValue.setText(ResourceUtils.getString(ReadonlyCreateActivity.this, R.string.Readonly_Permission_All_Coins));
                currencyCodeList = "all_coin";
            } else {
                StringBuilder codes = new StringBuilder();
                // Builds "A, B, " and then trims the last two characters, so the entity must hold
                // at least one currency here.
                for (CurrencyItem item : readonlyItem.getCurrencyList()) {
                    codes.append(item.getDisplay_code()).append(", ");
                }
                selectCurrencyValue.setText(codes.substring(0, codes.length() - 2));
                currencyCodeList = readonlyItem.getCurrency_code_list();
            }

            String authority = readonlyItem.getAuthority();
            // Authority is tested with contains, digit by digit; "2" ticks both income and
            // outcome, so "1,2" ticks all three boxes.
            if (authority.contains("1")) {
                minersCheckboxIcon.setVisibility(View.VISIBLE);
            } else {
                minersCheckboxIcon.setVisibility(View.GONE);
            }

            if (authority.contains("2")) {
                incomeCheckboxIcon.setVisibility(View.VISIBLE);
                outcomeCheckboxIcon.setVisibility(View.VISIBLE);
            } else {
                if (authority.contains("3")) {
                    incomeCheckboxIcon.setVisibility(View.VISIBLE);
                } else {
                    incomeCheckboxIcon.setVisibility(View.GONE);
                }
                if (authority.contains("4")) {
                    outcomeCheckboxIcon.setVisibility(View.VISIBLE);
                } else {
                    outcomeCheckboxIcon.setVisibility(View.GONE);
                }
            }

            apiKeyValue = readonlyItem.getValue();
            createButton.setText(ResourceUtils.getString(ReadonlyCreateActivity.this, R.string.Submit));
            // The prefilled form is treated as complete, so the button is enabled directly without
            // calling updateCreateButtonState.
            createButton.setAlpha(1f);
        }
    }
}
