/*
 * Shows a wallet's current payout threshold and each earlier change to it. onCreate builds an
 * inline adapter over historyList and shows the wallet's current threshold with its display code.
 * It then requests getpayoutthresholdmodifylog with the account name, and with the currency sent
 * under the key "currency". The reply goes to a JsonCallbackHandler given 23, this activity and
 * the wallet. Rows are read from historyList only when bound, so filling the list changes nothing
 * on screen until the adapter is notified.
 */
package com.midalix.midalix.settings.payout.payout_threshold_history;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.DensityUtils;
import unnamed.PayoutThresholdRecord;
import unnamed.JsonCallbackHandler;
import unnamed.StringUtils;
import unnamed.WalletAccountInfo;

public class PayoutThresholdHistoryActivity extends BaseActivity implements View.OnClickListener {

    public final ArrayList historyList = new ArrayList();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout_threshold_history);

        SkinCommonView statusBarFit = findViewById(R.id.payoutThresholdHistoryActivityStatusBarFit);
        SkinImageView finishButton = findViewById(R.id.payoutThresholdHistoryActivityFinishButton);
        TTFTextView currentValue = findViewById(R.id.payoutThresholdHistoryActivityCurrentValue);
        RecyclerView recyclerView = findViewById(R.id.payoutThresholdHistoryActivityRecyclerView);
        DensityUtils.fitStatusBar(statusBarFit);
        DensityUtils.applyRecyclerStyle(recyclerView);


        // One row per change: the threshold with the coin, and when it was made (UTC), in
        // striped rows.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                // Each row is a plain ViewHolder and all lookups happen in onBindViewHolder, so
                // every bind calls findViewById three times.
                return new RecyclerView.ViewHolder(android.view.LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_payout_threshold_history_layout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PayoutThresholdRecord record = (PayoutThresholdRecord) historyList.get(position);
                View row = holder.itemView;
                // Even positions take dialogTransBack and odd ones the theme's gray, so positions
                // 0, 2 and 4 share one shade and 1, 3 and 5 the other.
                row.findViewById(R.id.itemPayoutThresholdHistoryParentLayout).setBackgroundColor(position % 2 == 0
                        ? unnamed.ResourceUtils.getColor(PayoutThresholdHistoryActivity.this, R.color.dialogTransBack)
                        : unnamed.ChainedCalcUtils.getThemeColor(R.color.common_back_gray_color));
                ((TTFTextView) row.findViewById(R.id.itemPayoutThresholdHistoryValue)).setText(record.threshold + " " + record.currency);
                ((TTFTextView) row.findViewById(R.id.itemPayoutThresholdHistoryTime)).setText(record.time + " UTC");
            }

            @Override
            public int getItemCount() {
                return historyList.size();
            }
        };
        StringUtils.setupRecyclerView(recyclerView, 1);
        recyclerView.setAdapter(adapter);
        finishButton.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        final WalletAccountInfo wallet = (WalletAccountInfo) extras.getSerializable("wallet");

        // Without a wallet in the extras the header keeps its layout text and no request is made.
        if (wallet != null) {
            // The header uses the wallet's display code, while each row uses the currency stored
            // in its own record.
            currentValue.setText(wallet.getPayout_threshold() + " " + wallet.getDisplay_code());
            showLoadingDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("user_name", wallet.getAccount_name());
            params.put("currency", wallet.getCurrency());
            ApiClient.request(this, "getpayoutthresholdmodifylog", params, new JsonCallbackHandler(23, this, wallet));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.payoutThresholdHistoryActivityFinishButton) {
            finish();
        }
    }
}
