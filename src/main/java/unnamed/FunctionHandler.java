package unnamed;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Base64;

import androidx.customview.widget.FocusStrategy.BoundsAdapter;
import androidx.customview.widget.FocusStrategy.CollectionAdapter;
import androidx.emoji2.text.EmojiCompat.SpanFactory;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.DataUrlLoader.DataDecoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.util.pool.FactoryPools.Factory;
import com.bumptech.glide.util.pool.FactoryPools.Resetter;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.graphbuilder.math.func.Function;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Dns;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class serves many callback interfaces. Methods that switch on mode pick their behaviour from
 * it, and the others ignore it.
 */
public class FunctionHandler implements ModelLoaderFactory, Function, JsonObjectCallBack, DataUrlLoader.DataDecoder, Dns, Downsampler.DecodeCallbacks, EmojiCompat.SpanFactory, RequestManagerTreeNode, Factory, FocusStrategy.BoundsAdapter, FocusStrategy.CollectionAdapter, FactoryPools.Resetter, FactoryPools.Factory {
   public final int mode;

   public FunctionHandler(final int mode) {
      this.mode = mode;
   }

   /**
    * Always creates a new suite, replacing any one already registered under this exact name.
    */
   public static CipherSuite registerCipherSuite(String javaName) {
      CipherSuite suite = new CipherSuite(javaName);
      CipherSuite.instances.put(javaName, suite);
      return suite;
   }

   private void onStatus(int code, String message) {
   }

   private void onError2(int code, String message) {
   }

   private void onMessage(int code, String message) {
   }

   private void onResult(JSONObject response) {
   }

   private void onJsonPayload(JSONObject response) {
   }

   private void onJsonResponse(JSONObject response) {
   }

   private void onObject(Object value) {
   }

   @Override
   public ModelLoader createModelLoader(CameraConfig config) {
      // The config is ignored, and every call returns a new loader.
      return new ByteArrayModelLoader(1);
   }

   @Override
   public void onObtainBitmap(Bitmap bitmap, BitmapPool pool) {
   }

   @Override
   public EmojiGlyphSpan newInstance(EmojiRasterizer rasterizer) {
      return new EmojiGlyphSpan(rasterizer);
   }

   @Override
   public void reset(Object value) {
      // Mode 25 leaves the object as it is. Every other mode clears it, so it must be a List.
      switch(this.mode) {
      case 25:
         return;
      default:
         ((List)value).clear();
      }
   }

   @Override
   public Object create() {
      // Each call makes a new empty list; it is the object that reset clears.
      return new ArrayList();
   }

   @Override
   public void getBounds(Object node, Rect bounds) {
      ((NodeInfoWrapper)node).getBoundsInParent(bounds);
   }

   public ByteArrayInputStream decodeDataUrl(String url) {
      // Only "data:image...;base64,<payload>" is decoded, and each failed check logs and returns
      // null.
      if (url.startsWith("data:image")) {
         // The header is everything before the first comma. For "data:image/png;base64,AAAA" that
         // is "data:image/png;base64", and "AAAA" is decoded.
         int comma = url.indexOf(44);
         if (comma != -1) {
            if (url.substring(0, comma).endsWith(";base64")) {
               // Flag 0 is Base64.DEFAULT, and a malformed payload throws
               // IllegalArgumentException.
               byte[] bytes = Base64.decode(url.substring(comma + 1), 0);
               return new ByteArrayInputStream(bytes);
            } else {
               ErrorReporter2.logError("Not a base64 image data URL.");
               return null;
            }
         } else {
            ErrorReporter2.logError("Missing comma in data URL.");
            return null;
         }
      } else {
         ErrorReporter2.logError("Not a valid image data URL.");
         return null;
      }
   }

   @Override
   public void onFinish() {
   }

