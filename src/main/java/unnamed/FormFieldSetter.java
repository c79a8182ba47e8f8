/*
 * Adapts one of six indexed setters on an OOXML form-field data object to a BiConsumer, chosen by
 * an opcode fixed at construction. accept treats its first argument as the Integer index and its
 * second as the element, then calls the matching set…Array method.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDecimalNumber;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFFCheckBox;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFFName;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFFTextInput;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFFDataImpl;

public final class FormFieldSetter implements BiConsumer {
    public final int opcode;

    public final CTFFDataImpl data;

    public FormFieldSetter(CTFFDataImpl data, int opcode) {
        this.opcode = opcode;
        this.data = data;
    }

    @Override
    public final void accept(Object i, Object ctName) {
        // Opcodes 0 to 4 select label, name, enabled, check box and text input. Every other value,
        // negatives included, falls to setCalcOnExitArray. An argument of the wrong type throws
        // ClassCastException, and a null index throws NullPointerException when unboxed.
        switch(this.opcode) {
            case 0:
                this.data.setLabelArray((Integer) i, (CTDecimalNumber)ctName);
                break;
            case 1:
                this.data.setNameArray((Integer) i, (CTFFName)ctName);
                break;
            case 2:
                this.data.setEnabledArray((Integer) i, (CTOnOff)ctName);
                break;
            case 3:
                this.data.setCheckBoxArray((Integer) i, (CTFFCheckBox)ctName);
                break;
            case 4:
                this.data.setTextInputArray((Integer) i, (CTFFTextInput)ctName);
                break;
            default:
                this.data.setCalcOnExitArray((Integer) i, (CTOnOff)ctName);
                break;
        }

    }


}
