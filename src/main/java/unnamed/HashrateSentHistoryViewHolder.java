/*
 * Keeps the date, order value, buy name and real value text views of one hashrate-sent history
 * row, each found by id once in the constructor.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class HashrateSentHistoryViewHolder extends BaseViewHolder {
   public final TTFTextView buyNameView;
   public final TTFTextView dateView;
   public final TTFTextView orderValueView;
   public final TTFTextView realValueView;

   /**
    * The view must hold all four ids; a missing one leaves its field null until its first use
    * fails.
    */
   public HashrateSentHistoryViewHolder(View v) {
      super(v);
      this.dateView = (TTFTextView)v.findViewById(R.id.readonlyHashrateSentHistoryItemDate);
      this.orderValueView = (TTFTextView)v.findViewById(R.id.readonlyHashrateSentHistoryItemOrderValue);
      this.buyNameView = (TTFTextView)v.findViewById(R.id.readonlyHashrateSentHistoryItemBuyName);
      this.realValueView = (TTFTextView)v.findViewById(R.id.readonlyHashrateSentHistoryItemRealValue);
   }
}
