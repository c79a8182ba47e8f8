/*
 * Shows the mining accounts stored in the local "mining_accounts" table whose is_hidden value
 * matches the "is_hide" argument, narrowed by the search box, and lets the user select rows,
 * remove, hide or unhide them, change a description, pick a default currency or open the
 * add-account screen. onCreateView wires the views and calls loadAccounts, which fills accounts
 * from the database and then has filterAccounts copy the matching objects into filteredAccounts,
 * the list the adapter shows. Selection flags live on the shared AccountInfo2 objects, and
 * updateSelection and getSelectedNames read them from the full accounts list. Server requests go
 * through ApiClient.post with callback objects that hold this fragment, and refreshAndHide asks a
 * host AccountListActivity to fetch accounts again.
 */
package com.midalix.midalix.settings.accountlist;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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

import unnamed.AccountInfo2;
import unnamed.AccountListCallback;
import unnamed.CallbackAdapter;
import unnamed.CallbackHolder;
import unnamed.CallbackHub;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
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
import unnamed.SettingsPrefs;
import unnamed.StringUtils2;
import unnamed.ViewUtils;

public class AccountListFragment extends BaseFragment
        implements AccountAdapter.OnItemCommandListener,
        AddGroupDialog.OnAddGroupListener,
        View.OnClickListener {

    /**
     * Hidden when hidden accounts are listed, and the list's bottom margin is then set to 0.
     */
    public View addUserLayout;
    public RecyclerView recyclerView;
    /**
     * Every account loaded for the current hideState; selection is read from this list, not from
     * the filtered one.
     */
    public ArrayList accounts;
    public AccountAdapter adapter;
    public SkinLinearLayout emptyLayout;
    /**
     * The adapter is built on this list, so filterAccounts refills it in place; replacing the
     * object would detach it from the adapter.
     */
    public ArrayList filteredAccounts;

    public LinearLayout buttonsLayout;
    public TTFEditText searchInput;

    public PasskeyVerifier presenter;

    public AddGroupDialog descriptionDialog;
    public CommonTextDialog removeDialog;
    public CommonTextDialog hideDialog;

    public DefaultCurrencySelectDialog currencyDialog;
    /**
     * Passed to ViewUtils.loadCoinsInto at the end of loadAccounts; onSetDefaultCurrency resets
     * its checked flags each time the dialog opens.
     */
    public final ArrayList currencyItems = new ArrayList();
    public SkinImageView checkboxIcon;
    public Context context;
    /**
     * Value of the "is_hide" argument, "0" by default; it is both the is_hidden query value and
     * the switch between hide and unhide behaviour. Without arguments it stays null and
     * loadAccounts loads nothing.
     */
    public String hideState;

    /**
     * Registered as a field initialiser because AndroidX requires result launchers to be
     * registered before the fragment is created; the result goes to the CallbackAdapter.
     */
    public final ActivityResultLauncher<Intent> addAccountLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, 2));

    /**
     * The dialogs are built as soon as the fragment is attached, so they exist before any row
     * command or click arrives. onDestroy clears most of them again, which is why the callbacks check
     * descriptionDialog for null.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        descriptionDialog = new AddGroupDialog(context);
        descriptionDialog.setOnDismissListener(new DismissListener(this, 0));
        descriptionDialog.setOnAddGroupListener(this);
        removeDialog = new CommonTextDialog(context);
        // The remove and hide dialogs share one class but get separate listener objects, so their
        // confirm actions are handled apart.
        removeDialog.setOnCommonTextDialogListener(new CallbackHolder(this, 3));
        hideDialog = new CommonTextDialog(context);
        hideDialog.setOnCommonTextDialogListener(new CallbackHub(this, 3));
        currencyDialog = new DefaultCurrencySelectDialog(context);
        currencyDialog.setOnDefaultCurrencySelectEventListener(new FragmentCallback(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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
        // loadAccounts clears this list before refilling it from the database.
        this.accounts = MapBuilder.newList(recyclerView, 1);
        this.filteredAccounts = new ArrayList();
        this.adapter = new AccountAdapter(context, filteredAccounts);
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

        // With no arguments the hide label keeps the layout's text and nothing is loaded.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.hideState = arguments.getString("is_hide", "0");
            // "0" lists visible accounts, so the button hides them; any other value lists hidden
            // accounts, the button unhides them and adding is not offered.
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
     * Replaces accounts with the table rows for hideState, then reapplies the current search text
     * so the shown list and empty state follow the reload. Returns at once when hideState is null
     * or empty; when the table is missing, the old contents of accounts are kept and still
     * refiltered.
     */
    public final void loadAccounts() {
        if (TextUtils.isEmpty(hideState)) {
            return;
        }
        CallbackHub database = CallbackHub.getInstance();
        if (database.tableExists("mining_accounts")) {
            // Matches is_hidden as a string, so hideState "0" returns the rows stored with "0".
            Cursor cursor = ((SQLiteDatabase) database.target).query(CallbackHub.quoteTableName("mining_accounts"), null,
                    "is_hidden=?", new String[]{hideState}, null, null, null, null);
            accounts.clear();
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("account_name"));
                String description = cursor.getString(cursor.getColumnIndex("account_description"));
                String isHidden = cursor.getString(cursor.getColumnIndex("is_hidden"));
                String currencyCode = cursor.getString(cursor.getColumnIndex("default_show_currency_code"));
                String displayCode = cursor.getString(cursor.getColumnIndex("default_show_display_code"));
                AccountInfo2 account = new AccountInfo2();
                account.setName(name);
                account.setDescription(description);
                // Only the exact string "1" counts as hidden; null or any other value gives false.
                account.setIsHidden("1".equals(isHidden));
                account.setDefault_show_currency_code(currencyCode);
                account.setDefault_show_display_code(displayCode);
                accounts.add(account);
            }
            cursor.close();
        }
        // Refilters with the text already in the search box, so a reload does not drop the user's
        // filter.
        filterAccounts(searchInput.getText().toString());

        ViewUtils.loadCoinsInto(currencyItems, null);
    }

    /**
     * Empty or null text copies every account; otherwise an account is kept when its name, or its
     * non-empty description, contains the text. String.contains is case-sensitive, so "ab" matches
     * "xabc" but not "AB1".
     */
    public final void filterAccounts(String searchText) {
        filteredAccounts.clear();
        if (TextUtils.isEmpty(searchText)) {
            filteredAccounts.addAll(accounts);
        } else {
            int index = 0;
            while (index < accounts.size()) {
                AccountInfo2 walletItem = (AccountInfo2) accounts.get(index);
                if (walletItem.getName().contains(searchText) || (!TextUtils.isEmpty(walletItem.getDescription()) && walletItem.getDescription().contains(searchText))) {
                    filteredAccounts.add(walletItem);
                }
                index ++;
            }
        }
        // The whole data set is announced because the list was rebuilt rather than edited.
        adapter.notifyDataSetChanged();
        // updateSelection scans accounts, so rows selected earlier keep the button bar open even
        // when the filter hides them.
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
     * Dismisses and drops the dialogs; onEditDescription and onAddGroup check descriptionDialog for
     * null before using it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        descriptionDialog.dismiss();
        removeDialog.dismiss();
        hideDialog.dismiss();
        currencyDialog.dismiss();
        this.descriptionDialog =  null;
        this.removeDialog =  null;
        this.currencyDialog =  null;
    }

    @Override
    public final void onEditDescription(AccountInfo2 account) {
        // The input opens with an empty value, not the current description.
        if (account != null && descriptionDialog != null) {
            descriptionDialog.showInput(
                    ResourceUtils.getString(requireContext(), R.string.Btn_Change_Description),
                    "",
                    ResourceUtils.getString(requireContext(), R.string.Account_Description_Placeholder),
                    InputType.TYPE_CLASS_TEXT,
                    null
            );
            // The account is kept as the dialog's tag; onConfirm reads it back to know which
            // account to update.
            descriptionDialog.setTag(account);
        }
    }

    @Override
    public final void updateSelection() {
        boolean selected = false;
        for (int index = 0; index < this.accounts.size(); index ++) {
            if (((AccountInfo2)this.accounts.get(index)).isSelected()) {
                selected = true;
                break;
            }
        }
        setButtonsVisible(selected);
    }

    @Override
    public final void onSetDefaultCurrency(AccountInfo2 account) {
        currencyDialog.setSelectedAccount(account);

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
        currencyDialog.showCurrencies(currencyItems);
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        // The checkbox icon's visibility is the select-all state: visible means everything
        // selectable is selected.
        if (viewId == R.id.checkboxLayout) {
            // The account named like the stored userName is never selected by select-all.
            String userName = SettingsPrefs.getString("userName");
            if (checkboxIcon.getVisibility() == View.VISIBLE) {
                checkboxIcon.setVisibility(View.INVISIBLE);
                int index = 0;
                while (index < accounts.size()) {
                    AccountInfo2 account = (AccountInfo2) accounts.get(index);
                    account.setSelected(false);
                    index ++;
                }
                adapter.notifyDataSetChanged();
                // Nothing can be selected after clearing, so the bar is hidden directly.
                setButtonsVisible(false);
            } else {
                checkboxIcon.setVisibility(View.VISIBLE);
                int index = 0;
                while (index < accounts.size()) {
                    AccountInfo2 account = (AccountInfo2) accounts.get(index);
                    if (!userName.equals(account.getName())) {
                        account.setSelected(true);
                    }
                    index ++;
                }
                adapter.notifyDataSetChanged();
                // updateSelection is used instead of showing the bar directly: if the only account
                // is the current user's, nothing got selected and the bar stays hidden.
                updateSelection();
            }
        } else if (viewId == R.id.buttonDelete) {
            String title = ResourceUtils.getString(requireContext(), R.string.Remove_Account);
            String content = ResourceUtils.getString(requireContext(), R.string.Remove_Account_Tips);
            // Comma-joined names of the selected accounts, e.g. "a,b".
            String names = getSelectedNames();
            // Every "*" in the tip text is replaced by the names, but only the span at the first
            // "*" is coloured; e.g. "Remove *?" with "a,b" gives "Remove a,b?" coloured from index
            // 7 for 3 characters.
            SpannableString message = StringUtils2.highlight(
                    content.replace("*", names),
                    new int[]{content.indexOf("*")},
                    new int[]{names.length()},
                    R.color.pool_text_color_select
            );
            removeDialog.showStyled(title, message);
            removeDialog.setTag(names);
        } else if (viewId == R.id.buttonHide) {
            // Hiding asks for confirmation first, while unhiding in the hidden-accounts view posts
            // at once with no dialog.
            if ("0".equals(hideState)) {
                String names = getSelectedNames();
                String title = ResourceUtils.getString(requireContext(), R.string.Hide_Mining_Account);
                String content = ResourceUtils.getString(requireContext(), R.string.Hide_Mining_Account_Tips);
                SpannableString message = StringUtils2.highlight(
                        content.replace("*", names),
                        new int[]{content.indexOf("*")},
                        new int[]{names.length()},
                        R.color.pool_text_color_select
                );
                hideDialog.showStyled(title, message);
                hideDialog.setTag(names);
            } else {
                this.showLoadingDialog();
                Map parameterMap = new HashMap();
                // One parameter carries all selected names, comma-joined.
                parameterMap.put("user_name", getSelectedNames());
                ApiClient.post(context, "cancelhidemininguser", parameterMap, new AccountListCallback(this, 1));
            }
        } else if (viewId == R.id.btnAddMiningUser) {
            Intent intent = new Intent(hostActivity, AddAccountActivity.class);
            addAccountLauncher.launch(intent);
        }
    }

    // Slides the bottom button bar in (margin 0) or out of view.
    public final void setButtonsVisible(boolean isVisible) {
        // Shown means a bottom margin of 0; hidden is minus 80dp, e.g. -240px at a density of 3.
        int targetMargin = isVisible ? 0 : -DensityUtils.dpToPx(hostActivity, 80.0F);

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams();
        // Starting from the current margin lets a new call take over smoothly from an animation
        // still running.
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.bottomMargin, targetMargin);
        animator.addUpdateListener(new MarginUpdateListener(this, layoutParams, 1));
        animator.addListener(new MarginAnimatorListener(targetMargin, 0, this, layoutParams));
        animator.setDuration(300L);
        animator.start();
    }

    /**
     * Joins the selected names in list order and drops the trailing comma, so "a," and "b," become
     * "a,b"; with none selected it returns "". Rows hidden by the search filter count too, because
     * accounts is scanned.
     */
    public final String getSelectedNames() {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        while (index < accounts.size()) {
            if (((AccountInfo2)accounts.get(index)).isSelected()) {
                builder.append(((AccountInfo2)accounts.get(index)).getName()).append(",");
            }
            index ++;
        }

        if (builder.length() > 0) {
            return builder.substring(0, builder.length() - 1);
        }

        return "";
    }

    @Override
    public final void onConfirm(String description, Dialog dialog) {
        dialog.dismiss();
        if (descriptionDialog != null && descriptionDialog.getTag() instanceof AccountInfo2) {
            this.showLoadingDialog();
            AccountInfo2 account = (AccountInfo2) descriptionDialog.getTag();
            Map parameterMap = new HashMap();
            parameterMap.put("user_name", account.getName());
            parameterMap.put("description", description);
            ApiClient.post(context, "mininguserdescription", parameterMap, new AccountListCallback(this, 0));
        }
    }

    /**
     * Accounts are only fetched again when the host is an AccountListActivity; the button bar
     * slides away in every case.
     */
    public final void refreshAndHide() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AccountListActivity) {
            ((AccountListActivity) activity).fetchAccounts();
        }
        setButtonsVisible(false);
    }
}
