/*
 * Configures a banner's player once it is prepared. The clip loops, playback seeks to the position
 * saved on the banner item, and the info and seek-complete listeners are installed, so the cover
 * fades on the first rendered frame and playback starts when the seek finishes.
 */
package com.midalix.midalix.pool.banner;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.VideoView;

import unnamed.BannerInfo;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoView videoView;
    final BannerInfo bannerItem;
    final ImageView coverView;
    final BannerAdapter adapter;

    VideoPreparedListener(BannerAdapter adapter, VideoView videoView, BannerInfo bannerItem, ImageView coverView) {
        this.adapter = adapter;
        this.videoView = videoView;
        this.bannerItem = bannerItem;
        this.coverView = coverView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        // A saved position of zero starts the clip from the beginning.
        videoView.seekTo(bannerItem.getCurrentPosition());
        mp.setOnInfoListener(
                new VideoInfoListener(
                        VideoPreparedListener.this));
        mp.setOnSeekCompleteListener(new VideoSeekCompleteListener(this));
    }
}
