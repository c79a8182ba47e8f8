/*
 * Ties one result key to its owner's lifecycle. On start it publishes the contract and callback in
 * the registry's launched map and hands over any result that came back while no callback was live.
 * On stop it withdraws that entry, and on destroy it unregisters the key. The registry's launched
 * map, pendingResults and savedState bundle are shared state, edited here only under this key.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultObserver implements LifecycleEventObserver {
    public final ResultRegistry mActivityResultRegistry;
    public final String mKey;
    public final ActivityResultCallback mCallback;
    public final ClipboardUtils mContract;

    public ActivityResultObserver(ResultRegistry resultRegistry, String str, ActivityResultCallback activityResultCallback, ClipboardUtils activityResultContract) {
        this.mActivityResultRegistry = resultRegistry;
        this.mKey = str;
        this.mCallback = activityResultCallback;
        this.mContract = activityResultContract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        ResultRegistry resultRegistry = this.mActivityResultRegistry;
        Map map = resultRegistry.launched;
        LifecycleEvent lifecycleEvent = LifecycleEvent.ON_START;
        String str = this.mKey;
        if (lifecycleEvent.equals(event)) {
            Bundle bundle = resultRegistry.savedState;
            LinkedHashMap linkedHashMap = resultRegistry.pendingResults;
            // The entry goes in before any delivery, so the key is live again by the time the
            // callback runs.
            map.put(str, new LaunchedEntry(this.mContract, this.mCallback));
            ActivityResultCallback activityResultCallback = this.mCallback;
            // A result that arrived while the owner was stopped is delivered now
            if (linkedHashMap.containsKey(str)) {
                Object obj = linkedHashMap.get(str);
                // Removed before the callback runs, so the pending result is handed over once even
                // if the callback throws.
                linkedHashMap.remove(str);
                activityResultCallback.onActivityResult(obj);
            }
            ActivityResult activityResult = (ActivityResult) DensityUtils.consumeResult(str, bundle);
            if (activityResult != null) {
                // The saved raw result is dropped from the bundle before the contract parses it
                // with its result code, so a later start does not deliver it twice.
                bundle.remove(str);
                int intValue = activityResult.resultCode;
                activityResultCallback.onActivityResult(this.mContract.parseResult(activityResult.data, intValue));
            }
        } else if (LifecycleEvent.ON_STOP.equals(event)) {
            map.remove(str);
        } else if (LifecycleEvent.ON_DESTROY.equals(event)) {
            resultRegistry.unregister(str);
        }
    }
}
