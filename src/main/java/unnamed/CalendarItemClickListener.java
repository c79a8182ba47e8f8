/*
 * Click handler bound to one record and its adapter; a toggle redraws the whole list through
 * notifyDataSetChanged, while any other kind hands the record to the adapter's listener and does
 * nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.pool.calendar.CalendarAdapter.OnCalenderItemEventListener;

/**
 * 日历条目的点击监听：kind 为 0 时切换条目的选中状态，否则通知条目事件监听器。
 */
public final class CalendarItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecordHolder item;
    public final CalendarAdapter adapter;

    public CalendarItemClickListener(CalendarAdapter adapter, RecordHolder item, int KIND) {
        this.kind = KIND;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The flag is flipped in place, so the adapter sees it when it rebinds.
                item.active = !item.active;
                adapter.notifyDataSetChanged();
                return;
            default:
                OnCalenderItemEventListener listener = adapter.onItemEventListener;
                if (listener != null) {
                    listener.onItemClick(item);
                }
        }
    }
}
