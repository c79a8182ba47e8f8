/*
 * View holder that looks up the root and image views and gives the image and its front corner
 * overlay the same width, computed once from the parent width when the holder is constructed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;

public final class ImageCardViewHolder extends BaseViewHolder {

    public final View rootView;

    public final ImageView imageView;

    public ImageCardViewHolder(View itemView, int parentWidth) {
        super(itemView);
        rootView = itemView.findViewById(R.id.rootView);
        imageView = (ImageView) itemView.findViewById(R.id.imageView);

        View frontCornerView = itemView.findViewById(R.id.frontCornerView);

        ViewGroup.LayoutParams imgLayoutParams = imageView.getLayoutParams();
        // The width is 404/750 of parentWidth, capped at 400dp. For example, parentWidth 1080
        // gives 581px, which is kept when 400dp is wider than that.
        imgLayoutParams.width = Math.min(DensityUtils.dpToPx(LocalApplication.appContext, 400.0F), (int) (parentWidth * 404.0 / 750.0));
        imageView.setLayoutParams(imgLayoutParams);

        ViewGroup.LayoutParams cornerLayoutParams = frontCornerView.getLayoutParams();
        // The overlay copies the computed image width so that both views line up.
        cornerLayoutParams.width = imgLayoutParams.width;
        frontCornerView.setLayoutParams(cornerLayoutParams);
    }

}
