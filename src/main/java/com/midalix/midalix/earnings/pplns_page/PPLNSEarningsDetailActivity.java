/*
 * Detail screen for one PPLNS reward record passed in the intent under pplnsEarningsEntity.
 * onCreate fills in the block height title, the block and settlement times, the reward amount and
 * the block hash. It colours the hash by whether a block URL exists. onClick closes the screen,
 * opens that URL for the hash, or copies the hash.
 */
package com.midalix.midalix.earnings.pplns_page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import unnamed.ResourceUtils;
import unnamed.StringUtils;
import unnamed.DateFormatter;
import unnamed.PplnsEarningsEntity;
import unnamed.HashrateFormatter;
import unnamed.ClipboardUtils;
import unnamed.DensityUtils;

public class PPLNSEarningsDetailActivity extends BaseActivity implements View.OnClickListener {

    public PplnsEarningsEntity earningsEntity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pplns_earnings_detail);

        View statusBarFit = findViewById(R.id.pplnsEarningsDetailActivityStatusBarFit);
        TextView titleText = findViewById(R.id.pplnsEarningsDetailActivityTitleText);
        SkinImageView finishButton = findViewById(R.id.pplnsEarningsDetailActivityFinishButton);
        TextView blockTimeText = findViewById(R.id.pplnsEarningsDetailActivityBlockTime);
        TTFTextView amountText = findViewById(R.id.pplnsEarningsDetailActivityYourEarnings);
        TextView settlementTimeText = findViewById(R.id.pplnsEarningsDetailActivitySettlementTime);
        SkinImageView copyButton = findViewById(R.id.pplnsEarningsDetailActivityBlockHashCopyButton);
        TTFTextView hashText = findViewById(R.id.pplnsEarningsDetailActivityBlockHash);

        DensityUtils.setStatusBarFitView(statusBarFit);
        finishButton.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        // The record is read straight from the extras, so the caller must supply it under this
        // key.
        earningsEntity = (PplnsEarningsEntity) bundle.get("pplnsEarningsEntity");

        titleText.setText(String.format(ResourceUtils.getString(this, R.string.Block), earningsEntity.getHeight()));

        // Entity timestamps are in seconds; multiplying by 1000L gives milliseconds as a long.
        String timeText = DateFormatter.format(earningsEntity.getTimestamp() * 1000L, "yyyy-MM-dd HH:mm:ss");
        blockTimeText.setText(timeText);

        String displayCode = earningsEntity.getDisplay_code();
        // Only the part before the first dash is kept as the unit, so a code such as ABC-X shows
        // as ABC.
        if (displayCode.contains("-"))
            displayCode = displayCode.split("-")[0];
        // An empty reward shows a dash. Otherwise the reward is parsed as a double, formatted to
        // the record's amount precision, and followed by a space and the unit.
        if (TextUtils.isEmpty(earningsEntity.getTotal_reward())) {
            amountText.setText("-");
        } else {
            StringUtils.setAmountWithUnit(new StringBuilder()
                    .append(HashrateFormatter.formatValue(Double.parseDouble(earningsEntity.getTotal_reward()), earningsEntity.getAmount_precision()))
                    .append(" "), displayCode, amountText);
        }

        settlementTimeText.setText(DateFormatter.format(earningsEntity.getSettle_timestamp() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        hashText.setText(earningsEntity.getBlock_hash());
        hashText.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        // The select colour marks a hash that can be opened, matching the check in onClick.
        if (TextUtils.isEmpty(earningsEntity.getBlockUrl())) {
            hashText.setTextColorById(R.color.pool_text_color_hard);
        } else {
            hashText.setTextColorById(R.color.pool_text_color_select);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;

        int id = v.getId();
        if (id == R.id.pplnsEarningsDetailActivityFinishButton)
            finish();
        else if (id == R.id.pplnsEarningsDetailActivityBlockHash) {
            if (!TextUtils.isEmpty(earningsEntity.getBlockUrl())) {
                // The block URL is a template in which every {} is replaced by the hash.
                WebViewActivity.startWithUrl(this, earningsEntity.getBlockUrl().replace("{}", earningsEntity.getBlock_hash()));
            }
        } else if (id == R.id.pplnsEarningsDetailActivityBlockHashCopyButton) {
            ClipboardUtils.copy(this, earningsEntity.getBlock_hash());
        }
    }
}
