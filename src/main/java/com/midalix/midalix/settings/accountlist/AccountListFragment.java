package com.midalix.midalix.settings.accountlist;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.miners.dialog.AddGroupDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AccountListAdapter;
import unnamed.AccountListCallback;
import unnamed.CallbackAdapter;
import unnamed.CallbackHolder;
import unnamed.CallbackHub;
import unnamed.CommonTextDialog;
import unnamed.CurrencyItem;
import unnamed.DefaultCurrencyDialog;
import unnamed.DensityUtils;
import unnamed.DescriptionDialog;
import unnamed.DismissListener;
import unnamed.EditorActionHandler;
import unnamed.FragmentCallback;
import unnamed.ListenerTextWatcher;
import unnamed.MapBuilder;
import unnamed.MarginAnimatorListener;
import unnamed.MarginUpdateListener;
import unnamed.ApiClient;
import unnamed.PasskeyVerifier;
import unnamed.ResourceUtils;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.SettingsPrefs;
import unnamed.SpanUtils;
import unnamed.ViewUtils;
import unnamed.WalletItem;

/**
 * Shows the mining accounts whose hidden flag matches hideState, with a search box,
 * multi-selection and a bottom button bar. The bar offers remove and hide in the normal list, and
 * unhide in the hidden list.
 */
