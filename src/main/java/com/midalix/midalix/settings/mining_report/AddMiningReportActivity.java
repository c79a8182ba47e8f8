/*
 * A form that adds or edits one weekly or monthly mining report setting: a coin, a report language
 * and the accounts that receive it. onCreate fills the form from a passed MiningReportData in edit
 * mode, with the coin list hidden, or otherwise from defaults. It then asks for "mininguser" to
 * load the accounts that can be chosen. The popup, the coin list and the account dialog update
 * currencyCode, localeCode and the text of accountsValue. That text doubles as the record of the
 * chosen names. updateSubmitState turns these values into the submit button's alpha, and onClick
 * treats that alpha as the gate before it sends "addminingreport" or "updateminingreport".
 * ReportCallback tells the answers apart by its kind.
 */
package com.midalix.midalix.settings.mining_report;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import unnamed.AccountInfo2;
import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.LanguageSelectPopup;
import unnamed.MiningReportData;
import unnamed.MiningReportDismissListener;
import unnamed.ResourceUtils;
import unnamed.SelectUserDialog;
import unnamed.SettingsPrefs;
import unnamed.ViewUtils;

public class AddMiningReportActivity extends com.midalix.midalix.BaseActivity implements View.OnClickListener{

    /**
     * Position in the coin list of the item that starts checked in add mode.
     */
    public static final int defaultIndex;

    public com.midalix.midalix.customview.skinview.SkinCommonView statusBarFit;
    public TTFTextView titleText;
    public com.midalix.midalix.customview.skinview.SkinImageView finishButton;
    public com.midalix.midalix.customview.skinview.SkinRecyclerView currencyRecyclerView;
    public com.midalix.midalix.customview.skinview.SkinRelativeLayout selectLanguageButton;
    public TTFTextView languageTitle, languageValue;
    public LanguageSelectPopup languagePopup;
    public com.midalix.midalix.customview.skinview.SkinRelativeLayout selectAccountsButton;
    public TTFTextView accountsTitle, accountsValue;
    public TTFTextView submitButton;

    /**
     * The accounts returned by "mininguser". Each ReportCallback answer clears and refills this
     * list, and each time the picker opens, the selection flags are set again from the accounts
     * text.
     */
    public final ArrayList<AccountInfo2> accountList = new ArrayList<>();
    public SelectUserDialog userSelectDialog;
    /**
     * Taken from the "report_type" extra, or from the setting in edit mode. Only "monthly" changes
     * the titles.
     */
    public String reportType;
    /**
     * The underscore form, such as "zh_CN", that is sent as locale_code. It is set by the
     * defaults, by the edited setting or by the popup.
     */
    public String localeCode;
    /**
     * Null until a coin is picked. In add mode it stays null when no coin is left, which keeps
     * submit disabled.
     */
    public String currencyCode;
    /**
     * Null means add mode. A value means edit mode and is the setting whose id the update sends.
     */
    public MiningReportData reportSetting = null;

    static {
        defaultIndex = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_mining_report);
        this.statusBarFit = this.findViewById(R.id.addMiningReportActivityStatusBarFit);
        this.titleText = this.findViewById(R.id.addMiningReportActivityTitle);
        this.finishButton = this.findViewById(R.id.addMiningReportActivityFinishButton);
        this.currencyRecyclerView = this.findViewById(R.id.addMiningReportActivityCurrencyRecyclerView);
        this.selectLanguageButton = this.findViewById(R.id.addMiningReportActivitySelectLanguageButton);
        this.languageTitle = this.findViewById(R.id.addMiningReportActivityLanguageTitle);
        com.midalix.midalix.customview.skinview.SkinImageView languageArrow = this.findViewById(R.id.addMiningReportActivityLanguageArrow);
        this.languageValue = this.findViewById(R.id.addMiningReportActivityLanguageValue);
        this.selectAccountsButton = this.findViewById(R.id.addMiningReportActivitySelectAccountsButton);
        this.accountsTitle = this.findViewById(R.id.addMiningReportActivityAccountsTitle);
        com.midalix.midalix.customview.skinview.SkinImageView accountsArrow = this.findViewById(R.id.addMiningReportActivityAccountsArrow);
        this.accountsValue = this.findViewById(R.id.addMiningReportActivityAccountsValue);
        this.submitButton = this.findViewById(R.id.addMiningReportActivitySubmitButton);
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.setNavigationBarLightMode(this, true);
        DensityUtils.fitStatusBar(this.statusBarFit);

