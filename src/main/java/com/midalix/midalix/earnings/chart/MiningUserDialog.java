/*
 * Runs a full-width dialog where the user ticks accounts, narrows the list with a search box and
 * toggles all of them at once, then hands the accounts back on confirm. showUsers copies the given
 * accounts into allUsers, and filteredUsers holds the subset matching the search key;
 * filteredUsers is the list the MiningUserSelectAdapter displays. Selection is stored on the
 * AccountInfo2 objects themselves through isSelected, so row taps, the select-all toggle and the
 * confirmed result all read and write the same objects.
 */
package com.midalix.midalix.earnings.chart;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import unnamed.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountInfo2;
import unnamed.BaseDialog;

public class MiningUserDialog extends BaseDialog implements View.OnClickListener {

    // Variables
    private final Context context;
    private OnMiningUserSelectDialogListener listener;
    private List allUsers;      // Total mining users
    private List filteredUsers; // Filtered mining users
    private MiningUserSelectAdapter adapter;

    // Views
    private View selectAllView;
    private TTFEditText searchInput;

    public MiningUserDialog(Context context) {
        super(context, R.style.ShareDetailFullScreenDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mining_user_select);

        // Resize width
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(params);
        }

        setCanceledOnTouchOutside(true);
        // The lists and views exist only after onCreate, which Dialog runs during the first
        // show(); that is why showUsers calls super.show() before touching them.
        allUsers = new ArrayList();
        filteredUsers = new ArrayList();

        // Set up RecyclerView
        RecyclerView userView = findViewById(R.id.users_view);
        // The adapter keeps this same list object, so filterUsers and showUsers must refill it in
        // place and never reassign the field.
        adapter = new MiningUserSelectAdapter(context, filteredUsers);
        adapter.setOnItemEventListener(new MiningUserSelectAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(AccountInfo2 account) {
                // Handle selectAllView
                boolean isAllSelected = true;
                for (int i = 0; i < allUsers.size(); i++) {
                    AccountInfo2 user = (AccountInfo2) allUsers.get(i);
                    if (!user.isSelected()) {
                        isAllSelected = false;
                        break;
                    }
                }
                selectAllView.setVisibility(isAllSelected ? View.VISIBLE : View.INVISIBLE);
            }
        });
        userView.setLayoutManager(new LinearLayoutManager(context));
        userView.setAdapter(adapter);

        findViewById(R.id.cancel_view).setOnClickListener(this);
        findViewById(R.id.confirm_view).setOnClickListener(this);
        findViewById(R.id.select_all_container).setOnClickListener(this);
        selectAllView = findViewById(R.id.select_all);

        searchInput = findViewById(R.id.search_view);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a whitespace-only search behave like an empty one and show
                // everything.
                String key = s.toString().trim();
                filterUsers(key);
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action hides the keyboard; returning false leaves the default action
                // handling in place.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
    }

    /**
     * Rebuilds filteredUsers from allUsers in their original order. An empty key restores every
     * account. Otherwise the match is a case-sensitive substring test on the name or the
     * description, so the key "ab" keeps the name "Cab" but not "AB".
     */
    private void filterUsers(String key) {
        // Clear all filtered users
        filteredUsers.clear();

        // Displays the original data if the key is empty
        if (TextUtils.isEmpty(key)) {
            filteredUsers.addAll(allUsers);
        } else {
            // Keep users whose name or description contains the key
            for (int i = 0; i < allUsers.size(); i++) {
                AccountInfo2 account = (AccountInfo2) allUsers.get(i);
                // The name is used directly; only the description is checked for emptiness before
                // calling contains on it.
                if (account.getName().contains(key)
                        || (!TextUtils.isEmpty(account.getDescription()) && account.getDescription().contains(key))
                ) {
                    filteredUsers.add(account);
                }
            }
        }

        // Refresh UI
        adapter.notifyDataSetChanged();
    }

    /**
     * Order matters: show first so onCreate has built the views, then clear the search (its
     * watcher refilters the old list), then replace the lists. The accounts list is copied, but
     * the AccountInfo2 objects are shared with the caller, so ticking rows changes the caller's
     * objects even if the dialog is cancelled.
     */
    public void showUsers(List accounts) {
        // Show dialog
        super.show();

        // Reset input
        searchInput.setText("");

        // Reset all users
        List newUsers = new ArrayList(accounts);
        allUsers.clear();
        allUsers.addAll(newUsers);

        // Reset filtered users
        filteredUsers.clear();
        filteredUsers.addAll(allUsers);
        adapter.notifyDataSetChanged();

        // Handle selectAllView
        boolean isAllSelected = true;
        for (int i = 0; i < allUsers.size(); i++) {
            AccountInfo2 account = (AccountInfo2) allUsers.get(i);
            if (!account.isSelected()) {
                isAllSelected = false;
                break;
            }
        }
        selectAllView.setVisibility(isAllSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_view:
                // Cancel only closes the dialog; selection flags already written onto the accounts
                // stay changed.
                this.dismiss();
                break;
            case R.id.confirm_view:
                if (listener != null) {
                    // The whole allUsers list is passed, including unselected and filtered-out
                    // accounts, so the receiver must check isSelected itself. It is the dialog's
                    // own list, which the next showUsers clears and refills.
                    listener.onUsersSelected(allUsers);
                }
                this.dismiss();
                break;
            case R.id.select_all_container:
                // Update UI
                if (selectAllView.getVisibility() == View.VISIBLE) {
                    selectAllView.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < allUsers.size(); i++) {
                        AccountInfo2 account = (AccountInfo2) allUsers.get(i);
                        account.setSelected(false);
                    }
                } else {
                    selectAllView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < allUsers.size(); i++) {
                        AccountInfo2 account = (AccountInfo2) allUsers.get(i);
                        account.setSelected(true);
                    }
                }

                // Refresh UI
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    public void setOnMiningUserSelectDialogListener(OnMiningUserSelectDialogListener listener) {
        this.listener = listener;
    }

    public interface OnMiningUserSelectDialogListener {
        void onUsersSelected(List users);
    }
}
