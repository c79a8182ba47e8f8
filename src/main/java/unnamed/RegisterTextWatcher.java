package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.midalix.midalix.R;
import com.midalix.midalix.register.RegisterActivity;

/**
 * Sign-up field watcher: the next button is enabled only while both fields of the current page are
 * filled. Kind 1 watches name and e-mail (page 1), kind 0 password and its confirmation (page 2).
 */
public final class RegisterTextWatcher implements TextWatcher {
    public final RegisterActivity activity;
    public final int kind;

    public RegisterTextWatcher(RegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled;
        if (kind == 1) {
            filled = !StringUtils.isEmpty(activity.usernameEdit) && !StringUtils.isEmpty(activity.emailEdit);
        } else {
            filled = !StringUtils.isEmpty(activity.passwordEdit) && !StringUtils.isEmpty(activity.confirmPasswordEdit);
        }
        activity.nextButtonImage.setClickable(filled);
        activity.nextButtonImage.setImageResource(filled ? R.drawable.icon_next_enable : R.drawable.icon_next_disable);
    }
}
