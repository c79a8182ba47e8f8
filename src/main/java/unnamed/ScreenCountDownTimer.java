/*
 * One CountDownTimer subclass serves nine screens: kind picks the target's expected type and what
 * onTick and onFinish do with it, and each constructor fixes the duration and tick interval.
 * Button countdowns (kinds 0, 1, 4) show the remaining seconds and restore the button at the end.
 * Kinds 3 and 5 record the remaining time on the activity; when done, they flag every page for
 * refresh and restart a 10-minute cycle. Kind 2 advances a pager, kinds 6 and 8 hide the bottom
 * buttons, and kind 7 counts down the skip label before leaving the start-up screen.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;
import com.midalix.midalix.customview.F2SendEmailCodeButton;
import com.midalix.midalix.customview.F2SendSMSCodeButton;
import com.midalix.midalix.miners.landscapelist.WorkerListLandscapeActivity;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.miners.ReadOnlyWorkerListLandscapeActivity;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;

public final class ScreenCountDownTimer extends CountDownTimer {
    /**
     * Chooses the branch in onTick and onFinish. It must match the class of target, because target
     * is cast per kind and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * 70 s with 1 s ticks, with the kind chosen by the caller; View and Activity both implement
     * KeyEvent.Callback, so either one can be the target.
     */
    public ScreenCountDownTimer(KeyEvent.Callback callback, int i) {
        super(70000L, 1000L);
        this.kind = i;
        this.target = callback;
    }

    private final void tickOne(long j) {
    }

    private final void tickTwo(long j) {
    }

    private final void tickThree(long j) {
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                F2SendEmailCodeButton button = (F2SendEmailCodeButton) target;
                button.sendButtonText.setText(ResourceUtils.getString(button.context, R.string.Resend));
                button.sendButtonText.setAlpha(1.0f);
                button.codeLocked = false;
                return;
            case 1:
                F2SendSMSCodeButton button2 = (F2SendSMSCodeButton) target;
                button2.sendButtonText.setText(ResourceUtils.getString(button2.context, R.string.Send_SMS_Code));
                button2.sendButtonText.setAlpha(1.0f);
                return;
            case 2:
                // advance the pager to the next page and restart the countdown
                HomeHeaderHolder holder = (HomeHeaderHolder) target;
                ViewPager viewPager = holder.viewPager;
                final int nextItem = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(nextItem, true);

                ScreenCountDownTimer screenCountDownTimer = holder.countDownTimer;
                // The finished timer is cancelled and the holder's reference cleared before
                // startCountdown runs, so the holder no longer points at this instance.
                screenCountDownTimer.cancel();
                holder.countDownTimer = null;

                holder.startCountdown();
                return;
            case 3:
                // allow referesh all pages
                SettingsPrefs.putBoolean("pool_need_refresh", true);
                SettingsPrefs.putBoolean("miners_need_refresh", true);
                SettingsPrefs.putBoolean("earnings_need_refresh", true);
                SettingsPrefs.putBoolean("settings_need_refresh", true);
                MainActivity activity = (MainActivity) target;
                // 600000 ms is 10 minutes; this resets the value onTick has been lowering, then
                // the refresh timer restarts.
                activity.refreshIntervalMillis = 600000L;
                activity.restartRefreshTimer();
                break;
            case 4:
                OpenTwoStepsActivity openTwoStepsActivity = (OpenTwoStepsActivity) target;
                openTwoStepsActivity.resendEmailCodeButton.setText(ResourceUtils.getString(openTwoStepsActivity, R.string.Resend));
                openTwoStepsActivity.resendEmailCodeButton.setAlpha(1.0f);
                openTwoStepsActivity.resendEmailCodeButton.setClickable(true);
                return;
            case 5:
                // allow referesh all pages
                SettingsPrefs.putBoolean("pool_need_refresh", true);
                SettingsPrefs.putBoolean("miners_need_refresh", true);
                SettingsPrefs.putBoolean("earnings_need_refresh", true);
                SettingsPrefs.putBoolean("settings_need_refresh", true);
                ReadOnlyMainActivity readOnlyMainActivity = (ReadOnlyMainActivity) target;
                // The same 10-minute reset as kind 3, applied to the read-only main screen.
                readOnlyMainActivity.timerDurationMillis = 600000L;
                readOnlyMainActivity.startCountDownTimer();
                return;
            case 6:
                ReadOnlyWorkerListLandscapeActivity readOnlyWorkerListActivity = (ReadOnlyWorkerListLandscapeActivity) target;
                int i = ReadOnlyWorkerListLandscapeActivity.DEFAULT_ZERO;
                readOnlyWorkerListActivity.hideBottomButtons();
                // Drops the activity's reference to this finished timer.
                readOnlyWorkerListActivity.autoRefreshTimer = null;
                return;
            case 7:
                ((StartUpActivity) target).goToNextScreen();
                return;
            default:
                WorkerListLandscapeActivity workerListActivity = (WorkerListLandscapeActivity) target;
                workerListActivity.hideBottomButtons();
                workerListActivity.longPressTimer = null;
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (kind) {
            // Integer division drops the fraction: 69999 ms left shows as "69 s".
            case 0:
                ((F2SendEmailCodeButton) target).sendButtonText.setText((millisUntilFinished / 1000) + " s");
                return;
            case 1:
                ((F2SendSMSCodeButton) target).sendButtonText.setText((millisUntilFinished / 1000) + " s");
                return;
            case 2:
                break;
            // Each tick stores the remaining millis on the activity; onFinish later resets the
            // value to 600000.
            case 3:
                ((MainActivity) target).refreshIntervalMillis = millisUntilFinished;
                break;
            case 4:
                ((OpenTwoStepsActivity) target).resendEmailCodeButton.setText((millisUntilFinished / 1000) + " s");
                return;
            case 5:
                ((ReadOnlyMainActivity) target).timerDurationMillis = millisUntilFinished;
                return;
            case 7:
                StartUpActivity activity = (StartUpActivity) target;
                // The "*" in the skip text becomes the whole seconds left plus one: 2400 ms gives
                // 2 + 1 = 3, so a 3 s run with 1 s ticks shows 3, 2 and 1. No return follows, so
                // control falls into the return under case 6.
                activity.skipButton.setText(ResourceUtils.getString(activity, R.string.Opening_Ad_Skip).replace("*", String.valueOf(((int) (millisUntilFinished / 1000)) + 1)));

            case 6:
                return;
            default:
                return;
        }
    }

    public ScreenCountDownTimer(BaseActivity activity, long millisInFuture, int kind) {
        // Caller-set duration with 5 s ticks, for whatever kind is passed in.
        super(millisInFuture, 5000L);
        this.kind = kind;

        this.target = activity;
    }

    public ScreenCountDownTimer(WorkerListLandscapeActivity workerListLandscapeActivity) {
        // A single 2 s interval; onTick does nothing for kind 8, so only onFinish has an effect.
        super(2000L, 2000L);
        this.kind = 8;
        this.target = workerListLandscapeActivity;
    }

    public ScreenCountDownTimer(HomeHeaderHolder homeHeaderHolder) {
        // 5 s per pager step; onTick ignores kind 2.
        super(5000L, 5000L);
        this.kind = 2;
        this.target = homeHeaderHolder;
    }

    public ScreenCountDownTimer(ReadOnlyWorkerListLandscapeActivity readOnlyWorkerListLandscapeActivity) {
        // 3 s before the read-only worker list hides its bottom buttons; onTick ignores kind 6.
        super(3000L, 3000L);
        this.kind = 6;
        this.target = readOnlyWorkerListLandscapeActivity;
    }

    public ScreenCountDownTimer(StartUpActivity startUpActivity) {
        // 3 s with 1 s ticks, updating the skip label before goToNextScreen runs.
        super(3000L, 1000L);
        this.kind = 7;
        this.target = startUpActivity;
    }
}
