/*
 * Shows the user's weekly and monthly mining report settings and opens AddMiningReportActivity to
 * add another. onCreate loads every report coin into reportItems. Each onResume asks for
 * "getminingreport", so the screen reloads after the add or edit screen closes. A tap on a type's
 * add text, arrow or tips opens the add screen for that type only while its add text is visible.
 * The tap passes that type's collected currencies as "currency_exist".
 */
package com.midalix.midalix.settings.mining_report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.SwitchedCallback;
import unnamed.ViewUtils;

public class MiningReportActivity extends com.midalix.midalix.BaseActivity implements View.OnClickListener{

    public com.midalix.midalix.customview.skinview.SkinCommonView statusBarFit;
    public com.midalix.midalix.customview.skinview.SkinImageView finishButton;
    public com.midalix.midalix.customview.skinview.SkinImageView weeklyAddArrow;
    public TTFTextView weeklyAddText;
    public TTFTextView weeklyTips;
    public LinearLayout weeklyListLayout;
    public com.midalix.midalix.customview.skinview.SkinImageView monthlyAddArrow;
    public TTFTextView monthlyAddText;
    public TTFTextView monthlyTips;
    public LinearLayout monthlyListLayout;

    /** The coins that have mining reports; a type's "add" shows while it has fewer reports. */
    public final ArrayList<CurrencyItem> reportItems = new ArrayList<>();
    /**
     * onClick reads these as codes that each end with a comma, passing them without the last
     * character. The add screen then splits them on commas to leave those coins out.
     */
    public final StringBuilder weeklyCurrencies = new StringBuilder();
    public final StringBuilder monthlyCurrencies = new StringBuilder();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mining_report);
        this.statusBarFit = this.findViewById(R.id.miningReportActivityStatusBarFit);
        this.finishButton = this.findViewById(R.id.miningReportActivityFinishButton);
        com.midalix.midalix.customview.skinview.SkinLinearLayout insetsLayout = this.findViewById(R.id.miningReportActivityInsetsLayout);
        this.weeklyAddArrow = this.findViewById(R.id.weeklyReportAddArrow);
        this.weeklyAddText = this.findViewById(R.id.weeklyReportAddText);
        this.weeklyTips = this.findViewById(R.id.weeklyReportTips);
        this.weeklyListLayout = this.findViewById(R.id.weeklyReportListLayout);
        this.monthlyAddArrow = this.findViewById(R.id.monthlyReportAddArrow);
        this.monthlyAddText = this.findViewById(R.id.monthlyReportAddText);
        this.monthlyTips = this.findViewById(R.id.monthlyReportTips);
        this.monthlyListLayout = this.findViewById(R.id.monthlyReportListLayout);
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.setNavigationBarLightMode(this, true);
        DensityUtils.fitStatusBar(this.statusBarFit);
        // Insets are applied to the scroll layout so its content clears the system bars.
        DensityUtils.applyWindowInsets(this.findViewById(R.id.miningReportActivityScrollLayout));
        this.finishButton.setOnClickListener(this);

        this.weeklyAddText.setOnClickListener(this);
        this.weeklyAddArrow.setOnClickListener(this);
        this.weeklyTips.setOnClickListener(this);

        this.monthlyAddText.setOnClickListener(this);
        this.monthlyAddArrow.setOnClickListener(this);
        this.monthlyTips.setOnClickListener(this);

        // Passing null means no coin is excluded.
        ViewUtils.loadMiningReportCoins(this.reportItems, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The request runs on every resume, including the return from an add screen that finished
        // after saving. The callback is built with this activity and 24.
        this.showLoadingDialog();
        ApiClient.request(this, "getminingreport", null, new SwitchedCallback(this, 24));
    }

    @Override
    public void onClick(View v) {
        if(v != null) {
            int id = v.getId();
            if(id == R.id.miningReportActivityFinishButton) {
                this.finish();
            } else if(id == R.id.weeklyReportAddText || id == R.id.weeklyReportAddArrow || id == R.id.weeklyReportTips) {
                // The add text's visibility is the gate. While it is hidden, taps on the text, the
                // arrow and the tips all do nothing.
                if(this.weeklyAddText.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(this, AddMiningReportActivity.class);
                    intent.putExtra("report_type", "weekly");
                    // Drop the trailing comma of the collected currency list
                    if(this.weeklyCurrencies.length() > 0) {
                        // For example, "A,B," is sent as "A,B".
                        intent.putExtra("currency_exist", this.weeklyCurrencies.substring(0, this.weeklyCurrencies.length() - 1));
                    }
                    this.startActivity(intent);
                }
            } else if(id == R.id.monthlyReportAddText || id == R.id.monthlyReportAddArrow || id == R.id.monthlyReportTips) {
                if(this.monthlyAddText.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(this, AddMiningReportActivity.class);
                    intent.putExtra("report_type", "monthly");
                    // Same trimming as the weekly row. An empty builder sends no extra, so the add
                    // screen reads "" and offers every coin.
                    if(this.monthlyCurrencies.length() > 0) {
                        intent.putExtra("currency_exist", this.monthlyCurrencies.substring(0, this.monthlyCurrencies.length() - 1));
                    }
                    this.startActivity(intent);
                }
            }
        }
    }
}
