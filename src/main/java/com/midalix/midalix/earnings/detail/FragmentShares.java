/*
 * Shows the shares of a split payout as a list. The record's dividend_list JSON array becomes one
 * PayoutRecord per entry, carrying that entry's amount, tx fee, address and address URL plus the
 * parent's currency, display code and amount precision. The items feed EarningsSharesAdapter,
 * whose copy and row-click callbacks come back to this fragment to copy an address or open its
 * URL.
 */
package com.midalix.midalix.earnings.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClipboardUtils;
import unnamed.DensityUtils;
import unnamed.EarningsSharesAdapter;
import unnamed.PayoutRecord;

public class FragmentShares extends BaseFragment implements EarningsSharesAdapter.OnSharesItemListener {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.earnings_detail_fragment_shares,container,false);
        if (getArguments() == null){
            return rootView;
        }
        PayoutRecord receiptInfo = (PayoutRecord) getArguments().getSerializable("earn_entity");
        String amountText = getArguments().getString("amount_title_text","");
        // If the list is not a valid JSON array, the exception is caught below and the
        // RecyclerView is left without an adapter.
        String shares_list = receiptInfo.getDividend_list();
        ArrayList<PayoutRecord> items = new ArrayList<>();
        try {
            JSONArray shares_ary = new JSONArray(shares_list);
            for(int index=0;index<shares_ary.length();index++){
                // Each entry is read as an object. Keys missing from it default to empty strings.
                JSONObject shareObj = shares_ary.optJSONObject(index);
                // Arguments are positional, so their order must match the PayoutRecord
                // constructor. The callbacks in this fragment read back only the address and the
                // address URL.
                items.add(new PayoutRecord(
                        "",
                        "",
                        0,
                        shareObj.optString("amount",""),
                        receiptInfo.getCurrency(),
                        receiptInfo.getDisplay_code(),
                        "",
                        "",
                        shareObj.optString("tx_fee",""),
                        shareObj.optString("address",""),
                        "",
                        shareObj.optString("address_url",""),
                        "",
                        "",
                        0,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        receiptInfo.getAmount_precision()));
            }

            RecyclerView recyclerView = rootView.findViewById(R.id.earningsIOFragmentSharesRecyclerView);
            DensityUtils.setup(recyclerView);
            // use a linear layout manager
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(hostActivity);
            recyclerView.setLayoutManager(layoutManager);
            EarningsSharesAdapter shares;
            shares = new EarningsSharesAdapter( hostActivity,items,amountText);
            // Registers this fragment so the adapter's copy and row-click events reach the two
            // callbacks below.
            shares.setOnSharesItemListener(FragmentShares.this);
            recyclerView.setAdapter(shares);
            return rootView;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Copies the share's address, not a transaction id.
     */
    @Override
    public final void onSharesItemCopy(PayoutRecord item) {
        // Copy按钮回调
        ClipboardUtils.copy(hostActivity, item.getAddress());
    }

    /**
     * Opens the share's address URL in the in-app web view.
     */
    @Override
    public final void onSharesItemClick(PayoutRecord item) {
        // 指定item的地址行点击回调
        WebViewActivity.startWithUrl(hostActivity, item.getAddress_url());
    }
}
