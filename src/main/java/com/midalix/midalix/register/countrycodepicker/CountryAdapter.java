/*
 * Binds country items as rows reading "name  +code" and reports the clicked row's current adapter
 * position to a listener. A null list counts as zero rows. The listener is a public field and can
 * also be set through setOnItemClickedListener. Because it is read when the click happens, it can
 * be set or replaced at any time, and clicks while it is null are ignored.
 */
package com.midalix.midalix.register.countrycodepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.List;

import unnamed.CountryItem;

/**
 * Country code rows. Every element must be a CountryItem. The caller's list is held, not
 * copied.
 */
public class CountryAdapter extends RecyclerView.Adapter{

    private Context context;
    private List items;
    public OnItemClickedListener listener;

    CountryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so onBindViewHolder never touches it.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CountryItem item = (CountryItem) items.get(position);
        CountryViewHolder viewHolder = (CountryViewHolder) holder;
        // For example, a name of "France" with phone code 33 shows as "France  +33", with two
        // spaces before the plus.
        viewHolder.nameView.setText(item.name + "  +"+item.phoneCode);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                // is no longer bound, so the listener must accept -1.
                if (listener != null) {
                    // Takes the position from the holder when clicked instead of capturing it
                    // at bind time. This is why holder is declared final.
                    listener.onItemClicked(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
        CountryViewHolder viewHolder = new CountryViewHolder(view);
        return viewHolder;
    }

    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }

    /**
     * Caches the country_name text view from item_country.
     */
    static class CountryViewHolder extends RecyclerView.ViewHolder {

        private final TTFTextView nameView;

        CountryViewHolder(View itemView) {
            super(itemView);
            nameView = (TTFTextView) itemView.findViewById(R.id.country_name);
        }
    }

}
