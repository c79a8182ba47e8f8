/*
 * Shows one farm picture in a zoomable PhotoView, loading the URL passed in the "img_url"
 * argument. It uses a dark or a light placeholder depending on the theme mode. Tapping the picture
 * toggles the visibility of the view pager in the host activity, but only when that host is a
 * FarmDetailActivity.
 */
package com.midalix.midalix.pool.miningfarms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.photoview.PhotoView;

import unnamed.ChainedCalcUtils;
import unnamed.ImageLoader;
import unnamed.ViewUtils;

public class PicPreviewFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pic_preview_fragment_layout, container, false);

        PhotoView photoView = rootView.findViewById(R.id.photoView);

        // This requires arguments to have been set on the fragment. If the key is missing, an
        // empty URL is passed to the loader.
        String imageUrl = getArguments().getString("img_url", "");

        // 10002: dark theme
        if (ChainedCalcUtils.themeMode == 10002) {
            ImageLoader.load(requireContext(),
                    imageUrl,
                    R.drawable.theme_dark_farm_picture_empty,
                    photoView);
        } else {
            ImageLoader.load(requireContext(),
                    imageUrl,
                    R.drawable.farm_picture_empty,
                    photoView);
        }

        photoView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.photoView) {
            FragmentActivity activity = getActivity();
            // The instanceof test already rejects null. Under any other host activity, the tap
            // does nothing.
            if (activity != null && activity instanceof FarmDetailActivity) {
                ViewUtils.toggleVisibility(((FarmDetailActivity) activity).viewPager);
            }
        }
    }
}
