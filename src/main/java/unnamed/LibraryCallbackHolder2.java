/*
 * A tagged holder whose kind, fixed by the constructor, decides what target and index hold. The
 * Context constructor (kind 0) stores AlertParams built on a themed context and keeps the resolved
 * theme in index; createDialog then copies those params into a fresh AlertDialog and its
 * controller. As an accessibility command, c forwards index to the BottomSheetBehavior held in
 * target. The remaining constructors only store node arrays (kinds 10 and 11) or a double array
 * (kind 1) with an index. The (target, kind) constructor accepts any pairing, and neither
 * createDialog nor c checks kind, so a target of the wrong type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import androidx.appcompat.app.AlertController.RecycleListView;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.SelectAccountActivity;
import com.midalix.midalix.settings.SettingsFragment;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Copies of library internals moved out of CallbackHolder2: appcompat AlertDialog building from AlertParams, material BottomSheet accessibility command, node-array and double-array holders. Nothing in the app builds them.
public final class LibraryCallbackHolder2 implements AccessibilityViewCommand {
    /**
     * Fixed per constructor: 0 for alert params, 1 for the double array, 10 for a caller's node
     * array, 11 for one or two nodes wrapped in a new array; the (target, kind) constructor takes
     * whatever the caller passes.
     */
    public final int kind;
    public Object target;
    /**
     * Meaning depends on kind: the dialog theme id for kind 0, the argument handed to H by c, and
     * 62 as set by the two-node constructor.
     */
    public int index;

    public LibraryCallbackHolder2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

   /**
    * Returns true so the action counts as performed; index is read at call time, so changing it
    * after construction changes the argument passed to H.
    */
   @Override
   public boolean c(View view) {
      ((BottomSheetBehavior) this.target).H(index);
      return true;
   }

   /**
    * Expects target to be AlertParams, as set by the Context constructor; the dialog is built on
    * params.a with the theme held in index. A custom title view, when set, takes over, and the
    * title text and icon are then not copied at all.
    */
   public AlertDialog createDialog() {
      AlertParams params = (AlertParams) this.target;
      AlertDialog dialog = new AlertDialog(params.a, this.index);
      AlertController controller = dialog.z;
      View customTitleView = params.e;
      ListAdapter adapter;
      if (customTitleView != null) {
         controller.r = customTitleView;
      } else {
         CharSequence title = params.d;
         if (title != null) {
            controller.d = title;
            TextView titleView = controller.p;
            // The title is saved on the controller either way; it reaches a TextView only if the
            // controller already has one.
            if (titleView != null) {
               titleView.setText(title);
            }
         }

         Drawable icon = params.c;
         if (icon != null) {
            controller.n = icon;
            ImageView iconView = controller.o;
            if (iconView != null) {
               // 0 is View.VISIBLE, so a hidden icon view is shown before its drawable is set.
               iconView.setVisibility(0);
               controller.o.setImageDrawable(icon);
            }
         }
      }

      String buttonText = params.f;
      if (buttonText != null) {
         MessageCallback buttonListener = params.g;
         Message buttonMessage = null;
         if (buttonListener != null) {
            // -2 matches DialogInterface.BUTTON_NEGATIVE; the message comes from the controller's
            // handler z with the listener as its obj. Without a listener it stays null, so the
            // button text is still set but no callback message is stored.
            buttonMessage = controller.z.obtainMessage(-2, buttonListener);
         }

         controller.j = buttonText;
         controller.k = buttonMessage;
      }

      if (params.i != null) {
         // The list is built only when an adapter is present; layout controller.v is inflated
         // without a parent.
         AlertController.RecycleListView listView = (AlertController.RecycleListView) params.b.inflate(controller.v, null);
         int itemLayout;
         // params.l chooses layout w over x and, further down, also switches the list to single
         // choice.
         if (params.l) {
            itemLayout = controller.w;
         } else {
            itemLayout = controller.x;
         }

         adapter = params.i;
         ListAdapter listAdapter = adapter;
         if (adapter == null) {
            listAdapter = new CheckedItemAdapter(params.a, itemLayout, android.R.id.text1, null);
         }

         controller.s = listAdapter;
         controller.t = params.m;
         if (params.j != null) {
            // The click listener is attached only when params.j is set, and it gets both params
            // and controller.
            listView.setOnItemClickListener(new DialogItemClickListener(params, controller));
         }

         if (params.l) {
            // 1 is ListView.CHOICE_MODE_SINGLE.
            listView.setChoiceMode(1);
         }

         controller.e = listView;
      }

      View contentView = params.k;
      if (contentView != null) {
         controller.f = contentView;
         controller.g = false;
      }

      // Applied unconditionally: the dialog is always cancelable, closes on an outside touch and
      // has no cancel or dismiss listener; the key listener is the only listener taken from
      // params.
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
      dialog.setOnCancelListener(null);
      dialog.setOnDismissListener(null);
      DialogInterface.OnKeyListener keyListener = params.h;
      if (keyListener != null) {
         dialog.setOnKeyListener(keyListener);
      }

      return dialog;
   }

   public LibraryCallbackHolder2(int index, Node node) {
      this.kind = 11;
      this.index = index;
      // Wraps the single node in a new one-element array, unlike the kind 10 constructor, which
      // stores the caller's array itself.
      this.target = new Node[]{node};
   }

   public LibraryCallbackHolder2(Node first, Node second) {
      this.kind = 11;
      this.index = 62;
      this.target = new Node[]{first, second};
   }

   public LibraryCallbackHolder2(int index, Node[] nodes) {
      this.kind = 10;
      this.index = index;
      this.target = nodes;
   }

   public LibraryCallbackHolder2(double[] values, int index) {
      this.kind = 1;
      this.target = DoubleArrays.copyOf(values, values.length);
      this.index = index;
   }

   /**
    * The theme is resolved from 0 and then resolved again from that result for the
    * ContextThemeWrapper; index keeps the first result, which createDialog hands to AlertDialog.
    */
   public LibraryCallbackHolder2(Context context) {
      this.kind = 0;
      int theme = AlertDialog.resolveDialogTheme(context, 0);
      this.target = new AlertParams(new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, theme)));
      this.index = theme;
   }
}
