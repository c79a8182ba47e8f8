/*
 * Reacts to layout passes of a view tree for five kinds of owner; kind chooses the branch and
 * target is cast to that kind's type. Kinds 1, 3 and 24 keep a popup in step with the view it
 * depends on: after each layout they dismiss the popup when that view is gone or hidden, and
 * otherwise call its follow-up methods. Kinds 23 and 27 wait for the first layout to learn a
 * panel's measured height, unregister themselves, and start a translation from the panel's Y plus
 * that height. Any other kind does nothing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.mine.ScrollableLayout;
import com.midalix.midalix.miners.HelpBtnsView;
import com.midalix.midalix.pool.MinerOptionalActivity;
import com.midalix.midalix.pool.calculator.CalculatorActivity;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;
import com.midalix.midalix.pool.dialog_share_miner_list.MinerListShareDialog;
import com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout;
import com.midalix.midalix.pool.minerdetail.MinerDetailActivity;
import com.midalix.midalix.pool.minerdetail.MinerEarningsFragment;
import com.midalix.midalix.pool.pow.PoWListActivity;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateReceivedHistoryActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.readonly.miners.ReadOnlyWorkerListLandscapeActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Layout passes that GlobalLayoutDispatcher handled for views of the first version and library
 * internals (a toolbar copy's menu, a help popup, an English date
 * picker dialog). Nothing registers these kinds any more, and HelpConfig,
 * EnglishDatePickerDialog and the obfuscated library classes (g, la4, b, zq0, i, tf2) are not in
 * the app. Moved out of GlobalLayoutDispatcher with their lines; stays out of the build.
 */
public final class LegacyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * kind picks the branch in onGlobalLayout; only 1, 3, 23, 24 and 27 act, and any other value
     * returns at once.
     */
    public final int kind;
    /**
     * target is cast to a different type for each kind, so a kind paired with the wrong object
     * throws ClassCastException on the first layout pass.
     */
    public final Object target;

    /**
     * Arguments come target first and kind second, the reverse of the field order.
     */
    public LegacyLayoutListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        Object obj = this.target;
        switch (this.kind) {
            case 1:
                androidx.appcompat.widget.g gVar = (androidx.appcompat.widget.g) obj;
                View view2 = gVar.w0;
                WeakHashMap weakHashMap = la4.a;
                // getGlobalVisibleRect fills u0 and returns false when no part of w0 is visible on
                // screen, so a detached or fully clipped w0 dismisses gVar; only a visible one
                // reaches r and b.
                if (!view2.isAttachedToWindow() || !gVar.w0.getGlobalVisibleRect(gVar.u0)) {
                    gVar.dismiss();
                    return;
                }
                gVar.r();
                gVar.b();
                return;
            case 3:
                androidx.appcompat.view.menu.b bVar = (androidx.appcompat.view.menu.b) obj;
                ArrayList arrayList = bVar.C;
                // Nothing happens unless c() is true, C has at least one entry and that first
                // entry's a.o0 is false; an empty C returns before get(0) could throw.
                if (bVar.c() && arrayList.size() > 0 && !((zq0) arrayList.get(0)).a.o0) {
                    View view3 = bVar.e0;
                    // A null or hidden e0 dismisses bVar; a shown one calls b on every entry's a,
                    // in list order.
                    if (view3 != null && view3.isShown()) {
                        int size = arrayList.size();
                        int i2 = 0;
                        while (i2 < size) {
                            Object obj2 = arrayList.get(i2);
                            i2++;
                            ((zq0) obj2).a.b();
                        }
                        return;
                    }
                    bVar.dismiss();
                    return;
                }
                return;
            case 23:
                HelpConfig helpConfig = (HelpConfig) obj;
                // A startY of 0 counts as unset, so a position stored earlier is kept and only an
                // unset one is read from the panel.
                if (helpConfig.startY == 0.0f) {
                    helpConfig.startY = helpConfig.panelLayout.getY();
                }
                // The height is known only once layout has run, which is why it is read here and
                // not when the listener is added.
                helpConfig.panelHeight = helpConfig.panelLayout.getHeight();
                // Removing the listener makes the animation start once; left registered, each
                // later layout pass of the tree would start it again.
                helpConfig.panelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The start value is the resting Y plus the height; for example, startY 300 and
                // height 500 give 800.
                ViewUtils.animateTranslation(helpConfig.panelLayout, 200L, 0L, helpConfig.startY + helpConfig.panelHeight, helpConfig.panelHeight);
                return;
            case 24:
                androidx.appcompat.view.menu.i iVar = (androidx.appcompat.view.menu.i) obj;
                tf2 popup = iVar.C;
                // Acts only while c() is true and C.o0 is false; a null or hidden c0 then
                // dismisses iVar, and otherwise C.b() is called.
                if (iVar.c() && !popup.o0) {
                    View view8 = iVar.c0;
                    if (view8 == null || !view8.isShown()) {
                        iVar.dismiss();
                        return;
                    } else {
                        popup.b();
                        return;
                    }
                }
                return;
            case 27:
                EnglishDatePickerDialog englishDatePickerDialog = (EnglishDatePickerDialog) obj;
                // Unlike kind 23, the listener is removed first and startY is always overwritten;
                // the start value is again startY plus the height, passed with 400 where kind 23
                // passes 200.
                englishDatePickerDialog.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                englishDatePickerDialog.startY = englishDatePickerDialog.contentLayout.getY();
                float height10 = englishDatePickerDialog.contentLayout.getHeight();
                englishDatePickerDialog.contentHeight = height10;
                ViewUtils.animateTranslation(englishDatePickerDialog.contentLayout, 400L, 0L, englishDatePickerDialog.startY + height10, height10);
                return;
            default:
                return;
        }
    }
}
