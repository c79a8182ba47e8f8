/*
 * Shows image file paths as thumbnail rows and hands the path of a tapped photo to an
 * OnPhotoSelected listener. Each list element is cast to String. On Android Q and above the path
 * is turned into a Uri by BitmapShareUtil, both for loading the thumbnail and for rebuilding the
 * path that is reported; below Q the raw string is loaded and only passed through
 * FilePathUtil.resolvePath. The click handler calls the listener directly, so set it with
 * setOnPhotoSelectedListener before rows can be tapped.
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
import com.midalix.midalix.utils.BitmapShareUtil;
import com.midalix.midalix.utils.CurrencyIconUtil;
import com.midalix.midalix.utils.FilePathUtil;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter{

    /**
     * Each element must be a String path; the caller's list is kept as passed to the constructor.
     */
    private List items;
    private Context context;
    private OnPhotoSelected listener;

    public PhotoAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setOnPhotoSelectedListener(OnPhotoSelected listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        String path = (String) items.get(position);
        // Q and above load through a Uri from getFileUri; older versions give the path string
        // straight to loadCurrencyIconFromUrl.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Uri uri = BitmapShareUtil.getFileUri(context, path);
            CurrencyIconUtil.loadUriIcon(context, uri, viewHolder.image);
        } else {
            CurrencyIconUtil.loadCurrencyIconFromUrl(context, path, viewHolder.image);
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the element again at the position captured when this row was bound.
                String imagePath = (String) items.get(position);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    // The path makes a round trip, path to Uri to path, and is then normalized, so
                    // the listener gets the form FilePathUtil produces rather than the list's
                    // string.
                    Uri uri = BitmapShareUtil.getFileUri(context, imagePath);
                    imagePath = BitmapShareUtil.getPathFromUri(context, uri);
                    imagePath = FilePathUtil.normalizePath(imagePath);
                    listener.onPhotoSelected(imagePath);
                }else {
                    // Below Q no Uri is involved; only resolvePath is applied.
                    imagePath = FilePathUtil.resolvePath(imagePath);
                    listener.onPhotoSelected(imagePath);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        return holder;
    }

    public interface OnPhotoSelected {
        void onPhotoSelected(String imagePath);
    }

    /**
     * Holds the ImageView with id image from item_photo, reused each time the row is rebound.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.image);
        }
    }
}
