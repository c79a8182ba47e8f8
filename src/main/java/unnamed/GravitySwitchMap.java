/*
 * Gives each Alignment ordinal a case number for switches: START 1, END 2, CENTER 3, and 0 for any
 * other constant.
 */
package unnamed;

/**
 * Maps the constants of {@link Alignment} to switch case indices.
 */
public abstract class GravitySwitchMap {
    public static final int[] $SwitchMap$unnamed$Alignment = new int[Alignment.values().length];

    static {
        // Separate try blocks let a constant absent at run time stay 0 without failing class
        // setup.
        try {
            $SwitchMap$unnamed$Alignment[Alignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Alignment[Alignment.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Alignment[Alignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
