package unnamed;

/**
 * One banner of the pool tab ("bannerlist"). type is banner_poster, banner_hyperlink,
 * banner_unconventional_farm, banner_video or banner_gif; externalJump "1" opens the hyperlink
 * outside the app. currentPosition and playing keep a video banner's playback state.
 */
public final class BannerInfo {
    public String bannerPic;
    public String hyperlink;
    public String title;
    public String type;
    public String bannerPicUrl;
    public String externalJump;
    public String videoUrl;
    public int currentPosition;
    public boolean playing;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getHyperlink() {
        return hyperlink;
    }

    public String getLinkType() {
        return externalJump;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return bannerPicUrl;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
