/*
 * Handles a click on a MaterialDatePicker button by notifying one of the picker's listener sets
 * and then calling H1(false, false) on the picker. A clickKind of 0 goes through each listener in
 * c1, calling K1() before each listener's a(). Any other clickKind forwards the clicked View to
 * each listener in d1.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int clickKind;
    public final MaterialDatePicker picker;

    public DatePickerClickListener(MaterialDatePicker materialDatePicker, int i) {
        this.clickKind = i;
        this.picker = materialDatePicker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Iterator it;
        // Only 0 selects the c1 branch; every other value, negative ones included, falls to
        // default.
        switch (this.clickKind) {
            case 0:
                for (MaterialPickerOnPositiveButtonClickListener materialPickerOnPositiveButtonClickListener : (LinkedHashSet<MaterialPickerOnPositiveButtonClickListener>) this.picker.c1) {
                    MaterialDatePicker materialDatePicker = this.picker;
                    materialDatePicker.K1();
                    materialPickerOnPositiveButtonClickListener.a();
                }
                this.picker.H1(false, false);
                return;
            default:
                // d1's elements are cast to View.OnClickListener, so each one gets the same view
                // that was clicked.
                it = this.picker.d1.iterator();
                while (it.hasNext()) {
                    ((View.OnClickListener) it.next()).onClick(view);
                }
                // Both branches end with the same H1 call, even when the listener set is empty.
                this.picker.H1(false, false);
                return;
        }
    }
}
