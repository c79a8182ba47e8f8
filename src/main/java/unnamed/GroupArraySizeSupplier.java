/*
 * Supplies, as a boxed Integer, how many children of one kind an XML schema group holds, with the
 * kind chosen by a mode set at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;

public final class GroupArraySizeSupplier implements Supplier {
    public final int mode;
    public final GroupImpl group;

    public GroupArraySizeSupplier(GroupImpl impl, int mode) {
        this.mode = mode;
        this.group = impl;
    }

    @Override
    public final Object get() {
        int sizeOfAllArray;
        // Modes 0 to 4 count all, choice, element, any and group children; every other mode,
        // negatives included, counts sequence children. Each call queries the group anew instead
        // of caching a count.
        switch (this.mode) {
            case 0:
                sizeOfAllArray = this.group.sizeOfAllArray();
                return Integer.valueOf(sizeOfAllArray);
            case 1:
                sizeOfAllArray = this.group.sizeOfChoiceArray();
                return Integer.valueOf(sizeOfAllArray);
            case 2:
                sizeOfAllArray = this.group.sizeOfElementArray();
                return Integer.valueOf(sizeOfAllArray);
            case 3:
                sizeOfAllArray = this.group.sizeOfAnyArray();
                return Integer.valueOf(sizeOfAllArray);
            case 4:
                sizeOfAllArray = this.group.sizeOfGroupArray();
                return Integer.valueOf(sizeOfAllArray);
            default:
                sizeOfAllArray = this.group.sizeOfSequenceArray();
                return Integer.valueOf(sizeOfAllArray);
        }
    }
}
