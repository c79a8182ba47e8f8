/*
 * Base dialog that guards show, cancel and dismiss against a finishing host Activity and offers
 * two window layouts. It reapplies theme colors and fonts to its views when the app theme has
 * changed since it was last shown. The stored context drives both the liveness check and the
 * locale applied through DensityUtils. lastSkinVersion records the ChainedCalcUtils.themeMode seen
 * at the last re-skin; show compares the two and walks the whole decor view tree only when they
 * differ.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.color_round_rectangle_bg_view.ColorBgRelativeLayout;
import com.midalix.midalix.customview.linechart.LineChart;
import com.midalix.midalix.customview.pullview.RefreshBorder;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.pool.dialog_share_miner_list.TitleTextView;

import java.util.ArrayList;

/**
 * Every show and cancel first checks that the stored context is a live Activity, so neither
 * touches the window after that Activity is finishing; dismiss still removes a window that is
 * attached.
 */
public abstract class SkinAwareDialog2 extends Dialog {
    /**
     * Public and mutable: the liveness checks test whatever is stored here, so replacing it
     * changes whether show, cancel and dismiss act.
     */
    public Context context;
    /**
     * Starts at 0, so the first show re-skins unless themeMode is also 0.
     */
    public int lastSkinVersion;

    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        // A window still attached is removed even while the activity finishes or is destroyed, so
        // it does not leak with the activity.
        if (!isContextAlive(this.context) && !SkinAwareDialog.isWindowAttached(this)) {
            return;
        }
        super.dismiss();
    }

    public final void setFullScreenWindow() {
        Window window = getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the dialog's own layout is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 is MATCH_PARENT in both directions, which fills the screen.
            attributes.width = -1;
            attributes.height = -1;
            window.setWindowAnimations(R.style.dialogAnimation);
            window.setAttributes(attributes);
        }
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public final void cancel() {
        if (!isContextAlive(this.context)) {
            return;
        }
        super.cancel();
    }

    public final void setWrapHeightWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            // -2 is WRAP_CONTENT: the window is full width and as tall as its content, and unlike
            // the full-screen variant no window animation is set.
            attributes.height = -2;
            window.setAttributes(attributes);
        }
    }

    public SkinAwareDialog2(Context context) {
        super(context);
        // Kept here too: show() and dismiss() check this context and do nothing without it.
        this.context = context;
    }

    public SkinAwareDialog2(Context context, int i) {
        super(context, i);
        this.context = context;
        // Only this constructor applies the chosen locale at construction; every liveness check
        // applies it again.
        DensityUtils.applyLocale(context, SettingsPrefs.getLanguageType());
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public void show() {
        if (isContextAlive(this.context)) {
            // super.show() runs first so that the decor view and its children exist when the tree
            // is collected below.
            super.show();
            Window window = getWindow();
            // Re-skin the dialog's views only when the theme changed since the last show
            if (ChainedCalcUtils.themeMode == this.lastSkinVersion || window == null) {
                return;
            }
            // The list holds the decor view's descendants but not the decor view itself.
            ArrayList collectViewTree = collectViewTree(window.getDecorView());
            for (int i = 0; i < collectViewTree.size(); i++) {
                View view = (View) collectViewTree.get(i);
                // The first matching type wins in this else-if chain, so if one of these types
                // extends another, only the earlier check's handler runs.
                if (view instanceof TTFTextView) {
                    ((TTFTextView) view).applyFont();
                } else if (view instanceof SkinImageView) {
                    ((SkinImageView) view).applySkin();
                } else if (view instanceof TTFTextNumber) {
                    ((TTFTextNumber) view).applyFont();
                } else if (view instanceof TTFEditText) {
                    ((TTFEditText) view).applyAttributes();
                } else if (view instanceof SkinCommonView) {
                    ((SkinCommonView) view).applySkin();
                } else if (view instanceof SkinLinearLayout) {
                    ((SkinLinearLayout) view).applySkin();
                } else if (view instanceof SkinRelativeLayout) {
                    ((SkinRelativeLayout) view).applySkin();
                } else if (view instanceof RefreshBorder) {
                    ((RefreshBorder) view).applyColors();
                } else if (view instanceof SwitchButton) {
                    ((SwitchButton) view).updateColors();
                } else if (view instanceof LineChart) {
                    ((LineChart) view).refreshConfig();
                } else if (view instanceof TitleTextView) {
                    TitleTextView titleTextView = (TitleTextView) view;
                    // Refits the title's current text to the view's current width.
                    titleTextView.refitText(titleTextView.getWidth(), titleTextView.getText().toString());
                } else if (view instanceof ColorBgRelativeLayout) {
                    ColorBgRelativeLayout colorBgRelativeLayout = (ColorBgRelativeLayout) view;
                    Paint paint = colorBgRelativeLayout.paint;
                    // Skipped when containerColor is 0 or no paint exists; otherwise the stored
                    // color is mapped through getThemeColor for the current theme.
                    if (paint != null && colorBgRelativeLayout.containerColor != 0) {
                        paint.setColor(ChainedCalcUtils.getThemeColor(colorBgRelativeLayout.containerColor));
                    }
                }
            }
            // Recorded only after a full pass with a window present, so a null window leaves the
            // version unchanged and the next show tries again.
            this.lastSkinVersion = ChainedCalcUtils.themeMode;
        }
    }

    /**
     * Returns false for null and for any context that is not an Activity, such as an application
     * context, so such dialogs never show or cancel. For any non-null context it applies the
     * chosen locale before the type checks.
     */
    public static boolean isContextAlive(Context context) {
        if (context != null) {
            DensityUtils.applyLocale(context, SettingsPrefs.getLanguageType());
            if (context instanceof AppCompatActivity) {
                return !((AppCompatActivity) context).isFinishing();
            }
            if (context instanceof Activity) {
                return !((Activity) context).isFinishing();
            }
        }
        return false;
    }

    /**
     * Depth-first pre-order: each child is added, then its descendants, before the next sibling.
     * For a root with children A (which holds B) and C, the list is A, B, C. Recursion goes as
     * deep as the tree.
     */
    public static ArrayList collectViewTree(View view) {
        ArrayList arrayList = new ArrayList();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                arrayList.add(childAt);
                arrayList.addAll(collectViewTree(childAt));
            }
        }
        return arrayList;
    }
}
