/*
 * Holds one login-history row's five text views (time, IP, location, device and result), found by
 * id once when the holder is built, so binding code can write to them without searching the view
 * tree again.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class LoginHistoryViewHolder extends BaseViewHolder {
    public final TTFTextView timeText;
    public final TTFTextView ipText;
    public final TTFTextView locationText;
    public final TTFTextView deviceText;
    public final TTFTextView loginResultText;

    public LoginHistoryViewHolder(View view) {
        super(view);
        // An id that is absent from the inflated layout leaves its field null.
        this.timeText = (TTFTextView) view.findViewById(R.id.itemLoginHistoryTime);
        this.ipText = (TTFTextView) view.findViewById(R.id.itemLoginHistoryIP);
        this.locationText = (TTFTextView) view.findViewById(R.id.itemLoginHistoryLocation);
        this.deviceText = (TTFTextView) view.findViewById(R.id.itemLoginHistoryDevice);
        this.loginResultText = (TTFTextView) view.findViewById(R.id.itemLoginHistoryLoginResult);
    }
}
