package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;

import java.io.Closeable;

/**
 * Manages beep settings during 2D barcode scanning.
 */
public final class BeepManager implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        Closeable {

    /**
     * updateSettings sets this to true on every call, whatever the ringer mode.
     */
    public boolean playBeep;
    public final CaptureActivity activity;

    public BeepManager(CaptureActivity activity) {
        this.activity = activity;
        updateSettings();
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // A dead media server ends the scan screen. Other errors release the player and re-run the
        // settings. Returning true marks the error as handled, so no completion callback follows.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // we are finished, so finish
            activity.finish();
        } else {
            // possibly media player error, so release and recreate
            mp.release();
            updateSettings();
        }
        return true;
    }

    /**
     * Synchronized, because it may be called from the error callback as well.
     */
    public synchronized void updateSettings() {
        PreferenceManager.getDefaultSharedPreferences(activity);
        final AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        final boolean shouldBeep = audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        playBeep = true;
        // Volume keys are bound to the music stream only when the ringer is in normal mode.
        if (shouldBeep) {
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public synchronized void close() {
    }
}
