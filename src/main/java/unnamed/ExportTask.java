/*
 * Exports rows to a spreadsheet or CSV file off the main thread and reports the outcome to the
 * user. doInBackground picks xlsx or csv from format and builds the content through ExportUtils.
 * Below API 29 it writes straight to a file in the export directory; from API 29 it writes into
 * the shared Downloads collection through MediaStore. It returns a path string, or null on
 * failure. onPostExecute then dismisses the loading dialog and shows a failure toast, or a success
 * toast before opening the file.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.json.JSONObject;

public final class ExportTask extends AsyncTask<Void, Void, String> {
    /**
     * Supplies the content resolver on API 29 and above, and hosts the dialog and toasts after the
     * export.
     */
    public final BaseActivity activity;
    /**
     * Only the exact value "excel" selects xlsx, and anything else, null included, produces CSV.
     */
    public final String format;
    public final String coinName;
    /**
     * startDate and endDate name the file in both formats but feed only the workbook; the CSV
     * builder never receives them.
     */
    public final String startDate;
    public final String endDate;
    public final String filter;
    public final String sortOrder;
    public final List rows;
    public final JSONObject params;
    public final String language;
    /**
     * Both flags are passed unchanged to whichever builder runs.
     */
    public final boolean includeHeader;
    public final boolean includeFooter;

    public ExportTask(BaseActivity baseActivity, String format, String coinName, String startDate, String endDate, String filter, String sortOrder, ArrayList rows, JSONObject params, String language, boolean includeHeader, boolean includeFooter) {
        this.activity = baseActivity;
        this.format = format;
        this.coinName = coinName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.filter = filter;
        this.sortOrder = sortOrder;
        this.rows = rows;
        this.params = params;
        this.language = language;
        this.includeHeader = includeHeader;
        this.includeFooter = includeFooter;
    }

    @Override
    public final String doInBackground(Void... voids) {
        Uri insert;
        String absolutePath = null;
        String exportDir = ExportUtils.getExportDir();
        FileOutputStream fileOutputStream = null;
        if ("excel".equals(this.format)) {
            // The base name is coinName-startDate-endDate, so coin X with dates s and e gives
            // X-s-e, which is passed to uniqueFileName with exportDir and the extension.
            String name = ExportUtils.uniqueFileName(exportDir, this.coinName + '-' + this.startDate + '-' + this.endDate, "xlsx");
            if (Build.VERSION.SDK_INT < 29) {
                File directory = new File(exportDir);
                // The directory is created on demand and the mkdirs result is not checked, so a
                // missing directory surfaces as an IOException when the stream opens.
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                File outputFile = new File(directory, name);
                boolean includeHeader = this.includeHeader;
                boolean includeFooter = this.includeFooter;
                BaseActivity baseActivity = this.activity;
                String startDate = this.startDate;
                String endDate = this.endDate;
                String filter = this.filter;
                String sortOrder = this.sortOrder;
                List rows = this.rows;
                JSONObject params = this.params;
                String language = this.language;
                Workbook workbook = ExportUtils.createWorkbook(baseActivity, startDate, endDate, filter, sortOrder, rows, params, language, includeHeader, includeFooter);
                try {
                    // absolutePath is set only after write and close succeed, so an IOException
                    // leaves it null and the task reports failure.
                    fileOutputStream = new FileOutputStream(outputFile);
                    workbook.write(fileOutputStream);
                    workbook.close();
                    absolutePath = outputFile.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                    // On the error path the workbook is still closed, through closeQuietly, so a
                    // second IOException is only logged.
                    closeQuietly(workbook);
                } finally {
                    // The stream is closed in finally in both outcomes, and it stays null if
                    // opening the file threw.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Android 10 and above: save into Downloads through MediaStore
                boolean includeHeader = this.includeHeader;
                boolean includeFooter = this.includeFooter;
                BaseActivity baseActivity = this.activity;
                String startDate = this.startDate;
                String endDate = this.endDate;
                String filter = this.filter;
                String sortOrder = this.sortOrder;
                List rows = this.rows;
                JSONObject params = this.params;
                String language = this.language;
                Workbook workbook = ExportUtils.createWorkbook(baseActivity, startDate, endDate, filter, sortOrder, rows, params, language, includeHeader, includeFooter);
                // The MediaStore row places the file in Downloads/ExampleApp under the unique
                // name, with the xlsx MIME type.
                ContentValues values = ContentValuesUtils.of("_display_name", name, "mime_type", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + File.separator + "ExampleApp");
                Uri downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = baseActivity.getContentResolver();
                Uri uri = contentResolver.insert(downloadsUri, values);
                if (uri != null) {
                    try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
                        if (outputStream != null) {
                            workbook.write(outputStream);
                            outputStream.close();
                            workbook.close();
                            // The returned string joins exportDir and the name for display; it is
                            // not the content URI the bytes went to.
                            return exportDir + File.separator + name;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // This line runs when insert returns null, no stream opens, or writing throws; the
                // workbook is closed and the method falls through to return null.
                closeQuietly(workbook);
            }
        } else {
            String csvName = ExportUtils.uniqueFileName(exportDir, this.coinName + '-' + this.startDate + '-' + this.endDate, "csv");
            if (Build.VERSION.SDK_INT < 29) {
                File directory = new File(exportDir);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                File outputFile = new File(directory, csvName);
                // try-with-resources closes the writer on both paths, and an IOException is logged
                // before the method falls through to return null.
                try (Writer fileWriter = new FileWriter(outputFile)) {
                    String csv = ExportUtils.createCsv(this.activity, this.filter, this.sortOrder, this.rows, this.params, this.language, this.includeHeader, this.includeFooter);
                    fileWriter.append(csv);
                    fileWriter.flush();
                    return outputFile.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Uses the same Downloads/ExampleApp placement as the xlsx branch, with the
                // text/csv MIME type.
                ContentValues values = ContentValuesUtils.of("_display_name", csvName, "mime_type", "text/csv");
                values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + File.separator + "ExampleApp");
                Uri downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = this.activity.getContentResolver();
                insert = contentResolver.insert(downloadsUri, values);
                if (insert != null) {
                    try (OutputStream outputStream = contentResolver.openOutputStream(insert)) {
                        if (outputStream != null) {
                            // getBytes() encodes the text with the platform default charset.
                            outputStream.write(ExportUtils.createCsv(this.activity, this.filter, this.sortOrder, this.rows, this.params, this.language, this.includeHeader, this.includeFooter).getBytes());
                            outputStream.flush();
                            return exportDir + File.separator + csvName;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return absolutePath;
    }

    /**
     * Closes a workbook and logs an IOException rather than rethrowing it, so cleanup on failure
     * paths cannot replace the original outcome.
     */
    static void closeQuietly(Workbook workbook) {
        try {
            workbook.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread after doInBackground, and the dialog is dismissed before either
     * toast so it does not stay up.
     */
    @Override
    public final void onPostExecute(String path) {
        BaseActivity baseActivity = this.activity;
        baseActivity.dismissLoadingDialog();
        // TextUtils.isEmpty treats both null and an empty string as failure.
        if (TextUtils.isEmpty(path)) {
            AppUtil.showLongToast(baseActivity, ResourceUtils.getString(baseActivity, R.string.Revenue_List_Export_Failed));
            return;
        }
        AppUtil.showLongToast(baseActivity, String.format(ResourceUtils.getString(baseActivity, R.string.Revenue_List_Export_Success_Tips), path));
        // The MIME type is chosen by the same "excel" test as in doInBackground, so it matches the
        // format that was written.
        ExportUtils.openExportedFile(baseActivity, path, "excel".equals(this.format) ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : "text/csv");
    }
}
