/*
 * Wraps one unset call on a CTTextCharacterProperties as a Runnable, with the property picked by a
 * selector fixed at construction. Running the task removes that single attribute or child element
 * from the text properties, for example lang, sz or latin. Selectors 0 through 26 each name one
 * property, and any other value falls to the default, which calls unsetErr.
 */
package unnamed;

import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;

public final class TextPropertiesUnsetTask implements Runnable {
    public final int selector;
    /**
     * Only a reference is held, so the task acts on the object's state at the time run is called,
     * not when the task was built.
     */
    public final CTTextCharacterProperties properties;

    public TextPropertiesUnsetTask(CTTextCharacterProperties properties, int selector) {
        this.selector = selector;
        this.properties = properties;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Case order has no effect: selector 0 reaches unsetLn at the bottom, and only values
        // outside 0 to 26 run the default.
        switch (this.selector) {
            default:
                // Each branch returns right after its one call, so a single run unsets exactly one
                // property.
                this.properties.unsetErr();
                return;
            case 1:
                this.properties.unsetExtLst();
                return;
            case 2:
                this.properties.unsetCap();
                return;
            case 3:
                this.properties.unsetLang();
                return;
            case 4:
                this.properties.unsetU();
                return;
            case 5:
                this.properties.unsetHlinkMouseOver();
                return;
            case 6:
                this.properties.unsetKumimoji();
                return;
            case 7:
                this.properties.unsetBaseline();
                return;
            case 8:
                this.properties.unsetB();
                return;
            case 9:
                this.properties.unsetHighlight();
                return;
            case 10:
                this.properties.unsetKern();
                return;
            case 11:
                this.properties.unsetDirty();
                return;
            case 12:
                this.properties.unsetEffectLst();
                return;
            case 13:
                this.properties.unsetSpc();
                return;
            case 14:
                this.properties.unsetStrike();
                return;
            case 15:
                this.properties.unsetAltLang();
                return;
            case 16:
                this.properties.unsetEffectDag();
                return;
            case 17:
                this.properties.unsetBmk();
                return;
            case 18:
                this.properties.unsetSz();
                return;
            case 19:
                this.properties.unsetHlinkClick();
                return;
            case 20:
                this.properties.unsetSym();
                return;
            case 21:
                this.properties.unsetCs();
                return;
            case 22:
                this.properties.unsetEa();
                return;
            case 23:
                this.properties.unsetLatin();
                return;
            case 24:
                this.properties.unsetI();
                return;
            case 25:
                this.properties.unsetNormalizeH();
                return;
            case 26:
                this.properties.unsetNoProof();
                return;
            case 0:
                this.properties.unsetLn();
                return;
        }
    }
}
