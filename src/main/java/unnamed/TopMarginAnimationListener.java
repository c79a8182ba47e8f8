/*
 * Animates the top margin of one of four sections of the alarm settings screen. On each frame it
 * reads the animator's current value as an Integer and writes it into the chosen section's layout
 * params. It then passes those params back to the view through setLayoutParams, which makes the
 * view lay itself out again.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;

public final class TopMarginAnimationListener implements ValueAnimator.AnimatorUpdateListener
{
    /**
     * 0 moves the hash-rate-abnormal section, 1 the silent-mode settings, 2 the silent-mode row,
     * and any other value the sound settings.
     */
    public final int viewIndex;
    public final AlarmSettingsActivity activity;

    public TopMarginAnimationListener(AlarmSettingsActivity paramAlarmSettingsActivity, int paramInt)
    {
        this.viewIndex = paramInt;
        this.activity = paramAlarmSettingsActivity;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator paramValueAnimator)
    {
        final int i = this.viewIndex;
        AlarmSettingsActivity localActivity = this.activity;
        switch (i)
        {
            default:
                // The animator must produce Integer values, as ofInt does; a float animator fails
                // here with ClassCastException.
                localActivity.soundSettingsParams.topMargin = ((Integer)paramValueAnimator.getAnimatedValue()).intValue();
                localActivity.soundSettingsLayout.setLayoutParams(localActivity.soundSettingsParams);
                break;
            case 2:
                localActivity.silentModeLayoutParams.topMargin = ((Integer)paramValueAnimator.getAnimatedValue()).intValue();
                localActivity.silentModeLayout.setLayoutParams(localActivity.silentModeLayoutParams);
                break;
            case 1:
                localActivity.silentModeSettingsParams.topMargin = ((Integer)paramValueAnimator.getAnimatedValue()).intValue();
                localActivity.silentModeSettingsLayout.setLayoutParams(localActivity.silentModeSettingsParams);
                break;
            case 0:
                localActivity.hashRateAbnormalSettingsParams.topMargin = ((Integer)paramValueAnimator.getAnimatedValue()).intValue();
                localActivity.hashRateAbnormalSettingsLayout.setLayoutParams(localActivity.hashRateAbnormalSettingsParams);
        }
    }
}
