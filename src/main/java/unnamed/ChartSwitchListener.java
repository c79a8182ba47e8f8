/*
 * Receives the button callbacks of the earnings-chart switch dialog and the profit-switching pool
 * notice dialog, and applies them to one MineFragment's views and presenter. The two chart options
 * mirror each other. One tags the switch button "earnings", shows the earnings chart and hides the
 * hash-rate chart, its container and its legend. The other tags it "hashrate" and reverses that
 * visibility.
 */
package unnamed;

import com.midalix.midalix.mine.ProfitSwitchingPoolNoticeDialog;
import com.midalix.midalix.mine.SwitchEarningsChartButtonsDialog;
import android.os.Handler;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.mine.ProfitSwitchingPoolNoticeDialog.OnProfitSwitchingPoolNoticeEventListener;
import com.midalix.midalix.mine.SwitchEarningsChartButtonsDialog.OnSwitchChartDialogListener;

import java.util.ArrayList;

public final class ChartSwitchListener implements SwitchEarningsChartButtonsDialog.OnSwitchChartDialogListener,
        ProfitSwitchingPoolNoticeDialog.OnProfitSwitchingPoolNoticeEventListener {
    public final MineFragment fragment;

    public ChartSwitchListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onAccept() {
        // Defers the work by 300 ms through a new Handler, which needs the calling thread to have
        // a Looper. It passes this listener and 6 to UiTask.
        new Handler().postDelayed(new UiTask(this, 6), 300);
    }

    @Override
    public void onDecline() {
        // Acts only when the stored current_coin equals auto-equihash, ignoring case; a null
        // setting compares false. It then selects the fragment's first currency as if index 0 had
        // been clicked. A null or empty list leaves everything unchanged.
        if ("auto-equihash".equalsIgnoreCase(SettingsPrefs.getString("current_coin"))) {
            MineFragment mineFragment = this.fragment;
            ArrayList arrayList = mineFragment.currencyList;
            if (arrayList != null && arrayList.size() > 0) {
                mineFragment.onCurrencyClicked((CurrencyItem) mineFragment.currencyList.get(0), 0);
            }
        }
    }

    @Override
    public void onOptionTwo() {
        MineFragment mineFragment = this.fragment;
        mineFragment.chartSwitchButton.setTag("earnings");
        mineFragment.chartSwitchButton.setText(ResourceUtils.getString(mineFragment.hostActivity, R.string.Switch_Earnings_Chart));
        mineFragment.earningsChart.setVisibility(View.VISIBLE);
        // The value text gets a placeholder here, and onOptionOne restores it from the view's tag.
        // So that tag has to keep holding the real value string.
        mineFragment.hashRateValueText.setText("  %");
        mineFragment.hashRateChart.setVisibility(View.INVISIBLE);
        mineFragment.hashRateChartContainer.setVisibility(View.INVISIBLE);
        mineFragment.legendLayout.setVisibility(View.INVISIBLE);
        // Switching to the earnings view asks the presenter to load the profit ratio, which this
        // listener does not otherwise request.
        mineFragment.presenter.loadProfitRatio();
        mineFragment.rejectedYAxisText.setVisibility(View.GONE);
    }

    @Override
    public void onOptionOne() {
        MineFragment mineFragment = this.fragment;
        mineFragment.chartSwitchButton.setTag("hashrate");
        mineFragment.chartSwitchButton.setText(ResourceUtils.getString(mineFragment.hostActivity, R.string.Switch_Hashrate_Chart));
        mineFragment.earningsChart.setVisibility(View.INVISIBLE);
        // Restores the saved text only when the tag is a String; a null or other tag leaves the
        // placeholder set by onOptionTwo.
        Object tag = mineFragment.hashRateValueText.getTag();
        if (tag instanceof String) {
            mineFragment.hashRateValueText.setText((String) tag);
        }
        mineFragment.hashRateChart.setVisibility(View.VISIBLE);
        mineFragment.hashRateChartContainer.setVisibility(View.VISIBLE);
        mineFragment.legendLayout.setVisibility(View.VISIBLE);
        LineChartContainer lineChartContainer = mineFragment.hashRateChart.lineChartView;
        // The line chart view may not exist yet, so the delayed fade-out is skipped in that case.
        if (lineChartContainer != null) {
            lineChartContainer.fadeOutDelayed();
        }
        // The rejected-axis label shows only when its tag (a Float) is above zero.
        if (mineFragment.rejectedYAxisText.getTag() != null && ((Float) mineFragment.rejectedYAxisText.getTag()).floatValue() > 0.0f) {
            mineFragment.rejectedYAxisText.setVisibility(View.VISIBLE);
            return;
        }
        mineFragment.rejectedYAxisText.setVisibility(View.GONE);
    }
}
