/*
 * Shows a full-width dropdown popup that lists accounts, filters them by a search box and offers
 * one toggle that selects or clears every account whose wallet status tips are empty.
 * showAccountList marks each passed item selected when its name appears in a comma-separated
 * string, then copies the items into allItems (the master list) and filteredItems (the list the
 * adapter displays). Each search edit rebuilds filteredItems from allItems, and the toggle and the
 * confirm and cancel buttons go through onClick. Selection lives on the AccountInfo2 objects
 * themselves, so the caller's items carry the result. The confirm and cancel callbacks fire before
 * dismiss, so refreshAfterDelay always comes last.
 */
package com.midalix.midalix.settings.payout.dialog_sync;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePopupWindow;

import unnamed.MultiItemAdapter;

import unnamed.AccountInfo2;

public class SyncDialog extends BasePopupWindow implements View.OnClickListener {

    private ImageView selectedIcon;
    private List<AccountInfo2> allItems;
    private ArrayList<AccountInfo2> filteredItems;
    private MultiItemAdapter adapter;
    private OnSyncDialogEventListener listener;
    private TTFEditText searchInput;

    public SyncDialog(final Context context) {
        super(context);

        // 设置可以获取集点
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Per PopupWindow, -1 keeps the default animation rather than turning animation off. The
        // non-null background set next lets outside touches dismiss the popup on platform versions
        // that need one.
        setAnimationStyle(-1);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        // Panning the content and allowing an input method let the keyboard open for the search
        // field without covering it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sync_accounts, null);
        setContentView(rootView);

        rootView.findViewById(R.id.container_sync).setOnClickListener(this);
        selectedIcon = rootView.findViewById(R.id.iv_sync_selected);

        RecyclerView recycleView = rootView.findViewById(R.id.recycler_view);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        allItems = new ArrayList<>();
        filteredItems = new ArrayList<>();
        // The adapter holds this exact filteredItems instance, so the list must be cleared and
        // refilled in place, then followed by notifyDataSetChanged, and never replaced.
        adapter = new MultiItemAdapter(2, context, filteredItems);
        recycleView.setAdapter(adapter);

        rootView.findViewById(R.id.btn_sure).setOnClickListener(this);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);

        searchInput = rootView.findViewById(R.id.input_search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so input made only of spaces counts as empty and
                // restores the full list.
                String keyword = s.toString().trim();
                filterItems(keyword);
            }
        });

        //点击键盘的enter按钮的作用是隐藏键盘
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                }
                // Returning false leaves the editor's default action handling in place after the
                // keyboard is hidden.
                return false;
            }
        });
    }

    /**
     * Rebuilds the displayed list from allItems. Matching is a case-sensitive substring test on
     * the name, or on the description when that is non-empty. For example, "wal" matches "wallet1"
     * but not "Wallet1".
     */
    private void filterItems(String keyword) {
        filteredItems.clear();
        if (TextUtils.isEmpty(keyword)) {
            filteredItems.addAll(allItems);
        } else {
            AccountInfo2 item;
            for (int i = 0; i < allItems.size(); i++) {
                item = allItems.get(i);
                if (item.getName().contains(keyword)
                        || (!TextUtils.isEmpty(item.getDescription()) && item.getDescription().contains(keyword))) {
                    filteredItems.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        // Fires on every dismiss path, including outside touch, and after the confirm or cancel
        // button.
        super.dismiss();
        if (listener != null) {
            listener.refreshAfterDelay();
        }
    }

    /**
     * Shows the popup, then resets the search and the selection state. Names in selectedNames are
     * split on commas and trimmed, so "A, B" selects the items named "A" and "B". A null or empty
     * string clears every item.
     */
    public void showAccountList(View anchorView, List<AccountInfo2> items, String selectedNames) {
        super.showAsDropDown(anchorView);
        // The popup is already on screen when this guard returns, so a layout without the icon
        // leaves the list unchanged.
        if (selectedIcon == null) return;
        // The search is cleared first so the new list is shown unfiltered. filteredItems is
        // rebuilt below from the new items in any case.
        searchInput.setText("");
        String[] selectedNamesArr = null;
        if (!TextUtils.isEmpty(selectedNames)) {
            selectedNamesArr = selectedNames.split(",");
        }
        // Set when any item with empty wallet status tips is left unselected. For example, with
        // items A, B and C and selectedNames "A,B", an empty-tips C makes this true and hides the
        // icon.
        boolean unSyncableItemExist = false;
        if (selectedNamesArr != null) {
            for (int i = 0; i < items.size(); i++) {
                AccountInfo2 item = items.get(i);
                boolean finded = false;
                for (int j = 0; j < selectedNamesArr.length; j++) {
                    if (selectedNamesArr[j].trim().equals(item.getName())) {
                        finded = true;
                        break;
                    }
                }
                item.setSelected(finded);
                if (!finded && TextUtils.isEmpty(item.getWalletStatusTips())) {
                    unSyncableItemExist = true;
                }
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);
                if (TextUtils.isEmpty(items.get(i).getWalletStatusTips())) {
                    unSyncableItemExist = true;
                }
            }
        }

        allItems.clear();
        allItems.addAll(items);
        // The icon stays visible only when every empty-tips item is selected, which also holds
        // when no item has empty tips.
        if (unSyncableItemExist) {
            selectedIcon.setVisibility(View.INVISIBLE);
        } else {
            selectedIcon.setVisibility(View.VISIBLE);
        }

        filteredItems.clear();
        filteredItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The toggle walks allItems, not filteredItems, so items hidden by the current search also
        // change. Items with non-empty tips keep whatever state they had.
        if (v.getId() == R.id.container_sync) {
            if (selectedIcon.getVisibility() == View.VISIBLE) {
                selectedIcon.setVisibility(View.INVISIBLE);
                int i = 0;
                for (i = 0; i < allItems.size(); i++) {
                    if (TextUtils.isEmpty(allItems.get(i).getWalletStatusTips())) {
                        allItems.get(i).setSelected(false);
                    }
                }
            } else {
                selectedIcon.setVisibility(View.VISIBLE);
                int i = 0;
                for (i = 0; i < allItems.size(); i++) {
                    if (TextUtils.isEmpty(allItems.get(i).getWalletStatusTips())) {
                        allItems.get(i).setSelected(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }

        if (v.getId() == R.id.btn_sure) {
            if (listener != null) {
                listener.onSelectedAccountsClick();
            }
            // dismiss runs after the listener, so refreshAfterDelay is called after
            // onSelectedAccountsClick or onCancel.
            dismiss();
            return;
        }

        if (v.getId() == R.id.btn_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
            return;
        }

    }


    public interface OnSyncDialogEventListener {

        /**
         * 取消按钮点击事件
         */
        default void onCancel() {
        }

        /**
         * 确定按钮点击事件: the selection is read from the items passed to showAccountList.
         */
        void onSelectedAccountsClick();

        /**
         * dialog 消失时回调
         */
        void refreshAfterDelay();


    }

    /**
     * The listener may be null; every call site checks for null first.
     */
    public void setOnSyncDialogEventListener(OnSyncDialogEventListener onSyncDialogEventListener){
        this.listener = onSyncDialogEventListener;
    }
}
