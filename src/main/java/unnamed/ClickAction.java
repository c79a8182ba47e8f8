package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;

/**
 * Clicks of the earnings summary page, by kind: 0 back, 1 start date, 2 end date, 3 the shaded
 * backdrop, 4 the daily total tab, 5 the by-account tab, 6 back to the top of the list.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final EarningsSummaryMainActivity activity;

    public ClickAction(EarningsSummaryMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityBinding binding = activity.binding;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
            case 2: {
                // 1 picks the start date; any other mode is handled as the end date. The picker
                // opens on the date the field shows ("yyyy-MM-dd"); month and day are zero-based.
                activity.setDateSelectMode(kind);
                TTFTextView dateText = kind == 1 ? binding.startDateText : binding.endDateText;
                String[] parts = dateText.getText().toString().split("-");
                int year = Integer.parseInt(parts[0]);
                int month = Integer.parseInt(parts[1]) - 1;
                int day = Integer.parseInt(parts[2]) - 1;
                activity.showLoading();
                TimePickerEN englishPicker = activity.getDatePickerEnUs();
                if (englishPicker != null) {
                    englishPicker.showWithDate(year, month, day);
                } else if (activity.getDatePicker() != null) {
                    activity.getDatePicker().showAt(year, month, day);
                }
                return;
            }
            case 3:
                // The backdrop only keeps clicks from reaching the views below it.
                return;
            case 4:
                activity.resetListState();
                return;
            case 5:
                // Shows one row per sub-account and coin (pendingItems) instead of the daily totals.
                binding.listTitleAccount.setVisibility(View.VISIBLE);
                binding.byAccountTab.setAlpha(1.0f);
                binding.byAccountTab.setSelectedStyle();
                binding.byAccountIndicator.setVisibility(View.VISIBLE);
                binding.dailyTotalTab.setAlpha(0.4f);
                binding.dailyTotalTab.setUnselectedStyle();
                binding.dailyTotalIndicator.setVisibility(View.INVISIBLE);
                activity.needsRefresh = false;
                activity.getDisplayedItems().clear();
                activity.getDisplayedItems().addAll(activity.pendingItems);
                activity.sortDisplayedItems();
                return;
            default: {
                // Far down the list it jumps, otherwise it scrolls smoothly to the top.
                RecyclerView recyclerView = binding.recyclerView;
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (position > 100) {
                    recyclerView.scrollToPosition(0);
                } else {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        }
    }
}
