/*
 * Callback interface whose single method takes an int sort type.
 */
package com.midalix.midalix.earnings.summary_page;

public interface EarningsSummaryListSortDialog$OnEarningsSummaryListSortDialogListener {
    void onSort(int type);
}
