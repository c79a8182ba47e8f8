/*
 * Sets the remaining-progress bar's width to a percentage of the remaining-percentage text's
 * measured width.
 */
package unnamed;

import com.midalix.midalix.settings.revenuedistribution.BatchAddReceiveRevenueAccountActivity;

public final class ReceiveRevenueWidthRunnable implements Runnable {
    public final double widthPercent;
    public final BatchAddReceiveRevenueAccountActivity activity;
    
    public ReceiveRevenueWidthRunnable(BatchAddReceiveRevenueAccountActivity activity, double widthPercent) {
        this.widthPercent=widthPercent;
        this.activity=activity;
    }
    
    @Override
    public void run() {
        // Example: a measured width of 400 at 25.0 percent gives 100; fractions are cut toward
        // zero, and an unmeasured view (width 0) gives 0.
        final int minWidth = (int) (activity.remainingPercentageText.getMeasuredWidth() * widthPercent / 100);
        activity.remainingProgress.setWidth(minWidth);
    }
}
