/*
 * Shows a payout wallet's current address and the addresses it used before. onCreate puts the
 * current address from the WalletAccountInfo extra in the header and attaches an inline adapter
 * that reads historyList at bind time. When a wallet is present, it requests getwallethistory with
 * the account name and currency code. The reply goes to a ListenerHolder2 given this activity and
 * 14, and the list shows nothing new until historyList is filled and the adapter notified. The
 * back button finishes the screen.
 */
package com.midalix.midalix.settings.payout.wallet_history;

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
import unnamed.WalletRecord;
import unnamed.ListenerHolder2;
import unnamed.StringUtils;
import unnamed.WalletAccountInfo;

public class WalletHistoryActivity extends BaseActivity implements View.OnClickListener {

    public final ArrayList historyList = new ArrayList();
    public TTFTextView addressValue;
    public SkinImageView finishButton;
    public SkinCommonView statusBarFit;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_history);

        addressValue = (TTFTextView) findViewById(R.id.walletHistoryActivityCurrentAddressValue);
        finishButton = (SkinImageView) findViewById(R.id.walletHistoryActivityFinishButton);
        statusBarFit = (SkinCommonView) findViewById(R.id.walletHistoryActivityStatusBarFit);
        recyclerView = (RecyclerView) findViewById(R.id.walletHistoryActivityRecyclerView);

        DensityUtils.fitStatusBar(statusBarFit);
        DensityUtils.applyRecyclerStyle(recyclerView);

        finishButton.setOnClickListener(this);
        // One row per earlier address: the address and when it became active ("not activated"
        // without a time), in striped rows.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(android.view.LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_wallet_history_layout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                WalletRecord record = (WalletRecord) historyList.get(position);
                View row = holder.itemView;
                // Striping goes by position parity: rows 0, 2 and 4 take dialogTransBack and rows
                // 1, 3 and 5 the theme gray, so the pattern holds however rows are recycled.
                row.findViewById(R.id.itemWalletHistoryParentLayout).setBackgroundColor(position % 2 == 0
                        ? unnamed.ResourceUtils.getColor(WalletHistoryActivity.this, R.color.dialogTransBack)
                        : unnamed.ChainedCalcUtils.getThemeColor(R.color.common_back_gray_color));
                ((TTFTextView) row.findViewById(R.id.itemWalletHistoryAddressValue)).setText(record.address);
                TTFTextView time = row.findViewById(R.id.itemWalletHistoryTime);
                View notActivated = row.findViewById(R.id.itemWalletHistoryNotActivated);
                // TextUtils.isEmpty treats both null and "" as no time, so a record without an
                // activation time shows the "not activated" view and hides the time.
                boolean activated = !android.text.TextUtils.isEmpty(record.activationTime);
                // Both views get their visibility on every bind, because a recycled row may still
                // carry the state of the record it showed before.
                notActivated.setVisibility(activated ? View.GONE : View.VISIBLE);
                time.setVisibility(activated ? View.VISIBLE : View.GONE);
                // The text is set even when the time view is hidden, so a record with a null time
                // would read "null UTC" but it is never shown.
                time.setText(record.activationTime + " UTC");
            }

            @Override
            public int getItemCount() {
                return historyList.size();
            }
        };
        StringUtils.setupRecyclerView(recyclerView, 1);

        recyclerView.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();
        WalletAccountInfo wallet = (WalletAccountInfo) extras.getSerializable("wallet");

        // Without a wallet the header keeps its layout text and no request is sent.
        if (wallet != null) {
            addressValue.setText(wallet.getAddress());
            showLoadingDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("user_name", wallet.getAccount_name());
            params.put("currency_code", wallet.getCurrency());
            ApiClient.request(this, "getwallethistory", params, new ListenerHolder2(this, 14));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.walletHistoryActivityFinishButton) {
            this.finish();
        }
    }
}
