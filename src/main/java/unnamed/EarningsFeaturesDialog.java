/*
 * Shows a full-width dialog of feature buttons anchored to the top of the screen. Each recognized
 * click goes to an OnFeaturesDialogListener, and then the dialog closes. onCreate inflates the
 * layout and finds the buttons container and the flow layout. showWithAnimation calls show() first
 * so those views exist, then clears the container's top margin and posts a
 * FeatureButtonsLayoutTask with the requested position and feature flags. The pending position is
 * handed to that task once and then reset to -1.
 */
package unnamed;

import com.midalix.midalix.earnings.FunctionsDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.earnings.FlowLayoutASC;
import com.midalix.midalix.earnings.FunctionsDialog.OnFeaturesDialogListener;

import java.util.ArrayList;

public final class EarningsFeaturesDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public View buttonsLayout;
    public final Context context;
    public OnFeaturesDialogListener featuresListener;
    public FlowLayoutASC flowLayout;
    public String title;
    /**
     * -1 means no position was requested; the field holds another value only during
     * showWithAnimation.
     */
    public int pendingPosition;

    public EarningsFeaturesDialog(Context context) {
        super(context, R.style.dialog);
        this.pendingPosition = -1;
        this.context = context;
    }

    public final void showWithAnimation(int pos, ArrayList chartIndexList, boolean isMergedMining, boolean isAllIndexExists, boolean isRevenueAssetExist, boolean isRsnsExist, boolean isPplnsExist, boolean isSupportExportCsv, boolean isTransferAccount, boolean isMiner) {
        this.pendingPosition = pos;
        // On first use show() runs onCreate, so buttonsLayout is null before this call.
        show();
        // The cast expects buttonsLayout to sit inside a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.buttonsLayout.getLayoutParams();
        params.topMargin = 0;
        this.buttonsLayout.setLayoutParams(params);
        // The position is read and cleared, so a later show starts again from -1.
        int index = this.pendingPosition;
        this.pendingPosition = -1;
        // With a position of 0 or more, the buttons start fully transparent before the posted task
        // runs. A negative position leaves them visible.
        if (index >= 0) {
            this.buttonsLayout.setAlpha(0.0f);
        }
        // The task runs later from the UI thread's queue. Its flags come in a different order from
        // this method's parameters: position, all-index, rsns, pplns, revenue-asset, chart list,
        // merged mining, transfer, csv, miner.
        this.buttonsLayout.post(new FeatureButtonsLayoutTask(this, index, isAllIndexExists, isRsnsExist, isPplnsExist, isRevenueAssetExist, chartIndexList, isMergedMining, isTransferAccount, isSupportExportCsv, isMiner));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each known button id triggers one listener callback, and only if a listener is set. Any
        // other id, such as the transparent backdrop, only dismisses.
        int id = view.getId();
        if (id == R.id.btn_show_off) {
            OnFeaturesDialogListener onFeaturesDialogListener = this.featuresListener;
            if (onFeaturesDialogListener != null) {
                onFeaturesDialogListener.onShowOff();
            }
        } else if (id == R.id.btn_merged_mining) {
            OnFeaturesDialogListener onFeaturesDialogListener2 = this.featuresListener;
            if (onFeaturesDialogListener2 != null) {
                onFeaturesDialogListener2.onMergedMining();
            }
        } else if (id == R.id.btn_rent_history) {
            OnFeaturesDialogListener onFeaturesDialogListener3 = this.featuresListener;
            if (onFeaturesDialogListener3 != null) {
                onFeaturesDialogListener3.onHashrateReceivedClick();
            }
        } else if (id == R.id.btn_sell_hash_history) {
            OnFeaturesDialogListener onFeaturesDialogListener4 = this.featuresListener;
            if (onFeaturesDialogListener4 != null) {
                onFeaturesDialogListener4.onHashrateSentClick();
            }
        } else if (id == R.id.btn_earnings_chart) {
            OnFeaturesDialogListener onFeaturesDialogListener5 = this.featuresListener;
            if (onFeaturesDialogListener5 != null) {
                onFeaturesDialogListener5.onEarningsSummary();
            }
        } else if (id == R.id.btn_pool_blocks) {
            OnFeaturesDialogListener onFeaturesDialogListener6 = this.featuresListener;
            if (onFeaturesDialogListener6 != null) {
                onFeaturesDialogListener6.onPoolBlockClick();
            }
        } else if (id == R.id.btn_pplns_earnings) {
            OnFeaturesDialogListener onFeaturesDialogListener7 = this.featuresListener;
            if (onFeaturesDialogListener7 != null) {
                onFeaturesDialogListener7.onPplnsClick();
            }
        } else if (id == R.id.btn_export_revenue_list) {
            OnFeaturesDialogListener onFeaturesDialogListener8 = this.featuresListener;
            if (onFeaturesDialogListener8 != null) {
                onFeaturesDialogListener8.onExportRevenue();
            }
        }
        // Runs on every click, including unmatched ids and clicks when no listener is set.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.earnings_features_dialog_layout);
        Window window = getWindow();
        if (window != null) {
            // Gravity value 48 is Gravity.TOP, which pins the dialog to the top edge.
            window.setGravity(48);
            // Color 0 is fully transparent, so only the layout's own drawing is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that
            // fits the content.
            lp.width = -1;
            lp.height = -2;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        // Clicks on the backdrop go through onClick's chain to a plain dismiss.
        findViewById(R.id.transBack).setOnClickListener(this);
        this.buttonsLayout = findViewById(R.id.buttonsLayout);
        this.flowLayout = (FlowLayoutASC) findViewById(R.id.flowLayout);
    }

    /**
     * Null is accepted; onClick checks for it before each callback.
     */
    public void setOnFeaturesDialogListener(OnFeaturesDialogListener listener) {
        this.featuresListener = listener;
    }
}
