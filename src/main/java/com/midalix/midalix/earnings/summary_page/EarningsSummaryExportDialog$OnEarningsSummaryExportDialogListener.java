/*
 * Callback interface whose single method takes the year and month for an export.
 */
package com.midalix.midalix.earnings.summary_page;

public interface EarningsSummaryExportDialog$OnEarningsSummaryExportDialogListener {
    void onExport(int year, int month);
}
