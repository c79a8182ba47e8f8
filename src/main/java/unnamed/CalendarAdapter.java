/*
 * Binds calendar records to list rows, each row built from the same item layout. Per record it
 * sets a group header, a title that may start with a locale-specific tag image, HTML description
 * text with a fold/expand control, a separator line and a share button. The language tag is read
 * once at construction. Detail and share clicks go to `CalendarItemClickListener` objects that get
 * the adapter and the record.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.calendar.CalendarAdapter.OnCalenderItemEventListener;

import java.util.ArrayList;
import java.util.List;

public final class CalendarAdapter extends ItemAdapter {
    public final CalendarActivity activity;
    public final List<RecordHolder> items;
    public final String locale;
    public OnCalenderItemEventListener onItemEventListener;

    public CalendarAdapter(CalendarActivity activity, ArrayList<RecordHolder> items) {
        this.activity = activity;
        this.items = items;
        // The language tag is captured here only, so a language change after construction does not
        // affect tag images until a new adapter is built.
        this.locale = SettingsPrefs.getLanguageTag();
    }

    @Override
    public final int getItemCount() {
        List<RecordHolder> records = this.items;
        // A null list counts as empty, but `onBindViewHolder` reads the list without a null check.
        return records == null ? 0 : records.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, final int position) {
        List<RecordHolder> records = this.items;
        RecordHolder record = records.get(position);
        CalendarContentViewHolder holder;
        View contentLayout;
        TTFTextView commonTitle;
        RelativeLayout.LayoutParams layoutParams;
        // An enabled record shows the header and pulls the content up 10 dp with a negative top
        // margin. Because holders are recycled, the else branch must reset the margin to 0 and
        // hide the header, or a reused row would keep the previous record's layout.
        if (record.enabled) {
            holder = (CalendarContentViewHolder) viewHolder;
            contentLayout = holder.contentLayout;
            commonTitle = holder.commonTitle;
            commonTitle.setVisibility(View.VISIBLE);
            commonTitle.setText(record.name);
            layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.topMargin = -DensityUtils.dpToPx(this.activity, 10.0F);
            contentLayout.setLayoutParams(layoutParams);
        } else {
            holder = (CalendarContentViewHolder) viewHolder;
            contentLayout = holder.contentLayout;
            holder.commonTitle.setVisibility(View.GONE);
            layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            contentLayout.setLayoutParams(layoutParams);
        }

        CalendarContentViewHolder contentHolder = (CalendarContentViewHolder) viewHolder;
        TextView detailText = contentHolder.detailText;
        View detailArrow = contentHolder.detailArrow;
        View detailButton = contentHolder.detailButton;
        View bottomSeparateLine = contentHolder.bottomSeparateLine;
        TextView titleText = contentHolder.titleText;
        TTFTextView contentText = contentHolder.contentText;
        contentHolder.dateText.setText(record.title);
        boolean isNewCoin = "new_coins".equals(record.note);
        String locale = this.locale;
        if (isNewCoin) {
            // The leading spaces are replaced by a localized tag image
            SpannableString title = new SpannableString("  " + record.code);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The tag image depends on the language tag: "zh-CN" and "zh-TW" get their own
            // drawables, and any other tag gets the English one.
            int tagId = ChainedCalcUtils.resolveThemeResource("zh-CN".equals(locale) ? R.drawable.calendar_tag_new_currency_cn
                    : "zh-TW".equals(locale) ? R.drawable.calendar_tag_new_currency_tw
                    : R.drawable.calendar_tag_new_currency_en);
            Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), tagId, options);
            // The image span covers only index 0, the first of the two leading spaces. The second
            // space stays as a gap before the code.
            title.setSpan(new IconImageSpan(this.activity, bitmap), 0, 1, 1);
            titleText.setText(title);
        } else if ("forks_upgrade".equals(record.note)) {
            SpannableString title = new SpannableString("  " + record.code);
            BitmapFactory.Options options = new BitmapFactory.Options();
            int tagId = ChainedCalcUtils.resolveThemeResource("zh-CN".equals(locale) ? R.drawable.calendar_tag_fork_upgrade_cn
                    : "zh-TW".equals(locale) ? R.drawable.calendar_tag_fork_upgrade_tw
                    : R.drawable.calendar_tag_fork_upgrade_en);
            Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), tagId, options);
            title.setSpan(new IconImageSpan(this.activity, bitmap), 0, 1, 1);
            titleText.setText(title);
        } else {
            titleText.setText(record.code);
        }

        contentText.setHtmlText(record.description);
        int count = record.count;
        // A count of 0 shows the text unclamped and posts a runnable to the text view, so the work
        // runs on the view's message queue after this bind. A count of 4 or more gets the
        // fold/expand control. Counts 1 to 3, and negative counts, hide it.
        if (count == 0) {
            contentText.setMaxLines(Integer.MAX_VALUE);
            contentText.post(new CalendarContentRunnable(this, viewHolder, record, 0));
        } else if (count > 3) {
            detailButton.setVisibility(View.VISIBLE);
            // `active` records are shown expanded, with the arrow flipped 180 degrees and the fold
            // label. Otherwise the text is clamped to 3 lines and the "see more" label is shown.
            if (record.active) {
                contentText.setMaxLines(Integer.MAX_VALUE);
                detailArrow.setRotationX(180.0F);
                detailText.setText(ResourceUtils.getString(this.activity, R.string.PoW_Fold));
            } else {
                contentText.setMaxLines(3);
                detailArrow.setRotationX(0.0F);
                detailText.setText(ResourceUtils.getString(this.activity, R.string.PoW_See_More));
            }
        } else {
            detailButton.setVisibility(View.GONE);
        }

        detailButton.setOnClickListener(new CalendarItemClickListener(this, record, 0));
        // The separator shows only when a next record exists and is not enabled. For example, with
        // records [enabled, disabled, enabled], row 0 shows it, row 1 hides it because the next
        // record starts a group, and row 2 hides it because it is last.
        if (this.items.size() <= 1) {
            bottomSeparateLine.setVisibility(View.GONE);
        } else if (position < this.items.size() - 1 && !this.items.get(position + 1).enabled) {
            bottomSeparateLine.setVisibility(View.VISIBLE);
        } else {
            bottomSeparateLine.setVisibility(View.GONE);
        }

        contentHolder.shareButton.setOnClickListener(new CalendarItemClickListener(this, record, 1));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; `viewType` is ignored and all child views are looked up
        // once here.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_calendar_content, parent, false);
        CalendarContentViewHolder holder = new CalendarContentViewHolder(view);
        holder.shareButton = view.findViewById(R.id.btnShare);
        holder.commonTitle = view.findViewById(R.id.commonTitle);
        holder.contentLayout = view.findViewById(R.id.contentParentLayout);
        holder.dateText = view.findViewById(R.id.dateText);
        holder.titleText = view.findViewById(R.id.titleText);
        holder.contentText = view.findViewById(R.id.contentText);
        holder.detailButton = view.findViewById(R.id.detailButton);
        holder.detailText = view.findViewById(R.id.detailText);
        holder.detailArrow = view.findViewById(R.id.detailArrow);
        holder.bottomSeparateLine = view.findViewById(R.id.bottomSeparateLine);
        return holder;
    }

    public void setOnCalenderItemEventListener(OnCalenderItemEventListener listener) {
        this.onItemEventListener = listener;
    }
}
