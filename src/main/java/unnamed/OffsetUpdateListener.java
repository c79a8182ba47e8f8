package unnamed;

import android.animation.ValueAnimator;

import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;

/**
 * Applies each animated Integer value as the top margin of one panel of
 * ReadOnlyAlarmSettingsActivity, as TopMarginAnimationListener does for AlarmSettingsActivity.
 * kind picks the panel: 0 the hash-rate settings, 1 the silent-mode settings, 2 the silent-mode
 * layout, any other value the sound settings.
 */
public final class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ReadOnlyAlarmSettingsActivity activity;

    public OffsetUpdateListener(ReadOnlyAlarmSettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int margin = (Integer) animator.getAnimatedValue();
        switch (kind) {
            case 0:
                activity.hashRateSettingsParams.topMargin = margin;
                activity.hashRateSettingsLayout.setLayoutParams(activity.hashRateSettingsParams);
                return;
            case 1:
                activity.silentModeSettingsParams.topMargin = margin;
                activity.silentModeSettingsLayout.setLayoutParams(activity.silentModeSettingsParams);
                return;
            case 2:
                activity.silentModeParams.topMargin = margin;
                activity.silentModeLayout.setLayoutParams(activity.silentModeParams);
                return;
            default:
                activity.soundSettingsParams.topMargin = margin;
                activity.soundSettingsLayout.setLayoutParams(activity.soundSettingsParams);
        }
    }
}
