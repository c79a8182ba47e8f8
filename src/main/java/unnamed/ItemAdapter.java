package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters whose rows are BaseViewHolders. Subclasses supply the item
 * count, view creation and binding; the RecyclerView adapter hooks do the rest.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
}
