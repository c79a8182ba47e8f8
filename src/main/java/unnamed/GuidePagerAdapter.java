/*
 * Hands a fixed list of fragments to a ViewPager, position for position;
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page in view.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the guide: one GuideItemFragment per image, in the order GuideActivity added them.
 */
public final class GuidePagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is kept by reference, so its size at each call decides the page count.
     */
    public final List<Fragment> fragments;

    public GuidePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
