package unnamed;

import android.animation.ValueAnimator;

import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;

/**
 * The offline alarm switch of ReadOnlyAlarmSettingsActivity, as SwitchCheckedListener is for
 * AlarmSettingsActivity: checked slides the sound settings back to a top margin of 0, unchecked up
 * by their height under the switch row; then the silent mode row follows (animateLayoutOffset).
 */
public final class AlertCheckListener implements SwitchButton.OnCheckedChangeListener {
    public final ReadOnlyAlarmSettingsActivity activity;

    public AlertCheckListener(ReadOnlyAlarmSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        int targetMargin = checked ? 0 : -activity.soundSettingsHeight;
        ValueAnimator animator = ValueAnimator.ofInt(activity.soundSettingsParams.topMargin, targetMargin);
        animator.addUpdateListener(new OffsetUpdateListener(activity, 3));
        animator.addListener(new AlarmAnimationListener(activity, targetMargin, 0));
        animator.setDuration(300L);
        animator.start();
        activity.animateLayoutOffset();
    }
}