        // The intent must carry extras, because getExtras() is dereferenced directly. A missing
        // type becomes "", which keeps the weekly titles from the layout.
        this.reportType = this.getIntent().getExtras().getString("report_type", "");
        if("monthly".equals(this.reportType)) {
            this.titleText.setText(ResourceUtils.getString(this, R.string.Add_Mining_Monthly_Report));
            this.languageTitle.setText(ResourceUtils.getString(this, R.string.Mining_Monthly_Report_Language));
            this.accountsTitle.setText(ResourceUtils.getString(this, R.string.Mining_Monthly_Report_Accounts));
        }

        // An existing report setting was passed in, so the screen edits it instead of adding one
        if(this.getIntent().getExtras().containsKey("mining_report_item_entity")) {
            // In edit mode the setting's own type replaces the extra.
            this.reportSetting = (MiningReportData)this.getIntent().getExtras().getSerializable("mining_report_item_entity");
            this.reportType = this.reportSetting.getReport_type();
            // The weekly edit title is set first and overwritten below for monthly. For example,
            // with display code X, "*" in the string becomes X.
            this.titleText.setText(ResourceUtils.getString(this, R.string.Modify_Weekly_Report).replace("*", this.reportSetting.getDisplay_code()));

            if("monthly".equals(this.reportType)) {
                this.titleText.setText(ResourceUtils.getString(this, R.string.Modify_Monthly_Report).replace("*", this.reportSetting.getDisplay_code()));
                this.languageTitle.setText(ResourceUtils.getString(this, R.string.Mining_Monthly_Report_Language));
                this.accountsTitle.setText(ResourceUtils.getString(this, R.string.Mining_Monthly_Report_Accounts));
            }

            this.localeCode = this.reportSetting.getLocale_code();
            // The setting must carry a locale code, because a switch on a null String throws. An
            // unlisted code leaves the label as it is in the layout.
            switch (this.localeCode) {
                case "en_US":
                {
                    languageValue.setText(ResourceUtils.getString(this, R.string.English));
                    break;
                }
                case "zh_CN":{
                    languageValue.setText(ResourceUtils.getString(this, R.string.Chinese_Simplified));
                    break;
                }
                case "zh_TW":{
                    languageValue.setText(ResourceUtils.getString(this, R.string.Chinese_Traditional));
                    break;
                }
                case "es_ES":{
                    languageValue.setText(ResourceUtils.getString(this, R.string.Language_Es));
                    break;
                }
                case "uk_UK":{
                    languageValue.setText(ResourceUtils.getString(this, R.string.Language_Ua));
                    break;
                }
            }
            this.currencyCode = this.reportSetting.getCurrency();

            // In edit mode the coin cannot change. The list is hidden and never gets an adapter,
            // so currencyCode stays the stored one.
            this.currencyRecyclerView.setVisibility(View.GONE);
            // The stored list is joined with bare commas. For example, "a,b" shows as "a, b", the
            // same form onAccountsSelected writes, and submit strips the spaces again.
            String users = this.reportSetting.getReport_push_users().replace(",", ", ");
            this.accountsValue.setText(users);
            this.accountsValue.setTextColorById(R.color.pool_text_color_hard);
            // An edited setting starts complete, so submit starts enabled. updateSubmitState at
            // the end of onCreate recomputes the alpha anyway.
            this.submitButton.setAlpha(1.0f);
        }

