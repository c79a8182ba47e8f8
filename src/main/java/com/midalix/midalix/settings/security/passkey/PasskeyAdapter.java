/*
 * Binds a list of PasskeyItem objects to RecyclerView rows, showing the device name, formatted
 * creation and last-use times, and a tag picked by device type. Edit and delete taps go through
 * PasskeyItemClickListener objects, which call whichever OnPasskeyItemEventListener the adapter
 * holds at tap time. The list is kept by reference, not copied, so the owner fills or changes it
 * and the adapter reads it on each bind.
 */
package com.midalix.midalix.settings.security.passkey;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import java.util.ArrayList;

import unnamed.BaseViewHolder;
import unnamed.DateFormatter;
import unnamed.PasskeyItem;
import unnamed.PasskeyViewHolder;
import unnamed.ResourceUtils;

public final class PasskeyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Raw list whose entries are cast to PasskeyItem on bind; null is allowed and counts as empty.
     */
    public final ArrayList items;
    public final PasskeyManageActivityKt activity;
    /**
     * Read only when a row button is tapped, so it may be set after rows are bound but must be set
     * before any tap.
     */
    public PasskeyAdapter.OnPasskeyItemEventListener listener;

    public PasskeyAdapter(PasskeyManageActivityKt passkeyManageActivityKt, ArrayList items) {
        this.activity = passkeyManageActivityKt;
        this.items = items;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PasskeyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_passkey_layout, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        PasskeyItem item = (PasskeyItem) items.get(position);
        PasskeyViewHolder passkeyViewHolder = (PasskeyViewHolder) baseViewHolder;
        passkeyViewHolder.deviceNameView.setText(item.deviceName);

        // A timestamp of zero or less means unknown: for example createdAt 0 fills the same format
        // string with "-" instead of a date.
        if (item.createdAt > 0) {

            passkeyViewHolder.addTimeView.setText(String.format(ResourceUtils.getString(activity, R.string.Passkey_Added_On), DateFormatter.format(item.createdAt, "yyyy-MM-dd HH:mm")));

        } else {

            passkeyViewHolder.addTimeView.setText(String.format(ResourceUtils.getString(activity, R.string.Passkey_Added_On), "-"));
        }
        if (item.lastUsedAt > 0) {
            passkeyViewHolder.usedLastTimeView.setText(String.format(ResourceUtils.getString(activity, R.string.Passkey_Last_Used), DateFormatter.format(item.lastUsedAt, "yyyy-MM-dd HH:mm")));

        } else {

            passkeyViewHolder.usedLastTimeView.setText(String.format(ResourceUtils.getString(activity, R.string.Passkey_Last_Used), "-"));

        }

        // Both tags are set on every bind because view holders are reused; only "multi_device"
        // shows the cross-device tag, and the current-device tag stays hidden either way.
        if ("multi_device".equals(item.deviceType)) {
            passkeyViewHolder.crossDeviceTag.setVisibility(View.VISIBLE);
            passkeyViewHolder.currentDeviceTag.setVisibility(View.GONE);
        } else {
            passkeyViewHolder.crossDeviceTag.setVisibility(View.GONE);
            passkeyViewHolder.currentDeviceTag.setVisibility(View.GONE);
        }

        // Fresh listeners capture this bind's item, so a reused row acts on the item it now shows;
        // action 0 means edit, 1 delete.
        passkeyViewHolder.editButton.setOnClickListener(new PasskeyItemClickListener(this, item, 0));
        passkeyViewHolder.deleteButton.setOnClickListener(new PasskeyItemClickListener(this, item, 1));
    }

    public void setOnPasskeyItemEventListener(PasskeyAdapter.OnPasskeyItemEventListener passkeyAdapter$OnPasskeyItemEventListener) {
        this.listener = passkeyAdapter$OnPasskeyItemEventListener;
    }

    public interface OnPasskeyItemEventListener {
        void onPasskeyEdit(PasskeyItem passkey);

        void onPasskeyDelete(PasskeyItem passkey);
    }
}
