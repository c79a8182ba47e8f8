/*
 * Displays one guide page: it inflates a layout with a single image and sets that image from the
 * "image_resource" argument that GuideActivity.addGuidePage stores.
 */
package com.midalix.midalix.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;

public class GuideItemFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        View view = layoutInflater.inflate(R.layout.guide_item_fragment, container, false);
        ImageView img = view.findViewById(R.id.imageView);

        Bundle arguments = getArguments();
        // With no arguments the image keeps what the layout gives it.
        if (arguments != null) {
            img.setImageResource(arguments.getInt("image_resource"));
        }

        return view;
    }
}
