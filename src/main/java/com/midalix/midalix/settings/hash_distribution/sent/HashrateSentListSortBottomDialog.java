/*
 * Shows a bottom sheet offering four sort orders for a list, each option view tagged with an int
 * from 1 to 4. A click stores that tag in SettingsPrefs under "hashrate_sent_list_sort_type",
 * passes it to the listener and dismisses the sheet. show() reads the stored value back and
 * highlights the matching option. When the context is a HashrateDistributionListActivity, show()
 * and dismiss() also tell that activity.
 */
package com.midalix.midalix.settings.hash_distribution.sent;

import android.content.Context;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity;
import unnamed.SettingsPrefs;
import unnamed.StringUtils2;

import java.util.ArrayList;

import unnamed.BaseBottomDialog;

public class HashrateSentListSortBottomDialog extends BaseBottomDialog {
    private final Context context;
    private ArrayList<View> sortViews = new ArrayList<>();

    private OnHashrateSentListSortBottomDialogListener listener;
    public void setOnHashrateSentListSortBottomDialogListener(OnHashrateSentListSortBottomDialogListener listener){
        this.listener = listener;
    }

    public HashrateSentListSortBottomDialog(final Context context) {
        super(context, R.style.Style_BottomDialog);
        this.context = context;
        setContentView(R.layout.dialog_hash_distribution_list_sort);

        TTFTextView balanceSortMainView = findViewById(R.id.tv_dialog_hash_distribution_list_sort_balance_main);
        TTFTextView balanceSortSubView =  findViewById(R.id.tv_dialog_hash_distribution_list_sort_balance_sub);
        TTFTextView hashrateSortMainView = findViewById(R.id.tv_dialog_hash_distribution_list_sort_hashrate_main);
        TTFTextView hashrateSortSubView = findViewById(R.id.tv_dialog_hash_distribution_list_sort_hashrate_sub);

        // These tags are the sort-type values that get stored and reported, and show() matches
        // views against them. They must stay distinct and nonzero, because show() treats a stored
        // 0 as type 2.
        balanceSortMainView.setTag(1);
        balanceSortSubView.setTag(2);
        hashrateSortMainView.setTag(3);
        hashrateSortSubView.setTag(4);

        sortViews.add(balanceSortMainView);
        sortViews.add(balanceSortSubView);
        sortViews.add(hashrateSortMainView);
        sortViews.add(hashrateSortSubView);

        for(int i=0;i<sortViews.size();i++){
            TTFTextView sortView = (TTFTextView) sortViews.get(i);
            sortView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int sortType = (int) v.getTag();
                    SettingsPrefs.putInt("hashrate_sent_list_sort_type", sortType);
                    // The listener has no null check here, so it must be set before the user can
                    // tap an option. Otherwise the click throws a NullPointerException.
                    listener.onSortTypeSelected(sortType);
                    dismiss();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // The activity is notified only after the base dismiss has run. Clicks reach this override
        // too, so each selection also calls onSortDialogDismissed.
        super.dismiss();
        if(context instanceof HashrateDistributionListActivity) {
            ((HashrateDistributionListActivity) context).onSortDialogDismissed();
        }
    }

    @Override
    public void show() {
        super.show();
        if(context instanceof HashrateDistributionListActivity) {
            ((HashrateDistributionListActivity) context).onSortDialogShown();
        }
        int sortType = SettingsPrefs.getInt("hashrate_sent_list_sort_type");
        // A stored 0 falls back to type 2, the balance sub option, so that option is highlighted
        // by default.
        if(sortType==0) sortType = 2;
        for(int i=0;i<sortViews.size();i++){
            TTFTextView sortView = (TTFTextView) sortViews.get(i);
            if((int)sortView.getTag()==sortType){
                sortView.setSelectedStyle();
                sortView.setTextColorById(R.color.color_green);

                // Recolor the bracketed suffix of the label
                String text = sortView.getText().toString();
                // indexOf returns -1 when a bracket kind is missing, so Math.max picks whichever
                // bracket is present, or the later one if both are. For "Balance (high)" the index
                // is 8, and characters 8 to the end are recoloured. Labels with no bracket, or a
                // bracket at position 0, are left unspanned.
                int indexChinese = text.indexOf("（");
                int indexEnglish = text.indexOf("(");
                int maxIndex = Math.max(indexChinese, indexEnglish);
                if(maxIndex>0)
                    sortView.setText(StringUtils2.setTextColorSpan(text, maxIndex, text.length(), R.color.color_green));
            }else{
                // Every other option is reset on each show(), so a highlight from an earlier
                // selection does not carry over.
                sortView.setNormalStyle();
                sortView.setTextColorById(R.color.color_text);

                String text = sortView.getText().toString();
                int indexChinese = text.indexOf("（");
                int indexEnglish = text.indexOf("(");
                int maxIndex = Math.max(indexChinese, indexEnglish);
                if(maxIndex>0)
                    sortView.setText(StringUtils2.setTextColorSpan(text, maxIndex, text.length(), R.color.color_sort_gray_text));
            }
        }
    }

    public interface OnHashrateSentListSortBottomDialogListener {
        void onSortTypeSelected(int sortType);
    }
}