   // A suite registered under the other TLS_/SSL_ prefix is shared under this name too.
   public synchronized CipherSuite getCipherSuite(String javaName) {
      // A null name throws here, before the map is read.
      javaName.getClass();
      LinkedHashMap instances = CipherSuite.instances;
      CipherSuite suite = (CipherSuite)instances.get(javaName);
      if (suite == null) {
         String alternateName;
         if (javaName.startsWith("TLS_")) {
            alternateName = "SSL_" + javaName.substring(4);
         } else if (javaName.startsWith("SSL_")) {
            alternateName = "TLS_" + javaName.substring(4);
         } else {
            // A name without either prefix has no alternate form, so the second lookup repeats the
            // first.
            alternateName = javaName;
         }

         suite = (CipherSuite)instances.get(alternateName);
         if (suite == null) {
            suite = new CipherSuite(javaName);
         }

         // The suite is stored under the requested name, so it is found directly next time. A
         // suite from the alternate name is shared under both names.
         instances.put(javaName, suite);
      }

      return suite;
   }

   @Override
   public Object get() {
      // Each call creates a new single-thread executor.
      ExecutorService executor = Executors.newSingleThreadExecutor();
      return new ExecutorWrapper(executor, 0);
   }

   public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
      // 64 is PackageManager.GET_SIGNATURES.
      return packageManager.getPackageInfo(packageName, 64).signatures;
   }

   @Override
   public double evaluate(double[] args, int count) {
      // Only args[0] is read; isValid checks the count. Any mode not listed here computes the
      // factorial.
      switch(this.mode) {
      case 2:
         return Math.ceil(args[0]);
      case 6:
         return Math.cos(args[0]);
      case 7:
         // This is cosh, (e^x + e^-x) / 2. For x = 0 it gives 1.
         return (Math.pow(Math.E, (double)args[0]) + Math.pow(Math.E, (double)(-args[0]))) / 2.0D;
      case 13:
         // Mode 13 takes no arguments and always returns e.
         return Math.E;
      case 21:
         return Math.exp(args[0]);
      default:
         // The argument is truncated toward zero, so 4.7 gives 4! = 24, any n of 1 or less gives
         // 1, and 171 or more overflows to Infinity.
         int n = (int)args[0];
         double factorial = 1.0D;

         while(n > 1) {
            factorial *= (double)n--;
         }

         return factorial;
      }
   }

   @Override
   public void onError(int code, String message) {
      // Mode 8 turns ImageLoader off on failure, just as it does after a successful response.
      switch(this.mode) {
         case 8:
            ImageLoader.enabled = false;
            return;
         default:
      }
   }

   @Override
   public boolean isValid(int count) {
      // Mode 13 (e) takes no arguments, and every other mode takes exactly one.
      switch(this.mode) {
      case 13:
         if (count == 0) {
            return true;
         }
         break;
      default:
         if (count == 1) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void onSuccess2(JSONObject response) {
      switch(this.mode) {
      case 8: {
         // Replaces the cached currency icons in one transaction
         DatabaseHelper helper = DatabaseHelper.getInstance();
         // The table is ensured before the transaction begins.
         helper.ensureTable("currency_image", new String[]{"currency", "image_url"});
         helper.beginTransaction();
         try {
            // A missing "result" array or a null item throws inside the try and goes to the catch.
            JSONArray result = response.optJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
               JSONObject item = result.optJSONObject(i);
               ContentValues values = new ContentValues();
               // Missing fields are stored as empty strings.
               values.put("currency", item.optString("code", ""));
               values.put("image_url", item.optString("icon_url", ""));
               ((SQLiteDatabase)helper.database).insert(DatabaseHelper.resolveTableName("currency_image"), null, values);
            }
            // An exception skips setTransactionSuccessful, so endTransaction then runs without the
            // success mark.
            helper.setTransactionSuccessful();
            helper.endTransaction();
         } catch (Exception e) {
            e.printStackTrace();
            helper.endTransaction();
         }
         // This runs whether or not the inserts succeeded.
         ImageLoader.enabled = false;
         return;
      }
      default:
      }
   }

   @Override
   public String toString() {
      switch(this.mode) {
      case 2:
         return "ceil(x)";
      case 6:
         return "cos(x)";
      case 7:
         return "cosh(x)";
      case 13:
         return "e()";
      case 21:
         return "exp(x)";
      case 24:
         return "fact(n)";
      default:
         return super.toString();
      }
   }
}
