/*
 * Exports one list of revenue records to a CSV or XLSX file on a background thread and reports the
 * result on the UI thread. doInBackground picks a record list by type. It writes a header row from
 * the formatter and then one row per record, or a no-data line when the list is null or empty.
 * Before Android 10 it saves into the export directory, and from Android 10 on it saves through
 * MediaStore Downloads. It returns a path or null, and onPostExecute dismisses the loading dialog,
 * shows a success or failure toast and opens the file.
 */
package unnamed;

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

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * The String result is the saved path; null means the export failed.
 */
public final class RevenueListExportTask extends AsyncTask<Void, Void, String> {
    public final BaseActivity activity;
    public final String fileType;
    public final int type;
    public final String startDate;
    public final String endDate;
    /**
     * Only one of the three lists is used per export: type 1 uses typeOneRecords, type 2 uses
     * typeTwoRecords, and any other type uses defaultRecords.
     */
    public final List<RevenueRecord> defaultRecords;
    public final List<RevenueRecord> typeOneRecords;
    public final List<RevenueRecord> typeTwoRecords;

    /**
     * The raw ArrayLists are stored in typed List fields unchecked, so their elements must be
     * RevenueRecord or the loops fail when reading them.
     */
    public RevenueListExportTask(BaseActivity baseActivity, String fileType, int type, String startDate, String endDate, ArrayList defaultRecords, ArrayList typeOneRecords, ArrayList typeTwoRecords) {
        this.activity = baseActivity;
        this.fileType = fileType;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
        this.defaultRecords = defaultRecords;
        this.typeOneRecords = typeOneRecords;
        this.typeTwoRecords = typeTwoRecords;
    }

