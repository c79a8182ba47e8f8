package unnamed;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.midalix.midalix.settings.ZendeskAICustomerServiceActivity;

/**
 * System back on a screen that handles it itself. Kind 2: the customer service screen, where back
 * does what its back button does (the page history first, then close).
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    public BackPressCallback(Object target, int kind) {
        super(true);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 2: {
                ZendeskAICustomerServiceActivity activity = (ZendeskAICustomerServiceActivity) target;
                if (activity.binding != null) {
                    activity.onClick((View) activity.binding.context);
                } else {
                    activity.finish();
                }
                return;
            }
            default:
                return;
        }
    }
}
