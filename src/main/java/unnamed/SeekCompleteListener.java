/*
 * When a seek finishes and one was pending, playback resumes unless the owner's playback is
 * paused. In that case a video that is still playing is paused and the pending flag is cleared.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final VideoPlaybackState state;
    public final VideoView videoView;
    public final VideoPlayerHost owner;

    public SeekCompleteListener(VideoPlayerHost owner, VideoPlaybackState videoPlaybackState, VideoView videoView) {
        this.state = videoPlaybackState;
        this.videoView = videoView;
        this.owner = owner;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        VideoPlaybackState state = this.state;
        if (state.seekPending) {
            boolean paused = this.owner.playback.paused;

            VideoView videoView = this.videoView;
            // The pending flag is cleared only in the paused-while-playing branch. A resumed or
            // already stopped video keeps seekPending set.
            if (!paused) {
                videoView.start();
            } else if (videoView.isPlaying()) {
                videoView.pause();
                videoView.getCurrentPosition();
                state.seekPending = false;
            }
        }
    }
}
