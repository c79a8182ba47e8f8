/*
 * Binds a list of SettingsItem entries as keyword rows and reports taps through
 * OnKeywordAdapterEventListener. The list is held by reference, not copied, so the caller can
 * change it and then call notifyDataSetChanged. Each row shows the item's name, except "all",
 * which shows a localized label. When the name is empty the row shows the hint instead.
 */
package com.midalix.midalix.pool.dialog_keyword;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import unnamed.ResourceUtils;

import java.util.List;
import java.util.Locale;

import unnamed.SettingsItem;

public class KeywordAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<SettingsItem> keywords;
    private OnKeywordAdapterEventListener listener;

    public KeywordAdapter(Context context, List<SettingsItem> keywords){
        this.context = context;
        this.keywords = keywords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.gadget_holder_keyword, parent, false);
        return new KeywordViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SettingsItem keywordItem = keywords.get(position);

        if(!TextUtils.isEmpty(keywordItem.name)){
            // The name is compared case-sensitively, so only the exact lowercase "all" gets the
            // localized label.
            if("all".equals(keywordItem.name)) {
                ((KeywordViewHolder)holder).titleView.setText(ResourceUtils.getString(context, R.string.all));
            }
            else{
                ((KeywordViewHolder)holder).titleView.setText(keywordItem.name.toUpperCase(Locale.ENGLISH));
            }
        }
        else{
            ((KeywordViewHolder)holder).titleView.setText(keywordItem.hint);
        }
        // The background and indicator are set on every bind, so a recycled holder always gets the
        // same look.
        holder.itemView.setBackgroundResource(R.drawable.gadget_keyword_background);
        ((KeywordViewHolder)holder).indicatorView.setBackgroundResource(R.color.colorBrightBlueSkin);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up at tap time. Taps on a holder with no current position,
                // such as one being removed, are ignored.
                int adapterPosition = holder.getAdapterPosition();
                if(listener != null && adapterPosition != RecyclerView.NO_POSITION)
                    listener.onKeywordSelected(keywords.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return keywords == null ? 0 : keywords.size();
    }

    public void setOnKeywordAdapterEventListener(OnKeywordAdapterEventListener listener){
        this.listener = listener;
    }

    static class KeywordViewHolder extends RecyclerView.ViewHolder{
        private final TTFTextView titleView;
        private final SkinCommonView indicatorView;

        KeywordViewHolder(View itemView) {
            super(itemView);
            titleView = (TTFTextView) itemView.findViewById(R.id.keyword_title);
            indicatorView = (SkinCommonView) itemView.findViewById(R.id.keyword_indicator);
        }
    }

    public interface OnKeywordAdapterEventListener {
        // 关键词选择事件
        void onKeywordSelected(SettingsItem keywordItem);
    }
}
