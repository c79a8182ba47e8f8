/*
 * Holds a list row's keyword text view and separator line, looked up once when the holder is
 * built, so binding code reads the fields instead of searching the view again.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;

public final class KeywordViewHolder extends BaseViewHolder {
    public final TTFTextView keywordText;
    public final SkinCommonView separateLine;

    public KeywordViewHolder(View view) {
        super(view);
        keywordText = view.findViewById(R.id.keywordText);
        separateLine = view.findViewById(R.id.separateLine);
    }
}
