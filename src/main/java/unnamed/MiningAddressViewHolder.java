/*
 * Caches the four views of one mining-address row, looked up once when the holder is created so
 * binding can set text and icon without repeated lookups. The row layout must contain these ids
 * with matching view types, or the casts fail.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

public final class MiningAddressViewHolder extends BaseViewHolder {
   public final TTFTextView labelView;
   public final SkinImageView levelIconView;
   public final TTFTextView miningAddressView;
   public final TTFTextView titleView;

   public MiningAddressViewHolder(View view) {
      super(view);
      this.miningAddressView = (TTFTextView)view.findViewById(R.id.miningAddress);
      this.labelView = (TTFTextView)view.findViewById(R.id.label);
      this.titleView = (TTFTextView)view.findViewById(R.id.title);
      this.levelIconView = (SkinImageView)view.findViewById(R.id.iconLevel);
   }
}
