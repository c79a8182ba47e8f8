/*
 * Binds a list of accounts to selectable rows. Each row shows the account's name, its description
 * in parentheses, and a selection mark. The activity and items are public fields set from outside.
 * The activity must be set before rows are created, because it supplies the inflater and the
 * string resources. A null list counts as zero rows, so binding is never asked for.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;

public final class MiningUserSelectAdapter extends ItemAdapter {
    public ArrayList<AccountInfo2> items;
    /**
     * Used for inflating rows and for reading localized strings; it must not be null when rows are
     * created or bound.
     */
    public BaseActivity activity;
    /**
     * Stored by setOnItemEventListener; this adapter never calls it.
     */
    public MiningUserSelectAdapter.OnItemEventListener itemEventListener;

    @Override
    public final int getItemCount() {
        ArrayList<AccountInfo2> items = this.items;
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        BaseActivity activity = this.activity;
        MiningUserSelectHolder itemHolder = (MiningUserSelectHolder) holder;
        AccountInfo2 walletItem = items.get(position);

        itemHolder.nameText.setText(walletItem.getName());
        boolean emptyDescription = TextUtils.isEmpty(walletItem.getDescription());
        TTFTextView descriptionText = itemHolder.descriptionText;
        // Null and empty descriptions both show the "No description" string in parentheses.
        if (emptyDescription) {
            descriptionText.setText("(" + ResourceUtils.getString(activity, R.string.No_Description) + ")");
        } else {
            // Builds "(" plus the Description label, a fullwidth colon and the description text.
            // The closing ")" goes to the helper with the builder and the target view.
            StringBuilderUtils.appendAndSetText(new StringBuilder("(")
                    .append(ResourceUtils.getString(activity, R.string.Description)).append("\uff1a")
                    .append(walletItem.getDescription()), ")", descriptionText);
        }

        boolean selected = walletItem.isSelected();
        View selectIndicator = itemHolder.selectedIcon;

        // INVISIBLE rather than GONE keeps the mark's space, so selected and unselected rows line
        // up.
        if (selected) {
            selectIndicator.setVisibility(View.VISIBLE);
        } else {
            selectIndicator.setVisibility(View.INVISIBLE);
        }

        // A new listener is made on each bind and captures this adapter and the current item. A
        // recycled row therefore always acts on the item it currently shows.
        itemHolder.itemLayout.setOnClickListener(new DispatchingClickListener(21, this, walletItem));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        int layoutResId = R.layout.item_mining_user_select_layout;
        View itemView = inflater.inflate(layoutResId, parent, false);
        return new MiningUserSelectHolder(itemView);
    }

    public void setOnItemEventListener(MiningUserSelectAdapter.OnItemEventListener listener) {
        this.itemEventListener = listener;
    }

    /**
     * Callback with one argument-free method, registered through setOnItemEventListener.
     */
    public interface OnItemEventListener {
        void onSelectionChanged();
    }
}
