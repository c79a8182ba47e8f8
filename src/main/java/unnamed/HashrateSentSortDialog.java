/*
 * Bottom-sheet dialog offering four sort options for a sent-hashrate list, by start or end time in
 * ascending or descending order. Each option view carries a tag from 1 to 4, and show compares
 * those tags with the sort type saved in settings to bold and recolour the selected option and
 * restore the others. When the host is the distribution list activity, show and dismiss also
 * reveal and hide that activity's overlay views.
 */
package unnamed;

import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListSortBottomDialog;
import android.content.Context;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListSortBottomDialog.OnHashrateSentListSortBottomDialogListener;

import java.util.ArrayList;

public final class HashrateSentSortDialog extends SkinAwareDialog
{
    /**
     * Holds the four option views in tag order; show walks this list to apply the selection
     * styling.
     */
    public final  ArrayList sortViews = new ArrayList();
    public final Context hostContext;
    public HashrateSentListSortBottomDialog.OnHashrateSentListSortBottomDialogListener listener;

    public HashrateSentSortDialog(Context context)
    {
        super(context, R.style.TransparentBottomSheetDialogTheme);
        hostContext = context;
        setContentView(R.layout.hashrate_sent_list_sort_dialog_layout);
        TTFTextView tTFTextViewById = findViewById(R.id.hashrateSentSortDialogStartTimeAsc);
        TTFTextView tTFTextViewById2 = findViewById(R.id.hashrateSentSortDialogStartTimeDes);
        TTFTextView tTFTextViewById3 = findViewById(R.id.hashrateSentSortDialogEndTimeAsc);
        TTFTextView tTFTextViewById4 = findViewById(R.id.hashrateSentSortDialogEndTimeDes);

        // These tags are the values compared with the saved sort type in show, so they must stay
        // in step with the stored preference values.
        tTFTextViewById.setTag(1);
        tTFTextViewById2.setTag(2);
        tTFTextViewById3.setTag(3);
        tTFTextViewById4.setTag(4);

        sortViews.add(tTFTextViewById);
        sortViews.add(tTFTextViewById2);
        sortViews.add(tTFTextViewById3);
        sortViews.add(tTFTextViewById4);

        for (int i = 0; i < sortViews.size(); i++)
        {
            ( (TTFTextView) sortViews.get(i) ).setOnClickListener(new SwitchClickListener(this, 14));
        }
    }

    @Override
    public final void dismiss()
    {
        super.dismiss();

        // Only the distribution list activity has these overlay views, so with any other host
        // context the dialog just closes.
        Context context = this.hostContext;
        if (context instanceof HashrateDistributionListActivity)
        {
            HashrateDistributionListActivity activity = (HashrateDistributionListActivity) context;

            ViewUtils.hide(activity.navColorView);
            ViewUtils.hide(activity.transBackView);
        }
    }

    public        void setOnHashrateSentListSortBottomDialogListener(HashrateSentListSortBottomDialog.OnHashrateSentListSortBottomDialogListener
                                                                         hashrateSentListSortBottomDialog$OnHashrateSentListSortBottomDialogListener)
    {
        this.listener = hashrateSentListSortBottomDialog$OnHashrateSentListSortBottomDialogListener;
    }

    @Override
    public final   void show()
    {
        super.show();

        Context context = this.hostContext;

        if (context instanceof HashrateDistributionListActivity)
        {
            HashrateDistributionListActivity activity = (HashrateDistributionListActivity) context;

            ViewUtils.show(activity.navColorView);
            ViewUtils.show(activity.transBackView);
        }

        int i = SettingsPrefs.getInt("hashrate_sent_list_sort_type");

        // A stored 0 falls back to type 2, so the second option is highlighted when no other type
        // applies.
        if (i == 0) i = 2;

        for (int i2 = 0; i2 < this.sortViews.size(); i2++)
        {
            final TTFTextView tTFTextView3 = (TTFTextView) sortViews.get(i2);
                                 // The tag is unboxed from the Integer set in the constructor. The
                                 // view whose tag matches the sort type is styled as selected, and
                                 // every other view as unselected.
                                 if (((int) tTFTextView3.getTag()) == i)
            {
                tTFTextView3.bold();
                tTFTextView3.setTextColorById(R.color.pool_text_color_select);

                String text = tTFTextView3.getText().toString();

                // Math.max takes whichever of the full-width or ASCII opening parenthesis is
                // found, or -1 if neither is. If both appear, the later one wins. For "Start time
                // (Asc)" it gives 11, and the suffix from there to the end gets its own colour.
                int indexOf3 = Math.max(text.indexOf("\uff08"), text.indexOf("("));
                // A position of 0 is skipped as well, so a label that starts with a parenthesis
                // keeps a single colour.
                if (indexOf3 > 0)
                {
                    tTFTextView3.setText(StringUtils2.colorSpan(text, indexOf3, text.length(), R.color.pool_text_color_select));
                }
            }
            else
            {
                tTFTextView3.normal();
                tTFTextView3.setTextColorById(R.color.pool_text_color_hard);

                String text = tTFTextView3.getText().toString();

                int indexOf3 = Math.max(text.indexOf("\uff08"), text.indexOf("("));
                if (indexOf3 > 0)
                {
                    tTFTextView3.setText(StringUtils2.colorSpan(text, indexOf3, text.length(), R.color.pool_text_color_light));
                }
            }
        }
    }
}
