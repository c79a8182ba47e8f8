/*
 * Shows country search results as "name  +code" rows and reports a tap as the position captured
 * when the row was bound. Unlike CountryAdapter, getItemCount calls size() directly, so the list
 * passed in must not be null. The listener is checked for null at click time, so taps made before
 * it is set are ignored.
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
 * Search results over CountryItem elements, using the same row layout and text format as
 * CountryAdapter.
 */
public class SearchAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list must not be null and is kept as passed; whoever changes it must notify the adapter
     * so the bound positions still match.
     */
    private List items;
    private SearchListClickedListener listener;

    SearchAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Package-private, so only classes in the country code picker package can register for clicks.
     */
    void setOnSearchListClickedListener(SearchListClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
        // Casts the same element twice, once for the name and once for the phone code.
        searchViewHolder.nameView.setText(((CountryItem)items.get(position)).name + "  +"
                +((CountryItem)items.get(position)).phoneCode);
        searchViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is the index at bind time, so the caller must look it up in the
                    // same result list it gave this adapter.
                    listener.onSearchItemClicked(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
        SearchViewHolder searchViewHolder = new SearchViewHolder(view);
        return searchViewHolder;
    }

    public interface SearchListClickedListener {
        void onSearchItemClicked(int position);
    }

    /**
     * Caches the country_name view from the shared item_country layout.
     */
    static class SearchViewHolder extends RecyclerView.ViewHolder {

        private TTFTextView nameView;

        SearchViewHolder(View itemView) {
            super(itemView);
            nameView = (TTFTextView) itemView.findViewById(R.id.country_name);
        }
    }
}
