/*
 * Writes one element at a given position into one of the repeated color-transform arrays of a
 * CTPresetColorImpl, working as a BiConsumer that takes (index, value). The kind fixed at
 * construction picks the array. Values 0 through 19 each map to their own setter, and every other
 * value falls through to setSatModArray, giving 21 targets. The value is cast to whatever element
 * type the chosen setter expects.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPresetColorImpl;

public final class PresetColorModSetter implements BiConsumer {

  /**
   * Values 0 to 19 each pick one array; any other value, negative ones included, picks the satMod
   * array.
   */
  public final int kind;

  public final CTPresetColorImpl target;

  public PresetColorModSetter(CTPresetColorImpl target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object index, Object value) {
    int kind = this.kind;
    CTPresetColorImpl target = this.target;
    // The index must be a boxed Integer; unboxing throws NullPointerException on null, and the
    // cast throws ClassCastException on other types.
    int position = (Integer)index;
    // For example, kind 5 with (2, v) calls setAlphaOffArray(2, (CTFixedPercentage) v); a value of
    // another type throws ClassCastException before anything is written.
    switch(kind) {
      case 0:
        target.setGreenModArray(position, (CTPercentage)value);
        return;
      case 1:
        // hueMod and alphaMod take CTPositivePercentage; shade, alpha and tint take
        // CTPositiveFixedPercentage; alphaOff takes CTFixedPercentage; all the rest take
        // CTPercentage.
        target.setHueModArray(position, (org.openxmlformats.schemas.drawingml.x2006.main.CTPositivePercentage)value);
        return;
      case 2:
        target.setRedModArray(position, (CTPercentage)value);
        return;
      case 3:
        target.setGreenArray(position, (CTPercentage)value);
        return;
      case 4:
        target.setBlueModArray(position, (CTPercentage)value);
        return;
      case 5:
        target.setAlphaOffArray(position, (CTFixedPercentage)value);
        return;
      case 6:
        target.setShadeArray(position, (org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage)value);
        return;
      case 7:
        target.setLumArray(position, (CTPercentage)value);
        return;
      case 8:
        target.setAlphaArray(position, (org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage)value);
        return;
      case 9:
        target.setTintArray(position, (org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage)value);
        return;
      case 10:
        target.setRedOffArray(position, (CTPercentage)value);
        return;
      case 11:
        target.setBlueArray(position, (CTPercentage)value);
        return;
      case 12:
        target.setSatArray(position, (CTPercentage)value);
        return;
      case 13:
        target.setSatOffArray(position, (CTPercentage)value);
        return;
      case 14:
        target.setGreenOffArray(position, (CTPercentage)value);
        return;
      case 15:
        target.setLumOffArray(position, (CTPercentage)value);
        return;
      case 16:
        target.setBlueOffArray(position, (CTPercentage)value);
        return;
      case 17:
        target.setLumModArray(position, (CTPercentage)value);
        return;
      case 18:
        target.setAlphaModArray(position, (org.openxmlformats.schemas.drawingml.x2006.main.CTPositivePercentage)value);
        return;
      case 19:
        target.setRedArray(position, (CTPercentage)value);
        return;
      default:
        target.setSatModArray(position, (CTPercentage)value);
    }
  }
}
