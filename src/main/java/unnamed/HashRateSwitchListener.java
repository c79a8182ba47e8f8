package unnamed;

import android.animation.ValueAnimator;

import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;

/**
 * The hashrate alert switch of AlarmSettingsActivity, as SwitchCheckedListener is for the offline
 * alarm: checked slides the threshold row back to a top margin of 0, unchecked up by its height
 * under the switch row; then the silent mode row follows the alarms (animateSettingsPanel).
 */
public final class HashRateSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final AlarmSettingsActivity activity;

    public HashRateSwitchListener(AlarmSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        int targetMargin = checked ? 0 : -activity.hashRateSettingsTopOffset;
        ValueAnimator animator = ValueAnimator.ofInt(activity.hashRateAbnormalSettingsParams.topMargin, targetMargin);
        animator.addUpdateListener(new TopMarginAnimationListener(activity, 0));
        animator.addListener(new AnimationListener(activity, targetMargin, 1));
        animator.setDuration(300L);
        animator.start();
        activity.animateSettingsPanel();
    }
}
