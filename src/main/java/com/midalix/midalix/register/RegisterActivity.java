/*
 * Drives a three-step sign-up screen whose pages sit side by side in a wide pager layout that
 * slides horizontally. currentStep picks what the next button does: step 1 posts email and name to
 * validusername, step 2 checks the passwords and runs registerTask, and step 3 opens
 * LoginActivity. The back button either closes the screen or slides the pager back one page and
 * shrinks the progress bar. requestInProgress makes both buttons do nothing while it is set. View
 * lookup is not done in onCreate; a BindAndDispatchTask posted to the root view takes that role.
 */
package com.midalix.midalix.register;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.login.normal.LoginActivity;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.BindAndDispatchTask;
import unnamed.CallbackDispatcher;
import unnamed.ContextHolder;
import unnamed.DelegatingListener;
import unnamed.FadeEndListener;
import unnamed.CloseUtils;
import unnamed.MapBuilder;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.DensityUtils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    public static final int UNSET_VALUE = 0;

    public BigWidthLayout pagerLayout;
    public TTFEditText usernameEdit;
    public TTFEditText emailEdit;
    public TTFEditText passwordEdit;
    public TTFEditText confirmPasswordEdit;
    public View progressBar;

    public TTFTextView errorText;
    public TTFTextView toLoginText;

    public ImageView nextButtonImage;
    public ToastView toastView;
    /**
     * Starts at 1; in this class it is only lowered, by the back handler, and only when it is
     * neither 1 nor 3.
     */
    public int currentStep = 1;
    public boolean requestInProgress;

    public ContextHolder registerTask;

    /**
     * Width of one page: sliding back adds it to the pager's x, and the progress bar grows by half
     * of it per finished step.
     */
    public int stepOffset;

    public View emailNotReceivedPanel;

    public final void updateProgressBar() {
        ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
        // With stepOffset 800, step 1 gives width 0, step 2 gives 400 and step 3 gives 800; an odd
        // offset loses one pixel to integer division.
        lp.width = (currentStep - 1) * (stepOffset / 2);
        progressBar.setLayoutParams(lp);
        // Any validation message from the previous step is dismissed along with the resize.
        toastView.dismiss();
    }

    public final void slidePager(float targetX) {
        // Moves to an absolute x, not by a delta, so callers compute the target from the pager's
        // current getX().
        ViewPropertyAnimator animator = pagerLayout.animate().x(targetX).setDuration(300L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setListener(new FadeEndListener(this, 9));
        animator.start();
    }

    public final void goToNextStep() {
        // Ignored while a request is pending, so repeated taps cannot start a second call.
        if (requestInProgress) {
            return;
        }

        if (currentStep == 1) {
            showLoadingDialog();

            HashMap map = new HashMap<>();
            // Email goes in through putTrimmed while the name is trimmed inline; both are sent to
            // validusername, and the reply arrives through the DelegatingListener.
            StringUtils.putTrimmed(emailEdit, map, "email");
            map.put("name", usernameEdit.getText().toString().trim());

            ApiClient.post(this, "validusername", map, new DelegatingListener(this, 19));
            return;
        }

        if (currentStep == 2) {
            String password = MapBuilder.text(passwordEdit);
            String confirmPassword = MapBuilder.text(confirmPasswordEdit);
            // An empty password is rejected before the match check, so two empty fields show the
            // step tip rather than the mismatch message.
            if (!CloseUtils.isNotEmpty(password)) {
                toastView.showText(ResourceUtils.getString(this, R.string.Sign_Up_Step_3_Tips));
                return;
            }
            if (!password.equals(confirmPassword)) {
                toastView.showText(ResourceUtils.getString(this, R.string.Password_Confirmation_Not_Match));
                return;
            }

            // With no language type chosen (-1), the current device language and country are saved
            // under the same keys that LanguageChangedReceiver compares against.
            if (SettingsPrefs.prefs != null) {
                int languageType = SettingsPrefs.getLanguageType();
                if (languageType == -1) {
                    Configuration configuration = getResources().getConfiguration();
                    SettingsPrefs.putString("language", configuration.locale.getLanguage());
                    SettingsPrefs.putString("country", configuration.locale.getCountry());
                }
            }

            registerTask.execute(new CallbackDispatcher(this, 22));

            return;
        }

        if (currentStep == 3) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.registerActivityNextButton) {
            goToNextStep();

        } else if (id == R.id.registerActivityFinishButton) {
            // Back is ignored while a request is pending.
            if (requestInProgress) {
                return;
            }

            // Steps 1 and 3 close the screen; only step 2 slides the pager right by stepOffset and
            // returns to step 1.
            if (currentStep == 1 || currentStep == 3) {
                finish();
            } else {
                slidePager((float) this.stepOffset + this.pagerLayout.getX());
                currentStep--;
            }

            // These also run after finish(), which only schedules the close: the bar is resized,
            // the error text hidden and the next button re-enabled.
            updateProgressBar();
            if (errorText.getVisibility() == View.VISIBLE) {
                errorText.setVisibility(View.GONE);
            }
            nextButtonImage.setClickable(true);
            nextButtonImage.setImageResource(R.drawable.icon_next_enable);

        } else if (id == R.id.registerActivityLoginButton) {
            startActivity(new Intent(this, LoginActivity.class));

        } else if (id == R.id.registerActivityDisclaimerButton) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://www.terms.example/terms"));
            startActivity(intent);

        } else if (id == R.id.registerActivityEmailNotReceivedButton) {
            if (emailNotReceivedPanel.getVisibility() == View.GONE) {
                emailNotReceivedPanel.setVisibility(View.VISIBLE);
            } else {
                emailNotReceivedPanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        DensityUtils.applyStatusBarPadding(findViewById(R.id.registerActivityStatusBarFit));
        DensityUtils.applyBottomInsets(findViewById(R.id.registerActivityImageBottomWaveSafeInsetsBg));

        View rootView = findViewById(R.id.rootView);
        // Setup is deferred to a task posted to the root view, which runs on the UI thread after
        // the current message, once the view is attached.
        rootView.post(new BindAndDispatchTask(27, this, rootView));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
