/*
 * Switch lookup table indexed by EntryPart ordinal: KEY maps to 1, VALUE to 2, and any other
 * constant stays 0.
 */
package unnamed;

public abstract class EntryPartSwitchMap {
    public static final int[] $SwitchMap$unnamed$EntryPart = new int[EntryPart.values().length];

    static {
        // A NoSuchFieldError leaves that slot at 0.
        try {
            EntryPartSwitchMap.$SwitchMap$unnamed$EntryPart[EntryPart.KEY.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            EntryPartSwitchMap.$SwitchMap$unnamed$EntryPart[EntryPart.VALUE.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }
    }
}
