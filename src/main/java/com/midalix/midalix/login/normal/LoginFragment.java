/*
 * Runs the email step of sign-in: it asks a LoginController to fetch user info for a known email,
 * fills the email field from decrypted saved credentials, and routes on what the controller
 * reports back through the LoginCallBack methods. A completed check either starts passkey
 * validation or opens LoginPasswordActivity, and a maintainer link opens MaintainerLoginActivity
 * with the same email and tag-held password. Both screens are started for request code 10101, and
 * a 10102 result reaches onStatusChanged, which clears stored account data and restarts
 * MainActivity in a fresh task. onCreate must run before onCreateView, which builds the presenter
 * that clicks, onResume and onDestroyView later use.
 */
package com.midalix.midalix.login.normal;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.utils.CXAESUtil;

import unnamed.ChainedCalcUtils;
import unnamed.ContextHolder;
import unnamed.CallbackDispatcher2;
import unnamed.EditorActionHandler;
import unnamed.ListenerTextWatcher;
import unnamed.LoadingDialog;
import unnamed.LoginController;
import unnamed.PasskeyFailedDialog;
import unnamed.PasskeyVerifier;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils2;
import unnamed.VerifyResultHandler;

public class LoginFragment extends BaseFragment implements LoginCallBack, View.OnClickListener {
    /**
     * Holds the email as its text and, after onError, the decrypted saved password as its tag;
     * startPasswordLogin and the maintainer button read both.
     */
    public TTFEditText emailInput;
    public ImageView nextButton;

    public LoginController presenter;
    /**
     * Encrypted credentials passed in as fragment arguments; when savedLoginEmail is empty,
     * onError reads the login_email and login_password preferences instead.
     */
    public String savedLoginEmail, savedLoginPassword;

    public PasskeyVerifier passkeyManager;
    public PasskeyFailedDialog passkeyDialog;
    /**
     * Set by onLoginCompleted and forwarded to LoginPasswordActivity; passkeyMandatory also
     * decides how onMessage shows the failure dialog. Both stay false until the first completion
     * arrives.
     */
    public boolean passkeyBound = false;
    public boolean passkeyMandatory = false;

