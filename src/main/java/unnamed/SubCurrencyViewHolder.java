/*
 * View holder that looks up its subCurrencyName text view once, when it is constructed.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class SubCurrencyViewHolder extends BaseViewHolder {

    public final TTFTextView subCurrencyName;

    public SubCurrencyViewHolder(View view) {
        super(view);
        subCurrencyName = view.findViewById(R.id.subCurrencyName);
    }
}
