package unnamed

import android.graphics.Matrix
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.shape.ShapeAppearancePathProvider
import com.google.android.material.shape.ShapePath
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The kinds of PushMessageHandler that serve library internals: the Firebase Messaging topic sync
 * (an OnSuccessListener on FirebaseMessaging), the shape path listener of the material shadow
 * drawing (its callbacks are inlined in ShapePathBuilder) and a refresher. Moved out of
 * PushMessageHandler as they are because they use obfuscated or non-public members of those
 * libraries; nothing in the app builds these kinds.
 */
class PushMessageHandlerLibrary(
    val target: Any,
    val type: Int
) : OnSuccessListener<Any?>,
    ShapeAppearancePathProvider.PathListener {

    /**
     * An immediate sync is scheduled only when firebaseMessaging.g.f() holds, something is
     * pending, and no sync is already running. The running flag is read under the topicSync lock.
     */
    override fun onSuccess(obj: Any?) {
        val firebaseMessaging: FirebaseMessaging = this.target as FirebaseMessaging
        val topicSync = obj as TopicSubscriptionSync
        if (firebaseMessaging.g.f() && topicSync.pendingStore.peekPending() != null) {
            val syncRunning = synchronized(topicSync) {
                topicSync.syncRunning
            }
            if (!syncRunning) {
                topicSync.scheduleSync(0L)
                return
            }
        }
    }

    override fun onCornerPathCreated(cornerPath: ShapePath, transform: Matrix, count: Int) {
    }

    override fun onEdgePathCreated(edgePath: ShapePath, transform: Matrix, count: Int) {
    }

    fun refresh() {
        (this.target as RefreshableHolder).refresher.refresh()
    }
}
