/*
 * Turns the server's revenue answer into an export file. rows() flattens every coin's record array
 * into string rows, and headers() picks the matching column titles by direction. createWorkbook
 * and createCsv lay those rows out, either as a single XLSX sheet or as quoted CSV text.
 * getExportDir and uniqueFileName choose where the file goes, and openExportedFile hands the
 * written file to a viewer app. Direction "income" gives six columns, and any other value gives
 * the seven payout columns.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the revenue export of ExportRevenueListActivity: one sheet per coin of the answer
 * (result: {coin: [records]}), a header row, then one row per income or outcome record.
 */
public final class ExportUtils {
    private ExportUtils() {
    }

    /**
     * The public Downloads folder plus an app subfolder; this method does not check or create the
     * folder.
     */
    public static String getExportDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + File.separator + "ExampleApp";
    }

    /** name.ext, or name(1).ext, name(2).ext ... when a file of that name is already in dir. */
    public static String uniqueFileName(String dir, String name, String ext) {
        // The first candidate has no suffix. Example: with report.xlsx and report(1).xlsx present,
        // the loop tries report(1).xlsx and then returns report(2).xlsx.
        String candidate = name + "." + ext;
        int n = 1;
        while (new File(dir, candidate).exists()) {
            // Post-increment, so the first numbered name uses 1 and each later try adds one.
            candidate = name + "(" + n++ + ")." + ext;
        }
        return candidate;
    }

    /**
     * Only the exact string "income" selects the income titles; null or any other value falls to
     * the payout titles.
     */
    static String[] headers(String direction) {
        if ("income".equals(direction)) {
            return new String[]{"Date", "Mining user", "Coin", "Amount", "Hashrate", "Comment"};
        }
        return new String[]{"Date", "Mining user", "Coin", "Amount", "Address", "Transaction ID", "Status"};
    }

    static List<String[]> rows(JSONObject result, String direction) {
        List<String[]> out = new ArrayList<>();
        // With no result, both exports hold only the header row.
        if (result == null) {
            return out;
        }
        Iterator<String> coins = result.keys();
        // Rows come grouped coin by coin, each coin's records in array order.
        while (coins.hasNext()) {
            String coin = coins.next();
            JSONArray list = result.optJSONArray(coin);
            // A coin key whose value is not an array adds no rows.
            if (list == null) {
                continue;
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject r = list.optJSONObject(i);
                // created_at is in seconds and is scaled to milliseconds; a missing value becomes
                // 0.
                String date = DateFormatter.format(r.optLong("created_at", 0L) * 1000L, "yyyy-MM-dd HH:mm");
                // Without display_code the coin key is upper-cased, e.g. "btc" gives "BTC".
                String code = r.optString("display_code", coin.toUpperCase());
                if ("income".equals(direction)) {
                    // Cell order must match headers("income").
                    out.add(new String[]{date, r.optString("user_name", ""), code, r.optString("amount", ""),
                            r.optString("hash_rate", ""), r.optString("comment", "")});
                } else {
                    // Cell order must match the payout headers.
                    out.add(new String[]{date, r.optString("user_name", ""), code, r.optString("amount", ""),
                            r.optString("address", ""), r.optString("transaction_id", ""), r.optString("payout_status", "")});
                }
            }
        }
        return out;
    }

    public static Workbook createWorkbook(Context context, String startDate, String endDate, String currencyCode,
            String mainCurrencyCode, List miningUsers, JSONObject result, String direction, boolean supportPplns,
            boolean multiCurrency) {
        Workbook workbook = new XSSFWorkbook();
        Sheet sheet = workbook.createSheet(direction + " " + startDate + " - " + endDate);
        String[] headers = headers(direction);
        // Header row at index 0, so data rows start at 1.
        Row header = sheet.createRow(0);
        for (int c = 0; c < headers.length; c++) {
            header.createCell(c).setCellValue(headers[c]);
        }
        int r = 1;
        for (String[] values : rows(result, direction)) {
            Row row = sheet.createRow(r++);
            for (int c = 0; c < values.length; c++) {
                row.createCell(c).setCellValue(values[c]);
            }
        }
        return workbook;
    }

    public static String createCsv(Context context, String currencyCode, String mainCurrencyCode, List miningUsers,
            JSONObject result, String direction, boolean supportPplns, boolean multiCurrency) {
        // A leading UTF-8 byte order mark lets spreadsheet programs read non-ASCII names
        // correctly.
        StringBuilder sb = new StringBuilder("\ufeff");
        // Header titles are joined unquoted; they contain no commas or quotes.
        sb.append(String.join(",", headers(direction))).append('\n');
        for (String[] values : rows(result, direction)) {
            for (int c = 0; c < values.length; c++) {
                // Each data cell is quoted with inner quotes doubled, e.g. a"b becomes "a""b". The
                // last cell ends the line instead of adding a comma.
                sb.append('"').append(values[c].replace("\"", "\"\"")).append('"').append(c == values.length - 1 ? '\n' : ',');
            }
        }
        return sb.toString();
    }

    /** Offers the written file, through the app's file provider, to an app that views its type. */
    public static void openExportedFile(Context context, String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)), mimeType);
        } catch (IllegalArgumentException e) {
            // a folder outside the provider's paths: the success toast already named the path
            return;
        }
        // NEW_TASK lets a non-activity context start the viewer; the read grant lets the viewer
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no installed app handles the type, nothing is started.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
