/*
 * Shows one mining report setting as a row: coin icon and code, a weekly or monthly label, the
 * accounts the report is pushed to, and a switch for its notice. setData fills the row from a
 * MiningReportData and keeps it in the setting field, which onClick's toggle request later reads,
 * so setData must run before that view is tapped. onClick folds or unfolds the accounts line,
 * opens a command popup that is built once and reused, or sends a switchminingreport request that
 * flips report_notice. The popup and the command views pass clickability back and forth so the
 * popup cannot be opened twice at once.
 */
package com.midalix.midalix.settings.mining_report;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.HashMap;

import unnamed.ResourceUtils;
import unnamed.ImageLoader;
import unnamed.ApiClient;
import unnamed.UiTask;
import unnamed.CallbackAdapter2;
import unnamed.MiningReportCallback;
import unnamed.MiningReportData;
import unnamed.StringUtils2;
import unnamed.DensityUtils;
import unnamed.MapBuilder;

/**
 * The row is its own click listener; initView registers it on every clickable child, and onClick
 * tells them apart by view id.
 */
public class MiningReportItem extends LinearLayout implements View.OnClickListener {
    public Context context;
    public ImageView currencyIcon;
    public TTFTextView currencyName;
    public TTFTextView reportType;
    public SwitchButton switchButton;
    public LinearLayout moreDetailButton;

    public SkinImageView commandArrow;
    public TTFTextView commandText;
    public TTFTextView moreDetailText;
    public SkinImageView moreDetailArrow;
    public TTFTextView pushAccounts;

    /**
     * Last data passed to setData; it is null until then, and onClick's toggle request reads it.
     */
    public MiningReportData setting;

    public MiningReportCommandDialog commandDialog;

    public static final int ZERO_VALUE = 0;

    public MiningReportItem(Context context) {
        super(context);
        initView(context);
    }

    public MiningReportItem(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors end here. It inflates the layout into this view, looks up the children and
     * wires the listeners. The accounts line starts at one line with an ellipsis, which is the
     * folded state that onClick tests for.
     */
    public final void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.mining_report_item_layout, this);

        currencyIcon = findViewById(R.id.miningReportItemCurrencyIcon);
        currencyName = findViewById(R.id.miningReportItemCurrencyName);
        reportType = findViewById(R.id.miningReportItemType);
        switchButton = findViewById(R.id.miningReportItemSwitchButton);
        commandText = findViewById(R.id.miningReportItemCommandText);
        commandArrow = findViewById(R.id.miningReportItemCommandArrow);
        commandText.setOnClickListener(this);
        commandArrow.setOnClickListener(this);

