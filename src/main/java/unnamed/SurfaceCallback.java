package unnamed;

import android.hardware.Camera;
import android.os.AsyncTask;

/**
 * Keeps the camera focused while scanning: it asks for an auto-focus, and two seconds after each
 * focus ends asks again, until stop().
 */
public final class SurfaceCallback implements Camera.AutoFocusCallback {
    public final Camera camera;
    public boolean stopped;
    public boolean focusing;
    public AsyncTask waitTask;

    public SurfaceCallback(Camera camera) {
        this.camera = camera;
        start();
    }

    public final synchronized void start() {
        waitTask = null;
        if (!stopped && !focusing) {
            try {
                camera.autoFocus(this);
                focusing = true;
            } catch (RuntimeException e) {
                // A camera that cannot focus now is asked again after the next wait.
                scheduleNext();
            }
        }
    }

    /** Called by the waiting task once its two seconds are over. */
    public final void onDelayElapsed() {
        start();
    }

    private synchronized void scheduleNext() {
        if (!stopped && waitTask == null) {
            ShareImageTask task = new ShareImageTask(this, 0);
            waitTask = task;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public final synchronized void onAutoFocus(boolean success, Camera camera) {
        focusing = false;
        scheduleNext();
    }

    public final synchronized void stop() {
        stopped = true;
        if (waitTask != null) {
            waitTask.cancel(true);
            waitTask = null;
        }
        try {
            camera.cancelAutoFocus();
        } catch (RuntimeException e) {
            // The camera may already be released.
        }
    }
}
