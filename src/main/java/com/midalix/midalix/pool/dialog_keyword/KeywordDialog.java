/*
 * Full-width popup that lists keywords through KeywordAdapter. It owns the keyword list, which
 * callers fill through getKeywords and then apply with updateKeywords. Picking a keyword dismisses
 * the popup before passing the item to OnKeywordDialogEventListener. The close view only reports
 * onCancel.
 */
package com.midalix.midalix.pool.dialog_keyword;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SettingsItem;

import unnamed.BasePopupWindow;

public class KeywordDialog extends BasePopupWindow {
    /**
     * The adapter shares this instance. Callers should change it in place and never replace it,
     * and after changing it they must call updateKeywords.
     */
    private final List<SettingsItem> keywords = new ArrayList<>();
    private final KeywordAdapter adapter;
    private OnKeywordDialogEventListener listener;

    public KeywordDialog(Context context){
        super(context);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(-1);
        setBackgroundDrawable(new ColorDrawable());

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_keyword, null);
        setContentView(contentView);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.keyword_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KeywordAdapter(context, keywords);
        recyclerView.setAdapter(adapter);
        adapter.setOnKeywordAdapterEventListener(new KeywordAdapter.OnKeywordAdapterEventListener() {
            @Override
            public void onKeywordSelected(SettingsItem keywordItem) {
                // The popup is dismissed first, so it is already closed when the listener runs.
                dismiss();

                if(listener != null)
                    listener.onKeywordSelected(keywordItem);
            }
        });
        View closeView = contentView.findViewById(R.id.view_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onCancel();
            }
        });
    }

    public List<SettingsItem> getKeywords(){
        return this.keywords;
    }

    /**
     * Redraws every row from the shared list. Nothing else refreshes the adapter after
     * getKeywords() is changed.
     */
    public void updateKeywords(){
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void setOnKeywordDialogEventListener(OnKeywordDialogEventListener listener){
        this.listener = listener;
    }

    public interface OnKeywordDialogEventListener {
        // 关键词选择
        void onKeywordSelected(SettingsItem keywordItem);
        // 取消选择
        void onCancel();
    }
}
