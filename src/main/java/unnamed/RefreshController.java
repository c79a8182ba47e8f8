package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 adapter over a list of fragments. With kind 1 the caller hands over its own list
 * (changes to it show after notifyDataSetChanged); with kind 0 the list comes through setFragments.
 * Pages are told apart by their fragment objects (getItemId).
 */
public final class RefreshController extends FragmentStateAdapter {
    public final int kind;
    public List fragments = new ArrayList();

    public RefreshController(FragmentActivity activity, int kind) {
        super(activity);
        this.kind = kind;
    }

    public void setFragments(List fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * A page is known by its fragment object, so a list that puts a new fragment in a place makes
     * the pager drop the old one and create the new one.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemId(i) == itemId) {
                return true;
            }
        }
        return false;
    }
}
