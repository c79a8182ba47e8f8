package unnamed;

import android.view.View;

import com.midalix.midalix.R;

/**
 * Posted by CalendarAdapter when a row's text has not been measured yet: once laid out, the line
 * count is stored on the record (1 if it can't be read) and a text of more than 3 lines gets the
 * fold/see-more toggle, folded to 3 lines unless the record is unfolded.
 */
public final class CalendarContentRunnable implements Runnable {
    public final CalendarAdapter adapter;
    public final BaseViewHolder viewHolder;
    public final RecordHolder record;
    public final int kind;

    public CalendarContentRunnable(CalendarAdapter adapter, BaseViewHolder viewHolder, RecordHolder record, int kind) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public void run() {
        CalendarContentViewHolder holder = (CalendarContentViewHolder) viewHolder;
        if (holder.contentText.getLayout() == null) {
            record.count = 1;
            holder.detailButton.setVisibility(View.GONE);
            return;
        }
        record.count = holder.contentText.getLayout().getLineCount();
        if (record.count > 3) {
            holder.detailButton.setVisibility(View.VISIBLE);
            if (record.active) {
                holder.contentText.setMaxLines(Integer.MAX_VALUE);
                holder.detailArrow.setRotationX(180.0F);
                holder.detailText.setText(ResourceUtils.getString(adapter.activity, R.string.PoW_Fold));
            } else {
                holder.contentText.setMaxLines(3);
                holder.detailArrow.setRotationX(0.0F);
                holder.detailText.setText(ResourceUtils.getString(adapter.activity, R.string.PoW_See_More));
            }
        } else {
            holder.detailButton.setVisibility(View.GONE);
        }
    }
}
