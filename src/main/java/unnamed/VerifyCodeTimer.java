/*
 * Countdown for the resend buttons on the two-factor screen. It runs for 70 seconds, ticking once
 * per second, and shows the remaining whole seconds on one button. When it finishes, it restores
 * that button's label and full opacity. Kind 0 drives the email button and any other kind drives
 * the SMS button, so one timer object only ever touches one of the two buttons.
 */
package unnamed;

import android.os.CountDownTimer;

import com.midalix.midalix.R;
import com.midalix.midalix.login.normal.TwoFAActivity;

public final class VerifyCodeTimer extends CountDownTimer {
    public final int kind;

    public VerifyCodeTimer(TwoFAActivity twoFAActivity, int kind) {
        super(70000L, 1000L);
        this.kind = kind;
        activity = twoFAActivity;
    }

    public final TwoFAActivity activity;

    @Override
    public final void onFinish() {
        int timerKind = kind;
        TwoFAActivity twoFAActivity = activity;
        switch (timerKind) {
            case 0:
                twoFAActivity.sendEmailButton.setText(ResourceUtils.getString(twoFAActivity, R.string.Change_Phone_Send_Email_Code));
                // onTick never changes alpha, so any dimming while the countdown runs is done
                // outside this class; this line only undoes it.
                twoFAActivity.sendEmailButton.setAlpha(1.0f);
                return;
            default:
                twoFAActivity.sendSmsButton.setText(ResourceUtils.getString(twoFAActivity, R.string.Send_SMS_Code));
                twoFAActivity.sendSmsButton.setAlpha(1.0f);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int timerKind = kind;
        TwoFAActivity twoFAActivity = activity;
        switch (timerKind) {
            case 0:
                // Integer division drops the fraction: with 69500 ms left, the button shows "69
                // s", and the last tick before finishing may show "0 s".
                long emailSeconds = millisUntilFinished / 1000;
                StringBuilder emailText = new StringBuilder();
                emailText.append(emailSeconds);
                emailText.append(" s");
                twoFAActivity.sendEmailButton.setText(emailText.toString());
                return;
            default:
                long smsSeconds = millisUntilFinished / 1000;
                StringBuilder smsText = new StringBuilder();
                smsText.append(smsSeconds);
                smsText.append(" s");
                twoFAActivity.sendSmsButton.setText(smsText.toString());
                return;
        }
    }
}
