package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 adapter over a list of fragments. With kind 1 the caller hands over its own list
 * (changes to it show after notifyDataSetChanged); with kind 0 the list comes through setFragments.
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
}
