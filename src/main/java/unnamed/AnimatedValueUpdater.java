/*
 * Applies each frame of a ValueAnimator to one of several screens or custom views, with kind
 * choosing the branch and the type that target is cast to. Integer-valued animations resize a
 * layout or move a margin. Float-valued ones fade views, drive the switch button's knob, colors
 * and corners, or rewrite a counter's text. Kind 2 ignores the value and only forces a redraw. The
 * animator's value type must match the branch, because casting a Float to Integer throws
 * ClassCastException. Kinds without a branch do nothing.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalix.midalix.customview.CheckAccountNameButton;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.earnings.showoff.ShowOffActivity;
import com.midalix.midalix.pool.pow.PoWListActivity;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedListFragment;

// Shared update listener; kind selects which target the animated value is applied to.
public final class AnimatedValueUpdater implements ValueAnimator.AnimatorUpdateListener {
   /**
    * Fixed at construction; it decides both which branch runs and which runtime type target must
    * have.
    */
   public final int kind;

   /**
    * Cast afresh on every frame, so a target of the wrong type fails at the first update rather
    * than at construction.
    */
   public final Object target;

   public AnimatedValueUpdater(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      switch(this.kind) {
      case 1:
         int width = ((Integer)animator.getAnimatedValue()).intValue();
         CheckAccountNameButton accountButton = (CheckAccountNameButton)this.target;
         View checkLayout = accountButton.checkLayout;
         // Height is reset to originalHeight on each frame so only the width changes; animating
         // from 0 to 300 widens checkLayout at constant height.
         int height = accountButton.originalHeight;
         ViewGroup.LayoutParams buttonParams = checkLayout.getLayoutParams();
         buttonParams.width = width;
         buttonParams.height = height;
         // Re-setting the params is what requests a new layout pass; mutating the object alone
         // would not move anything.
         checkLayout.setLayoutParams(buttonParams);
         return;
      case 2:
         ((View)this.target).invalidate();
         return;
      case 4:
         HashrateReceivedListFragment fragment = (HashrateReceivedListFragment)this.target;
         ViewGroup.LayoutParams filterParams = fragment.filterLayout.getLayoutParams();
         // For example, animating from 0 to the measured height expands the filter area from
         // nothing.
         filterParams.height = ((Integer)animator.getAnimatedValue()).intValue();
         fragment.filterLayout.setLayoutParams(filterParams);
         return;
      case 8:
         PoWListActivity activity = (PoWListActivity)this.target;
         // The cast assumes searchInput's parent is a RelativeLayout; any other parent makes this
         // throw.
         RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams)activity.searchInput.getLayoutParams();
         searchParams.topMargin = ((Integer)animator.getAnimatedValue()).intValue();
         activity.searchInput.setLayoutParams(searchParams);
         return;
      case 9:
         // One alpha drives all three views, so they fade in or out together.
         float showOffAlpha = ((Float)animator.getAnimatedValue()).floatValue();
         ShowOffActivity showOffActivity = (ShowOffActivity)this.target;
         showOffActivity.haiText.setAlpha(showOffAlpha);
         showOffActivity.joinDateLayout.setAlpha(showOffAlpha);
         showOffActivity.joinUsText.setAlpha(showOffAlpha);
         return;
      case 11:
         float switchFraction = ((Float)animator.getAnimatedValue()).floatValue();
         SwitchButton switchButton = (SwitchButton)this.target;
         ArgbEvaluator evaluator = switchButton.argbEvaluator;
         int state = switchButton.animationState;
         // States 1, 3 and 4 blend from startViewState to endViewState by the raw fraction. State
         // 5 derives its colors from where the knob sits. Any other state leaves currentViewState
         // as it is but still redraws.
         if(state != 1 && state != 3 && state != 4) {
            if(state == 5) {
               LayoutSnapshot current = switchButton.currentViewState;
               float startX = switchButton.startViewState.buttonX;
               float buttonX = current.buttonX = StringUtils.interpolate(switchButton.endViewState.buttonX, startX, switchFraction, startX);
               float uncheckedLeftX = switchButton.uncheckedLeftX;
               // This is the knob's position between the unchecked and checked ends. For example,
               // with unchecked 10, checked 50 and knob 30 the fraction is 0.5, giving a
               // half-blended background, half the corner radius and a half-visible line.
               float checkFraction = (buttonX - uncheckedLeftX) / (switchButton.checkedLeftX - uncheckedLeftX);
               current.backgroundColor = ((Integer)evaluator.evaluate(checkFraction, Integer.valueOf(switchButton.uncheckColor), Integer.valueOf(switchButton.checkedColor))).intValue();
               LayoutSnapshot snapshot = switchButton.currentViewState;
               snapshot.radius = switchButton.cornerRadius * checkFraction;
               // Starting from 0, which is fully transparent in ARGB, the line fades in as the
               // knob nears the checked end.
               snapshot.lineColor = ((Integer)evaluator.evaluate(checkFraction, Integer.valueOf(0), Integer.valueOf(switchButton.checkLineColor))).intValue();
            }
         } else {
            switchButton.currentViewState.lineColor = ((Integer)evaluator.evaluate(switchFraction, Integer.valueOf(switchButton.startViewState.lineColor), Integer.valueOf(switchButton.endViewState.lineColor))).intValue();
            LayoutSnapshot current = switchButton.currentViewState;
            LayoutSnapshot start = switchButton.startViewState;
            float startRadius = start.radius;
            LayoutSnapshot end = switchButton.endViewState;
            current.radius = StringUtils.interpolate(end.radius, startRadius, switchFraction, startRadius);
            // State 1 keeps the knob where it is and animates only color and radius, while states
            // 3 and 4 also move it.
            if(switchButton.animationState != 1) {
               float startX = start.buttonX;
               current.buttonX = StringUtils.interpolate(end.buttonX, startX, switchFraction, startX);
            }

            current.backgroundColor = ((Integer)evaluator.evaluate(switchFraction, start.backgroundColor, switchButton.endViewState.backgroundColor)).intValue();
         }

         // Reached by every switch state, so a frame always schedules a redraw even when no field
         // changed.
         switchButton.postInvalidate();
         return;
      case 12:
         float counterValue = ((Float)animator.getAnimatedValue()).floatValue();
         TextView counterView = (TTFTextNumber)this.target;
         // Values below 10 get a leading "0"; for example, 7.0 becomes "0" followed by format(7.0,
         // 0).
         if(counterValue < 10.0F) {
            counterView.setText("0" + HashrateFormatter.format(counterValue, 0));
            return;
         }

         counterView.setText(HashrateFormatter.format(counterValue, 0));
         return;
      // The library kinds (0, 3, 5, 6, 7, 10 and 13) are in LibraryAnimatedValueUpdater.
      default:
         // Kinds 3, 5, 6, 7, 10 and 13 and any unknown value land here with no effect.
         return;
      }
   }
}
