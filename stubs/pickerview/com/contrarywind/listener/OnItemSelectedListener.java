// Stand-in for com.contrarywind:wheelview (Android-PickerView), which no registry serves here.
// Only the members the app calls.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
