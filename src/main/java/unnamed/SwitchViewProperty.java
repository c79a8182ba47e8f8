/*
 * Tag-backed view property whose variant picks one of three View properties: 0 a primary flag, 1
 * the text, and any other value a secondary flag. getTagValue and setTagValue forward to the
 * matching ViewPropertyAccess getter or setter. shouldSetTag reports whether two values differ
 * under that variant's comparison.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class SwitchViewProperty extends MapIterator2 {
    public final int variant;

    /**
     * Calls super(0), then overwrites the inherited index, map, expectedModCount and lastReturned
     * fields with the arguments.
     */
    public SwitchViewProperty(int index, Class map, int expectedModCount, int lastReturned, int variant) {
        super(0);
        this.variant = variant;
        this.index = index;
        this.map = map;
        this.expectedModCount = expectedModCount;
        this.lastReturned = lastReturned;
    }

    @Override
    public final Object getTagValue(View v) {
        switch (this.variant) {
            case 0: return ViewPropertyAccess.getPrimaryFlag(v);
            case 1: return ViewPropertyAccess.getText(v);
            default: return ViewPropertyAccess.getSecondaryFlag(v);
        }
    }


    @Override
    public final void setTagValue(View v, Object value) {
        switch (this.variant) {
            case 0:
                // value must be a Boolean for the flag variants and a CharSequence for text, or
                // the cast throws ClassCastException.
                ViewPropertyAccess.setPrimaryFlag(v, (Boolean) value);
                return;
            case 1:
                ViewPropertyAccess.setText(v, (CharSequence) value);
                return;
            default:
                ViewPropertyAccess.setSecondaryFlag(v, (Boolean) value);
                return;
        }
    }

    @Override
    public final boolean shouldSetTag(Object a, Object b) {
        int variant = this.variant;
        switch (variant) {
            case 0:
                {
                    // a null flag counts as false
                    Boolean first = (Boolean) a;
                    Boolean second = (Boolean) b;
                    boolean firstSet = first != null && first.booleanValue();
                    boolean secondSet = second != null && second.booleanValue();
                    return firstSet != secondSet;
                }
            case 1:
                // TextUtils.equals treats two nulls as equal, so null against null returns false.
                return !TextUtils.equals((CharSequence) a, (CharSequence) b);
            default:
                {
                    // Mirrors variant 0: (null, FALSE) returns false, while (TRUE, null) returns
                    // true.
                    Boolean first = (Boolean) a;
                    Boolean second = (Boolean) b;
                    boolean firstSet = first != null && first.booleanValue();
                    boolean secondSet = second != null && second.booleanValue();
                    return firstSet != secondSet;
                }
        }
    }
}
