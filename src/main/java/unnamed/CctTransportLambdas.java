/*
 * Implements three unrelated callback interfaces, and which field types are valid depends on the
 * method called and on kind. c builds a SQLite open helper for a named database in the no-backup
 * directory. execute either runs the event store's g() or reschedules every active context. apply
 * posts a gzipped JSON log batch over HTTP and turns the outcome into a TransportResponse holding
 * a status code, an optional redirect URL and a next-request delay.
 */
package unnamed;

import com.midalix.midalix.miners.dialog.AddGroupDialog;
import com.midalix.midalix.pool.station_message.StationMessageAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.midalix.midalix.earnings.earningsio.SliderView;
import com.midalix.midalix.mine.vip.VIPActivity;
import com.midalix.midalix.miners.dialog.AddGroupDialog.OnAddGroupListener;
import com.midalix.midalix.pool.station_message.StationMessageAdapter.OnItemEventListener;
import com.midalix.midalix.pool.station_message.StationMessageDetailActivity;
import com.midalix.midalix.pool.station_message.StationMessageListActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyMergedMiningActivity;
import com.midalix.midalix.readonly.scan.SelectCategoryActivity;
import com.midalix.midalix.settings.worker_offline_email.WorkerOfflineEmailSettingsActivity;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.function.Consumer;
import java.util.function.Function;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.compressors.lz77support.LZ77Compressor;
import org.apache.commons.compress.compressors.snappy.SnappyCompressorOutputStream;
import org.apache.logging.log4j.util.Supplier;
import org.apache.poi.common.usermodel.PictureType;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.openxml4j.opc.ZipPackage;
import org.apache.poi.poifs.crypt.dsig.SignatureLine;
import org.apache.poi.sl.usermodel.FillStyle;
import org.apache.poi.sl.usermodel.PaintStyle;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Table;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.xslf.model.ParagraphPropertyFetcher;
import org.apache.poi.xslf.usermodel.XSLFSimpleShape;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFSignatureLine;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheetSource;

// Copies of Google datatransport (CCT backend send, scheduler) and androidx.sqlite factory lambdas, moved out of CallbackAdapter; nothing in the app builds them.
public final class CctTransportLambdas implements SupportSQLiteOpenHelper.Factory, SynchronizationGuard.CriticalSection, Function {
    public final int kind;
    public final Object target;

    /**
     * target is cast per call: a Context for c, an EventStore (kind 5) or SchedulingComponents
     * (other kinds) for execute, and a TransportBackend for apply.
     */
    public CctTransportLambdas(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final SupportSQLiteOpenHelper c(SqliteOpenHelperConfig config) {
        Context context = (Context) this.target;
        String str = config.name;
        RawSqlQuery rawSqlQuery = config.callback;
        // A null or empty name is reported as a failure and no helper is built, so callers get
        // null here.
        if (str == null || str.length() == 0) {
            ErrorReporter2.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        return new SqliteOpenHelperImpl(context, str, rawSqlQuery, true, true);
    }

    @Override
    public final Object execute() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 5:
                return ((EventStore) obj).g();
            default:
                SchedulingComponents schedulingComponents = (SchedulingComponents) obj;
                // Every active context from the store is handed back to the scheduler with 1 as
                // the second argument; the critical section has no result, so null is returned.
                Iterator<ActiveContext> it = ((Iterable<ActiveContext>) schedulingComponents.store.activeContexts()).iterator();
                while (it.hasNext()) {
                    schedulingComponents.scheduler.schedule(it.next(), 1);
                }
                return null;
        }
    }

    // Posts the gzipped JSON batch and maps the HTTP outcome to a response.
    public TransportResponse apply(Object object0) {
        try {
        TransportBackend backend = (TransportBackend) this.target;
        TransportRequest request = (TransportRequest) object0;
        URL url = request.url;
        TransportLog.tag("CctTransportBackend");
        new StringBuilder("Making request to: ").append(url);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect may take up to 30 s and the read up to 40 s before an IOException ends the call.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(40000);
        connection.setDoOutput(true);
        // Redirects are not followed here, so a 3xx reaches the status check below and its
        // Location is returned to the caller.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.0.0 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order, so the gzip stream writes its trailer before the
        // connection stream closes and before the response code is read.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            EncoderHolder encoder = backend.encoder;
            LogBatch body = request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            JsonEncoderConfig config = (JsonEncoderConfig) encoder.config;
            JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            context.encode(body);
            context.finish();
            context.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't open connection, returning with 500", e);
            return new TransportResponse(500, null, 0L);
        } catch (JsonEncodingException | IOException e) {
            Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't encode request, returning with 400", e);
            return new TransportResponse(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        TransportLog.tag("CctTransportBackend");
        connection.getHeaderField("Content-Type");
        TransportLog.tag("CctTransportBackend");
        connection.getHeaderField("Content-Encoding");
        TransportLog.tag("CctTransportBackend");
        // Only 301, 302 and 307 take the redirect path; for example 404 returns just its code with
        // no URL and 0 delay.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new TransportResponse(responseCode, null, 0L);
            }
            // The body is unzipped only when the server labels it gzip, otherwise it is read as
            // is.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                // The parsed body supplies how long to wait before the next request.
                long nextRequestMillis = ServerResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestMillis;
                return new TransportResponse(responseCode, null, nextRequestMillis);
            }
        }
        // A missing or malformed Location makes new URL throw MalformedURLException, which the
        // outer catch turns unchecked.
        String location = connection.getHeaderField("Location");
        return new TransportResponse(responseCode, new URL(location), 0L);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
