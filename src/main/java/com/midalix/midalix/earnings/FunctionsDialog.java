/*
 * Builds a drop-down menu of earnings feature tiles, four per row, placed a given distance from
 * the top of the screen. showFeatures shows the dialog, clears the flow layout and adds one
 * FeatureItemView per enabled flag in a fixed order, plus one small-withdrawal tile per supporting
 * coin. Fixed tiles carry ids that onClick routes to the matching listener method before
 * dismissing, while small-withdrawal tiles have their own click handlers. hasAnyFeature only ORs
 * flags and touches no dialog state.
 */
package com.midalix.midalix.earnings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;

import java.util.List;

import unnamed.BaseDialog;
import unnamed.EarningsInfo;

/**
 * 功能弹框
 */

public class FunctionsDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Used to build tiles and read strings and dimensions, and onCreate needs it for the window
     * width.
     */
    private final Context context;

    private OnFeaturesDialogListener listener;

    private FlowLayoutASC featureLayout;

    private View featureContainer;

    /**
     * Text for the display code tile. showFeatures may overwrite it with "-" when it is empty.
     */
    private String displayCode;

    public FunctionsDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
    }

    /**
     * Returns "-" for a null or empty code without changing the field.
     */
    public String getDisplayCode() {
        if (TextUtils.isEmpty(displayCode)) {
            return "-";
        }

        return displayCode;
    }

    /**
     * A pure OR of its nine flags that reads no dialog state. It takes canRemoteProfit, for which
     * showFeatures has no parameter.
     */
    public boolean hasAnyFeature(boolean canPayout, boolean hasCoins, boolean canWorker,
                                 boolean canStatistics, boolean displayMiningProcess, boolean canPaymentHistory,
                                 boolean hasSharedChildPool, boolean canFund, boolean canRemoteProfit) {
        return (canPayout || hasCoins || canWorker || canStatistics || displayMiningProcess ||
                canPaymentHistory || hasSharedChildPool || canFund || canRemoteProfit);
    }

    public void setDisplayCode(String displayCode) {
        this.displayCode = displayCode;
    }

    public void showFeatures(final int topMargin, final List<EarningsInfo> withdrawalsList, final boolean canPayout, final boolean hasCoins,
                             final boolean canWorker, final boolean canStatistics, final boolean displayMiningProcess,
                             final boolean canPaymentHistory, final boolean hasSharedChildPool, final boolean canFund) {

        // Shown first so that onCreate has assigned featureContainer and featureLayout. There is
        // no null check here, so both must exist.
        super.show();

        // The top margin pushes the tiles down, since the window itself is anchored at the top.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) featureContainer.getLayoutParams();
        params.topMargin = topMargin;
        featureContainer.setLayoutParams(params);

        // Clearing first makes each call rebuild the tiles instead of appending to the previous
        // set.
        featureLayout.removeAllViews();

        // 固定四列
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                (int) (DensityUtils.getScreenSize()[0] - ResourceUtils.getDimension(this.context,
                        R.dimen.common_padding_div2) * 2 - DensityUtils.dp2px(this.context, 10f)) / 4,

                ViewGroup.LayoutParams.WRAP_CONTENT

        );

        // The params above make each tile the screen width, less two paddings and 10dp, divided by
        // 4 with integer division. Example: a 1080 px screen, 24 px padding and 10dp = 30 px give
        // (1080-48-30)/4 = 1002/4 = 250 px. This one params object is shared by every tile.
        layoutParams.topMargin = (int) ResourceUtils.getDimension(context, R.dimen.common_padding_div2);

        if (hasCoins) {
            FeatureItemView funcItem = new FeatureItemView(this.context);
            // Writes "-" back into the field, so later reads see it too.
            if (TextUtils.isEmpty(displayCode)) displayCode = "-";
            funcItem.setData(R.drawable.icon_earnings_display_code, displayCode, false, true);
            funcItem.setId(R.id.feature_five);
            funcItem.setOnClickListener(this);
            featureLayout.addView(funcItem, layoutParams);
        }

        if (canStatistics) {
            FeatureItemView funcItem = new FeatureItemView(this.context);
            funcItem.setData(R.drawable.icon_earnings_subaccount, ResourceUtils.getString(this.context, R.string.label_sub_account), false, true);
            funcItem.setId(R.id.feature_three);
            funcItem.setOnClickListener(this);
            featureLayout.addView(funcItem, layoutParams);
        }

        if (canWorker) {
            FeatureItemView funcItem = new FeatureItemView(this.context);
            funcItem.setData(R.drawable.icon_earnings_miners, ResourceUtils.getString(this.context, R.string.label_miners), false, true);
            funcItem.setId(R.id.feature_six);
            funcItem.setOnClickListener(this);
            featureLayout.addView(funcItem, layoutParams);
        }

        if (canPayout) {
            FeatureItemView funcItem = new FeatureItemView(this.context);
            funcItem.setData(R.drawable.icon_earnings_miners, ResourceUtils.getString(this.context, R.string.label_income), false, true);
            funcItem.setId(R.id.feature_seven);
            funcItem.setOnClickListener(this);
            featureLayout.addView(funcItem, layoutParams);
        }

        // 小额提现
        if (withdrawalsList != null) {
            // Each coin that supports small withdrawal gets one tile.
            for (int i = 0; i < withdrawalsList.size(); i++) {
                final EarningsInfo coinInfo = withdrawalsList.get(i);
                if (!coinInfo.isSupport_small_withdraw()) continue;

                FeatureItemView funcItem = new FeatureItemView(this.context);
                String title = ResourceUtils.getString(this.context, R.string.label_small_withdrawals);

                // 列表有多个币种时，将币种作为标题前缀
                if (withdrawalsList.size() > 1) {
                    title = coinInfo.getDisplay_code() + " " + title;
                }

                // Arrows show only for coins without lightning manual withdraw. Lightning coins
                // are clickable when their balance is above zero and the others when
                // can_small_withdraw is true. Any non-empty balance error tip turns clickability
                // off.
                boolean showArrows = !coinInfo.isSupport_lightning_manual_withdraw();
                boolean clickable = coinInfo.isSupport_lightning_manual_withdraw() ? coinInfo.getBalance() > 0 : coinInfo.isCan_small_withdraw();

                clickable = clickable && TextUtils.isEmpty(coinInfo.getBalance_error_tip());

                funcItem.setData(R.drawable.icon_earnings_small_receivables, title, showArrows, clickable);
                funcItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener runs and the dialog dismisses only when a listener is set;
                        // with none, the tap does nothing and the dialog stays open.
                        if (listener != null) {
                            listener.checkSmallWithdraw(coinInfo);
                            dismiss();
                        }
                    }

                });

                // Only non-lightning tiles get the inner item listener, which reports
                // onSmallWithdrawPrompt and leaves the dialog open.
                if (!coinInfo.isSupport_lightning_manual_withdraw()) {
                    funcItem.setOnItemViewClickListener(new FeatureItemView.OnItemViewClickListener() {
                        @Override
                        public void onItemClick() {
                            if (listener != null) {
                                listener.onSmallWithdrawPrompt(coinInfo);
                            }
                        }
                    });
                }

                featureLayout.addView(funcItem, layoutParams);
            }
        }

        if (hasSharedChildPool) {
            FeatureItemView funcItem = new FeatureItemView(this.context);
            funcItem.setData(R.drawable.icon_earnings_sub_mining_pool, ResourceUtils.getString(this.context, R.string.label_shared_child_pool), false, true);
            funcItem.setId(R.id.feature_eight);
            funcItem.setOnClickListener(this);
            featureLayout.addView(funcItem, layoutParams);
        }

        if (displayMiningProcess) {
            FeatureItemView funcItem = new FeatureItemView(this.context);
            funcItem.setData(R.drawable.icon_earnings_mining_progress, ResourceUtils.getString(this.context, R.string.label_mining_process), false, true);
            funcItem.setId(R.id.feature_four);
            funcItem.setOnClickListener(this);
            featureLayout.addView(funcItem, layoutParams);
        }

        if (canPaymentHistory) {
            FeatureItemView funcItem = new FeatureItemView(this.context);
            funcItem.setData(R.drawable.icon_earnings_payout_details,
                    ResourceUtils.getString(this.context, R.string.label_transfer_details), false, true);
            funcItem.setId(R.id.feature_ten);
            funcItem.setOnClickListener(this);
            featureLayout.addView(funcItem, layoutParams);
        }

        if (canFund) {
            FeatureItemView funcItem = new FeatureItemView(this.context);
            funcItem.setData(R.drawable.icon_earnings_down,
                    ResourceUtils.getString(this.context, R.string.label_history), false, true);
            funcItem.setId(R.id.feature_two);
            funcItem.setOnClickListener(this);
            featureLayout.addView(funcItem, layoutParams);
        }

    }

    /**
     * Every click here ends in dismiss, including the cancel button and any unmatched id, and
     * tiles dismiss even without a listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feature_three:
                if (listener != null) {
                    listener.onFeatureThreeClick();
                }
                break;

            case R.id.feature_five:
                if (listener != null) {
                    listener.onDisplayCodeClick();
                }
                break;

            case R.id.feature_four:
                if (listener != null) {
                    listener.onFeatureFourClick();
                }
                break;

            case R.id.feature_six:
                if (listener != null) {
                    listener.onFeatureSixClick();
                }
                break;

            case R.id.feature_seven:
                if (listener != null) {
                    listener.onFeatureSevenClick();
                }
                break;

            case R.id.feature_eight:
                if (listener != null) {
                    listener.onFeatureEightClick();
                }

                break;

            case R.id.feature_ten:
                if (listener != null) {
                    listener.onFeatureTenClick();
                }
                break;

            case R.id.feature_two:
                if (listener != null) {
                    listener.onFeatureTwoClick();
                }
                break;
        }

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feature);

        Window window = getWindow();
        if (window != null) {
            // Anchored at the top and centred, with the width set to the screen width less the
            // padding on both sides.
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (DensityUtils.getScreenSize()[0] -
                    ResourceUtils.getDimension(context, R.dimen.common_padding_div2) * 2);
            window.setAttributes(params);
        }

        // Outside taps close the dialog.
        setCanceledOnTouchOutside(true);

        findViewById(R.id.range_dialog_cancel).setOnClickListener(this);

        featureContainer =  findViewById(R.id.feature_layout_container);

        featureLayout = (FlowLayoutASC) findViewById(R.id.feature_layout);
    }

    public void setOnFeaturesDialogListener(OnFeaturesDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Listener of the earnings features dialog (EarningsFeaturesDialog). This older dialog's own
     * items without a counterpart there default to doing nothing.
     */
    public interface OnFeaturesDialogListener {
        /**
         * Called from a small-withdrawal tile's main click, just before dismissal, with that
         * coin's entry from the list.
         */
        void checkSmallWithdraw(EarningsInfo item); // 小额提现

        /**
         * Called from a non-lightning tile's inner item click, while the dialog stays open.
         */
        void onSmallWithdrawPrompt(EarningsInfo item); // 记录 item 点击

        /**
         * Like the two above, this method and the five after it have no default body, so each
         * implementer must supply them.
         */
        void onShowOff();

        void onMergedMining();

        void onExportRevenue();

        void onEarningsSummary();

        void onPplnsClick();

        void onPoolBlockClick();

        default void onHashrateReceivedClick() { // 算力租用记录
        }

        default void onHashrateSentClick() { // 算力出售记录
        }

        /**
         * The default methods are reached from onClick by tile id. feature_three comes here,
         * feature_five goes to the display code method, and feature_four, six, seven, eight, ten
         * and two each go to their own method.
         */
        default void onFeatureThreeClick() { // 子账号
        }

        default void onDisplayCodeClick() {
        }

        default void onFeatureFourClick() { // 挖矿进度
        }

        default void onFeatureSixClick() { // 矿工
        }

        default void onFeatureSevenClick() {
        }

        default void onFeatureEightClick() { // 子矿池收益
        }

        default void onFeatureTenClick() { // 转账记录
        }

        default void onFeatureTwoClick() {
        }
    }

}
