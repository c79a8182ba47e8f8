/*
 * Listens for changes in the system's touch-exploration state and updates whether the exposed
 * dropdown's end icon is offered to accessibility services. The delegate is held as an untyped
 * target and cast on every callback. Its dropdownView and endIconView fields are read at the
 * moment the state changes rather than captured when the listener is built, so the callback always
 * works on whichever views the delegate holds at that time. Nothing is stored between calls: each
 * call sets the icon's mode from the new state alone.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import com.midalix.midalix.pool.station_message.StationMessageAdapter;
import com.midalix.midalix.pool.station_message.StationMessageDetailActivity;
import com.midalix.midalix.pool.station_message.StationMessageListActivity;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.navigationevent.OnBackCompletedFallback;
import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.earnings.earningsio.SliderView;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkActivity;
import com.midalix.midalix.guide.CurrencyGuideActivity;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.calculator.AdvancedCalculatorActivity;
import com.midalix.midalix.pool.pow.PoWDetailActivity;
import com.midalix.midalix.pool.calculator.CalculationResultActivity;
import com.midalix.midalix.pool.dialog_share_miner_list.MinerListShareDialog;
import com.midalix.midalix.pool.dialog_share_miner_list.TitleTextView;
import com.midalix.midalix.pool.miningfarms.FarmSubmitActivity;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;
import com.midalix.midalix.readonly.earnings.ReadOnlyEarningsFragment;
import com.midalix.midalix.settings.AdaServiceCustomActivity;
import com.midalix.midalix.settings.accountlist.AccountListActivity;
import com.midalix.midalix.settings.accountlist.AccountListFragment;
import com.midalix.midalix.settings.accountlist.QCDialog;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.mining_report.MiningReportSelectLanguageDialog;
import com.midalix.midalix.settings.readonly_page.ReadonlyListActivity;
import com.midalix.midalix.settings.security.device_manage.LoginDeviceDetailActivity;
import com.midalix.midalix.utils.CurrencyIconUtil;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import org.apache.commons.compress.compressors.lz4.BlockLZ4CompressorOutputStream;
import org.apache.commons.compress.compressors.lz4.FramedLZ4CompressorInputStream;
import org.apache.commons.compress.compressors.lz77support.AbstractLZ77CompressorInputStream;
import org.apache.commons.compress.compressors.lz77support.LZ77Compressor;
import org.apache.commons.compress.compressors.snappy.FramedSnappyCompressorInputStream;
import org.apache.commons.compress.utils.ByteUtils;
import org.apache.logging.log4j.util.Supplier;
import org.apache.poi.hssf.record.CellValueRecordInterface;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.aggregates.RecordAggregate;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.poifs.crypt.ChunkedCipherOutputStream;
import org.apache.poi.poifs.filesystem.POIFSWriterEvent;
import org.apache.poi.poifs.filesystem.POIFSWriterListener;
import org.apache.poi.xssf.streaming.DeferredSXSSFSheet;
import org.apache.poi.xssf.streaming.DeferredSXSSFWorkbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import support.ada.embed.widget.AdaEmbedView;

// Copy of material's exposed-dropdown touch-exploration lambda, moved out of CallbackAdapter; ExposedDropdownMenuEndIconDelegate uses TouchExplorationCallback.
public final class DropdownTouchExplorationLambda implements AccessibilityManagerCompat.TouchExplorationStateChangeListener {
    /**
     * Set once by the constructor; the callback below chooses its work from the target object
     * alone, so its behaviour does not depend on this value.
     */
    public final int kind;
    /**
     * Must be an ExposedDropdownMenuEndIconDelegate whenever the callback fires, because it is
     * cast to that type without a check; any other object throws ClassCastException on the first
     * state change.
     */
    public final Object target;

    /**
     * The arguments are taken as target first and kind second, while the fields are stored the
     * other way round; only the values matter, not the order.
     */
    public DropdownTouchExplorationLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * z is true while touch exploration is enabled and false once it is turned off. Each call
     * recomputes the mode from z, so repeated calls with the same state leave the icon as it was.
     */
    @Override
    public void onTouchExplorationStateChanged(boolean z) {
        ExposedDropdownMenuEndIconDelegate exposedDropdownMenuEndIconDelegate = (ExposedDropdownMenuEndIconDelegate) this.target;
        // A delegate that has no dropdown view yet is skipped without any effect, and no later
        // call repeats the missed update.
        TextView textView0 = exposedDropdownMenuEndIconDelegate.dropdownView;
        if(textView0 != null) {
            // This only acts when the dropdown's input type is 0. With any other input type the
            // end icon is left alone.
            if(textView0.getInputType() != 0) {
                return;
            }

            // Read only after both checks pass and used without its own null check, so the
            // delegate must have its end icon view set whenever its dropdown view is set.
            View view0 = exposedDropdownMenuEndIconDelegate.endIconView;
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is YES. The icon is hidden from
            // accessibility while touch exploration is on.
            int mode = z ? 2 : 1;
            // For example, turning touch exploration on (z true) for a dropdown with input type 0
            // sets mode 2, so screen readers skip the icon; turning it off sets mode 1 and the
            // icon is announced again.
            view0.setImportantForAccessibility(mode);
        }
    }
}
