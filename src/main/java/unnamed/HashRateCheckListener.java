package unnamed;

import android.animation.ValueAnimator;

import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;

/**
 * The hashrate alert switch of ReadOnlyAlarmSettingsActivity: checked slides the threshold row back
 * to a top margin of 0, unchecked up by its height under the switch row; then the silent mode row
 * follows (animateLayoutOffset).
 */
public final class HashRateCheckListener implements SwitchButton.OnCheckedChangeListener {
    public final ReadOnlyAlarmSettingsActivity activity;

    public HashRateCheckListener(ReadOnlyAlarmSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        int targetMargin = checked ? 0 : -activity.hashRateSettingsHeight;
        ValueAnimator animator = ValueAnimator.ofInt(activity.hashRateSettingsParams.topMargin, targetMargin);
        animator.addUpdateListener(new OffsetUpdateListener(activity, 0));
        animator.addListener(new AlarmAnimationListener(activity, targetMargin, 1));
        animator.setDuration(300L);
        animator.start();
        activity.animateLayoutOffset();
    }
}
