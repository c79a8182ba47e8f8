/*
 * Adapts one indexed array setter of a spreadsheet rich-text string to a BiConsumer of position
 * and value. Selector 0 replaces a phonetic run, and any other selector replaces a rich-text run,
 * each at the given zero-based position.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPhoneticRun;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRElt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;

/**
 * Calls one indexed array setter of a {@link CTRstImpl}, chosen by {@code kind}.
 */
public final class CtrstSetter implements BiConsumer {
    public final int kind;
    public final CTRstImpl impl;

    public CtrstSetter(CTRstImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final void accept(Object index, Object value) {
        // The index must be an Integer, and the value must match the element type of the chosen
        // setter; otherwise a cast throws ClassCastException.
        int position = (Integer) index;
        switch (kind) {
            case 0:
                impl.setRPhArray(position, (CTPhoneticRun) value);
                return;
            default:
                impl.setRArray(position, (CTRElt) value);
                return;
        }
    }
}