public class AccountListFragment extends BaseFragment
        implements AccountAdapter.OnItemCommandListener,
        AddGroupDialog.OnAddGroupListener,
        View.OnClickListener {

    public View addUserLayout;
    public RecyclerView recyclerView;
    public ArrayList accounts;
    public AccountListAdapter adapter;
    public SkinLinearLayout emptyLayout;
    public ArrayList filteredAccounts;

    public LinearLayout buttonsLayout;
    public TTFEditText searchInput;

    public PasskeyVerifier presenter;

    public DescriptionDialog descriptionDialog;
    public CommonTextDialog removeDialog;
    public CommonTextDialog hideDialog;

    public DefaultCurrencyDialog currencyDialog;
    public final ArrayList currencyItems = new ArrayList();
    public SkinImageView checkboxIcon;
    public Context context;
    public String hideState;

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    public final ResultLauncher addAccountLauncher = (ResultLauncher) registerForActivityResult(new ResultContract(2), new CallbackAdapter(this, 2));

    /**
     * The dialogs are built as soon as the fragment is attached, so they exist before any row
     * command or click arrives. m1 clears most of them again, which is why the callbacks check
     * descriptionDialog for null.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        descriptionDialog = new DescriptionDialog(context);
        descriptionDialog.setOnDismissListener(new DismissListener(this, 0));
        descriptionDialog.setOnAddGroupListener(this);
        removeDialog = new CommonTextDialog(context);
        removeDialog.setOnCommonTextDialogListener(new CallbackHolder(this, 3));
        hideDialog = new CommonTextDialog(context);
        hideDialog.setOnCommonTextDialogListener(new CallbackHub(this, 3));
        currencyDialog = new DefaultCurrencyDialog(hostActivity);
        currencyDialog.setOnDefaultCurrencySelectEventListener(new FragmentCallback(this));
    }

    @Override
    public final void i1(Bundle bundle) {
        super.i1(bundle);
        this.presenter = new PasskeyVerifier(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootLayout = inflater.inflate(R.layout.account_list_fragment, container, false);
        this.emptyLayout = rootLayout.findViewById(R.id.accountListFragmentEmptyLayout);
        this.emptyLayout.setBackgroundResource(R.color.common_back_white_color);
        this.recyclerView = rootLayout.findViewById(R.id.recyclerView);
        SwipeHelpLayout swipeLayout = rootLayout.findViewById(R.id.swipeHelpLayout);
        swipeLayout.setRecyclerView(recyclerView);
        swipeLayout.setOnSwipeListener(new AccountListSwipeListener(this));
        this.accounts = MapBuilder.newList(recyclerView, 1);
        this.filteredAccounts = new ArrayList();
        this.adapter = new AccountListAdapter(context, filteredAccounts);
        this.adapter.setOnItemCommandListener(this);
        this.recyclerView.setAdapter(this.adapter);
        View checkboxLayout = rootLayout.findViewById(R.id.checkboxLayout);
        checkboxLayout.setOnClickListener(this);
        this.checkboxIcon = rootLayout.findViewById(R.id.checkboxIcon);
        this.buttonsLayout = rootLayout.findViewById(R.id.buttonsLayout);
        View deleteButton = rootLayout.findViewById(R.id.buttonDelete);
        deleteButton.setOnClickListener(this);
        View hideButton = rootLayout.findViewById(R.id.buttonHide);
        hideButton.setOnClickListener(this);
        TTFTextView hideText = rootLayout.findViewById(R.id.textHide);
        this.addUserLayout = rootLayout.findViewById(R.id.btnAddMiningUserLayout);
        View addUserButton = rootLayout.findViewById(R.id.btnAddMiningUser);
        addUserButton.setOnClickListener(this);
        this.searchInput = rootLayout.findViewById(R.id.accountListFragmentSearchInput);
        this.searchInput.addTextChangedListener(new ListenerTextWatcher(this, 0));
        this.searchInput.setOnEditorActionListener(new EditorActionHandler(this, 0));

        // Without arguments hideState stays null, and loadAccounts returns without touching the
        // list. "0" selects the visible accounts and any other value the hidden ones. In the
        // hidden view, the add-account entry is removed and the list's bottom margin drops to 0.
        BaseBundle arguments = this.z;
        if (arguments != null) {
            this.hideState = arguments.getString("is_hide", "0");
            if ("0".equals(hideState)) {
                hideText.setText(ResourceUtils.getString(hostActivity, R.string.Hide));
            } else {
                hideText.setText(ResourceUtils.getString(hostActivity, R.string.Unhide_Mining_Account));
                this.addUserLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                params.bottomMargin = 0;
                recyclerView.setLayoutParams(params);
            }
        }

        loadAccounts();
        return rootLayout;
    }

    /**
     * Reloads the accounts for the current hideState from the local table, then reapplies the
     * current search text. With an empty hideState, nothing changes. If the table is missing, the
     * previous accounts are kept but the filter still runs.
     */
    public final void loadAccounts() {
        if (TextUtils.isEmpty(hideState)) {
            return;
        }
        CallbackHub database = CallbackHub.getInstance();
        if (database.tableExists("mining_accounts")) {
            // is_hidden is matched as text against hideState. When the rows are read back, only
            // "1" sets the hidden flag.
            Cursor cursor = ((SQLiteDatabase) database.db).query(CallbackHub.getTableName("mining_accounts"), null,
                    "is_hidden=?", new String[]{hideState}, null, null, null, null);
            accounts.clear();
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("account_name"));
                String description = cursor.getString(cursor.getColumnIndex("account_description"));
                String isHidden = cursor.getString(cursor.getColumnIndex("is_hidden"));
                String currencyCode = cursor.getString(cursor.getColumnIndex("default_show_currency_code"));
                String displayCode = cursor.getString(cursor.getColumnIndex("default_show_display_code"));
                WalletItem account = new WalletItem();
                account.setName(name);
                account.setDescription(description);
                account.setIsHidden("1".equals(isHidden));
                account.setDefault_show_currency_code(currencyCode);
                account.setDefault_show_display_code(displayCode);
                accounts.add(account);
            }
        }
        // The adapter shows filteredAccounts, so the reload becomes visible only after filtering
        // again.
        filterAccounts(searchInput.getText().toString());

        ViewUtils.refreshList(currencyItems, null);
    }

    /**
     * Rebuilds filteredAccounts in place, because the adapter holds this same list instance. The
     * match is a case-sensitive substring test on the name, or on the description when it is not
     * empty. For example, "ab" matches "xabc" but not "ABC". An empty search shows every account.
     */
    public final void filterAccounts(String searchText) {
        filteredAccounts.clear();
        if (TextUtils.isEmpty(searchText)) {
            filteredAccounts.addAll(accounts);
        } else {
            int index = 0;
            while (index < accounts.size()) {
                WalletItem walletItem = (WalletItem) accounts.get(index);
                if (walletItem.getName().contains(searchText) || (!TextUtils.isEmpty(walletItem.getDescription()) && walletItem.getDescription().contains(searchText))) {
                    filteredAccounts.add(walletItem);
                }
                index ++;
            }
        }
        adapter.notifyDataSetChanged();
        updateSelection();
        if (filteredAccounts != null && filteredAccounts.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops the dialogs; onEditDescription and onAddGroup check descriptionDialog for null before
     * using it.
     */
    @Override
    public final void m1() {
        this.descriptionDialog =  null;
        this.removeDialog =  null;
        this.currencyDialog =  null;
        this.u0 = true;
    }

    /**
     * The account is kept on the dialog so that onAddGroup knows which account the new description
     * belongs to.
     */
    @Override
    public final void onEditDescription(WalletItem account) {
        if (account != null && descriptionDialog != null) {
            descriptionDialog.showWithText(
                    ResourceUtils.getString(W0(), R.string.Btn_Change_Description),
                    "",
                    ResourceUtils.getString(W0(), R.string.Account_Description_Placeholder),
                    null
            );
            descriptionDialog.requireInput = account;
        }
    }

    /**
     * Scans every account, not only the filtered ones, so a selection hidden by the search still
     * keeps the button bar up.
     */
    @Override
    public final void updateSelection() {
        boolean selected = false;
        for (int index = 0; index < this.accounts.size(); index ++) {
            if (((WalletItem)this.accounts.get(index)).isSelected()) {
                selected = true;
                break;
            }
        }
        setButtonsVisible(selected);
    }

    /**
     * Checks the currency item equal to the account's default currency code, or no item when that
     * code is empty. The items are copied into the dialog's list after it is shown.
     */
    @Override
    public final void onSetDefaultCurrency(WalletItem account) {
        currencyDialog.account = account;

        if (!TextUtils.isEmpty(account.getDefault_show_currency_code())) {
            int index = 0;
            while (index < currencyItems.size()) {
                CurrencyItem item = (CurrencyItem) currencyItems.get(index);
                item.setChecked(account.getDefault_show_currency_code().equals(item.getCurrency()));
                index ++;
            }
        } else {
            int index = 0;
            while (index < currencyItems.size()) {
                ((CurrencyItem)currencyItems.get(index)).setChecked(false);
                index ++;
            }
        }
        currencyDialog.show();
        currencyDialog.currencies.clear();
        currencyDialog.currencies.addAll(currencyItems);
        currencyDialog.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        // The checkbox icon being visible marks the select-all state. Select-all never selects the
        // account whose name equals the stored "userName". It then runs updateSelection, so if
        // that account is the only one, the bar stays hidden.
        if (viewId == R.id.checkboxLayout) {
            String userName = SettingsPrefs.getString("userName");
            if (checkboxIcon.getVisibility() == View.VISIBLE) {
                checkboxIcon.setVisibility(View.INVISIBLE);
                int index = 0;
                while (index < accounts.size()) {
                    WalletItem account = (WalletItem) accounts.get(index);
                    account.setSelected(false);
                    index ++;
                }
                adapter.notifyDataSetChanged();
                setButtonsVisible(false);
            } else {
                checkboxIcon.setVisibility(View.VISIBLE);
                int index = 0;
                while (index < accounts.size()) {
                    WalletItem account = (WalletItem) accounts.get(index);
                    if (!userName.equals(account.getName())) {
                        account.setSelected(true);
                    }
                    index ++;
                }
                adapter.notifyDataSetChanged();
                updateSelection();
            }
        } else if (viewId == R.id.buttonDelete) {
            // The tip text holds a "*" placeholder, which is replaced by the comma-joined names.
            // The highlight starts at the placeholder's index and spans the names' length. For
            // example, "Remove * ?" with names "a,b" highlights 3 characters from index 7.
            String title = ResourceUtils.getString(W0(), R.string.Remove_Account);
            String content = ResourceUtils.getString(W0(), R.string.Remove_Account_Tips);
            String names = getSelectedNames();
            SpannableString message = SpanUtils.highlight(
                    content.replace("*", names),
                    new int[]{content.indexOf("*")},
                    new int[]{names.length()},
                    R.color.pool_text_color_select
            );
            removeDialog.showWithText(message, title);
            // The names are kept on the dialog for its confirm callback.
            removeDialog.requireInput = names;
        } else if (viewId == R.id.buttonHide) {
            // In the normal list, hiding asks for confirmation first. In the hidden list, the
            // unhide request goes straight to the server behind a loading dialog.
            if ("0".equals(hideState)) {
                String names = getSelectedNames();
                String title = ResourceUtils.getString(W0(), R.string.Hide_Mining_Account);
                String content = ResourceUtils.getString(W0(), R.string.Hide_Mining_Account_Tips);
                SpannableString message = SpanUtils.highlight(
                        content.replace("*", names),
                        new int[]{content.indexOf("*")},
                        new int[]{names.length()},
                        R.color.pool_text_color_select
                );
                hideDialog.showWithText(message, title);
                hideDialog.requireInput = names;
            } else {
                this.showLoadingDialog();
                Map parameterMap = new HashMap();
                parameterMap.put("user_name", getSelectedNames());
                ApiClient.post(context, "cancelhidemininguser", parameterMap, new FragmentCallback(this));
            }
        } else if (viewId == R.id.btnAddMiningUser) {
            Intent intent = new Intent(hostActivity, AddAccountActivity.class);
            addAccountLauncher.launch(intent);
        }
    }

    // Slides the bottom button bar in (margin 0) or out of view.
    public final void setButtonsVisible(boolean isVisible) {
        // A margin of -80dp moves the bar out of view; at density 2 that is -160px. The animation
        // starts from the current margin, so a toggle during a running animation continues from
        // where it is.
        int targetMargin = isVisible ? 0 : -DensityUtils.dpToPx(hostActivity, 80.0F);

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.bottomMargin, targetMargin);
        animator.addUpdateListener(new MarginUpdateListener(this, layoutParams, 1));
        animator.addListener(new MarginAnimatorListener(targetMargin, 0, this, layoutParams));
        animator.setDuration(300L);
        animator.start();
    }

    /**
     * Returns the selected names in list order, joined by commas with no trailing comma. For
     * example, a and c selected gives "a,c"; no selection gives "". Accounts hidden by the search
     * filter are included.
     */
    public final String getSelectedNames() {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        while (index < accounts.size()) {
            if (((WalletItem)accounts.get(index)).isSelected()) {
                builder.append(((WalletItem)accounts.get(index)).getName()).append(",");
            }
            index ++;
        }

        if (builder.length() > 0) {
            return builder.substring(0, builder.length() - 1);
        }

        return "";
    }

    @Override
    public final void onAddGroup(String description, Dialog dialog) {
        dialog.dismiss();
        if (descriptionDialog != null && descriptionDialog.requireInput instanceof WalletItem) {
            this.showLoadingDialog();
            WalletItem account = (WalletItem) descriptionDialog.requireInput;
            Map parameterMap = new HashMap();
            parameterMap.put("user_name", account.getName());
            parameterMap.put("description", description);
            ApiClient.post(context, "mininguserdescription", parameterMap, new AccountListCallback(this, 0));
        }
    }

    /**
     * Asks the host to refetch only when it is an AccountListActivity; the button bar slides away
     * either way.
     */
    public final void refreshAndHide() {
        FragmentActivity activity = U0();
        if (activity instanceof AccountListActivity) {
            ((AccountListActivity) activity).fetchAccounts();
        }
        setButtonsVisible(false);
    }
}
