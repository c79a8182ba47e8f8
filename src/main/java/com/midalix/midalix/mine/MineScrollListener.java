/*
 * Keeps the fragment's scroll limit in step with a measured height, which it stores as
 * bottomPadding.
 */
package com.midalix.midalix.mine;

public final class MineScrollListener implements ScrollableLayout.OnHeightListener {
    public final MineFragment fragment;

    public MineScrollListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeightChanged(int height) {
        MineFragment fragment = this.fragment;

        fragment.bottomPadding = height;
        // The limit is height minus bottomOffset, clamped at zero: a height of 100 with an offset
        // of 150 gives -50, so the max scroll becomes 0.
        int maxScrollY = (int) (height - fragment.bottomOffset);
        if (maxScrollY < 0) {
            maxScrollY = 0;
        }
        fragment.scrollableChildLayout.setMaxScrollY(maxScrollY);
    }
}
