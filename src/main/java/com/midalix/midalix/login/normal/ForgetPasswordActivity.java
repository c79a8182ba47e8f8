/*
 * Runs the forgot-password screen, where the user enters an email and the next button sends a
 * request while step is 1. The request goes through a ContextHolder made with this activity, with
 * a CallbackDispatcher2 as callback; for other step values the button closes the screen. onCreate
 * builds a sent-email title ending in a mail icon and a support sentence whose placeholder word is
 * clickable and colored. It also hides the success layout until a posted task runs and attaches
 * editor and text listeners to the email field. The next button starts unclickable, and a separate
 * button toggles the no-email help panel.
 */
package com.midalix.midalix.login.normal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import unnamed.CallbackDispatcher2;
import unnamed.ChainedCalcUtils;
import unnamed.ContextHolder;
import unnamed.DensityUtils;
import unnamed.EditorActionHandler;
import unnamed.IconImageSpan;
import unnamed.LinkClickableSpan;
import unnamed.ListenerTextWatcher;
import unnamed.ResourceUtils;
import unnamed.TaskRunnable3;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    public TTFEditText emailInput;
    public RelativeLayout step1Layout;
    public TTFTextView toLoginText;
    public ImageView nextButton;
    public View noEmailReceivedHelpTips;

    /**
     * Starts at 1. Only that value makes the next button send the request; any other value closes
     * the screen.
     */
    public int step = 1;
    public String pendingEmail;
    public int pendingStep;

    public ContextHolder recoveryRequester;

    public LinearLayout successLayout;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnNext) {

            if (step == 1) {
                recoveryRequester.execute(new CallbackDispatcher2(this, 2));
            } else {
                finish();
            }
        } else if (id == R.id.iconFinish) {
            finish();
        } else if (id == R.id.btnNoEmailReceived) {
            // Toggles the help panel: VISIBLE becomes GONE, while INVISIBLE or GONE become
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
        setContentView(R.layout.activity_forget_password);

        recoveryRequester = new ContextHolder(this);

        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));
        DensityUtils.fitBottomInsets(findViewById(R.id.forgetPasswordBottomWaveSafeInsetsBg));
        findViewById(R.id.iconFinish).setOnClickListener(this);

        TextView sentTipsView = (TTFTextView) findViewById(R.id.sentTips);

        // The two trailing spaces let the icon span cover the last one while the other stays as a
        // gap before the icon.
        String emailSent = ResourceUtils.getString(this, R.string.Email_Sent) + "  ";
        SpannableString spString1 = new SpannableString(emailSent);
        BitmapFactory.Options options = new BitmapFactory.Options();

        // The icon depends on the theme: themeMode 10002 uses theme_dark_icon_input, and any other
        // value uses icon_input.
        int resId = ChainedCalcUtils.themeMode == 10002
                ? R.drawable.theme_dark_icon_input : R.drawable.icon_input;
        Bitmap mail = BitmapFactory.decodeResource(this.getResources(),
                resId, options);

        IconImageSpan mailSpan = new IconImageSpan(this, mail);
        spString1.setSpan(mailSpan, emailSent.length() - 1, emailSent.length(),
                1);

        sentTipsView.setText(spString1);

        TextView tvSupport = (TTFTextView) findViewById(R.id.supportTips);

        String supportString = ResourceUtils.getString(this, R.string.Contact_Us_For_Support);
        String supportWord = ResourceUtils.getString(this, R.string.Contact_Us_For_Support_Word);

        // Every "*" in the support template is replaced by the support word, and only the first
        // occurrence is styled below.
        SpannableString supportText = new SpannableString(supportString.replace("*", supportWord));

        // position of the placeholder in the untranslated text
        int startIndex = supportString.indexOf("*");
        // Text before the first "*" is identical in the template and the result, so the template
        // index also fits the result. For example, "Contact * now" with "us" gives index 8 and a
        // span from 8 to 10 over "us". A template with no "*" gives -1, which setSpan rejects.
        LinkClickableSpan linkITemSpan = new LinkClickableSpan(this, 1);
        supportText.setSpan(linkITemSpan, startIndex, startIndex + supportWord.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same range also gets a foreground color taken from the theme's text_color_white.
        supportText.setSpan(new ForegroundColorSpan(ChainedCalcUtils.getThemeColor(R.color.text_color_white)),
                startIndex, startIndex + supportWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSupport.setText(supportText);

        successLayout = (LinearLayout) findViewById(R.id.successLayout);

        // INVISIBLE keeps the layout measured. The posted TaskRunnable3 runs on the UI thread
        // after onCreate has returned.
        successLayout.setVisibility(View.INVISIBLE);
        successLayout.post(
                new TaskRunnable3(this, 19)
        );

        step1Layout = (RelativeLayout) findViewById(R.id.step1Layout);
        emailInput = (TTFEditText) findViewById(R.id.emailInput);

        emailInput.setSingleLine(true);
        emailInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        emailInput.setOnEditorActionListener(new EditorActionHandler(this, 8));
        emailInput.addTextChangedListener(new ListenerTextWatcher(this, 15));

        toLoginText = (TTFTextView) findViewById(R.id.toLoginText);

        nextButton = (ImageView) findViewById(R.id.btnNext);

        nextButton.setOnClickListener(this);
        // This must follow setOnClickListener, which would otherwise leave the button clickable,
        // so it starts disabled for taps.
        nextButton.setClickable(false);

        findViewById(R.id.btnNoEmailReceived).setOnClickListener(this);

        noEmailReceivedHelpTips = findViewById(R.id.noEmailReceivedHelpTips);
    }


}
