/*
 * Keeps the user-name and description text views of one list row, found once in the constructor; a
 * missing id leaves that field null.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class UserViewHolder extends BaseViewHolder {
    public final TTFTextView description;
    public final TTFTextView userName;

    public UserViewHolder(View view) {
        super(view);
        this.userName = view.findViewById(R.id.userName);
        this.description = view.findViewById(R.id.description);
    }
}
