/*
 * Wraps the removal of one kind of colour modifier child from an sRGB colour element as a
 * Consumer. The constructor fixes which remover is called, and each accept call passes its
 * argument as the index of the child to remove. The same instance can therefore be handed to code
 * that only knows Consumer and be invoked repeatedly with different indices.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSRgbColorImpl;

public final class ColorModifierRemover implements Consumer
{
    /**
     * Selects which remove method accept calls; it is final, so one instance always removes the
     * same modifier kind.
     */
    public final int kind;
    /**
     * Colour element the removals act on; the constructor stores the reference it was given, so
     * removals change the caller's element.
     */
    public final CTSRgbColorImpl color;

    public ColorModifierRemover(final CTSRgbColorImpl color, final int kind) {
        this.kind = kind;
        this.color = color;
    }

    /**
     * The argument must be an Integer: any other type throws ClassCastException, and null throws
     * NullPointerException when unboxed, before anything is removed.
     */
    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            // Default branch: kind 27, -1 or any value not listed below removes a red offset.
            default: {
                this.color.removeRedOff((Integer)o);
                return;
            }
            // Kind 0: new ColorModifierRemover(color, 0).accept(2) removes the hue modulation
            // child at index 2.
            case 0: {
                this.color.removeHueMod((Integer)o);
                return;
            }
            case 1: {
                this.color.removeBlueOff((Integer)o);
                return;
            }
            case 2: {
                this.color.removeGamma((Integer)o);
                return;
            }
            case 3: {
                this.color.removeGreenOff((Integer)o);
                return;
            }
            case 4: {
                this.color.removeLumOff((Integer)o);
                return;
            }
            case 5: {
                this.color.removeBlue((Integer)o);
                return;
            }
            case 6: {
                this.color.removeSatMod((Integer)o);
                return;
            }
            case 7: {
                this.color.removeGray((Integer)o);
                return;
            }
            case 8: {
                this.color.removeRed((Integer)o);
                return;
            }
            case 9: {
                this.color.removeGreen((Integer)o);
                return;
            }
            case 10: {
                this.color.removeLumMod((Integer)o);
                return;
            }
            case 11: {
                this.color.removeInvGamma((Integer)o);
                return;
            }
            case 12: {
                this.color.removeAlphaMod((Integer)o);
                return;
            }
            case 13: {
                this.color.removeBlueMod((Integer)o);
                return;
            }
            case 14: {
                this.color.removeInv((Integer)o);
                return;
            }
            case 15: {
                this.color.removeHueOff((Integer)o);
                return;
            }
            case 16: {
                this.color.removeGreenMod((Integer)o);
                return;
            }
            case 17: {
                this.color.removeSat((Integer)o);
                return;
            }
            case 18: {
                this.color.removeLum((Integer)o);
                return;
            }
            case 19: {
                this.color.removeHue((Integer)o);
                return;
            }
            // Kinds 20, 12 and 22 cover the three alpha variants: plain, modulation and offset.
            case 20: {
                this.color.removeAlpha((Integer)o);
                return;
            }
            case 21: {
                this.color.removeTint((Integer)o);
                return;
            }
            case 22: {
                this.color.removeAlphaOff((Integer)o);
                return;
            }
            case 23: {
                this.color.removeShade((Integer)o);
                return;
            }
            case 24: {
                this.color.removeRedMod((Integer)o);
                return;
            }
            case 25: {
                this.color.removeComp((Integer)o);
                return;
            }
            case 26: {
                this.color.removeSatOff((Integer)o);
                return;
            }
        }
    }
}
