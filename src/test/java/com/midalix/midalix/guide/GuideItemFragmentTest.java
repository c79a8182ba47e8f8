package com.midalix.midalix.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The guide's pages as GuideActivity adds them: each page shows the picture of its place in the
 * guide, in the device language's set (English here).
 */
@Config(qualifiers = "en-rUS")
public class GuideItemFragmentTest extends StubServerTest {
    @Test
    public void pagesShowTheGuidePicturesInOrder() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        int[] pictures = {R.drawable.guide_0_en, R.drawable.guide_1_en, R.drawable.guide_2_en, R.drawable.guide_3_en};
        assertEquals(pictures.length, activity.guideFragments.size());
        for (int i = 0; i < pictures.length; i++) {
            activity.viewPager.setCurrentItem(i, false);
            ImageView picture = activity.guideFragments.get(i).requireView().findViewById(R.id.imageView);
            assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }
}