        pushAccounts = findViewById(R.id.miningReportItemPushAccounts);
        pushAccounts.setMaxLines(1);
        pushAccounts.setEllipsize(TextUtils.TruncateAt.END);
        moreDetailButton = findViewById(R.id.miningReportItemMoreDetailButton);
        moreDetailButton.setOnClickListener(this);
        moreDetailText = findViewById(R.id.miningReportItemMoreDetailText);
        moreDetailArrow = findViewById(R.id.miningReportItemMoreDetailArrow);
        findViewById(R.id.miningReportItemSwitchButtonHelp).setOnClickListener(this);
    }

    public void setData(MiningReportData setting) {
        this.setting = setting;
        setting.getCurrency();
        ImageLoader.loadImage(context, ImageLoader.getCurrencyIconUrl(setting.getCurrency()), currencyIcon);
        currencyName.setText(setting.getDisplay_code());
        // Any report_type other than exactly "weekly", null included, is shown as monthly.
        boolean isWeekly = "weekly".equals(setting.getReport_type());
        if (isWeekly) {
            reportType.setText(ResourceUtils.getString(context, R.string.Mining_Weekly_Report));
        } else {
            reportType.setText(ResourceUtils.getString(context, R.string.Mining_Monthly_Report));
        }
        String prefix = ResourceUtils.getString(context, R.string.Mining_Report_Push_Accounts);
        // With no users, only the label is shown. Otherwise each comma in the user list gains a
        // trailing space, so "a,b" reads "a, b" after the label.
        if (setting.getReport_push_users().isEmpty()) {
            pushAccounts.setText(prefix);
        } else {
            StringBuilder builder = MapBuilder.builderOf(prefix).append(setting.getReport_push_users().replace(",", ", "));
            // The range from 0 to the prefix length is passed with the light pool text color, so
            // only the label part is meant to take that color.
            CharSequence spannableString = StringUtils2.colorText(builder.toString(), ZERO_VALUE, prefix.length(), R.color.pool_text_color_light);
            pushAccounts.setText(spannableString);
        }

        // The switch is on only for the exact string "1"; any other value, null included, leaves
        // it off.
        boolean isReportNotice = "1".equals(setting.getReport_notice());
        switchButton.setChecked(isReportNotice);
        // Queued on the view's message queue instead of run now, so it runs after setData has
        // returned and the new text is in place.
        pushAccounts.post(new UiTask(this, 10));
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.miningReportItemMoreDetailButton:
                // One line means folded: unfold to no line limit, relabel the button and flip the
                // arrow about its horizontal axis. Otherwise fold back to one line.
                if (pushAccounts.getMaxLines() == 1) {
                    pushAccounts.setMaxLines(Integer.MAX_VALUE);
                    moreDetailText.setText(ResourceUtils.getString(context, R.string.PoW_Fold));
                    moreDetailArrow.setRotationX(180);
                } else {
                    pushAccounts.setMaxLines(1);
                    moreDetailText.setText(ResourceUtils.getString(context, R.string.PoW_See_More));
                    moreDetailArrow.setRotationX(0);
                }
                break;
            case R.id.miningReportItemCommandText:
            case R.id.miningReportItemCommandArrow:
                // Built on the first tap and kept, so the listeners below are attached only once.
                if (commandDialog == null) {
                    commandDialog = new MiningReportCommandDialog(context);
                    commandDialog.setBackgroundDrawable(new ColorDrawable());
                    commandDialog.setOutsideTouchable(true);
                    // Once closed, the command text can open it again.
                    commandDialog.setOnDismissListener(() -> {
                        commandText.setClickable(true);
                        commandArrow.setClickable(true);
                    });
                    commandDialog.setOnMiningReportCommandDialogListener(new CallbackAdapter2(this, 24));
                }
                // Specs of 0 are UNSPECIFIED, so this yields the popup's natural height before it
                // is shown.
                commandDialog.getContentView().measure(ZERO_VALUE, ZERO_VALUE);
                int dialogHeight = commandDialog.getContentView().getMeasuredHeight();
                // Outside MiningReportActivity the height stays 0, the room below comes out
                // negative, and the popup always opens above.
                int screenHeight = ZERO_VALUE;
                if (context instanceof MiningReportActivity) {
                    screenHeight = ((MiningReportActivity) context).findViewById(R.id.rootView).getHeight();
                }
                int[] pos = new int[2];
                commandText.getLocationInWindow(pos);
                // Show below the command text when there is room, otherwise above it
                int offHeight = screenHeight - pos[1] - commandText.getMeasuredHeight() - DensityUtils.getStatusBarHeight(context);
                if (offHeight > dialogHeight) {
                    commandDialog.showAsDropDown(commandText);
                } else {
                    // Shifts the popup up by the text height plus the popup height so its bottom
                    // meets the text's top; with the numbers above, the offset is -360.
                    int yOffset = ZERO_VALUE - commandText.getMeasuredHeight() - dialogHeight;
                    commandDialog.showAsDropDown(commandText, ZERO_VALUE, yOffset);
                }
                // Blocks reopening while the popup is shown; the dismiss listener gives the clicks
                // back.
                commandText.setClickable(false);
                commandArrow.setClickable(false);
                break;
            case R.id.miningReportItemSwitchButtonHelp:
                // This branch casts the context without a check, so the item must sit in a
                // MiningReportActivity here.
                MiningReportActivity activity = (MiningReportActivity) context;
                activity.showLoadingDialog();
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("currency_code", setting.getCurrency());
                parameters.put("report_type", setting.getReport_type());
                parameters.put("mining_report_setting_id", setting.getId());
                // Only "0" is sent as "1"; every other value, "1" or null included, is sent as
                // "0".
                parameters.put("report_notice", "0".equals(setting.getReport_notice()) ? "1" : "0");
                // The activity that showed the loading dialog is handed to the callback along with
                // this item.
                ApiClient.request(context, "switchminingreport", parameters,
                        new MiningReportCallback(this, activity, 0));
                break;
            default:
                break;
        }
    }
}
