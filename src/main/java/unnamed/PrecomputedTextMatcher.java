/*
 * Treats a character sequence as formatted text when it is an Android PrecomputedText or a
 * FormattedText, and passes the int argument unchanged to MathFunction.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextMatcher extends MathFunction
{

    public PrecomputedTextMatcher(int i)
    {
        super(i);
    }

    @Override
    public final boolean isFormattedText(CharSequence charsequence)
    {
        return charsequence instanceof PrecomputedText || (charsequence instanceof FormattedText);
    }
}
