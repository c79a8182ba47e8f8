/*
 * View holder for a group row. At construction it binds the row's text container, the delete, edit
 * and move-to-top icons, and the name, hash-rate and status-count text views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class ViewHolderGroup extends BaseViewHolder {

    public final LinearLayout textLayout;
    public final ImageView deleteIcon;
    public final ImageView editIcon;
    public final ImageView topIcon;
    public final TTFTextView groupName;
    public final TTFTextView groupHashRate;
    public final TTFTextView groupStatusCount;

    public ViewHolderGroup(View view) {
        super(view);

        // Each lookup searches only the passed row view, and an id it cannot find leaves its field
        // null.
        textLayout = view.findViewById(R.id.textLayout);
        deleteIcon = view.findViewById(R.id.iconDelete);
        editIcon = view.findViewById(R.id.iconEdit);
        // The field is topIcon, but the layout id it is bound to is iconToTop.
        topIcon = view.findViewById(R.id.iconToTop);
        groupName = view.findViewById(R.id.groupName);
        groupHashRate = view.findViewById(R.id.groupHashRate);
        groupStatusCount = view.findViewById(R.id.groupStatusCount);
    }
}
