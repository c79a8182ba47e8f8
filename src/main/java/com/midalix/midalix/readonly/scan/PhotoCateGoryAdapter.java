/*
 * Lists photo categories as rows with a cover image and a "title (count)" label, and reports the
 * tapped row's index to an OnItemClickedListener. Each element is cast to CategoryItem. The cover
 * is loaded with the same Android Q split as the photo grid: a Uri from BitmapShareUtil on Q and
 * above, the raw path below Q. The click handler calls the listener directly, so set it before
 * rows can be tapped.
 */
package com.midalix.midalix.readonly.scan;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.utils.BitmapShareUtil;
import com.midalix.midalix.utils.CurrencyIconUtil;

import java.util.List;

public class PhotoCateGoryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Every element must be a CategoryItem; the list is kept as passed in.
     */
    private List items;
    private OnItemClickedListener listener;

    public PhotoCateGoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        CategoryItem item = (CategoryItem) items.get(position);
        // For example, a title of "Camera" with a count of 12 shows as "Camera (12)".
        categoryViewHolder.title.setText(item.getTitle() + " (" + item.getCount() + ")");
        String path = item.getImagePath();
        // The cover comes from the item's image path: a Uri on Q and above, the plain path
        // otherwise.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Uri uri = BitmapShareUtil.getFileUri(context, path);
            CurrencyIconUtil.loadUriIcon(context, uri, categoryViewHolder.image);
        } else {
            CurrencyIconUtil.loadCurrencyIconFromUrl(context, path, categoryViewHolder.image);
        }

        categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the index captured at bind time, which the caller maps back into the list
                // it supplied.
                listener.onCategoryClicked(position);
            }
        });
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so layout_* attributes on the root of
        // item_album are applied to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        return holder;
    }

    /**
     * Caches the cover and title views from item_album so each rebind skips the lookups.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TTFTextView title;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.album_cover);
            title = (TTFTextView) itemView.findViewById(R.id.album_title);
        }
    }

    /**
     * Receives the adapter index of the tapped category.
     */
    public interface OnItemClickedListener {
        void onCategoryClicked(int position);
    }

}
