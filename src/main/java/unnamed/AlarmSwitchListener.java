/*
 * Slides the silent-mode settings block when the alarm switch changes. It animates the block's top
 * margin over 100 ms from its current value to 0 when checked, or to minus the activity's offset
 * when unchecked, attaching per-frame and end listeners built on the same activity.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;

public final class AlarmSwitchListener
implements SwitchButton.OnCheckedChangeListener {
    public final AlarmSettingsActivity activity;

    @Override
    public final void onCheckedChanged(boolean bl) {
        int n = AlarmSettingsActivity.DEFAULT_INDEX;
        // With an offset of 240, unchecking targets -240, moving the block up by its offset;
        // checking targets 0.
        int n2 = bl ? 0 : - this.activity.silentModeSettingsOffset;
        try {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(this.activity.silentModeSettingsParams.topMargin, n2);
            valueAnimator.addUpdateListener(new TopMarginAnimationListener(this.activity, 1));
            valueAnimator.addListener(new AnimationListener(this.activity, n2, 2));
            valueAnimator.setDuration(100L);
            valueAnimator.start();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public AlarmSwitchListener(AlarmSettingsActivity alarmSettingsActivity) {
        this.activity = alarmSettingsActivity;
    }
}
