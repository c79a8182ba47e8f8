/*
 * Sets a text view's final amount text when an animation ends or is cancelled, and does nothing on
 * start or repeat. The constructor that built the listener fixes the format. The (view, double,
 * String) constructor picks mode 0, and the (view, String, double) constructor picks mode 1.
 */
package unnamed;

import android.animation.Animator;

import com.midalix.midalix.customview.TTFTextReSize;

public final class AmountTextAnimatorListener implements Animator.AnimatorListener {
    // 0: "<amount> <unit>", otherwise "≈ <unit> <amount>"
    public final int mMode;
    public final double mAmount;
    public final String mUnit;
    public final TTFTextReSize mTextView;

    public AmountTextAnimatorListener(TTFTextReSize textView, double amount, String unit){
        this.mMode = 0;
        this.mAmount = amount;
        this.mUnit = unit;
        this.mTextView = textView;
    }

    public AmountTextAnimatorListener(TTFTextReSize textView, String unit, double amount){
        this.mMode = 1;
        this.mUnit = unit;
        this.mAmount = amount;
        this.mTextView = textView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mMode) {
            case 0:
                // Only mode 0 uses formatDecimal, and it passes 6 as the second argument; mode 1
                // uses formatValue instead.
                mTextView.setText(HashrateFormatter.formatDecimal(mAmount, 6)+" "+mUnit);
                break;
            default:
                mTextView.setText("\u2248 "+mUnit+" "+HashrateFormatter.formatValue(mAmount));
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel writes the same text as end, so an interrupted animation still leaves the final
        // value on screen. For example, mode 1 with unit "USD" and amount 2.5 shows "≈ USD "
        // followed by formatValue(2.5).
        switch (mMode) {
            case 0:
                mTextView.setText(HashrateFormatter.formatDecimal(mAmount, 6)+" "+mUnit);
                break;
            default:
                mTextView.setText("\u2248 "+mUnit+" "+HashrateFormatter.formatValue(mAmount));
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
