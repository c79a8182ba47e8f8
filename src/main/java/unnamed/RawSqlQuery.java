package unnamed;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Wheel listeners of TimePickerDialog2. Kind 10 (year wheel): with February selected, the day
 * list becomes 29 days in a leap year and 28 otherwise, the day kept or clamped to the last one.
 * Kind 21 (day wheel): nothing to do. Kinds 8 (hour wheel) and 0 (minute wheel) of TimePickerDialog:
 * the index goes to the start or end time, whichever is being picked, and its text is redrawn.
 */
public final class RawSqlQuery implements OnItemSelectedListener {
    public final Object target;
    public final Object months;
    public final int kind;

    public RawSqlQuery(Object target, Object months, int kind, boolean unused) {
        this.target = target;
        this.months = months;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(int index) {
        switch (kind) {
            case 10: {
                TimePickerDialog2 dialog = (TimePickerDialog2) target;
                String[] monthNums = (String[]) months;
                int day = dialog.dayWheel.getCurrentItem();
                if (!monthNums[dialog.monthWheel.getCurrentItem()].equals(monthNums[1])) {
                    return;
                }
                int year = index + dialog.startYear;
                int days = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
                dialog.dayList.clear();
                for (int i = 1; i <= days; i++) {
                    dialog.dayList.add(i + "日");
                }
                dialog.dayWheel.setAdapter(new ArrayWheelAdapter(dialog.dayList));
                dialog.setDay(day);
                return;
            }
            case 8: {
                TimePickerDialog dialog = (TimePickerDialog) target;
                if (dialog.currentSelection == dialog.startSelection) {
                    dialog.startHour = index;
                } else {
                    dialog.endHour = index;
                }
                dialog.updateTimeText(dialog.currentSelection);
                return;
            }
            case 0: {
                TimePickerDialog dialog = (TimePickerDialog) target;
                if (dialog.currentSelection == dialog.startSelection) {
                    dialog.startMinute = index;
                } else {
                    dialog.endMinute = index;
                }
                dialog.updateTimeText(dialog.currentSelection);
                return;
            }
            default:
                return;
        }
    }
}
