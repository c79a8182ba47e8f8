/*
 * Keeps one of four settings panels of ReadOnlyAlarmSettingsActivity in place once an animation
 * stops, by writing a fixed top margin into that panel's stored layout params. It also toggles the
 * activity's isLoaded flag around the animation. onAnimationStart sets the flag to true, and both
 * onAnimationEnd and onAnimationCancel apply the margin and clear the flag. Kind 2 is the
 * exception and never touches the flag.
 */
package unnamed;

import android.animation.Animator;
import android.widget.RelativeLayout;

import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;

public final class AlarmAnimationListener implements Animator.AnimatorListener {

  /**
   * Selects the panel: 0 is sound settings, 1 is hash-rate settings, 2 is silent-mode settings,
   * and any other value is the silent-mode layout.
   */
  public final int kind;

  /**
   * Margin in pixels written into the chosen panel's params when the animation ends or is
   * cancelled.
   */
  public final int topMargin;

  public final ReadOnlyAlarmSettingsActivity activity;

  public AlarmAnimationListener(ReadOnlyAlarmSettingsActivity activity, int topMargin, int kind) {
    this.kind = kind;
    this.topMargin = topMargin;
    this.activity = activity;
  }

  /**
   * Runs the same steps as onAnimationEnd, so a cancelled animation still leaves the panel at
   * topMargin; with kind 1 and topMargin 40, hashRateSettingsParams.topMargin becomes 40.
   */
  @Override
  public final void onAnimationCancel(Animator animator) {
    int kind = this.kind;
    int topMargin = this.topMargin;
    ReadOnlyAlarmSettingsActivity activity = this.activity;
    switch(kind) {
      case 0:
        RelativeLayout.LayoutParams soundParams = activity.soundSettingsParams;
        soundParams.topMargin = topMargin;
        // Passing the mutated params back through setLayoutParams requests a new layout; changing
        // the field alone would not move the view.
        activity.soundSettingsLayout.setLayoutParams(soundParams);
        activity.isLoaded = false;
        return;
      case 1:
        RelativeLayout.LayoutParams hashRateParams = activity.hashRateSettingsParams;
        hashRateParams.topMargin = topMargin;
        activity.hashRateSettingsLayout.setLayoutParams(hashRateParams);
        activity.isLoaded = false;
        return;
      case 2:
        RelativeLayout.LayoutParams silentSettingsParams = activity.silentModeSettingsParams;
        silentSettingsParams.topMargin = topMargin;
        activity.silentModeSettingsLayout.setLayoutParams(silentSettingsParams);
        // Kind 2 returns without clearing isLoaded, matching onAnimationStart, which never sets it
        // for this kind.
        return;
      default:
        RelativeLayout.LayoutParams silentParams = activity.silentModeParams;
        silentParams.topMargin = topMargin;
        activity.silentModeLayout.setLayoutParams(silentParams);
        activity.isLoaded = false;
    }
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    int kind = this.kind;
    int topMargin = this.topMargin;
    ReadOnlyAlarmSettingsActivity activity = this.activity;
    switch(kind) {
      case 0:
        RelativeLayout.LayoutParams soundParams = activity.soundSettingsParams;
        soundParams.topMargin = topMargin;
        activity.soundSettingsLayout.setLayoutParams(soundParams);
        activity.isLoaded = false;
        return;
      case 1:
        RelativeLayout.LayoutParams hashRateParams = activity.hashRateSettingsParams;
        hashRateParams.topMargin = topMargin;
        activity.hashRateSettingsLayout.setLayoutParams(hashRateParams);
        activity.isLoaded = false;
        return;
      case 2:
        RelativeLayout.LayoutParams silentSettingsParams = activity.silentModeSettingsParams;
        silentSettingsParams.topMargin = topMargin;
        activity.silentModeSettingsLayout.setLayoutParams(silentSettingsParams);
        return;
      default:
        RelativeLayout.LayoutParams silentParams = activity.silentModeParams;
        silentParams.topMargin = topMargin;
        activity.silentModeLayout.setLayoutParams(silentParams);
        activity.isLoaded = false;
    }
  }

  @Override
  public final void onAnimationRepeat(Animator animator) {
  }

  /**
   * Sets isLoaded to true for every kind except 2; the end or cancel callback sets it back to
   * false.
   */
  @Override
  public final void onAnimationStart(Animator animator) {
    switch(this.kind) {
      case 0:
        this.activity.isLoaded = true;
        return;
      case 1:
        this.activity.isLoaded = true;
        return;
      case 2:
        return;
      default:
        this.activity.isLoaded = true;
    }
  }

  private final void ignoreCancel(Animator animator) {
  }

  private final void ignoreEnd(Animator animator) {
  }

  private final void ignoreRepeat(Animator animator) {
  }

  private final void ignoreStart(Animator animator) {
  }

  private final void ignorePause(Animator animator) {
  }
}
