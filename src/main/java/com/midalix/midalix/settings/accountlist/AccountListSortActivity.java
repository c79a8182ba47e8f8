/*
 * Lets the user reorder the mining accounts and send the new order to the server. onCreate gives
 * the adapter the same accounts list it later edits, attaches an ItemTouchHelper with a drag
 * callback and requests "mininguser" with a callback object that holds this activity. Saving sends
 * the names in the list's current order as a JSON array string. A tip overlay is shown until the
 * user taps it once, which is recorded in the "drag_tips_shown" preference.
 */
package com.midalix.midalix.settings.accountlist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import unnamed.ApiClient;
import unnamed.CallbackHolder;
import unnamed.CallbackHub;

import unnamed.DensityUtils;
import unnamed.SettingsPrefs;
import unnamed.SortDragCallback;
import unnamed.StringUtils;
import unnamed.AccountInfo2;

public class AccountListSortActivity extends BaseActivity
        implements View.OnClickListener,
        AccountSortAdapter.OnItemSortEventListener {

    /**
     * Shared by reference with the adapter, so reordering here changes what is shown, and the
     * saved order is read from it.
     */
    public ArrayList accounts;
    public AccountSortAdapter adapter;
    public RecyclerView recyclerView;
    public SkinImageView finishButton;
    public TTFTextView saveButton;
    public SkinCommonView statusBarFit;
    public View transparentBg;
    public TTFTextView editTips;

    @Override
    public void onClick(View view) {
        if (view != null) {
            int viewId = view.getId();
            if (viewId == R.id.accountListSortActivityFinishButton) {
                finish();
            } else if (viewId == R.id.accountListSortActivitySaveButton) {
                showLoadingDialog();
                Map parameterMap = new HashMap();
                // The list order becomes the array order, e.g. ["a","b"] with a first.
                JSONArray array = new JSONArray();
                for (Object object : accounts) {
                    array.put(((AccountInfo2)object).getName());
                }
                parameterMap.put("user_name_list", array.toString());
                ApiClient.post(this, "miningusersort", parameterMap, new CallbackHub(this, 4));
            } else if (viewId == R.id.accountListSortActivityTransBg) {
                editTips.setVisibility(View.GONE);
                transparentBg.setVisibility(View.GONE);
                // Saved so onCreate keeps the overlay hidden on later visits.
                SettingsPrefs.putBoolean("drag_tips_shown", true);
            }
        }
    }

    /**
     * Tapping a row's sort icon moves that account to the front of the list.
     */
    @Override
    public void onItemSelected(int position) {
        AccountInfo2 item = (AccountInfo2) accounts.get(position);
        // Removes by object, then inserts at the front: [a,b,c] with position 2 becomes [c,a,b].
        accounts.remove(item);
        accounts.add(0, item);
        // Every position from 0 to the old one shifts, so the whole list is refreshed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_account_list_sort);
        this.accounts = new ArrayList();
        this.adapter = new AccountSortAdapter(
                this, accounts, this);
        this.statusBarFit = findViewById(R.id.accountListSortActivityStatusBarFit);
        this.finishButton = findViewById(R.id.accountListSortActivityFinishButton);
        this.saveButton = findViewById(R.id.accountListSortActivitySaveButton);
        this.recyclerView = findViewById(R.id.accountListSortActivityRecyclerView);
        this.editTips = findViewById(R.id.accountListSortActivityEditTips);
        this.transparentBg = findViewById(R.id.accountListSortActivityTransBg);
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarPadding(statusBarFit);
        DensityUtils.disableOverScroll(recyclerView);
        finishButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        StringUtils.setVerticalLayoutManager(recyclerView, 1);
        recyclerView.setAdapter(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(new SortDragCallback(this, 0));
        touchHelper.attachToRecyclerView(recyclerView);
        showLoadingDialog();
        // The account list is requested with no parameters.
        ApiClient.post(this, "mininguser", null, new CallbackHolder(this, 4));
        // The overlay shows until the flag is saved by tapping it in onClick.
        if (!SettingsPrefs.getBoolean("drag_tips_shown")) {
            editTips.setVisibility(View.VISIBLE);
            transparentBg.setVisibility(View.VISIBLE);
        } else {
            editTips.setVisibility(View.GONE);
            transparentBg.setVisibility(View.GONE);
        }
        transparentBg.setOnClickListener(this);
    }
}
