package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.earnings.showoff.ShowOffActivity;
import com.midalix.midalix.leftdrawer.DrawerRootLayout;
import com.midalix.midalix.mine.AnnouncementView;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;

/**
 * Animation end handlers; the kind picks the target. 1: the announcement rows finished one step,
 * so the row that left the top moves below the other with the next text and the next step starts.
 * 4: the drawer mask faded out and is hidden. 5: the mine chart indicator finished sliding.
 * 10: the show-off screen slid to its second page.
 */
public final class FadeEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public FadeEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (kind == 5) {
            ((MineFragment) target).animating = true;
        } else if (kind == 6) {
            ((OpenTwoStepsActivity) target).isProcessing = true;
        } else if (kind == 9) {
            ((RegisterActivity) target).requestInProgress = true;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 1: {
                AnnouncementView view = (AnnouncementView) target;
                if (!view.running || view.announcements.size() < 2) {
                    return;
                }
                view.currentIndex = (view.currentIndex + 1) % view.announcements.size();
                int next = (view.currentIndex + 1) % view.announcements.size();
                // The rows swap roles: the old top row goes below the new top row.
                com.midalix.midalix.customview.TTFTextView oldTop = view.topText;
                view.topText = view.bottomText;
                view.bottomText = oldTop;
                view.topText.setY(0);
                view.bottomText.setY(view.itemHeight);
                view.bottomText.setText(view.announcements.get(next).replaceAll("<[^>]*>", ""));
                view.switchTimestamp = System.currentTimeMillis();
                view.startScroll();
                return;
            }
            case 4: {
                DrawerRootLayout layout = (DrawerRootLayout) target;
                layout.maskView.setVisibility(View.GONE);
                return;
            }
            case 5:
                ((MineFragment) target).animating = false;
                return;
            // 7: the read-only alarm settings' dimmed background faded out.
            case 7:
                ((com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity) target).transparentBackground.setVisibility(View.GONE);
                return;
            // 6 and 9: the step pages of the two-step set-up and of the sign-up finished sliding,
            // so their buttons take taps again.
            case 6:
                ((OpenTwoStepsActivity) target).isProcessing = false;
                return;
            case 9:
                ((RegisterActivity) target).requestInProgress = false;
                return;
            // 10: the show-off pages slid to page 2 by themselves (UiTask 25): page 2 starts, as
            // after a swipe.
            case 10: {
                ShowOffActivity activity = (ShowOffActivity) ((UiTask) target).target;
                if (activity.phase != 2) {
                    activity.phase = 2;
                    activity.resetAnimations();
                }
                return;
            }
            // 13: the switch button's animation ended. A pending drag (1) becomes a drag (2); a
            // snap back (3) just ends; a drag release (4) already set checked and tells the
            // listener; a toggle (5) flips checked now and tells the listener.
            case 13: {
                SwitchButton button = (SwitchButton) target;
                int state = button.animationState;
                if (state == 1) {
                    button.animationState = 2;
                    button.currentViewState.lineColor = 0;
                    button.currentViewState.radius = button.cornerRadius;
                } else if (state == 3) {
                    button.animationState = 0;
                } else if (state == 4) {
                    button.animationState = 0;
                    button.notifyCheckedChanged();
                } else if (state == 5) {
                    button.checked = !button.checked;
                    button.animationState = 0;
                    button.notifyCheckedChanged();
                }
                button.postInvalidate();
                return;
            }
            default:
                return;
        }
    }
}
