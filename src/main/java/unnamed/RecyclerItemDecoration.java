package unnamed;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import java.util.List;

/**
 * Keeps the month title of the calendar list pinned above the rows (kind 1). The title of the
 * first visible row's month is drawn at the top; the next month's first row pushes it up as it
 * arrives. items is the adapter's list of RecordHolder (name is the month title, enabled marks a
 * month's first row); inflater must be set before the first draw.
 */
public final class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    public final int kind;
    public List items;
    public LayoutInflater inflater;
    public View headerView;
    public TextView headerTitle;

    public RecyclerItemDecoration(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (items == null || items.isEmpty() || parent.getChildCount() == 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION || position >= items.size()) {
            return;
        }
        if (headerView == null) {
            headerView = inflater.inflate(R.layout.item_calendar_content, parent, false);
            headerTitle = headerView.findViewById(R.id.commonTitle);
            // Only the month title of the row layout is drawn.
            ViewGroup content = headerView.findViewById(R.id.contentParentLayout);
            if (content != null) {
                content.setVisibility(View.GONE);
            }
        }
        headerTitle.setVisibility(View.VISIBLE);
        headerTitle.setText(((RecordHolder) items.get(position)).name);
        headerView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        headerView.layout(0, 0, parent.getWidth(), headerView.getMeasuredHeight());
        int offset = 0;
        // The next month's first row pushes the pinned title up.
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION && nextPosition < items.size()
                    && ((RecordHolder) items.get(nextPosition)).enabled && next.getTop() < headerView.getMeasuredHeight()) {
                offset = next.getTop() - headerView.getMeasuredHeight();
            }
        }
        canvas.save();
        canvas.translate(0, offset);
        headerView.draw(canvas);
        canvas.restore();
    }
}
