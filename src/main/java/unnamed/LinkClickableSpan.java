package unnamed;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.settings.SupportActivity;

/**
 * The tappable word in a help line. Kinds 1 and 3 ("contact us for support", on the forgotten
 * password and the sign-up screens) open the support screen.
 * The word keeps the link colour set by the caller and shows no underline.
 */
public final class LinkClickableSpan extends ClickableSpan {
    public final BaseActivity activity;
    public final int kind;

    public LinkClickableSpan(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
            case 3:
                activity.startActivity(new Intent(activity, SupportActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
