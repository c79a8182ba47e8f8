/*
 * Runs one of several library-level jobs picked by the integer type, casting the single target to
 * whatever that kind needs; a type with no branch does nothing. The drag auto-scroll (27) and list
 * auto-scroll (3) kinds repost themselves with postOnAnimation, so they run once per frame until a
 * frame finds nothing more to do. Kind 26 reads the invalidated table ids under the database close
 * lock, with getInvalidatedIds doing the query, and tells the observers only after the lock is
 * released. Kind 1 blocks its thread draining a reference queue until the thread is interrupted.
 */
package unnamed

import android.view.View
import android.animation.ValueAnimator
import android.database.sqlite.SQLiteException
import android.graphics.Rect
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.biometric.FingerprintDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessaging
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * The kinds of TaskRunnable3 that run library internals: RecyclerView drag auto-scroll and fast
 * scroller, Firebase Messaging, biometric and fragment internals, BottomSheetBehavior settling,
 * list auto-scroll, the Room invalidation tracker and a reference queue cleaner. Moved out of
 * TaskRunnable3 as they are because they use obfuscated or non-public members of those libraries;
 * nothing in the app builds these kinds.
 */
class TaskRunnable3Library(
    val target: Any?,
    val type: Int
) : Runnable {

    /**
     * Kind 4 keeps the view model only through a WeakReference, so a posted runnable does not keep
     * it reachable.
     */
    constructor(viewModel: BiometricViewModel) : this(WeakReference(viewModel), 4)

    override fun run() {
        when (type) {
            15 -> {
                val scroller = target as androidx.recyclerview.widget.b
                val anim: ValueAnimator = scroller.z
                val mode = scroller.A
                // When A is 1 the running animator is cancelled first; when A is 2 it is used as
                // it is; any other value returns with nothing changed.
                if (mode == 1) {
                    anim.cancel()
                } else if (mode != 2) {
                    return
                }
                scroller.A = 3
                // Animates from wherever the animator currently is down to 0 over 500 ms, after A
                // has been set to 3.
                anim.setFloatValues(anim.animatedValue as Float, 0f)
                anim.duration = 500L
                anim.start()
            }

            27 -> {
                val target = target as androidx.recyclerview.widget.d
                val linker = target.m

                // Nothing runs, and nothing is reposted, while c holds no item.
                if (target.c != null) {
                    val currentTime = System.currentTimeMillis()
                    // B equal to Long.MIN_VALUE means no scroll is in progress, so the elapsed
                    // time is 0 on the first frame of a scroll.
                    val elapsedCumulativeTime = if (target.B != Long.MIN_VALUE) currentTime - target.B else 0L

                    var dx = 0
                    var dy = 0
                    val layoutManager = target.r.layoutManager

                    // The Rect in A is created once and reused on every later frame.
                    if (target.A == null) {
                        target.A = Rect()
                    }
                    layoutManager.getDecoratedRect(target.A, target.c!!.itemView)

                    if (layoutManager.canScrollHorizontally()) {
                        val offsetMainDir = (target.j + target.h).toInt()
                        // Example: offset 10, A.left 0 and paddingLeft 16 give leftDiff -6, so
                        // moving left makes dx -6 and the list scrolls 6 px left.
                        val leftDiff = offsetMainDir - target.A.left - target.r.paddingLeft

                        if (target.h < 0 && leftDiff < 0) {
                            dx = leftDiff
                        } else if (target.h > 0) {
                            // Example: offset 900, item width 200, A.right 0, list width 1080 and
                            // paddingRight 0 give 20, so moving right makes dx 20.
                            val rightDiff =
                                offsetMainDir + target.c!!.itemView.width + target.A.right -
                                    (target.r.width - target.r.paddingRight)
                            if (rightDiff > 0) {
                                dx = rightDiff
                            }
                        }
                    }

                    if (layoutManager.canScrollVertically()) {
                        val offsetMainDir = (target.k + target.i).toInt()
                        // Same test as the horizontal one, using top and bottom, the item height
                        // and the vertical padding.
                        val topDiff = offsetMainDir - target.A.top - target.r.paddingTop

                        if (target.i < 0 && topDiff < 0) {
                            dy = topDiff
                        } else if (target.i > 0) {
                            val bottomDiff =
                                offsetMainDir + target.c!!.itemView.height + target.A.bottom -
                                    (target.r.height - target.r.paddingBottom)
                            if (bottomDiff > 0) {
                                dy = bottomDiff
                            }
                        }
                    }

                    if (dx != 0) {
                        val width = target.c!!.itemView.width
                        target.r.width
                        // The raw overshoot is replaced by what scrollDelta returns for it, the
                        // item width and the time the scroll has been running; a result of 0 means
                        // no horizontal scroll this frame.
                        dx = linker.scrollDelta(
                            target.r, width, dx, elapsedCumulativeTime
                        )
                    }

                    if (dy != 0) {
                        val height = target.c!!.itemView.height
                        target.r.height
                        dy = linker.scrollDelta(
                            target.r, height, dy, elapsedCumulativeTime
                        )
                    }

                    if (dx != 0 || dy != 0) {
                        // B is stamped only on the first frame that actually scrolls, so elapsed
                        // time counts from the start of this scroll.
                        if (target.B == Long.MIN_VALUE) {
                            target.B = currentTime
                        }
                        target.r.scrollBy(dx, dy)
                        if (target.c != null) {
                            target.q(target.c)
                        }
                        target.r.removeCallbacks(target.s)
                        val view: View = target.r
                        // Reposting on the next animation frame keeps the scroll going while the
                        // item stays past an edge.
                        view.postOnAnimation(this)
                    } else {
                        // A frame with nothing to scroll resets B, so the next scroll starts its
                        // timing from zero.
                        target.B = Long.MIN_VALUE
                    }
                }
            }

            18 -> {
                val messaging = target as FirebaseMessaging
                if (messaging.g.f()) {
                    val instanceIdInternal: FirebaseInstanceIdInternal? = messaging.b
                    when {
                        instanceIdInternal != null -> instanceIdInternal.a()
                        messaging.f(messaging.c()) -> {
                            synchronized(messaging) {
                                // Reading j and calling e(0L) inside synchronized(messaging) keeps
                                // the check and the call under one monitor.
                                if (!messaging.j) {
                                    messaging.e(0L)
                                }
                            }
                        }
                    }
                }
            }

            13 -> {
                val scrollableView = target as ScrollableView
                scrollableView.cachedState = null
                scrollableView.drawableStateChanged()
            }

            17 -> {
                val fragment = target as FingerprintDialogFragment
                val context = fragment.W0()
                // Nothing happens when W0() returns null.
                if (context != null) {
                    fragment.e1.c(1)
                    val viewModel = fragment.e1
                    val touchSensor = context.getString(androidx.biometric.R.string.fingerprint_dialog_touch_sensor)
                    var details = viewModel.l
                    // The MessageBuilder is created only once and stored in l, so later runs reuse
                    // the same instance.
                    if (details == null) {
                        details = MessageBuilder()
                        viewModel.l = details
                    }
                    BiometricViewModel.d(details, touchSensor)
                }
            }

            21 -> {
                (target as androidx.fragment.app.g).y(true)
            }

            5 -> {
                val holder = target as BottomSheetHolder
                // The flag is cleared first, before either branch below runs.
                holder.settlingPosted = false
                val behavior = holder.behavior as BottomSheetBehavior<*>
                val dragHelper = behavior.M
                when {
                    dragHelper != null && dragHelper.keepSettling() -> holder.settleToState(holder.targetState)
                    behavior.L == 2 -> behavior.I(holder.targetState)
                }
            }

            3 -> {
                val scrollController = target as ScrollController
                val target = scrollController.scrollableView
                val animator = scrollController.animator
                if (scrollController.running) {
                    // The first frame starts the timing: endTime -1 marks the animation as not yet
                    // ended, and lastTime is set so the first delta is measured from now.
                    if (scrollController.firstFrame) {
                        scrollController.firstFrame = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        animator.startTime = now
                        animator.endTime = -1L
                        animator.lastTime = now
                        animator.progress = 0.5f
                    }
                    // The scroll goes on while no end time is set, or until duration milliseconds
                    // after endTime have passed.
                    if (animator.endTime <= 0L || AnimationUtils.currentAnimationTimeMillis()
                            <= animator.endTime + animator.duration
                    ) {
                        if (scrollController.canScrollVertical()) {
                            if (scrollController.needsCancelTouch) {
                                // The cancel event is sent once per run of the scroll, before the
                                // first delta, so the view drops the touch it was handling.
                                scrollController.needsCancelTouch = false
                                // Fake a cancel motion event
                                val now2 = SystemClock.uptimeMillis()
                                val event = MotionEvent.obtain(now2, now2,
                                    MotionEvent.ACTION_CANCEL, 0F, 0F, 0)
                                target.onTouchEvent(event)
                                event.recycle()
                            }

                            if (animator.lastTime != 0L) {
                                val curTime = AnimationUtils.currentAnimationTimeMillis()
                                val value = animator.interpolate(curTime)
                                val dt = curTime - animator.lastTime
                                animator.lastTime = curTime
                                // The factor -4v² + 4v is 0 at v 0 and 1 and peaks at 1 for v 0.5;
                                // example: dt 16 ms, v 0.25, scale 2 gives 16 × 0.75 × 2 = 24 px.
                                val ds = (dt * (-4 * value * value + 4 * value) * animator.scale).toInt()
                                scrollController.listScroller.scrollListBy(ds)
                                target.postOnAnimation(this)
                            } else {
                                // lastTime is set by the first-frame branch; a zero here means
                                // that branch never ran.
                                throw RuntimeException("Cannot compute scroll delta before calling start()")
                            }
                        } else {
                            // Setting running to false without reposting ends the loop; the same
                            // happens below once the time window has passed.
                            scrollController.running = false
                        }
                    } else {
                        scrollController.running = false
                    }
                }
            }

            26 -> {
                val tracker = target as TableInvalidationTracker
                var invalidatedTableIds: Set<Int> = emptySet()
                val lock = tracker.database.closeLock
                lock.lock()
                try {
                    // compareAndSet(true, false) lets only one run consume a pending request; the
                    // lock is held for the whole read, and the finally releases it even on the
                    // early return.
                    if (tracker.isReady() && tracker.pendingFlag.compareAndSet(true, false)) {
                        if (tracker.database.inTransaction()) {
                            // While the database is in a transaction this run leaves with no ids
                            // read; the return leaves run() itself, after the finally unlocks.
                            return
                        }
                        val supportDatabase: SupportSQLiteDatabase = tracker.database.openHelper.S()
                        supportDatabase.p()
                        // The query and the k() call in getInvalidatedIds run between p() and
                        // endTransaction(), and are committed only when getInvalidatedIds returns
                        // without throwing.
                        try {
                            invalidatedTableIds = getInvalidatedIds()
                            supportDatabase.setTransactionSuccessful()
                        } finally {
                            supportDatabase.endTransaction()
                        }
                    }
                } catch (e: IllegalStateException) {
                    // An IllegalStateException, such as the one checkNotNull throws in
                    // getInvalidatedIds, is logged and treated as no invalidated tables.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    invalidatedTableIds = emptySet()
                } catch (e: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    invalidatedTableIds = emptySet()
                } finally {
                    lock.unlock()
                }

                // Observers are called after the close lock is released, while holding the
                // observers map's monitor.
                if (invalidatedTableIds.isNotEmpty()) {
                    val targetnewTracker = this.target as TableInvalidationTracker
                    synchronized(targetnewTracker.observers) {
                        for ((_, wrapper) in targetnewTracker.observers) {
                            (wrapper as FieldSetFilter).dispatch(invalidatedTableIds)
                        }
                    }
                }
            }

            20 -> {
                val worker = target as androidx.fragment.app.c
                if (worker.z0 != null) {
                    worker.T0()
                }
            }

            1 -> {
                val cleaner = target as ReferenceCleaner
                // Drains the reference queue for as long as the thread lives
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued; any exception other
                            // than an interrupt escapes run() and ends the loop.
                            cleaner.cleanup((cleaner.referenceQueue as ReferenceQueue<*>).remove() as TrackedReference)
                        }
                    } catch (e: InterruptedException) {
                        // An interrupt ends the loop with the interrupt flag kept set.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            11 -> {
                val transition = target as TransitionEndHolder
                // The view transition is ended before the effect is reported complete.
                transition.container.endViewTransition(transition.view)
                transition.effect.complete()
            }

            12 -> {
                val fragment = target as DialogFragment
                fragment.P0.onDismiss(fragment.X0)
            }

            22 -> {
                val refresher = target as PendingRefresher
                // The flag is already false while refresh() runs.
                refresher.refreshScheduled = false
                refresher.refresh()
            }

            4 -> {
                val fragment: Reference<*> = target as WeakReference<*>
                // When the view model has been collected this kind does nothing.
                if (fragment.get() != null) {
                    val viewModel = fragment.get() as BiometricViewModel
                    viewModel.javaClass
                }
            }
        }
    }

    /**
     * Collects column 0 of every log row marked invalidated = 1 into a set, so repeated ids
     * collapse into one, and the cursor is closed by use.
     */
    fun getInvalidatedIds(): Set<Int> {
        val target = target as TableInvalidationTracker
        val tableIds = buildSet {
            target.database.query(
                SqlQueryHolder(5, "SELECT * FROM room_table_modification_log WHERE invalidated = 1;", null)
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }
        // k() runs only when at least one id was found; an empty result leaves the statement
        // untouched.
        if (!tableIds.isEmpty()) {
            // A null statement here throws IllegalStateException, which kind 26 catches and logs.
            checkNotNull(target.statement)
            val cleanupStatusColumns: SupportSQLiteStatement? = target.statement
            requireNotNull(cleanupStatusColumns)
            cleanupStatusColumns.k()
        }
        return tableIds
    }
}
