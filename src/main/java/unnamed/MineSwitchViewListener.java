package unnamed;

import android.view.View;
import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.mine.MineFragment;

/**
 * The mine tab's chart switch, set by BindAndDispatchTask kind 20 (the read-only tab has
 * MineTimeSwitchListener): the left side selects "real_time" over duration "1", the right side
 * "24h" over duration "30", then the visible worker chart is reloaded.
 */
public final class MineSwitchViewListener implements SwitchView.OnSwitchViewEventListener {
    public final MineFragment fragment;

    public MineSwitchViewListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLeftClick() {
        reload("real_time", "1");
    }

    @Override
    public final void onRightClick() {
        reload("24h", "30");
    }

    private void reload(String hashrateType, String duration) {
        fragment.presenter.hashrateType = hashrateType;
        fragment.presenter.chartDuration = duration;
        if (fragment.barChart.getVisibility() == View.VISIBLE) {
            fragment.presenter.loadWorkerHashrateDistribution(true);
        } else {
            fragment.presenter.loadWorkerOnlineChart(true);
        }
    }
}
