/*
 * Watches a banner player's info events for the VideoPreparedListener that installs it, using that
 * listener's cover view. Every event is reported as handled.
 */
package com.midalix.midalix.pool.banner;

import android.media.MediaPlayer;

import com.midalix.midalix.utils.AnimationUtil;

class VideoInfoListener implements MediaPlayer.OnInfoListener {

    final VideoPreparedListener preparedListener;

    VideoInfoListener(VideoPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // hide the cover once the first video frame is rendered
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            AnimationUtil.fadeOut(preparedListener.coverView, 100, 0);
        }

        return true;
    }
}
