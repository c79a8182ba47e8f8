/*
 * Builds a static table, sized to Alignment.values() and filled once at class load: START maps to
 * 1, END to 2, CENTER to 3, and any other constant keeps 0.
 */
package unnamed;

// Maps Alignment ordinals to the case numbers used by switch statements.
public abstract class AlignmentSwitchMap {
    public static final int[] $SwitchMap$unnamed$Alignment = new int[Alignment.values().length];

    static {
        // Each store sits in its own try, so a constant missing at run time only skips its own
        // entry.
        try {
            $SwitchMap$unnamed$Alignment[Alignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Alignment[Alignment.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Alignment[Alignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
