package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.midalix.midalix.login.normal.AccountRecoveryActivity;
import com.midalix.midalix.login.normal.ForgetPasswordActivity;
import com.midalix.midalix.login.normal.LoginFragment;
import com.midalix.midalix.login.normal.LoginPasswordActivity;
import com.midalix.midalix.login.normal.MaintainerLoginActivity;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.miners.MinersFragment;
import com.midalix.midalix.settings.accountlist.AccountListFragment;
import com.midalix.midalix.settings.security.CloseTwoStepsActivity;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;

/**
 * Keyboard action listener shared by several input fields; kind picks the owner type and what the
 * action does. Kinds without a branch leave the action to the system.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public EditorActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Closes the soft keyboard that the field opened. */
    public static void hideKeyboard(TextView view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.kind) {
            case 20: {
                // Account picker (SelectAccountActivity): the list already filters while typing;
                // the search key only closes the keyboard.
                ((com.midalix.midalix.settings.SelectAccountActivity) this.target).filterAccounts(view.getText().toString().trim());
                hideKeyboard(view);
                return true;
            }
            case 0: {
                // The list already filters while typing; the search key only closes the keyboard.
                AccountListFragment fragment = (AccountListFragment) this.target;
                fragment.filterAccounts(view.getText().toString().trim());
                hideKeyboard(view);
                return true;
            }
            // Login part: "done" on a form's last field acts like tapping its enabled next or
            // submit button; with the button disabled the key is left to
            // the system.
            case 1: {
                AccountRecoveryActivity activity = (AccountRecoveryActivity) this.target;
                return clickIfEnabled(view, actionId, activity.nextButton);
            }
            case 5: {
                CloseTwoStepsActivity activity = (CloseTwoStepsActivity) this.target;
                if (actionId == 6 && activity.closeButton.isClickable()) {
                    hideKeyboard(view);
                    activity.submitGoogleUnbind();
                    return true;
                }
                return false;
            }
            case 8: {
                ForgetPasswordActivity activity = (ForgetPasswordActivity) this.target;
                return clickIfEnabled(view, actionId, activity.nextButton);
            }
            case 10: {
                LoginFragment fragment = (LoginFragment) this.target;
                return clickIfEnabled(view, actionId, fragment.nextButton);
            }
            case 11: {
                LoginPasswordActivity activity = (LoginPasswordActivity) this.target;
                if (actionId == 6 && activity.nextButton.isClickable()) {
                    hideKeyboard(view);
                    activity.submitPasswordSignIn();
                    return true;
                }
                return false;
            }
            case 12: {
                MaintainerLoginActivity activity = (MaintainerLoginActivity) this.target;
                return clickIfEnabled(view, actionId, activity.nextButton);
            }
            case 15: {
                OpenTwoStepsActivity activity = (OpenTwoStepsActivity) this.target;
                if (actionId == 6 && activity.openGaButton.isClickable()) {
                    hideKeyboard(view);
                    activity.bindGoogleAuthenticator();
                    return true;
                }
                return false;
            }
            // The target is the button itself (the passkey rename dialog's submit).
            case 16:
                return clickIfEnabled(view, actionId, (android.view.View) this.target);
            case 17: {
                QuickViewFragment fragment = (QuickViewFragment) this.target;
                if (actionId == 6 && fragment.nextButton.isClickable()) {
                    hideKeyboard(view);
                    fragment.submitAddress();
                    return true;
                }
                return false;
            }
            case 13: {
                // Miners tab search: with pagination the search key asks the server for the first
                // page; without it the list already filters while typing.
                MinersFragment fragment = (MinersFragment) this.target;
                hideKeyboard(view);
                if (SettingsPrefs.getBoolean("miners_pagination_is_open")) {
                    fragment.presenter.loadWorkerPage(-2, 0, true);
                }
                return true;
            }
            case 7:
            case 9: {
                // Widget configure screens' account searches: the lists already filter while
                // typing, so the search key only closes the keyboard.
                hideKeyboard(view);
                return true;
            }
            case 3: {
                // Done on the row count adds that many rows, as the add button does.
                com.midalix.midalix.settings.revenuedistribution.BatchAddReceiveRevenueAccountActivity activity =
                        (com.midalix.midalix.settings.revenuedistribution.BatchAddReceiveRevenueAccountActivity) this.target;
                hideKeyboard(view);
                activity.addItemButton.performClick();
                return true;
            }
            default:
                return false;
        }
    }

    /** "Done" (action 6) performs a click on the button when it is clickable. */
    private static boolean clickIfEnabled(TextView view, int actionId, android.view.View button) {
        if (actionId == 6 && button.isClickable()) {
            hideKeyboard(view);
            button.performClick();
            return true;
        }
        return false;
    }
}