    @Override
    public final String doInBackground(Void[] voidArr) {
        String exportDir = HashrateFormatter.getExportDirectory();
        BaseActivity baseActivity = this.activity;
        String format = "midalix_" + ResourceUtils.getString(baseActivity, R.string.Earnings_Summary_List_Title_Revenue) + "_" + this.startDate + "_" + this.endDate;
        // Any fileType other than "excel", null included, produces CSV.
        boolean equals = "excel".equals(this.fileType);
        int type = this.type;
        if (!equals) {
            String fileName = HashrateFormatter.buildFileName(exportDir, format, "csv");
            // The content starts with a Unicode byte order mark so spreadsheet readers can detect
            // the text encoding.
            StringBuilder content = new StringBuilder("\ufeff");
            String[] headers = HashrateFormatter.getHeaders(baseActivity, type);
            for (int col = 0; col < headers.length; col++) {
                content.append(headers[col]);
                // The last column ends the line and every other column is followed by a comma;
                // headers are written unquoted.
                content.append(col == headers.length - 1 ? "\n" : ",");
            }
            List<RevenueRecord> records;
            if (type == 1) {
                records = this.typeOneRecords;
            } else if (type == 2) {
                records = this.typeTwoRecords;
            } else {
                records = this.defaultRecords;
            }
            if (records != null && !records.isEmpty()) {
                for (RevenueRecord revenueRecord : records) {
                    String[] values = HashrateFormatter.getRowValues(revenueRecord, type);
                    for (int col = 0; col < values.length; col++) {
                        // Each value is wrapped in double quotes so a comma inside a value stays
                        // in one field.
                        content.append("\"");
                        content.append(values[col]);
                        content.append("\"");
                        content.append(col == values.length - 1 ? "\n" : ",");
                    }
                }
            } else {
                // The no-data text follows the header line with no trailing newline.
                content.append(ResourceUtils.getString(baseActivity, R.string.No_Data));
            }
            String text = content.toString();
            if (Build.VERSION.SDK_INT < 29) {
                File dir = new File(exportDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                // Try-with-resources closes the writer on both paths; an IOException yields null.
                try (Writer writer = new FileWriter(file)) {
                    writer.append(text);
                    writer.flush();
                    return file.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // From Android 10 on, the file goes to Downloads through MediaStore
            ContentValues values = ContentValuesUtils.of("_display_name", fileName, "mime_type", "text/csv");
            String separator = File.separator;
            values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + separator + "MidaLix");
            // insert can return null when MediaStore cannot create the entry, and the method then
            // returns null.
            Uri uri = baseActivity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream stream = baseActivity.getContentResolver().openOutputStream(uri)) {
                    if (stream != null) {
                        stream.write(text.getBytes());
                        stream.flush();
                        // The returned path is built from exportDir and the file name, not from
                        // the MediaStore uri.
                        return exportDir + separator + fileName;
                    }
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return null;
        }
        // XLSX branch: header in row 0 and data from row 1, using the same record selection as
        // CSV.
        String fileName = HashrateFormatter.buildFileName(exportDir, format, "xlsx");
        Workbook workbook = new XSSFWorkbook();
        Sheet sheet = workbook.createSheet(ResourceUtils.getString(baseActivity, R.string.Payment_Record));
        String[] headers = HashrateFormatter.getHeaders(baseActivity, type);
        Row headerRow = sheet.createRow(0);
        for (int col = 0; col < headers.length; col++) {
            headerRow.createCell(col).setCellValue(headers[col]);
            // POI widths are in 1/256 of a character, so 5120 gives each column 20 characters.
            sheet.setColumnWidth(col, 5120);
        }
        List<RevenueRecord> records;
        if (type == 1) {
            records = this.typeOneRecords;
        } else if (type == 2) {
            records = this.typeTwoRecords;
        } else {
            records = this.defaultRecords;
        }
        if (records != null && !records.isEmpty()) {
            // Column holding the amount; it and the next column are only written when the record shows them
            int amountColumn;
            if (type == 1) {
                amountColumn = 3;
            } else if (type == 2) {
                amountColumn = -1;
            } else {
                amountColumn = 2;
            }
            // rowIndex is incremented before createRow, so record 0 goes to row 1 below the
            // header.
            int rowIndex = 0;
            while (rowIndex < records.size()) {
                RevenueRecord revenueRecord = records.get(rowIndex);
                String[] values = HashrateFormatter.getRowValues(revenueRecord, type);
                rowIndex++;
                Row row = sheet.createRow(rowIndex);
                for (int col = 0; col < values.length; col++) {
                    // A cell is written when there is no amount column, when the column is not the
                    // amount column or the one after it, or when the record has amountVisible set.
                    // For example, with type 0 (amountColumn 2) and amountVisible false, columns 2
                    // and 3 get no cell.
                    if (amountColumn < 0 || col != amountColumn && col != amountColumn + 1 || revenueRecord.amountVisible) {
                        Cell cell = row.createCell(col);
                        // The last column and the amount column are stored as numbers unless
                        // empty, so their non-empty text must parse as a double or parseDouble
                        // throws.
                        if (col != values.length - 1 && col != amountColumn || TextUtils.isEmpty(values[col])) {
                            cell.setCellValue(values[col]);
                        } else {
                            String value = values[col];
                            cell.setCellValue(Double.parseDouble(value));
                            // Keep as many decimal places as the text value has
                            int dotIndex = value.indexOf('.');
                            StringBuilder decimals = new StringBuilder();
                            String pattern = "0";
                            if (dotIndex >= 0) {
                                for (int i = 0; i < value.length() - dotIndex - 1; i++) {
                                    decimals.append("0");
                                }
                            }
                            if (decimals.length() != 0) {
                                pattern = "0." + decimals;
                            }
                            // A new style is created for every numeric cell and left-aligned to
                            // match the text cells.
                            CellStyle style = workbook.createCellStyle();
                            style.setAlignment(HorizontalAlignment.LEFT);
                            style.setDataFormat(workbook.createDataFormat().getFormat(pattern));
                            cell.setCellStyle(style);
                        }
                    }
                }
            }
        } else {
            sheet.createRow(1).createCell(0).setCellValue(ResourceUtils.getString(baseActivity, R.string.No_Data));
            // The no-data text sits in row 1, merged across as many columns as there are headers.
            sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, headers.length - 1));
        }
        if (Build.VERSION.SDK_INT < 29) {
            File dir = new File(exportDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            try (FileOutputStream stream = new FileOutputStream(file)) {
                workbook.write(stream);
                // The workbook is closed only after it has been fully written to the stream.
                workbook.close();
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                // On a write failure the workbook is closed through ExportTask.closeQuietly before
                // returning null.
                ExportTask.closeQuietly(workbook);
                return null;
            }
        }
        ContentValues values = ContentValuesUtils.of("_display_name", fileName, "mime_type",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        String separator = File.separator;
        values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + separator + "MidaLix");
        Uri uri = baseActivity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            try (OutputStream stream = baseActivity.getContentResolver().openOutputStream(uri)) {
                if (stream != null) {
                    workbook.write(stream);
                    workbook.close();
                    // As in the CSV branch, the result is exportDir plus the file name rather than
                    // the uri.
                    return exportDir + separator + fileName;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached when insert gave no uri, the stream was null or writing failed; the workbook is
        // closed and null is returned.
        ExportTask.closeQuietly(workbook);
        return null;
    }

    @Override
    public final void onPostExecute(String path) {
        BaseActivity baseActivity = this.activity;
        baseActivity.dismissLoadingDialog();
        // isEmpty treats null and "" alike, so both show the failure toast.
        if (TextUtils.isEmpty(path)) {
            AppUtil.showLongToast(baseActivity, ResourceUtils.getString(baseActivity, R.string.Revenue_List_Export_Failed));
            return;
        }
        // The localized success text takes the saved path as its format argument.
        AppUtil.showLongToast(baseActivity, String.format(ResourceUtils.getString(baseActivity, R.string.Revenue_List_Export_Success_Tips), path));
        HashrateFormatter.openExportedFile(baseActivity, path,
                "excel".equals(this.fileType) ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : "text/csv");
    }
}
