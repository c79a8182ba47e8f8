/*
 * Runs the account recovery screen, where the user enters an email and the next button sends a
 * request. The request goes through a ContextHolder built with this activity, with a
 * CallbackDispatcher3 as its callback. The step field decides whether that button sends the
 * request or closes the screen. onCreate builds a title ending in a mail icon, hides the success
 * layout until a posted task runs, and attaches editor and text listeners to the email field. It
 * also prefills that field from an "email" extra, and a separate button toggles help for users who
 * got no email.
 */
package com.midalix.midalix.login.normal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;

import unnamed.CallbackDispatcher3;
import unnamed.ChainedCalcUtils;
import unnamed.ContextHolder;
import unnamed.DensityUtils;
import unnamed.EditorActionHandler;
import unnamed.IconImageSpan;
import unnamed.ListenerTextWatcher;
import unnamed.ResourceUtils;
import unnamed.TaskRunnable3;

public class AccountRecoveryActivity extends BaseActivity implements View.OnClickListener {

    public TTFEditText emailInput;
    public RelativeLayout emailInputLayout;
    public TTFTextView toLoginText;
    public ImageView nextButton;
    public View noEmailReceivedHelpTips;

    /**
     * Starts at 1. onClick sends the recovery request only while the value is 1, and finishes the
     * activity for any other value.
     */
    public int step = 1;
    public String pendingEmail;
    public int pendingStep;

    public ContextHolder recoveryRequester;

    public LinearLayout successLayout;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.accountRecoveryButtonNext) {

            if (step == 1) {
                recoveryRequester.execute(new CallbackDispatcher3(this, 2));
            } else {
                finish();
            }
        } else if (id == R.id.accountRecoveryButtonFinish) {

            finish();
        } else if (id == R.id.accountRecoveryButtonNoEmailReceived) {
            // Toggles the help panel: VISIBLE becomes GONE, while INVISIBLE or GONE both become
            // VISIBLE.
            if (noEmailReceivedHelpTips.getVisibility() == View.VISIBLE) {
                noEmailReceivedHelpTips.setVisibility(View.GONE);
            } else {
                noEmailReceivedHelpTips.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recovery);

        recoveryRequester = new ContextHolder(this);

        DensityUtils.fitStatusBar(findViewById(R.id.accountRecoveryStatusBarFit));
        DensityUtils.fitBottomInsets(findViewById(R.id.accountRecoveryBottomWaveSafeInsetsBg));
        findViewById(R.id.accountRecoveryButtonFinish).setOnClickListener(this);

        TextView emailSentTitle = (TTFTextView) findViewById(R.id.accountRecoveryEmailSentTitle);


        // Two spaces are appended so the icon span can replace the last one and leave the other as
        // a gap. A 10-character title gives length 12, so the span covers index 11 to 12.
        String emailSent = ResourceUtils.getString(this,R.string.Account_Recovery_Email_Sent_Title) + "  ";
        SpannableString spString1 = new SpannableString(emailSent);
        BitmapFactory.Options options = new BitmapFactory.Options();

        // The icon depends on the theme: themeMode 10002 picks theme_dark_icon_input, and any
        // other value picks icon_input.
        int resId = ChainedCalcUtils.themeMode == 10002
                ? R.drawable.theme_dark_icon_input : R.drawable.icon_input;
        Bitmap mail = BitmapFactory.decodeResource(this.getResources(),
                resId, options);

        IconImageSpan mailSpan = new IconImageSpan(this, mail);
        spString1.setSpan(mailSpan, emailSent.length() - 1, emailSent.length(),
                1);

        emailSentTitle.setText(spString1);

        successLayout = (LinearLayout) findViewById(R.id.accountRecoverySuccessLayout);

        // INVISIBLE, unlike GONE, keeps the layout measured and laid out. View.post queues
        // TaskRunnable3 on the UI thread, so it runs after onCreate returns, not during it.
        successLayout.setVisibility(View.INVISIBLE);
        successLayout.post(
                new TaskRunnable3(this, 0)
        );

        emailInputLayout = (RelativeLayout) findViewById(R.id.accountRecoveryEmailInputLayout);

        emailInput = (TTFEditText) findViewById(R.id.accountRecoveryEmailInput);

        emailInput.setSingleLine(true);
        emailInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        emailInput.setOnEditorActionListener(new EditorActionHandler(this, 1));
        emailInput.addTextChangedListener(new ListenerTextWatcher(this, 1));

        toLoginText = (TTFTextView) findViewById(R.id.accountRecoveryToLoginText);

        nextButton = (ImageView) findViewById(R.id.accountRecoveryButtonNext);

        nextButton.setOnClickListener(this);
        // This must come after setOnClickListener, which makes the view clickable again. The next
        // button therefore starts unclickable.
        nextButton.setClickable(false);

        findViewById(R.id.accountRecoveryButtonNoEmailReceived).setOnClickListener(this);

        noEmailReceivedHelpTips = findViewById(R.id.accountRecoveryNoEmailReceivedHelpTips);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing or empty email extra leaves the field blank. The setText below also
            // notifies the text watcher added above, because that watcher is registered first.
            String emailT = bundle.getString("email", "");
            if (!TextUtils.isEmpty(emailT)) {
                emailInput.setText(emailT);
            }
        }
    }


}
