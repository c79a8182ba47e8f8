/*
 * Shows a searchable, multi-select list of read-only entries, with a single-entry dialog and a
 * batch delete dialog. allItems holds every entry. applyFilter rebuilds filteredItems from it
 * using the search text and recomputes checkedItems, and each caller then refreshes the adapter
 * that was handed filteredItems in onCreate. The batch delete button's alpha doubles as its
 * enabled flag: 1 when at least one visible entry is checked, 0.4 otherwise. Each onResume shows
 * the loading dialog and repeats the "getapikey" request.
 */
package com.midalix.midalix.settings.readonly_page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.F2CheckBox;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.settings.accountlist.QCDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CallbackAdapter;
import unnamed.CallbackDispatcher;
import unnamed.CallbackRouter;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.DeleteApiKeyListener;
import unnamed.DelegatingListener;
import unnamed.DensityUtils;
import unnamed.EditTextWatcher;
import unnamed.ApiClient;
import unnamed.ReadonlyItem;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

public class ReadonlyListActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_FILTER_MODE = 0;
    public View statusBarView;
    public SkinRelativeLayout searchLayout;
    public TTFEditText searchInput;
    public TTFTextView searchCancelButton;
    public F2CheckBox allCheckbox;
    public RecyclerView recyclerView;
    public View emptyLayout;
    public ReadonlyAdapter adapter;
    public QCDialog qrCodeView;
    public CommonTextDialog commonDialog;
    public CommonTextDialog batchDeleteDialog;
    public SkinImageView finishButton;
    public SkinImageView searchButton;
    public SkinImageView createButton;
    public SkinRelativeLayout batchDeleteLayout;
    public TTFTextView batchDeleteButton;

    public Bitmap qrBitmap;


    /**
     * Every entry known to the screen; applyFilter reads it but never changes it.
     */
    public final ArrayList<ReadonlyItem> allItems = new ArrayList<>();
    /**
     * Entries currently shown. This is the same list instance passed to the adapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    public final ArrayList<ReadonlyItem> filteredItems = new ArrayList<>();
    /**
     * Checked subset of filteredItems; it drives the batch delete button's alpha and is rebuilt
     * after each filter or select-all toggle.
     */
    public final ArrayList<ReadonlyItem> checkedItems = new ArrayList<>();

    /**
     * Rebuilds filteredItems and checkedItems but does not notify the adapter, so callers must
     * call notifyDataSetChanged afterwards.
     */
    public final void applyFilter() {
        filteredItems.clear();

        String keywords = "";
        // Text typed while the search bar is hidden is ignored, so hiding the bar shows every
        // entry again.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            keywords = StringUtils2.getText(searchInput);
        }

        for (int i = 0; i < allItems.size(); i++) {
            ReadonlyItem item = allItems.get(i);

            if (TextUtils.isEmpty(keywords)) {
                filteredItems.add(item);
            } else {
                // A comma switches to AND matching, e.g. "ab,cd" keeps an item only if "ab" and
                // "cd" each appear in its name or its user name list.
                if (keywords.contains(",")) {
                    // A lone "," has length 1, so it matches nothing and the list comes out empty.
                    if (keywords.length() > 1) {
                        // 每个关键字都要匹配名称或用户名列表
                        List<String> keywordList = Arrays.asList(keywords.split(","));
                        // index survives the loop: it reaches keywordList.size() only when no
                        // keyword triggered the break.
                        int index = 0;
                        for (; index < keywordList.size(); ++index) {
                            if (!item.getName().contains(keywordList.get(index)) &&
                                    !item.getUser_name_list().contains(keywordList.get(index))) {
                                break;
                            }
                        }
                        // String.split drops trailing empty pieces, so "ab," behaves like "ab". A
                        // leading empty piece, as in ",ab", is contained in any string and never
                        // causes a break.
                        if (index >= keywordList.size()) {
                            filteredItems.add(item);
                        }
                    }
                } else {
                    // 单个关键字匹配名称或用户名列表
                    if (item.getName().contains(keywords) ||
                            item.getUser_name_list().contains(keywords)) {
                        filteredItems.add(item);
                    }
                }
            }
        }

        // update selected items
        checkedItems.clear();
        // Only checked items that are still visible count, so checked entries hidden by the filter
        // stay checked but are excluded from the batch delete.
        for (int i = 0; i < filteredItems.size(); ++i) {
            if (filteredItems.get(i).isChecked()) {
                checkedItems.add(filteredItems.get(i));
            }
        }
        // onClick tests for exactly 1f, so these two values are the only states the batch button
        // may take.
        if (!checkedItems.isEmpty()) {
            batchDeleteButton.setAlpha(1f);
        } else {
            batchDeleteButton.setAlpha(.4f);
        }
    }


    /*-------------------------------------------------------Activity生命周期---------------------------------------------------------------*/

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readonly_list);

        statusBarView = findViewById(R.id.readonlyListActivityStatusBarFit);
        SkinRelativeLayout titleLayout = findViewById(R.id.readonlyListActivityTitleLayout);
        finishButton = findViewById(R.id.readonlyListActivityFinishButton);
        searchButton = findViewById(R.id.readonlyListActivitySearchButton);
        createButton = findViewById(R.id.readonlyListActivityCreateButton);
        searchLayout = findViewById(R.id.readonlyListActivitySearchLayout);
        searchInput = findViewById(R.id.readonlyListActivitySearchInput);
        searchCancelButton = findViewById(R.id.readonlyListActivitySearchCancelButton);
        RelativeLayout listTitleLayout = findViewById(R.id.readonlyListActivityListTitleLayout);
        allCheckbox = findViewById(R.id.readonlyListActivityAllCheckbox);
        emptyLayout = findViewById(R.id.readonlyListActivityEmptyLayout);
        recyclerView = findViewById(R.id.readonlyListActivityRecyclerView);
        batchDeleteLayout = findViewById(R.id.readonlyListActivityBatchDeleteLayout);
        batchDeleteButton = findViewById(R.id.readonlyListActivityBatchDeleteButton);
        SkinCommonView transBackView = findViewById(R.id.readonlyListActivityTransBack);

        // statusBar, navigationBar adaption
        DensityUtils.setStatusBarPadding(statusBarView);
        DensityUtils.setNavigationBarPadding(batchDeleteLayout);

        finishButton.setOnClickListener(this);
        createButton.setOnClickListener(this);

        // 设置recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The adapter is bound to filteredItems, which stays empty until applyFilter fills it.
        adapter = new ReadonlyAdapter(this, filteredItems);
        qrCodeView = new QCDialog(this);
        qrCodeView.setOnQCLongClickedListener(new CallbackAdapter(this, 29));

        commonDialog = new CommonTextDialog(this);
        commonDialog.setOnCommonTextDialogListener(new DeleteApiKeyListener(this));

        // 批量删除的弹出框设置
        batchDeleteDialog = new CommonTextDialog(this);
        batchDeleteDialog.setOnCommonTextDialogListener(new DelegatingListener(this, 16));

        // 设置监听
        adapter.setOnItemEventListener(new CallbackRouter(this, 19));
        recyclerView.setAdapter(adapter);

        batchDeleteButton.setOnClickListener(this);
        allCheckbox.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchCancelButton.setOnClickListener(this);


        // set a text watcher for the search input
        searchInput.addTextChangedListener(new EditTextWatcher(this, 6));
    }

    @Override
    public final void onResume() {
        super.onResume();

        showLoadingDialog();
        // Runs on every resume, including the return from ReadonlyCreateActivity. The loading
        // dialog is shown before the request is issued.
        ApiClient.request(this, "getapikey", null, new CallbackDispatcher(this, 19));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.readonlyListActivityFinishButton) {
            finish();
        } else if (id == R.id.readonlyListActivityCreateButton) {
            startActivity(new Intent(this, ReadonlyCreateActivity.class));
        } else if (id == R.id.readonlyListActivityBatchDeleteButton) {
            // Alpha 1 is set only when checkedItems is non-empty, so an empty selection never
            // opens the dialog.
            if (1.0f == batchDeleteButton.getAlpha()) {
                batchDeleteDialog.show(
                        ResourceUtils.getString(this, R.string.Delete_Selected_Readonly_Links_Tips_Title),
                        ResourceUtils.getString(this, R.string.Delete_Selected_Readonly_Links_Tips_Content));
            }
        } else if (id == R.id.readonlyListActivityAllCheckbox) {
            // 切换全选状态
            if (allCheckbox.checked) {
                // Unchecking clears every visible row and the selection, then dims the batch
                // button.
                allCheckbox.checked = false;
                allCheckbox.tickImage.setVisibility(View.GONE);
                checkedItems.clear();
                for (int i = 0; i < filteredItems.size(); ++i) {
                    filteredItems.get(i).setChecked(false);
                }
                adapter.notifyDataSetChanged();
                batchDeleteButton.setAlpha(0.4f);
            } else {
                allCheckbox.checked = true;
                allCheckbox.tickImage.setVisibility(View.VISIBLE);
                checkedItems.clear();
                // Checking with no visible rows still shows the tick, but checkedItems stays empty
                // and the button keeps its previous alpha.
                if (!filteredItems.isEmpty()) {
                    for (int i = 0; i < filteredItems.size(); ++i) {
                        filteredItems.get(i).setChecked(true);
                    }
                    checkedItems.addAll(filteredItems);
                    adapter.notifyDataSetChanged();
                    batchDeleteButton.setAlpha(1f);
                }
            }

        } else if (id == R.id.readonlyListActivitySearchButton) {
            searchLayout.setVisibility(View.VISIBLE);

            // Opening the search bar makes the current input text take effect right away.
            applyFilter();
            adapter.notifyDataSetChanged();

        } else if (id == R.id.readonlyListActivitySearchCancelButton) {
            // Hiding the bar makes applyFilter ignore the keywords, so every entry in allItems is
            // shown again.
            searchLayout.setVisibility(View.GONE);

            applyFilter();
            adapter.notifyDataSetChanged();
        }
    }
}
