package unnamed;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.lineschart.LinesChart;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.earnings.MergedMiningActivity;
import com.midalix.midalix.earnings.showoff.ShowOffActivity;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.mine.AnnouncementView;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.pool.banner.BannerAdapter;
import com.midalix.midalix.readonly.earnings.ReadonlyMergedMiningActivity;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;
import com.midalix.midalix.settings.mining_report.MiningReportItem;
import com.midalix.midalix.settings.payout.SyncAddressActivity;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * UI jobs that UiTask ran by taskId and that nothing in the app posts any more: the chart
 * container's grow animation (0), LiveData's posted value delivery (3), re-enabling the mine
 * screen's network hashrate row (7) and the maintainer password row (22) after a DeferredAction,
 * Glide's request manager joining its lifecycle (21) and StaggeredGridLayoutManager's gap check
 * (26). They need members the app and the real libraries don't offer (ChartColors.maxValue,
 * PendingValueHolder, DeferredAction, glide's obfuscated b.i, StaggeredGridLayoutManager.J0).
 * Moved out of UiTask with their lines; stays out of the build.
 */
public final class LegacyUiTask implements Runnable {
    public final int taskId;
    public final Object target;

    public LegacyUiTask(Object obj, int id) {
        this.taskId = id;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Animates from 0 up to config.maxValue over 800 ms. The update listener applies
                // each frame; its kind 6 reads the container through a UiTask, so it gets one
                // holding the same target and id.
                ValueAnimator animator = ValueAnimator.ofInt(0, ((LineChartContainer)this.target).config.maxValue);
                animator.addUpdateListener(new LibraryAnimatedValueUpdater(new UiTask(this.target, this.taskId), 6));
                animator.setDuration(800L);
                animator.start();
                return;
            case 3:
                Object hot;
                // Takes the pending value and resets it to NOT_SET under the lock, then calls
                // setValue outside it so the lock is not held during delivery.
                synchronized (((PendingValueHolder)this.target).lock) {
                    hot = ((PendingValueHolder)this.target).pendingValue;
                    ((PendingValueHolder)this.target).pendingValue = PendingValueHolder.NOT_SET;
                }
                ((PendingValueHolder)this.target).setValue(hot);
                return;
            case 7:
                MineFragment mineFragment = (MineFragment)((DeferredAction)this.target).target;
                mineFragment.networkHashrateLayout.setClickable(true);
                return;
            case 21:
                com.bumptech.glide.b manager = (com.bumptech.glide.b)this.target;
                manager.i.s(manager);
                return;
            case 22:
                SecuritySettingsActivity securitySettingsActivity = (SecuritySettingsActivity)((DeferredAction)this.target).target;
                securitySettingsActivity.findViewById(R.id.item_security_maintainer_password).setClickable(true);
                return;
            case 26:
                ((StaggeredGridLayoutManager)this.target).J0();
                return;
            default:
                return;
        }
    }
}
