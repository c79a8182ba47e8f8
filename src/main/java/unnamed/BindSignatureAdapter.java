/*
 * Backs a list of bound signature entries: getItemCount reports the size of the backing list,
 * onCreateViewHolder inflates one row layout for each holder, and onBindViewHolder paints each row
 * with an alternating background and the entry's text. The list is held by reference, so it is the
 * caller's list that is read at bind time. A bind-event listener can be stored through
 * setOnBindEventListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;

public final class BindSignatureAdapter extends ItemAdapter {
    public final Context context;
    /**
     * Raw list; each element becomes text through String.valueOf, so a null element shows as
     * "null".
     */
    public final ArrayList items;
    public com.midalix.midalix.settings.payout.BindSignatureAdapter.OnBindEventListener listener;

    public BindSignatureAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        new SignatureOrWaitingDialog(context, R.style.dialog);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Even positions get the white background and odd ones the gray, so positions 0, 1 and 2
        // are white, gray and white. Setting it on every bind keeps a reused holder from showing
        // an earlier row's color.
        if (position % 2 == 0) {
            viewHolder.itemView.setBackgroundResource(R.drawable.color_white_back);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.color_gray_back);
        }
        // Each entry is shown by its text: the bound signature key.
        ((TTFTextView) viewHolder.itemView.findViewById(R.id.account_name)).setText(String.valueOf(this.items.get(position)));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the row is not added to the parent here; the parent
        // only supplies the context for the row's layout parameters.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_bind_signature_layout, parent, false);
        BindSignatureViewHolder holder = new BindSignatureViewHolder(inflate);
        TTFTextView timeView = (TTFTextView) inflate.findViewById(R.id.time);
        TTFTextView fingerprintView = (TTFTextView) inflate.findViewById(R.id.fingerprint);
        View foldLayout = inflate.findViewById(R.id.foldLayout);
        TTFTextView publicKeyView = (TTFTextView) inflate.findViewById(R.id.publicKey);
        TTFTextView walletAddressView = (TTFTextView) inflate.findViewById(R.id.walletAddress);
        ImageView bindIcon = (ImageView) inflate.findViewById(R.id.iconBind);
        TTFTextView unbindEffectiveDateView = (TTFTextView) inflate.findViewById(R.id.unbindEffectiveDate);
        TTFTextView bindButton = (TTFTextView) inflate.findViewById(R.id.btnBind);
        return holder;
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnBindEventListener(com.midalix.midalix.settings.payout.BindSignatureAdapter.OnBindEventListener listener) {
        this.listener = listener;
    }
}