        this.finishButton.setOnClickListener(this);
        this.languagePopup = new LanguageSelectPopup(this);
        this.languagePopup.setBackgroundDrawable(new ColorDrawable());
        this.languagePopup.setOutsideTouchable(true);
        this.selectLanguageButton.setOnClickListener(this);
        // The label shows the name, while the code is what submit sends.
        this.languagePopup.setOnLanguageSelectListener((name, code) -> {
            languageValue.setText(name);
            localeCode = code;
        });
        this.languagePopup.setOnDismissListener(new MiningReportDismissListener(this));

        if(null == this.reportSetting) {
            // The app tag uses a hyphen ("zh-CN") and the report code an underscore ("zh_CN"). Any
            // other tag, Spanish and Ukrainian included, defaults to English.
            String defaultLanguage = SettingsPrefs.getLanguageTag();
            switch (defaultLanguage) {
                case "zh-CN":{
                    this.languageValue.setText(ResourceUtils.getString(this,R.string.Chinese_Simplified));
                    this.localeCode = "zh_CN";
                    break;
                }

                case "zh-TW":{
                    this.languageValue.setText(ResourceUtils.getString(this,R.string.Chinese_Traditional));
                    this.localeCode = "zh_TW";
                    break;
                }
                default:{
                    this.languageValue.setText(ResourceUtils.getString(this,R.string.English));
                    this.localeCode = "en_US";
                    break;
                }
            }

            // A comma list with no spaces, passed by MiningReportActivity. An empty value passes
            // null, so no coin is excluded.
            String currenciesExist = this.getIntent().getExtras().getString("currency_exist", "");
            ArrayList<CurrencyItem> currencyItems = new ArrayList<>();
            // Only coins with mining reports are offered, less those that already have a report of
            // this type.
            ViewUtils.loadMiningReportCoins(currencyItems, currenciesExist.isEmpty() ? null : currenciesExist.split(","));

            this.currencyRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            // The first coin is picked to start with; with none left, submit stays disabled.
            if (!currencyItems.isEmpty()) {
                currencyItems.get(AddMiningReportActivity.defaultIndex).setChecked(true);
                this.currencyCode = currencyItems.get(AddMiningReportActivity.defaultIndex).getCurrency();
            }
            // Checkable mode lets the adapter show the checked state kept on each CurrencyItem.
            CurrencyAdapter currencyAdapter = new CurrencyAdapter(this, currencyItems);
            currencyAdapter.setCheckable(true);
            currencyAdapter.setOnCurrencyItemClickedListener((item, position) -> {
                // The list allows one choice: every item is unchecked, the tapped one is checked,
                // and the whole list is redrawn.
                for (CurrencyItem other : currencyItems) {
                    other.setChecked(false);
                }
                item.setChecked(true);
                currencyCode = item.getCurrency();
                currencyAdapter.notifyDataSetChanged();
                updateSubmitState();
            });
            this.currencyRecyclerView.setAdapter(currencyAdapter);
        }

        this.selectAccountsButton.setOnClickListener(this);
        this.userSelectDialog = new SelectUserDialog(this);
        // The dialog's confirm hands its user list to onAccountsSelected.
        this.userSelectDialog.setOnMiningUserSelectDialogListener(this::onAccountsSelected);

        // Both onSuccess2 and onError of ReportCallback dismiss this loading dialog.
        this.showLoadingDialog();
        // Kind 0 only fills accountList. It does not open the picker.
        ApiClient.request(this, "mininguser", null, new ReportCallback(0));

