package unnamed;

import android.animation.Animator;
import android.widget.RelativeLayout;

import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;

/**
 * The end of one panel slide of AlarmSettingsActivity, as AlarmAnimationListener is for the
 * read-only screen. kind picks the panel: 0 the sound settings, 1 the hash-rate settings, 2 the
 * silent-mode settings, any other value the silent-mode layout. End or cancel applies the final top
 * margin. While kinds 0, 1 and 3 run, hashRateAbnormalPending is set, so the coin list ignores
 * taps.
 */
public final class AnimationListener implements Animator.AnimatorListener {
    public final int kind;
    public final int topMargin;
    public final AlarmSettingsActivity activity;

    public AnimationListener(AlarmSettingsActivity activity, int topMargin, int kind) {
        this.kind = kind;
        this.topMargin = topMargin;
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (kind != 2) {
            activity.hashRateAbnormalPending = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        RelativeLayout.LayoutParams params;
        switch (kind) {
            case 0:
                params = activity.soundSettingsParams;
                params.topMargin = topMargin;
                activity.soundSettingsLayout.setLayoutParams(params);
                break;
            case 1:
                params = activity.hashRateAbnormalSettingsParams;
                params.topMargin = topMargin;
                activity.hashRateAbnormalSettingsLayout.setLayoutParams(params);
                break;
            case 2:
                params = activity.silentModeSettingsParams;
                params.topMargin = topMargin;
                activity.silentModeSettingsLayout.setLayoutParams(params);
                return;
            default:
                params = activity.silentModeLayoutParams;
                params.topMargin = topMargin;
                activity.silentModeLayout.setLayoutParams(params);
                break;
        }
        activity.hashRateAbnormalPending = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        onAnimationEnd(animator);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
