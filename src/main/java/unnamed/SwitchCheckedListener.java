/*
 * Animates the alarm sound settings panel when the switch changes: checked moves its top margin to
 * 0 and unchecked moves it to minus soundSettingsOffset over 300 ms. The panel animation on the
 * activity then starts.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;

public final class SwitchCheckedListener
implements SwitchButton.OnCheckedChangeListener {
    public final AlarmSettingsActivity activity;

    public SwitchCheckedListener(AlarmSettingsActivity alarmSettingsActivity) {
        this.activity = alarmSettingsActivity;
    }

    @Override
    public final void onCheckedChanged(boolean bl) {
        int n = AlarmSettingsActivity.DEFAULT_INDEX;
        AlarmSettingsActivity alarmSettingsActivity = this.activity;
        // The DEFAULT_INDEX value is overwritten here; for example, with an offset of 200 the
        // unchecked target margin is -200.
        n = bl ? 0 : -alarmSettingsActivity.soundSettingsOffset;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(alarmSettingsActivity.soundSettingsParams.topMargin, n);
        valueAnimator.addUpdateListener(new TopMarginAnimationListener(alarmSettingsActivity, 3));
        // The end listener gets the target margin n along with the activity.
        valueAnimator.addListener(new AnimationListener(alarmSettingsActivity, n, 0));
        valueAnimator.setDuration(300L);
        valueAnimator.start();
        alarmSettingsActivity.animateSettingsPanel();
    }
}