    public FragmentActivity activity;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here, before onCreateView, because the presenter built there and the
        // MainActivity restart in onStatusChanged both use it; onStatusChanged falls back to the
        // application context when it is null.
        activity = getActivity();
        passkeyManager = new PasskeyVerifier(this);
        passkeyDialog = new PasskeyFailedDialog(activity);
        passkeyDialog.setOnPasskeyFailedDialogEventListener(new CallbackDispatcher2(this, 3));
    }

    // 登录检查通过，若绑定了 passkey 则进行 passkey
    @Override
    public void onLoginCompleted(boolean passkeyBound, boolean passkeyMandatory) {
        // Stored before branching so that both the passkey path and the later password screen see
        // the same flags.
        this.passkeyBound = passkeyBound;
        this.passkeyMandatory = passkeyMandatory;

        if (passkeyBound) {
            passkeyManager.requestValidation("sign_in",
                    "signinchallenge", new VerifyResultHandler(this, 0));
        } else startPasswordLogin();
    }

    // 开始密码登录
    public void startPasswordLogin() {
        // The password is not typed on this screen; it comes from the input's tag, set by onError.
        // A null or non-String tag leaves it as an empty string, so the password screen starts
        // blank.
        String email = emailInput.getText().toString();
        String password = "";
        Object passwordObject = emailInput.getTag();
        if (passwordObject instanceof String) {
            password = (String) passwordObject;
            if (TextUtils.isEmpty(password)) password = "";
        }
        Intent intent = new Intent(hostActivity, LoginPasswordActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        intent.putExtra("passkey_bound", passkeyBound);
        intent.putExtra("is_passkey_mandatory", passkeyMandatory);
        // Started through the host activity with request code 10101; LoginPasswordActivity answers
        // with result code 10102 carrying the toSetPhone flag.
        hostActivity.startActivityForResult(intent, 10101);
    }

    @Override
    public void onError(String errorCode) {
        // 解密出邮箱和密码，分别填入输入框的文字和 tag
        try {
            // Email and password are decrypted in separate try blocks so that a failure on one
            // still lets the other be filled. Each call passes errorCode as the first argument of
            // decryptFromHex, with the argument value when savedLoginEmail is non-empty and the
            // stored preference otherwise.
            if (!TextUtils.isEmpty(savedLoginEmail)) {
                String textEmail = CXAESUtil.decryptFromHex(errorCode, savedLoginEmail);
                emailInput.setText(textEmail);
            } else {
                String textEmail = CXAESUtil.decryptFromHex(errorCode, SettingsPrefs.getString("login_email"));
                emailInput.setText(textEmail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The password source is also chosen by savedLoginEmail, not savedLoginPassword, so
            // both values always come from the same place.
            if (!TextUtils.isEmpty(savedLoginEmail)) {
                String textPassword = CXAESUtil.decryptFromHex(errorCode, savedLoginPassword);

                emailInput.setTag(textPassword);
            } else {
                String textPassword = CXAESUtil.decryptFromHex(errorCode, SettingsPrefs.getString("login_password"));
                emailInput.setTag(textPassword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String messageHeadError) {
        // Uses the mandatory flag from the last onLoginCompleted call, or false if none has
        // arrived yet.
        passkeyDialog.showMessage(messageHeadError, passkeyMandatory);
    }

    @Override
    public void onStatusChanged(boolean toSetPhone) {
        // Clears the stored account, key, coin, wallet and unit preferences and resets isOutOfDate
        // before leaving, so MainActivity starts without the previous account's values.
        ChainedCalcUtils.refreshThemeMode();
        SettingsPrefs.putBoolean("isOutOfDate", false);
        SettingsPrefs.putString("account_name", "");
        SettingsPrefs.putString("account_description", "");
        SettingsPrefs.putString("api_key", "");
        SettingsPrefs.putString("current_coin", "");
        SettingsPrefs.putString("current_coin_display_name", "");
        SettingsPrefs.putString("wallet_address", "");
        SettingsPrefs.putString("unit", "");
        SettingsPrefs.putString("scale", "");
        Intent intent = new Intent();
        if (activity != null) {
            intent.setClass(activity, MainActivity.class);
        } else {
            intent.setClass(LocalApplication.appContext,
                    MainActivity.class);
        }
        intent.putExtra("need_jump_to_tab_mine", true);
        // NEW_TASK with CLEAR_TASK removes the login screens from the back stack; NEW_TASK is also
        // what lets the application context start an activity in the fallback branch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (activity != null) {
            startActivityWithAnim(intent);
        } else {
            LocalApplication.appContext.startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter.headers == null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.login_fragment_layout, container, false);

        TTFTextView recoverAccountButton = rootView.findViewById(R.id.loginFragmentRecoverAccountButton);
        TextPaint paint = recoverAccountButton.getPaint();
        // Setting flags replaces the paint's existing flags, so anti-aliasing is added back
        // alongside the underline.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        recoverAccountButton.setText(ResourceUtils.getString(getContext(), R.string.Recover_My_Account));

        emailInput = rootView.findViewById(R.id.loginFragmentEmailInput);
        emailInput.addTextChangedListener(new ListenerTextWatcher(this,22));
        String email = "";
        emailInput.setOnEditorActionListener(new EditorActionHandler(this, 10));

        nextButton = rootView.findViewById(R.id.loginFragmentNextButton);
        nextButton.setOnClickListener(this);
        // The Next button starts out unclickable.
        nextButton.setClickable(false);

        recoverAccountButton.setOnClickListener(this);
        rootView.findViewById(R.id.loginFragmentMaintainerButton)
                .setOnClickListener(this);

        // The presenter is created here, so onResume, onClick and onDestroyView all depend on this
        // method having run first.
        presenter = new LoginController(activity, this);
        presenter.store = getLoadingDialog();
        String loginMode = "";
        Bundle arguments = getArguments();
        // Without arguments every value stays empty, which sends the prefetch below to the
        // preference branch.
        if (arguments != null) {
            loginMode = arguments.getString("login_mode", "");
            email = arguments.getString("email", "");
            savedLoginEmail = arguments.getString("login_email", "");
            savedLoginPassword = arguments.getString("login_password", "");
        }
        // In add_new_account mode nothing is fetched. Otherwise, with a non-empty email argument
        // and a non-empty login_email argument, the argument email is fetched; if either is empty,
        // a non-empty login_email preference triggers a fetch with the email preference.
        if (!"add_new_account".equals(loginMode)){
            if (!StringUtils2.isEmpty(email) && !StringUtils2.isEmpty(savedLoginEmail)) {
                presenter.fetchUserInfo(email);
            } else if (!TextUtils.isEmpty(SettingsPrefs.getString("login_email"))) {
                presenter.fetchUserInfo(SettingsPrefs.getString("email"));
            }
        }


        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dismisses a loading dialog that is still showing so it does not outlive the fragment's
        // view.
        LoadingDialog loadingDialog = (LoadingDialog) presenter.store;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Next hands the current email text to the presenter through presenter.headers, which must
        // be a ContextHolder or the cast throws.
        if (id == R.id.loginFragmentNextButton) {
            ((ContextHolder) presenter.headers).execute(
                    new CallbackDispatcher2(9, presenter, emailInput.getText().toString()));
        } else if (id == R.id.loginFragmentRecoverAccountButton) {
            String email = emailInput.getText().toString();
            email = TextUtils.isEmpty(email) ? "" : email;
            Intent intent = new Intent(activity, AccountRecoveryActivity.class);
            intent.putExtra("email", email);
            startActivityWithAnim(intent);
        } else if (id == R.id.loginFragmentMaintainerButton) {
            // Uses the same tag-based password lookup as startPasswordLogin; the maintainer screen
            // also reports back under request code 10101.
            String email = emailInput.getText().toString();
            String password = "";
            Object passwordObject = emailInput.getTag();
            if (passwordObject instanceof String) {
                password = (String) passwordObject;
                if (TextUtils.isEmpty(password)) password = "";
            }
            Intent intent = new Intent(hostActivity, MaintainerLoginActivity.class);
            intent.putExtra("email", email);
            intent.putExtra("password", password);
            hostActivity.startActivityForResult(intent, 10101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 10102 for request 10101 with non-null data is acted on; any other code
        // leaves the screen as it is.
        if (requestCode == 10101) {
            switch (resultCode) {
                case 10102: {
                    if (data != null) {
                        boolean toSetPhone = data.getBooleanExtra("toSetPhone", false);
                        onStatusChanged(toSetPhone);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
