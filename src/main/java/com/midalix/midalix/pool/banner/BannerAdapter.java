/*
 * A ViewPager adapter that turns a list of banners into pages that loop without end, mixing image
 * banners with video banners played from a local cache. Each page stores its pager position as the
 * tag of its video frame. Every method that needs the banner takes that position modulo the list
 * size, so instantiateItem, updateVisibleItems and pauseVisibleVideos all find the same item for a
 * page. updateVisibleItems plays the video of the page matching a given position and pauses the
 * rest, while pauseVisibleVideos stops every video; both save the playback position on the banner
 * item, so a later start can resume it. Taps open a screen chosen by banner type.
 */
package com.midalix.midalix.pool.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.pool.miningfarms.FarmListActivity;
import com.midalix.midalix.utils.AnimationUtil;
import unnamed.ChainedCalcUtils;
import com.midalix.midalix.utils.CurrencyIconUtil;

import unnamed.BannerInfo;

import java.io.File;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    public final Context context;
    private final List<BannerInfo> banners;
    private OnBannerListener bannerListener;
    /**
     * True when the last selected page handled by updateVisibleItems is a video banner.
     */
    private boolean videoSelected;
    public String farmsTitle;
    /**
     * True only while refreshAll's notifyDataSetChanged runs, so that getItemPosition discards
     * every page.
     */
    private boolean refreshing;
    /**
     * Package-visible because VideoSeekCompleteListener reads it. While it is true,
     * updateVisibleItems starts no video and pauses playing ones.
     */
    boolean paused;

    public BannerAdapter(Context context, List<BannerInfo> banners) {
        this.context = context;
        this.banners = banners;
    }

    public void setFarmsTitle(String farmsTitle) {
        this.farmsTitle = farmsTitle;
    }

    /**
     * Pauses each video on the pages the pager currently holds and stores its position and a
     * stopped state on its banner. The cover is then brought back, so a still image replaces the
     * stopped frame. Nothing happens for an empty list.
     */
    public void pauseVisibleVideos(ViewPager viewPager) {
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View view = viewPager.getChildAt(i);
                ImageView ivPoster = view.findViewById(R.id.ivPoster);
                FrameLayout flytVideo =
                        view.findViewById(R.id.flytVideo);
                VideoView videoView = view.findViewById(R.id.videoView);
                ImageView ivVideoCover = view.findViewById(R.id.ivVideoCover);
                // The tag is the page's pager position, and the modulo recovers the banner: with 4
                // banners, position 1073741822 gives index 2.
                int currentItemIndex = ((Integer) flytVideo.getTag()) % banners.size();
                BannerInfo currentItem = banners.get(currentItemIndex);

                if ("banner_video".equals(currentItem.getType())) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        currentItem.setCurrentPosition(videoView.getCurrentPosition());
                        currentItem.setPlaying(false);
                    }
                    AnimationUtil.fadeIn(ivVideoCover, 100);
                    CurrencyIconUtil.loadCurrencyIcon(context,
                            currentItem.getImageUrl(), ivVideoCover);
                }
            }
        }
    }

    /**
     * notifyDataSetChanged asks getItemPosition during the call, so the flag is only needed for
     * that call. While it is set, every page is destroyed and rebuilt from the current list.
     */
    public void refreshAll() {
        refreshing = true;
        notifyDataSetChanged();
        refreshing = false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // More than one banner gives a practically endless page count for looping. Zero or one
        // banner gives a single page; with an empty list, that page keeps the placeholder and
        // ignores taps.
        if (banners != null && banners.size() > 1) {
            return Integer.MAX_VALUE;
        }

        return 1;
    }

    @Override
    public int getItemPosition(Object object) {
        if (refreshing) {
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent and added to the container below. The returned
        // view is itself the page key that isViewFromObject compares.
        View layout = inflater.inflate(R.layout.item_banner, null);
        ImageView ivPoster = layout.findViewById(R.id.ivPoster);

        // The placeholder is set first, so the page shows an image even when the list is empty.
        ivPoster.setImageResource(ChainedCalcUtils.getPlaceholderResId(R.drawable.ph_banner));
        final FrameLayout flytVideo = layout.findViewById(R.id.flytVideo);
        VideoView videoView = layout.findViewById(R.id.videoView);
        videoView.setTag(0);
        ImageView ivVideoCover = layout.findViewById(R.id.ivVideoCover);
        flytVideo.setVisibility(View.GONE);
        BannerInfo item = null;

        if (banners != null && banners.size() > 0) {
            int currentItemIndex = position % banners.size();
            // The pager position is stored rather than the list index, so later passes can both
            // recover the banner and compare the page with the selected position.
            flytVideo.setTag(position);
            // load currency icon
            item = banners.get(currentItemIndex);
            // Video banners show their frame with the cover image on top, but playback only starts
            // in updateVisibleItems. Other types hide the frame and load the image into the
            // poster.
            if ("banner_video".equals(item.getType()))  {
                flytVideo.setVisibility(View.VISIBLE);
                ivVideoCover.setVisibility(View.VISIBLE);
                CurrencyIconUtil.loadCurrencyIcon(context,
                        item.getImageUrl(), ivVideoCover);
            } else {
                flytVideo.setVisibility(View.GONE);
                String imgPath = item.getImageUrl();
                CurrencyIconUtil.loadCurrencyIcon(context, imgPath, ivPoster);
            }
        }

        // Final copy for the click listener; it is null when the list is empty.
        final BannerInfo option = item;
        ivPoster.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (option != null) {
                    String hyperlink = option.getHyperlink();
                    // Only the text before the first dot is kept as a short label, so
                    // "promo.page.html" gives "promo". The full link is still the one that gets
                    // opened.
                    if (hyperlink != null && hyperlink.contains(".")) {
                        String[] parts = hyperlink.split("\\.");
                        hyperlink = parts[0];
                    }

                    // banner_poster opens PosterActivity with both the full link and the short
                    // label.
                    if ("banner_poster".equals(option.getType())) {
                        Intent intent = new Intent(context,
                                PosterActivity.class);
                        intent.putExtra("title", option.getTitle());
                        intent.putExtra("hyperlink", option.getHyperlink());
                        intent.putExtra("share_label", hyperlink);
                        context.startActivity(intent);
                    } else if ("banner_hyperlink".equals(option.getType())) {
                        // A link type of "1" opens the link in whichever app handles ACTION_VIEW;
                        // any other link type loads it inside WebViewActivity.
                        if ("1".equals(option.getLinkType()))  {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(option.getHyperlink());
                            intent.setData(uri);
                            context.startActivity(intent);
                        } else {
                            WebViewActivity.launch(context, option.getTitle(),
                                    option.getHyperlink(), 1, true, "",
                                    hyperlink);
                        }
                    } else if ("banner_unconventional_farm".equals(option.getType())) {
                        Intent intent = new Intent(context,
                                FarmListActivity.class);
                        intent.putExtra("type", "banner_unconventional_farm");
                        // A null or empty farmsTitle is passed as an empty string.
                        intent.putExtra("farms_title", TextUtils.isEmpty(farmsTitle) ? "" : farmsTitle);
                        context.startActivity(intent);
                    } else if ("banner_video".equals(option.getType()) ||
                            "banner_gif".equals(option.getType())) {
                        // Video and GIF banners react to taps only when they have a link.
                        if (!TextUtils.isEmpty(option.getHyperlink())) {
                            if ("1".equals(option.getLinkType()))  {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri uri = Uri.parse(option.getHyperlink());
                                intent.setData(uri);
                                context.startActivity(intent);
                            } else {
                                WebViewActivity.launch(context, option.getTitle(),
                                        option.getHyperlink(), 1, true, "",
                                        hyperlink);
                            }
                        }
                    }
                }
            }
        });

        container.addView(layout);

        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
    }

    /**
     * Picks a position near the middle of the endless range that is a multiple of the list size,
     * so it maps to the first banner and leaves room to swipe both ways. With 4 banners:
     * 1073741823 - 1073741823 % 4 = 1073741823 - 3 = 1073741820, which is index 0.
     */
    public int getStartPosition() {
        if (banners != null && banners.size() > 1) {
            return (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % banners.size();
        }
        return 0;
    }

    public boolean isVideoSelected() {
        return videoSelected;
    }

    /**
     * Visits each page the pager holds and compares its stored position with currentIndex, the
     * selected pager position. Video pages reload their cover; the selected one starts or keeps
     * playing from the cache unless paused, and the others are paused with their position saved.
     * Image pages reload their poster.
     */
    public void updateVisibleItems(ViewPager viewPager, int currentIndex) {
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View view = viewPager.getChildAt(i);
                ImageView ivPoster = view.findViewById(R.id.ivPoster);
                FrameLayout flytVideo =
                        view.findViewById(R.id.flytVideo);
                VideoView videoView = view.findViewById(R.id.videoView);
                ImageView ivVideoCover = view.findViewById(R.id.ivVideoCover);
                int currentItemIndex = ((Integer) flytVideo.getTag()) % banners.size();
                BannerInfo currentItem = banners.get(currentItemIndex);

                if ("banner_video".equals(currentItem.getType())) {
                    flytVideo.setVisibility(View.VISIBLE);
                    ivVideoCover.setVisibility(View.VISIBLE);
                    CurrencyIconUtil.loadCurrencyIcon(context,
                            currentItem.getImageUrl(), ivVideoCover);
                    if (((Integer) flytVideo.getTag()) == currentIndex && !paused) {
                        // The banner is marked as playing before the file check, so the flag is
                        // set even when no cached file exists.
                        currentItem.setPlaying(true);
                        if (!TextUtils.isEmpty(currentItem.getVideoUrl())) {
                            String videoUrl = currentItem.getVideoUrl();
                            // The query is dropped and the last path segment becomes the cache
                            // file name, e.g. "/v/clip.mp4?t=1" maps to
                            // cacheDir/app_videos/clip.mp4. If that file is missing, nothing
                            // plays and the cover stays.
                            if (videoUrl.contains("?")) {
                                videoUrl = videoUrl.substring(0, videoUrl.indexOf("?"));
                            }
                            String[] fileNameArray = videoUrl.split("/");
                            String videoFilePath = context.getCacheDir().getAbsolutePath() + File.separator + "app_videos" + File.separator + fileNameArray[fileNameArray.length - 1];
                            File videoFile = new File(videoFilePath);
                            // A new URI is set only when the view is not yet playing, and the
                            // prepared listener then resumes from the saved position. If the view
                            // is already playing, only the cover fades out.
                            if (videoFile.exists()) {
                                if (!videoView.isPlaying()) {
                                    videoView.setVideoURI(Uri.parse(videoFilePath));
                                    videoView.setOnPreparedListener(new VideoPreparedListener(this, videoView, currentItem, ivVideoCover));
                                } else {
                                    AnimationUtil.fadeOut(ivVideoCover, 250, 100);
                                }
                            }
                        }

                    } else {
                        // While paused is set, the video is paused and its position saved even if
                        // the view reports that it is not playing.
                        if (videoView.isPlaying() || paused) {
                            videoView.pause();
                            currentItem.setCurrentPosition(videoView.getCurrentPosition());
                            currentItem.setPlaying(false);
                        }
                    }
                } else {
                    flytVideo.setVisibility(View.GONE);
                    String imgPath = currentItem.getImageUrl();
                    CurrencyIconUtil.loadCurrencyIcon(context, imgPath, ivPoster);
                }

                // Only the selected page updates videoSelected and calls the listener, which must
                // already be registered through setOnBannerListener.
                if (((Integer) flytVideo.getTag()) == currentIndex) {
                    videoSelected = "banner_video".equals(currentItem.getType());
                    bannerListener.onVideoSelected(videoSelected);
                }
            }
        }
    }

    /**
     * This only stores the flag; it takes effect on the next updateVisibleItems call or seek
     * completion.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public interface OnBannerListener {
        void onVideoSelected(boolean videoSelected);
    }
}
