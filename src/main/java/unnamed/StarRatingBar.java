/*
 * RatingBar styled by appcompat's ratingBarStyle; once its helper has loaded a tile bitmap, it
 * sizes its width to fit one tile per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.R;

public final class StarRatingBar extends RatingBar {
    public final ProgressTileHelper helper;

    public StarRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.ratingBarStyle);
        AppThemeChecker.check(this, getContext());
        this.helper = new ProgressTileHelper(this, 0);
        this.helper.loadFromAttributes(attributeSet, R.attr.ratingBarStyle);
    }

    @Override // android.widget.ProgressBar, android.view.View
    public final synchronized void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        Bitmap bitmap = (Bitmap) this.helper.sampleTile;
        if (bitmap != null) {
            // Example: 5 stars with a 24-pixel tile ask for 120; resolveSizeAndState caps that at
            // an AT_MOST limit or takes an EXACTLY size, and the height measured by super is kept.
            setMeasuredDimension(View.resolveSizeAndState(getNumStars() * bitmap.getWidth(), i, 0), getMeasuredHeight());
        }
    }
}