        this.submitButton.setOnClickListener(this);
        // In add mode the accounts row still holds the placeholder, so this normally leaves submit
        // at 0.4.
        updateSubmitState();
    }

    /**
     * Submit is enabled (full alpha) once a coin is picked and at least one account is chosen;
     * the accounts row shows the placeholder text until then.
     */
    public final void updateSubmitState() {
        // Accounts count as chosen only when the text is neither the placeholder nor empty.
        boolean hasAccounts = !ResourceUtils.getString(this, R.string.Mining_Report_Select_Accounts).contentEquals(accountsValue.getText())
                && accountsValue.getText().length() > 0;
        // For example, coin "X" with accounts "a, b" gives 1.0. A null coin or the placeholder
        // text gives 0.4.
        boolean ready = currencyCode != null && !currencyCode.isEmpty() && hasAccounts;
        submitButton.setAlpha(ready ? 1.0f : 0.4f);
    }

    /** The account picker's confirm: the chosen names show as "a, b". */
    public final void onAccountsSelected(List users) {
        // Only selected entries are joined. For example, a (selected), b (not) and c (selected)
        // give "a, c".
        StringBuilder names = new StringBuilder();
        for (Object user : users) {
            AccountInfo2 account = (AccountInfo2) user;
            if (account.isSelected()) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(account.getName());
            }
        }
        // When nothing is selected, the placeholder and light color come back, which also disables
        // submit.
        if (names.length() == 0) {
            accountsValue.setText(ResourceUtils.getString(this, R.string.Mining_Report_Select_Accounts));
            accountsValue.setTextColorById(R.color.pool_text_color_light);
        } else {
            accountsValue.setText(names.toString());
            accountsValue.setTextColorById(R.color.pool_text_color_hard);
        }
        updateSubmitState();
    }

    /**
     * Answers of this screen. Kind 0 and 2: "mininguser", the accounts to choose from (kind 2 is
     * sent when the accounts row was tapped before they came, and opens the picker). Kind 1: "addminingreport" or
     * "updateminingreport" went through, so the screen closes (the list reloads on resume).
     */
    public final class ReportCallback implements JsonObjectCallBack {
        /**
         * 0 is the first accounts load, 1 is a saved report and 2 is an accounts load that then
         * opens the picker.
         */
        public final int kind;

        public ReportCallback(int kind) {
            this.kind = kind;
        }

        @Override
        public void onError(int type, String tag) {
            // On failure only the loader closes. accountList keeps its contents, and a failed save
            // leaves the form open.
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess2(JSONObject response) {
            dismissLoadingDialog();
            // The toast says "added" or "updated" depending on whether this is edit mode.
            if (kind == 1) {
                AppUtil.showShortToast(AddMiningReportActivity.this,
                        ResourceUtils.getString(AddMiningReportActivity.this, reportSetting == null ? R.string.Settings_Mining_Report_Added : R.string.Settings_Mining_Report_Updated));
                finish();
                return;
            }
            // The list is cleared first, so an answer without result.users leaves it empty, and
            // the next tap on the accounts row fetches again.
            accountList.clear();
            JSONObject result = response.optJSONObject("result");
            JSONArray users = result == null ? null : result.optJSONArray("users");
            if (users != null) {
                for (int i = 0; i < users.length(); i++) {
                    JSONObject item = users.optJSONObject(i);
                    // A missing name or description becomes "".
                    AccountInfo2 account = new AccountInfo2(item.optString("name", ""));
                    account.setDescription(item.optString("description", ""));
                    accountList.add(account);
                }
            }
            // Kind 2 runs the accounts click again now that the list is filled. With the list
            // still empty, nothing opens.
            if (kind == 2 && !accountList.isEmpty()) {
                onClick(selectAccountsButton);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v != null) {
            int id = v.getId();

            if(id == R.id.addMiningReportActivityFinishButton) {
                this.finish();
            } else if(id == R.id.addMiningReportActivitySelectLanguageButton) {
                LanguageSelectPopup popup = this.languagePopup;
                String selectedLocale = this.localeCode;
                // The popup is shown first, and its rows are restyled afterwards.
                popup.showAsDropDown(v);

                // Reset every entry, then mark the current locale
                TTFTextView chineseSimplifiedText = popup.cnButton;
                chineseSimplifiedText.setTextColorById(R.color.pool_text_color_hard);
                View chineseSimplifiedCheck = popup.cnIcon;
                chineseSimplifiedCheck.setVisibility(View.GONE);
                TTFTextView chineseTraditionalText = popup.twButton;
                chineseTraditionalText.setTextColorById(R.color.pool_text_color_hard);
                View chineseTraditionalCheck = popup.twIcon;
                chineseTraditionalCheck.setVisibility(View.GONE);
                TTFTextView englishText = popup.enButton;
                englishText.setTextColorById(R.color.pool_text_color_hard);
                View englishCheck = popup.enIcon;
                englishCheck.setVisibility(View.GONE);
                TTFTextView spanishText = popup.esButton;
                spanishText.setTextColorById(R.color.pool_text_color_hard);
                View spanishCheck = popup.esIcon;
                spanishCheck.setVisibility(View.GONE);
                TTFTextView ukrainianText = popup.uaButton;
                ukrainianText.setTextColorById(R.color.pool_text_color_hard);
                View ukrainianCheck = popup.uaIcon;
                ukrainianCheck.setVisibility(View.GONE);

                // At most one row is marked. An unlisted locale leaves all rows unmarked.
                if("zh_CN".equals(selectedLocale)) {
                    chineseSimplifiedText.setTextColorById(R.color.pool_text_color_select);
                    chineseSimplifiedCheck.setVisibility(View.VISIBLE);
                } else if("zh_TW".equals(selectedLocale)) {
                    chineseTraditionalText.setTextColorById(R.color.pool_text_color_select);
                    chineseTraditionalCheck.setVisibility(View.VISIBLE);
                } else if("en_US".equals(selectedLocale)) {
                    englishText.setTextColorById(R.color.pool_text_color_select);
                    englishCheck.setVisibility(View.VISIBLE);
                } else if("es_ES".equals(selectedLocale)) {
                    spanishText.setTextColorById(R.color.pool_text_color_select);
                    spanishCheck.setVisibility(View.VISIBLE);
                } else if("uk_UK".equals(selectedLocale)) {
                    ukrainianText.setTextColorById(R.color.pool_text_color_select);
                    ukrainianCheck.setVisibility(View.VISIBLE);
                }
                // The language row stops taking taps while the popup is open.
                this.selectLanguageButton.setClickable(false);
            } else if(id == R.id.addMiningReportActivitySelectAccountsButton) {
                // With no accounts loaded yet, the code fetches them with kind 2, and the picker
                // opens when they arrive.
                if(this.accountList.isEmpty()) {
                    this.showLoadingDialog();
                    ApiClient.request(this, "mininguser", null, new ReportCallback(2));
                } else {
                    // Placeholder text means nothing is chosen, so every flag is cleared.
                    if(ResourceUtils.getString(this, R.string.Mining_Report_Select_Accounts).equals(this.accountsValue.getText())) {
                        for(AccountInfo2 item : this.accountList) {
                            item.setSelected(false);
                        }
                    } else {
                        // The flags are rebuilt from the shown text. For example, "a, c" becomes
                        // ["a", "c"], so a and c are selected and b is not.
                        String[] selected = this.accountsValue.getText().toString().replace(" ", "").split(",");
                        for(AccountInfo2 item : this.accountList) {
                            item.setSelected(Arrays.asList(selected).contains(item.getName()));
                        }
                    }

                    // The dialog gets the same list objects with their flags already set.
                    this.userSelectDialog.setUsers(accountList);
                }
            } else if(id == R.id.addMiningReportActivitySubmitButton) {

                // The alpha set by updateSubmitState is the only check here, and 0.4 means the
                // form is incomplete.
                if(this.submitButton.getAlpha() < 1.0f) {
                    return;
                }

                this.showLoadingDialog();
                if(null == this.reportSetting) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("currency_code", this.currencyCode);
                    params.put("report_type", this.reportType);
                    params.put("locale_code", this.localeCode);
                    // Spaces are stripped, so "a, c" is sent as "a,c", the form the server list
                    // uses.
                    params.put("report_push_users", this.accountsValue.getText().toString().replace(" ",""));
                    ApiClient.request(this, "addminingreport", params, new ReportCallback(1));
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("currency_code", this.currencyCode);
                    params.put("report_type", this.reportType);
                    params.put("locale_code", this.localeCode);
                    params.put("report_push_users", this.accountsValue.getText().toString().replace(" ",""));
                    // Only the update call names the setting it changes.
                    params.put("mining_report_setting_id", this.reportSetting.getId());
                    ApiClient.request(this, "updateminingreport", params, new ReportCallback(1));
                }
            }
        }
    }
}
