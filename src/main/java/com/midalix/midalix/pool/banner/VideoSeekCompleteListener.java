package com.midalix.midalix.pool.banner;

import android.media.MediaPlayer;

/**
 * Starts playback once the resume seek finishes, but only if bannerItem.isPlaying() is true. If
 * the adapter was paused meanwhile, a playing view is paused instead and its position stored.
 */
class VideoSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final VideoPreparedListener preparedListener;

    VideoSeekCompleteListener(VideoPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (preparedListener.bannerItem.isPlaying()) {
            if (!preparedListener.adapter.paused) {
                preparedListener.videoView.start();
            } else {
                if (preparedListener.videoView.isPlaying()) {
                    preparedListener.videoView.pause();
                    preparedListener.bannerItem.setCurrentPosition(preparedListener.videoView.getCurrentPosition());
                    preparedListener.bannerItem.setPlaying(false);
                }
            }
        }
    }
}
