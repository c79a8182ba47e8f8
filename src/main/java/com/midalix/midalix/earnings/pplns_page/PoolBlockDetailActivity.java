/*
 * Shows the details of one pool block that arrives in the launching Intent under POOL_BLOCK.
 * onCreate binds the views, reads the BlockRewardInfo extra into poolBlock, and fills in the
 * title, time, reward, fee and hash. It then registers click listeners. onClick reads the same
 * poolBlock field to open the block URL in WebViewActivity or to copy the hash. The hash listeners
 * are attached only after poolBlock is assigned, so those clicks always see a loaded block.
 */
package com.midalix.midalix.earnings.pplns_page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import unnamed.BlockRewardInfo;
import unnamed.ClipboardUtils;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.HashrateFormatter;
import unnamed.ResourceUtils;
import unnamed.StringUtils;

public class PoolBlockDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key. onCreate casts the value to BlockRewardInfo without a check, so the sender
     * must store an object of that type here.
     */
    public static final String POOL_BLOCK = "poolBlockEntity";

    public View statusBarFit;
    public SkinImageView finishButton;
    public TTFTextView titleText;
    public TTFTextView timeText;
    public TTFTextView totalRewardText;
    public TTFTextView transferFeeText;
    public TTFTextView blockHashText;
    public SkinImageView blockHashCopyButton;

    /**
     * Assigned once in onCreate and read by onClick; it is null until onCreate has run.
     */
    public BlockRewardInfo poolBlock;

    @Override
    public void onClick(View view) {
        // Ignores a null view instead of failing on getId.
        if (view == null) {
            return;
        }

        int id = view.getId();

        if (id == R.id.poolBlockDetailActivityFinishButton) {
            finish();
        } else if (id == R.id.poolBlockDetailActivityBlockHash) {
            // The web page opens only when there is a URL. The colour chosen at the end of
            // onCreate uses the same test, so a hash shown in the "hard" colour does nothing when
            // tapped.
            if (!TextUtils.isEmpty(poolBlock.getBlockUrl())) {
                WebViewActivity.startWithUrl(this, poolBlock.getBlockUrl());
            }
        } else if (id == R.id.poolBlockDetailActivityBlockHashCopyButton) {
            // Copies the raw hash string, not the text shown in the view.
            ClipboardUtils.copy(this, poolBlock.getBlockHash());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pool_block_detail);

        statusBarFit = findViewById(R.id.poolBlockDetailActivityStatusBarFit);
        finishButton = (SkinImageView) findViewById(R.id.poolBlockDetailActivityFinishButton);
        titleText = (TTFTextView) findViewById(R.id.poolBlockDetailActivityTitleText);
        timeText = (TTFTextView) findViewById(R.id.poolBlockDetailActivityTime);
        totalRewardText = (TTFTextView) findViewById(R.id.poolBlockDetailActivityTotalReward);
        transferFeeText = (TTFTextView) findViewById(R.id.poolBlockDetailActivityTransferFee);
        blockHashText = (TTFTextView) findViewById(R.id.poolBlockDetailActivityBlockHash);
        blockHashCopyButton = (SkinImageView) findViewById(R.id.poolBlockDetailActivityBlockHashCopyButton);

        DensityUtils.fitStatusBar(statusBarFit);

        finishButton.setOnClickListener(this);

        // The Intent must carry extras that include POOL_BLOCK. getExtras returning null would
        // fail here, before any view is filled.
        poolBlock = (BlockRewardInfo) getIntent().getExtras().get(POOL_BLOCK);

        // The Block string resource is used as a format pattern, with the block height as its only
        // argument.
        titleText.setText(String.format(ResourceUtils.getString(this, R.string.Block), poolBlock.getHeight()));
        // The timestamp is treated as seconds and turned into milliseconds. Multiplying by 1000L
        // keeps the math in long, since 1,700,000,000 × 1000 is far beyond the int range.
        timeText.setText(DateFormatter.format(poolBlock.getTimestamp() * 1000L, "yyyy-MM-dd HH:mm:ss"));

        String displayCode = poolBlock.getDisplayCode();
        // Keeps only the text before the first hyphen, so "ABC-XYZ" is shown as "ABC".
        if (displayCode.contains("-")) {
            String[] displayCodeSets = displayCode.split("-");
            displayCode = displayCodeSets[0];
        }

        // With precision 8 the reward string is shown exactly as received. Any other precision
        // parses it as a double and reformats it to that many decimals, so the string must be
        // numeric or parseDouble throws.
        if (poolBlock.getAmountPrecision() == 8) {
            totalRewardText.setText(poolBlock.getBaseReward() + " " + displayCode);
        } else {
            StringUtils.appendAndSetText(new StringBuilder().append(HashrateFormatter.formatDecimal(Double.parseDouble(poolBlock.getBaseReward()),
                    poolBlock.getAmountPrecision())).append(" "), displayCode, totalRewardText);
        }

        // The transfer fee follows the same precision-8 rule as the total reward.
        if (poolBlock.getAmountPrecision() == 8) {
            transferFeeText.setText(poolBlock.getTransferFee() + " " + displayCode);
        } else {
            StringUtils.appendAndSetText(new StringBuilder().append(HashrateFormatter.formatDecimal(Double.parseDouble(poolBlock.getTransferFee()),
                    poolBlock.getAmountPrecision())).append(" "), displayCode, transferFeeText);
        }

        blockHashText.setText(poolBlock.getBlockHash());
        blockHashText.setOnClickListener(this);
        blockHashCopyButton.setOnClickListener(this);

        // The colour tells the user whether tapping the hash will open a page.
        if (TextUtils.isEmpty(poolBlock.getBlockUrl())) {
            blockHashText.setTextColorById(R.color.pool_text_color_hard);
        } else {
            blockHashText.setTextColorById(R.color.pool_text_color_select);
        }
    }
}
