package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * List inside a ViewPager2. It only handles touch while viewPager.isUserInputEnabled() is true.
 */
public final class ViewPagerRecyclerView extends RecyclerView {
    public final ViewPager2 viewPager;

    public ViewPagerRecyclerView(ViewPager2 viewPager, Context context) {
        super(context);

        this.viewPager = viewPager;
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return super.getAccessibilityClassName();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);

        // Accessibility events report viewPager.getCurrentItem() as both the from and the to index.
        event.setFromIndex(this.viewPager.getCurrentItem());
        event.setToIndex(this.viewPager.getCurrentItem());
        event.setSource(
                this.viewPager);
        // Accessibility services are told the class name of the classic ViewPager.
        event.setClassName("androidx.viewpager.widget.ViewPager");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When isUserInputEnabled() is false, both touch methods return false, so this list neither intercepts nor
        // consumes touches.
        return this.viewPager.isUserInputEnabled() && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return this.viewPager.isUserInputEnabled() && super.onTouchEvent(e);
    }
}
