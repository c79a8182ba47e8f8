/*
 * Shows a list of offline-email entries in a RecyclerView. Each row inflates
 * item_worker_offline_email and shows the address, a contact line built from the item's remark,
 * and edit and delete icons. Taps on those icons pass the row's OfflineEmailItem to the one
 * listener set through setOnItemWorkerOfflineEmailEventListener. That listener should be set
 * before rows can be tapped, because the click handlers call it directly.
 */
package com.midalix.midalix.settings.worker_offline_email;

import com.midalix.midalix.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import unnamed.ResourceUtils;

import java.util.List;

import unnamed.OfflineEmailItem;

public class WorkerOfflineEmailAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * The caller's list is kept as given, not copied. Each element is cast to OfflineEmailItem
     * when bound, so any other type in it throws ClassCastException.
     */
    private final List items;
    /**
     * Read when a button is clicked rather than when the row is bound, so a listener set after
     * binding still receives clicks.
     */
    private OnItemWorkerOfflineEmailEventListener eventListener;

    public WorkerOfflineEmailAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_worker_offline_email, parent, false);
        return new EmailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfflineEmailItem item = (OfflineEmailItem) items.get(position);
        EmailViewHolder vh = (EmailViewHolder) holder;

        vh.emailText.setText(item.getEmail());

        String contractName = item.getRemark();
        // A null or empty remark shows the No_Contact_Name text; otherwise the remark fills the
        // placeholder of the Worker_Offline_Email_Contact_X format string.
        if (contractName != null && !contractName.isEmpty()) {
            vh.statusText.setText(String.format(ResourceUtils.getString(context, R.string.Worker_Offline_Email_Contact_X), contractName));
        } else {
            vh.statusText.setText(ResourceUtils.getString(context, R.string.No_Contact_Name));
        }

        // Handlers are replaced on every bind, so a recycled row reports the item it was most
        // recently bound to.
        vh.deleteButton.setOnClickListener(v -> eventListener.onDeleteClick(item));
        vh.editButton.setOnClickListener(v -> eventListener.onEditClick(item));
    }

    public void setOnItemWorkerOfflineEmailEventListener(OnItemWorkerOfflineEmailEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface OnItemWorkerOfflineEmailEventListener {
        void onEditClick(OfflineEmailItem item);

        void onDeleteClick(OfflineEmailItem item);
    }

    static class EmailViewHolder extends RecyclerView.ViewHolder {
        TTFTextView emailText;
        TTFTextView statusText;
        SkinImageView deleteButton;
        SkinImageView editButton;

        public EmailViewHolder(View itemView) {
            super(itemView);
            emailText = itemView.findViewById(R.id.itemWorkerOfflineEmailAddress);
            statusText = itemView.findViewById(R.id.itemWorkerOfflineEmailContact);
            deleteButton = itemView.findViewById(R.id.itemWorkerOfflineEmailDelete);
            editButton = itemView.findViewById(R.id.itemWorkerOfflineEmailEdit);
        }
    }
}
