/*
 * Switch listener for the read-only fragment: the left side sets the presenter to "real_time" mode
 * with page "1", the right side to "24h" with page "30". Both write mode and page before the
 * reload call is made.
 */
package unnamed;

import android.view.View;
import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;

public final class MineTimeSwitchListener implements SwitchView.OnSwitchViewEventListener
{
	public final ReadOnlyMineFragment fragment;

	public MineTimeSwitchListener(ReadOnlyMineFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onLeftClick()
	{
		fragment.presenter.mode = "real_time";
		fragment.presenter.page = "1";
		// The visible bar chart is reloaded; otherwise the online chart is reloaded.
		if (this.fragment.barChart.getVisibility() == View.VISIBLE)
		{
			this.fragment.presenter.loadWorkerHashrateDistribution(true);
		}
		else
		{
			this.fragment.presenter.loadWorkerOnlineChart(true);
		}
	}

	@Override
	public final void onRightClick()
	{
		fragment.presenter.mode = "24h";
		fragment.presenter.page = "30";
		// Same chart choice as onLeftClick; only the mode and page values differ.
		if (this.fragment.barChart.getVisibility() == View.VISIBLE)
		{
			this.fragment.presenter.loadWorkerHashrateDistribution(true);
		}
		else
		{
			this.fragment.presenter.loadWorkerOnlineChart(true);
		}

	}
}
