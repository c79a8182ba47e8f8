/*
 * The constructor applies the saved language to the context, and show, cancel and dismiss check
 * the context through isContextAlive, which applies it again on every call. After a successful
 * show, every descendant of the decor view is visited and each known skinnable view type is
 * refreshed. The theme mode in ChainedCalcUtils.themeMode is then stored in lastSkinVersion, so
 * later shows skip the walk until that mode changes. Because lastSkinVersion starts at 0, a first
 * show while the mode is 0 does no re-skin.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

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
 * Bottom sheet that ignores show and cancel once its context is gone, and dismiss once its window
 * is gone too, and re-skins its views when the theme changed since the last re-skin.
 */
public abstract class SkinAwareDialog extends BottomSheetDialog {
    /**
     * Kept so that show, cancel and dismiss can test whether the owning activity is still usable.
     */
    public final Context context;

    /**
     * Example: with themeMode 1, the first show re-skins and stores 1, and a later show with
     * themeMode still 1 skips the walk.
     */
    public int lastSkinVersion;

    public SkinAwareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        // The saved language is applied as soon as the dialog is built, before any show.
        DensityUtils.applyLocale(context, SettingsPrefs.getLanguageType());
    }

    /**
     * True only for an Activity that is not finishing; null or any other context gives false, so
     * such dialogs never show or cancel. Reapplies the language on every call.
     */
    public static boolean isContextAlive(Context context) {
        if (context != null) {
            DensityUtils.applyLocale(context, SettingsPrefs.getLanguageType());
            // Both branches give the same answer, since an AppCompatActivity is also an Activity;
            // a finishing activity yields false.
            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
                return !activity.isFinishing();
            } else if (context instanceof Activity) {
                return !((Activity) context).isFinishing();
            }
        }
        return false;
    }

    /**
     * Walks depth-first, adding each child before its own descendants: a group with children B
     * (holding C) and D gives [B, C, D]. The root itself is never included, and a view that is not
     * a ViewGroup gives an empty list.
     */
    public static ArrayList collectDescendants(View view) {
        ArrayList result = new ArrayList();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                result.add(child);
                result.addAll(collectDescendants(child));
            }
        }
        return result;
    }

    @Override
    public final void cancel() {
        // Cancel is silently ignored while the context is not alive.
        if (!isContextAlive(context)) {
            return;
        }
        super.cancel();
    }

    @Override
    public void dismiss() {
        // A window still attached is removed even while the activity finishes or is destroyed
        // (isDestroyed is already true in onDestroy), so it does not leak with the activity.
        if (!isContextAlive(context) && !isWindowAttached(this)) {
            return;
        }
        super.dismiss();
    }

    /**
     * True while the dialog's window is attached, so that dismiss can still remove it.
     */
    public static boolean isWindowAttached(android.app.Dialog dialog) {
        // peekDecorView returns null when no decor exists and does not create one, so this check
        // has no side effect on the window.
        Window window = dialog.getWindow();
        View decor = window == null ? null : window.peekDecorView();
        return decor != null && decor.isAttachedToWindow();
    }

    @Override
    public void show() {
        // Re-skinning runs only after super.show, when the decor view and its children exist.
        if (!isContextAlive(context)) {
            return;
        }
        super.show();
        Window window = getWindow();
        // The walk runs only when the theme mode differs from the last one applied and the window
        // is present.
        if (ChainedCalcUtils.themeMode != lastSkinVersion && window != null) {
            ArrayList descendants = collectDescendants(window.getDecorView());
            for (int i = 0; i < descendants.size(); i++) {
                View child = (View) descendants.get(i);
                // The instanceof checks are tried in order and the first match wins, so a view of
                // several listed types gets only the first refresh; views of other types are left
                // as they are.
                if (child instanceof TTFTextView) {
                    ((TTFTextView) child).updateSkin();
                } else if (child instanceof SkinImageView) {
                    ((SkinImageView) child).refreshImage();
                } else if (child instanceof TTFTextNumber) {
                    ((TTFTextNumber) child).updateSkin();
                } else if (child instanceof TTFEditText) {
                    ((TTFEditText) child).refreshColors();
                } else if (child instanceof SkinCommonView) {
                    ((SkinCommonView) child).applySkin();
                } else if (child instanceof SkinLinearLayout) {
                    ((SkinLinearLayout) child).applySkin();
                } else if (child instanceof SkinRelativeLayout) {
                    ((SkinRelativeLayout) child).applySkin();
                } else if (child instanceof RefreshBorder) {
                    ((RefreshBorder) child).applyColors();
                } else if (child instanceof SwitchButton) {
                    ((SwitchButton) child).updateColors();
                } else if(child instanceof LineChart){
                    ((LineChart) child).refreshConfig();
                } else if(child instanceof TitleTextView){
                    TitleTextView titleTextView = (TitleTextView) child;
                    // The title is refitted using its current width and its current text.
                    titleTextView.refitText(titleTextView.getWidth(), titleTextView.getText().toString());
                } else if (child instanceof ColorBgRelativeLayout) {
                    ColorBgRelativeLayout bgLayout = (ColorBgRelativeLayout) child;
                    // The paint color is replaced only when a paint exists, and a zero
                    // containerColor leaves it unchanged.
                    if (bgLayout.paint != null) {
                        if (bgLayout.containerColor != 0) {
                            bgLayout.paint.setColor(ChainedCalcUtils.getThemeColor(bgLayout.containerColor));
                        }
                    }
                }
            }
            // Recorded only after the whole walk, so an interrupted walk is retried on the next
            // show.
            lastSkinVersion = ChainedCalcUtils.themeMode;
        }
    }
}
