/*
 * Base for pager page adapters: subclasses create, destroy, count and match page objects, while
 * the remaining hooks default to doing nothing.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class ViewPagerAdapter {
    public DataSetObserver mViewPagerObserver;
    public final DataSetObservable mObservable = new DataSetObservable();

    public abstract void destroyItem(ViewPager vp, Object obj);
    public abstract int getCount();
    public abstract Object instantiateItem(ViewPager vp, int position);
    public abstract boolean isViewFromObject(View view, Object obj);
    public void onChanged() {}
    public void onPrimaryItem(Object obj) {}
    public void startUpdate(ViewPager vp) {}

    public int getItemPosition() {
        // Every item reports the same position, -1, unless a subclass overrides this.
        return -1;
    }
}
