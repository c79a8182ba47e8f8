/*
 * One class serves several roles, chosen by mode in each switch. It is a single-argument math
 * function for an expression library (ceil, cos, cosh, e, exp and factorial) with a matching
 * argument count check and display name. It is a JSON callback that rewrites the currency_image
 * table and clears ImageLoader.enabled, and a pool factory and resetter that make ArrayLists and
 * clear them. It also decodes base64 image data URLs and reads package signatures.
 */
package unnamed;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Base64;


import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.pool.FactoryPools;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.graphbuilder.math.func.Function;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FunctionHandler implements Function, JsonObjectCallBack, FactoryPools.Resetter, FactoryPools.Factory {
   /**
    * A mode not listed in a switch takes that switch's default branch.
    */
   public final int mode;

   public FunctionHandler(final int mode) {
      this.mode = mode;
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

   public void onObtainBitmap(Bitmap bitmap, BitmapPool pool) {
   }

   @Override
   public void reset(Object value) {
      // Mode 25 leaves pooled objects as they are; in any other mode the object has to be a List,
      // which is cleared.
      switch(this.mode) {
      case 25:
         return;
      default:
         ((List)value).clear();
      }
   }

   @Override
   public Object create() {
      // Every mode creates a new ArrayList.
      return new ArrayList();
   }

   /**
    * For "data:image/png;base64,AAAA", the part before the comma ends in ";base64", so "AAAA" is
    * decoded; each failed check logs and returns null, so callers must handle null.
    */
   public ByteArrayInputStream decodeDataUrl(String url) {
      if (url.startsWith("data:image")) {
         // 44 is the character code of ','.
         int comma = url.indexOf(44);
         if (comma != -1) {
            if (url.substring(0, comma).endsWith(";base64")) {
               // Flag 0 is Base64.DEFAULT; Base64.decode throws IllegalArgumentException on bad
               // base64 input.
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

   public void onFinish() {
   }

   public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
      // 64 is PackageManager.GET_SIGNATURES, and without it the signatures field is not filled.
      return packageManager.getPackageInfo(packageName, 64).signatures;
   }

   @Override
   public double of(double[] args, int count) {
      // Only args[0] is read; acceptNumParam checks the count. Any mode not listed here computes the
      // factorial.
      switch(this.mode) {
      case 2:
         return Math.ceil(args[0]);
      case 6:
         return Math.cos(args[0]);
      case 7:
         // This is cosh written out, so x = 0 gives (1 + 1) / 2 = 1.
         return (Math.pow(Math.E, args[0]) + Math.pow(Math.E, -args[0])) / 2.0D;
      case 13:
         return Math.E;
      case 21:
         return Math.exp(args[0]);
      default:
         // The cast truncates toward zero, so 4.7 gives 4 * 3 * 2 = 24, and any n of 1 or less,
         // negatives included, gives 1.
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
      switch(this.mode) {
         case 8:
            // Mode 8 clears the flag here just as it does after a success, so its final value does
            // not depend on the outcome.
            ImageLoader.enabled = false;
            return;
         default:
      }
   }

   @Override
   public boolean acceptNumParam(int count) {
      switch(this.mode) {
      case 13:
         // e() takes no arguments, and every other mode takes exactly one.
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
         CallbackHub helper = CallbackHub.getInstance();
         helper.createTextTable("currency_image", new String[]{"currency", "image_url"});
         helper.beginTransaction2();
         try {
            // If the result array or an item is missing, the loop throws, and the catch ends the
            // transaction without the success mark.
            JSONArray result = response.optJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
               JSONObject item = result.optJSONObject(i);
               ContentValues values = new ContentValues();
               // Missing keys are stored as empty strings.
               values.put("currency", item.optString("code", ""));
               values.put("image_url", item.optString("icon_url", ""));
               ((SQLiteDatabase)helper.target).insert(CallbackHub.quoteTableName("currency_image"), null, values);
            }
            helper.markTransactionSuccessful();
            // The success mark has to come before the end call for the inserts to be committed
            // together.
            helper.endTransactionIfOpen();
         } catch (Exception e) {
            e.printStackTrace();
            helper.endTransactionIfOpen();
         }
         ImageLoader.enabled = false;
         return;
      }
      default:
      }
   }

   @Override
   public String toString() {
      // Only modes 2, 6, 7, 13, 21 and 24 have names; 24 names the factorial that of computes by
      // default.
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
