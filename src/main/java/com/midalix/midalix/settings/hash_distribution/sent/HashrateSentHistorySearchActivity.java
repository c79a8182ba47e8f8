/*
 * Lets the user search one account's transfer history for one coin by buyer name. onCreate reads
 * the coin and mining user from the intent extras, binds the views, and requests the transfer
 * history. filterHistory rebuilds the shown list from mShowRentItem on every keyword. It refreshes
 * the adapter and swaps the list for the empty layout when nothing matches.
 */
package com.midalix.midalix.settings.hash_distribution.sent;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CallbackDispatcher2;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.ListenerTextWatcher;
import unnamed.MapBuilder;
import unnamed.RentHistoryAdapter;
import unnamed.AccountInfo2;

public class HashrateSentHistorySearchActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView mRecyclerView;                 // 最近记录列表
    public View mEmptyLayout;                          // 空布局
    public CurrencyItem currencyItem;
    public AccountInfo2 miningUser;
    /** Every loaded transfer; mRentItem holds the ones the keyword matches (the shown list). */
    public ArrayList mShowRentItem;
    /**
     * The adapter is built over this list and the list comes from MapBuilder.setupRecyclerView, so
     * filterHistory clears and refills this same instance instead of assigning a new list.
     */
    public ArrayList mRentItem;
    public RentHistoryAdapter mRentHistoryAdapter;     // 最近记录适配器
    public TTFEditText mSearchKeywordInput;            // 搜索关键字输入框

    /**
     * 请求最近租赁记录列表
     */
    public final void loadTransferList() {

        showLoadingDialog();

        // Both values come from the extras read in onCreate, so this request can only be built
        // after currencyItem and miningUser are set.
        HashMap hashMap = new HashMap();
        hashMap.put("currency_code", currencyItem.getCurrency());
        hashMap.put("user_name", miningUser.getName());

        // The response goes to the CallbackDispatcher2 built with this activity and 9; nothing
        // here dismisses the loading dialog shown above.
        ApiClient.request(this, "loadtransferhistory", hashMap, new CallbackDispatcher2(this, 9));
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.hashrateSentHistorySearchCancelButton) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashrate_sent_history_search);

        // Both extras are required: the fragment's search button puts "currency" and
        // "mining_user", and the casts below expect those types.
        Bundle bundle = getIntent().getExtras();

        currencyItem = (CurrencyItem) bundle.getSerializable("currency");
        miningUser = (AccountInfo2) bundle.getSerializable("mining_user");

        // 设置状态栏和导航栏透明
        DensityUtils.setTranslucentStatusBar(HashrateSentHistorySearchActivity.this, true);
        DensityUtils.setTranslucentNavigationBar(HashrateSentHistorySearchActivity.this, true);

        // 适配沉浸状态栏
        DensityUtils.fitStatusBar(findViewById(R.id.hashrateSentHistorySearchStatusBarFit));

        findViewById(R.id.hashrateSentHistorySearchCancelButton).setOnClickListener(this);

        mSearchKeywordInput = (TTFEditText) findViewById(R.id.hashrateSentHistorySearchKeywordInput);
        // Keyword edits are handed to a ListenerTextWatcher built with this activity and 18.
        mSearchKeywordInput.addTextChangedListener(new ListenerTextWatcher(this, 18));

        mRecyclerView = (RecyclerView) findViewById(R.id.hashrateSentHistorySearchRecyclerview);
        mRentItem = MapBuilder.setupRecyclerView(mRecyclerView, 1);

        mShowRentItem = new ArrayList();

        mRentHistoryAdapter = new RentHistoryAdapter(this, mRentItem);
        // The adapter receives the loading dialog as its listener and the coin item as its
        // formatter.
        mRentHistoryAdapter.listener = getLoadingDialog();
        mRentHistoryAdapter.formatter = currencyItem;
        mRecyclerView.setAdapter(mRentHistoryAdapter);

        mEmptyLayout = findViewById(R.id.hashrateSentHistorySearchEmptyLayout);

        // Called last, after the adapter and empty layout are bound, so the request goes out with
        // the whole screen set up.
        loadTransferList();

    }

    /** Shows the loaded transfers whose buyer name contains the keyword (all for an empty one). */
    public final void filterHistory(String keyword) {
        // The shown list is rebuilt from scratch on every keyword. With buyers "abc" and "xyz",
        // the keyword "ab" keeps only "abc" and the keyword "AB" keeps neither, because contains
        // is case-sensitive. An empty keyword copies every item.
        mRentItem.clear();
        for (Object o : mShowRentItem) {
            unnamed.HashrateSentItem item = (unnamed.HashrateSentItem) o;
            if (keyword.isEmpty() || item.buyName.contains(keyword)) {
                mRentItem.add(item);
            }
        }
        mRentHistoryAdapter.notifyDataSetChanged();
        // Exactly one of the empty layout and the list is visible after each filter pass.
        boolean empty = mRentItem.isEmpty();
        mEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
