/*
 * Lists the changes to a wallet's payout status. onCreate reads the WalletAccountInfo passed in
 * the "wallet" extra and binds an empty statusList to a PayoutStatusAdapter in a vertical list.
 * Only when a wallet is present does it show the loading dialog and request
 * getpayoutseizedmodifylog with the wallet's account name and currency. The reply goes to a
 * DelegatingListener that is handed this activity, and statusList, adapter and currentPayoutStatus
 * are public fields it can reach. The back button finishes the screen.
 */
package com.midalix.midalix.settings.payout.payout_status_history;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.DelegatingListener;
import unnamed.DensityUtils;
import unnamed.PayoutStatusAdapter;
import unnamed.WalletAccountInfo;

public class PayoutStatusHistoryActivity extends BaseActivity implements View.OnClickListener {

    public TTFTextView currentPayoutStatus;
    public ArrayList statusList;
    public PayoutStatusAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout_status_history);

        SkinCommonView statusBarFit = findViewById(R.id.payoutStatusHistoryActivityStatusBarFit);
        SkinImageView finishButton = findViewById(R.id.payoutStatusHistoryActivityFinishButton);
        currentPayoutStatus = findViewById(R.id.payoutStatusHistoryActivityCurrentPayoutStatus);
        RecyclerView recyclerView = findViewById(R.id.payoutStatusHistoryActivityRecyclerView);
        DensityUtils.fitStatusBar(statusBarFit);
        DensityUtils.applyRecyclerStyle(recyclerView);
        finishButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to this list, so rows appear only after the list is filled
        // and the adapter is notified. Without a wallet it stays empty.
        statusList = new ArrayList();
        adapter = new PayoutStatusAdapter(this, statusList);
        recyclerView.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();
        WalletAccountInfo wallet = (WalletAccountInfo) extras.getSerializable("wallet");

        if (wallet != null) {
            showLoadingDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("user_name", wallet.getAccount_name());
            params.put("currency_code", wallet.getCurrency());
            ApiClient.request(this, "getpayoutseizedmodifylog", params, new DelegatingListener(this, 3));

        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.payoutStatusHistoryActivityFinishButton) {
            finish();
        }
    }
}
