/*
 * Holds the views of one passkey list row, looked up once at creation. Binding code can then fill
 * in the device name, the current-device and cross-device tags, and the added and last-used times,
 * and wire the delete and edit buttons without searching the row again.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

public final class PasskeyViewHolder extends BaseViewHolder {

    public final TTFTextView deviceNameView;
    public final TTFTextView currentDeviceTag;
    public final TTFTextView crossDeviceTag;
    public final TTFTextView addTimeView;
    public final TTFTextView usedLastTimeView;
    public final SkinImageView deleteButton;
    public final SkinImageView editButton;

    public PasskeyViewHolder(View itemView) {
        super(itemView);
        // The casts assume the row layout declares these ids with these view types. A type
        // mismatch throws ClassCastException.
        this.deviceNameView = (TTFTextView) itemView.findViewById(R.id.itemPasskeyDeviceName);
        this.currentDeviceTag = (TTFTextView) itemView.findViewById(R.id.itemPasskeyTagCurrentDevice);
        this.crossDeviceTag = (TTFTextView) itemView.findViewById(R.id.itemPasskeyTagCrossDevice);
        this.addTimeView = (TTFTextView) itemView.findViewById(R.id.itemPasskeyAddTime);
        this.usedLastTimeView = (TTFTextView) itemView.findViewById(R.id.itemPasskeyUsedLastTime);
        this.deleteButton = (SkinImageView) itemView.findViewById(R.id.itemPasskeyDeleteButton);
        this.editButton = (SkinImageView) itemView.findViewById(R.id.itemPasskeyEditButton);
    }
}
