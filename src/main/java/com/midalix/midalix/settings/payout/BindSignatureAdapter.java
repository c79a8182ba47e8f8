/*
 * RecyclerView adapter that shows each list entry as one row, with its String.valueOf text in the
 * name view and white and gray backgrounds that alternate by position. The list is kept as given
 * and not copied, and getItemCount reads its size on each call, so a null list shows zero rows. A
 * SignatureOrWaitingDialog is built from the same context at construction. The listener setter
 * only stores its argument.
 */
package com.midalix.midalix.settings.payout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.List;

import unnamed.SignatureOrWaitingDialog;

/**
 * Rows are built from the list passed in at construction. A signature dialog is created once per
 * adapter with the same context.
 */
public class BindSignatureAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and may be null. When it is null, getItemCount returns 0, so
     * onBindViewHolder is never asked for a row.
     */
    private final List signatures;
    private final Context context;
    private final SignatureOrWaitingDialog signatureHelper;
    /**
     * Stored by setOnBindEventListener. OnBindEventListener declares no callbacks.
     */
    private OnBindEventListener bindEventListener;

    public BindSignatureAdapter(Context context, List signatures) {
        this.context = context;
        this.signatures = signatures;
        signatureHelper = new SignatureOrWaitingDialog(context);
    }

    @Override
    public int getItemCount() {
        return signatures == null ? 0 : signatures.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Even positions are white and odd ones gray: 0 white, 1 gray, 2 white. Both branches set
        // a background, so a recycled holder never keeps the previous row's color.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundResource(R.drawable.color_white_back);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.color_gray_back);
        }

        // Each entry is shown by its text: the bound signature key.
        TTFTextView nameText = ((BindSignatureViewHolder) holder).nameText;
        // The cast holds because every holder comes from onCreateViewHolder. String.valueOf prints
        // "null" for a null entry instead of throwing.
        nameText.setText(String.valueOf(signatures.get(position)));
    }

    public void setOnBindEventListener(OnBindEventListener listener) {
        this.bindEventListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context. attachToRoot is false because RecyclerView attaches
        // the row view itself.
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.item_bind_signature_layout, parent, false);
        return new BindSignatureViewHolder(view);
    }

    /**
     * Looks up eight views once per inflated row, but onBindViewHolder reads only nameText. Each
     * cast fails at construction if the layout uses a different view type for that id.
     */
    static class BindSignatureViewHolder extends RecyclerView.ViewHolder {

        private final TTFTextView nameText;
        private final TTFTextView statusText;
        private final View checkView;
        private final TTFTextView addressText;
        private final TTFTextView subtitleText;
        private final ImageView iconImage;
        private final TTFTextView amountText;
        private final TTFTextView actionText;

        public BindSignatureViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TTFTextView) itemView.findViewById(R.id.account_name);
            this.statusText = (TTFTextView) itemView.findViewById(R.id.status);
            this.checkView = itemView.findViewById(R.id.status_check);
            this.addressText = (TTFTextView) itemView.findViewById(R.id.address);
            this.subtitleText = (TTFTextView) itemView.findViewById(R.id.item_subtitle);
            this.iconImage = (ImageView) itemView.findViewById(R.id.iconBind);
            this.amountText = (TTFTextView) itemView.findViewById(R.id.item_amount_balance);
            this.actionText = (TTFTextView) itemView.findViewById(R.id.action);
        }
    }

    public interface OnBindEventListener {
    }
}
