/*
 * Caches the child views of one readonly-info list row, looked up once in the constructor so
 * binding code can reach them without searching the view hierarchy again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

public final class ReadonlyInfoViewHolder extends BaseViewHolder {
    public final LinearLayout foldLayout;
    public final SkinImageView foldButton;
    public final SkinImageView deleteButton;
    public final SkinImageView copyButton;
    public final SkinImageView editButton;
    public final RelativeLayout checkboxLayout;
    public final ImageView checkboxIcon;
    public final TTFTextView description;
    public final TTFTextView permissions;
    public final TTFTextView visibleAccountsValue;
    public final SkinImageView visibleAccountsCopyButton;
    public final TTFTextView visibleCurrenciesValue;
    public final TTFTextView urlValue;
    public final SkinImageView qrCode;

    /**
     * Every lookup searches only the given row view's hierarchy, and an id missing from the
     * inflated layout leaves its field null; since the fields are final, they cannot be filled
     * later. A view of the wrong class fails with ClassCastException here, at construction time.
     */
    public ReadonlyInfoViewHolder(View view) {
        super(view);
        this.foldLayout = view.findViewById(R.id.itemReadonlyInfoFoldLayout);
        this.foldButton = view.findViewById(R.id.itemReadonlyInfoFoldButton);
        this.deleteButton = view.findViewById(R.id.itemReadonlyInfoDeleteButton);
        this.copyButton = view.findViewById(R.id.itemReadonlyInfoCopyButton);
        this.editButton = view.findViewById(R.id.itemReadonlyInfoEditButton);
        this.checkboxLayout = view.findViewById(R.id.itemReadonlyInfoCheckboxLayout);
        this.checkboxIcon = view.findViewById(R.id.itemReadonlyInfoCheckboxIcon);
        this.description = view.findViewById(R.id.itemReadonlyInfoDescription);
        this.permissions = view.findViewById(R.id.itemReadonlyInfoPermissions);
        this.visibleAccountsValue = view.findViewById(R.id.itemReadonlyInfoVisibleAccountsValue);
        // This copy button has its own id and is a different view from the row-level copyButton.
        this.visibleAccountsCopyButton = view.findViewById(R.id.itemReadonlyInfoVisibleAccountsValueCopyButton);
        this.visibleCurrenciesValue = view.findViewById(R.id.itemReadonlyInfoVisibleCurrenciesValue);
        this.urlValue = view.findViewById(R.id.itemReadonlyInfoURLValue);
        this.qrCode = view.findViewById(R.id.itemReadonlyInfoQRCode);
    }
}
