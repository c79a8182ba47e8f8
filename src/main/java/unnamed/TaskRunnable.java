/*
 * Performs one of several deferred actions on a target object, chosen by kind. arg serves as the
 * position, width, result code or id for that action. The general constructor sets all three
 * fields. The list constructor fixes kind 1 and copies the callbacks into a new ArrayList, and the
 * recycler constructor fixes kind 5.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.datepicker.MaterialCalendar;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int arg;
    public final int kind;

    public TaskRunnable(int arg, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    public TaskRunnable(List callbacks, int result, Throwable error) {
        super();
        this.kind = 1;
        HashrateFormatter.checkNotNull(callbacks, "initCallbacks cannot be null");
        // The list is copied, so later changes to the caller's list do not change which callbacks
        // run.
        this.target = new ArrayList(callbacks);
        this.arg = result;
    }

    public TaskRunnable(int position, ViewPagerRecyclerView recyclerView) {
        super();
        this.kind = 5;
        this.arg = position;
        this.target = recyclerView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 0: {
                DensityUtils delegate = (DensityUtils) ((ListenerHolder2) target).delegate;
                // A null delegate is skipped, so the run does nothing once the holder has no
                // delegate.
                if (delegate != null) {
                    delegate.selectPosition(arg);
                }
                return;
            }
            case 1: {
                ArrayList callbacks = (ArrayList) target;
                int size = callbacks.size();
                int index;
                // Only a result of 1 calls onInitialized on each callback. For any other result,
                // each callback only gets a getClass call, which throws NullPointerException on a
                // null entry.
                if (arg != 1) {
                    for (index = 0; index < size; ++index) {
                        Callback2 callback = (Callback2) callbacks.get(index);
                        callback.getClass();
                    }
                } else {
                    for (index = 0; index < size; ++index) {
                        ((Callback2) callbacks.get(index)).onInitialized();
                    }
                }
                return;
            }
            case 2: {
                AccountDrawerView drawer = (AccountDrawerView) target;
                // Subtracts 32 dp from arg and halves the rest (integer division) for the slider
                // offset, then subtracts 4 dp more for the slider width. For example, arg 400 with
                // 32 dp as 64 px gives an offset of 168, and with 4 dp as 8 px the slider width is
                // 160.
                int width = (arg - DensityUtils.dpToPx(drawer.context, 32.0F)) / 2;
                drawer.sliderOffset = width;
                View slider = drawer.sliderView;
                width -= DensityUtils.dpToPx(drawer.context, 4.0F);
                ViewGroup.LayoutParams layoutParams = slider.getLayoutParams();
                layoutParams.width = width;
                slider.setLayoutParams(layoutParams);
                // The adapter gets the full arg, not the halved width.
                drawer.adapter.itemWidth = arg;
                return;
            }
            case 3:
                ((MaterialCalendar) target).V0.g0(arg);
                return;
            case 4:
                ((SystemForegroundService) target).r.cancel(arg);
                return;
            case 5:
                ((RecyclerView) target).g0(arg);
                return;
            // Any kind above 5 or below 0 is treated as a SocketClient state update.
            default:
                ((SocketClient) target).updateState(arg);
                return;
        }
    }
}
