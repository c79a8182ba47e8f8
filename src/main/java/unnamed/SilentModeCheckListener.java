/*
 * Reacts to the silent-mode switch on the read-only alarm settings screen by animating the top
 * margin of the silent-mode settings block over 100 ms. Checking animates the margin to 0;
 * unchecking animates it to minus the block's height, shifting the block up by its full height.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;

public final class SilentModeCheckListener implements SwitchButton.OnCheckedChangeListener {
    public final ReadOnlyAlarmSettingsActivity activity;

    public SilentModeCheckListener(ReadOnlyAlarmSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        int defaultIndex = ReadOnlyAlarmSettingsActivity.DEFAULT_INDEX;
        final ReadOnlyAlarmSettingsActivity readOnlyAlarmSettingsActivity = this.activity;
        int targetMargin = 0;
        if (!checked) {
            targetMargin = -readOnlyAlarmSettingsActivity.silentModeSettingsHeight;
        }
        try {
            // Slides the silent mode settings in or out by animating their top margin
            ValueAnimator animator = ValueAnimator.ofInt(readOnlyAlarmSettingsActivity.silentModeSettingsParams.topMargin, targetMargin);
            // Per-frame values and the animation's end are handled by listeners built on the
            // activity; the end listener is also given the target margin.
            animator.addUpdateListener(new OffsetUpdateListener(readOnlyAlarmSettingsActivity, 1));
            animator.addListener(new AlarmAnimationListener(readOnlyAlarmSettingsActivity, targetMargin, 2));
            animator.setDuration(100L);
            animator.start();
        } catch (Exception e) {
            // Any exception while building or starting the animator is printed, and no animation
            // runs.
            e.printStackTrace();
        }
    }
}
