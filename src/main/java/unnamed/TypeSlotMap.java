/*
 * Keeps up to eight class-to-serializer bindings in a small array and looks them up by exact class
 * identity. Adding a binding copies the array one slot longer into a new map, so existing
 * instances are not changed. Once all eight slots are full, the result depends on skipNulls:
 * either an OverflowTypeSlotMap or this same map.
 */
package unnamed;

import java.util.Arrays;

public final class TypeSlotMap extends ContextualValueSerializer
{

    /**
     * Must hold at least three entries, because findContentSerializer reads slots 0 to 2 without
     * checking the length.
     */
    public final TypeBinding bindings[];

    public TypeSlotMap(ContextualValueSerializer contextualvalueserializer, TypeBinding atypebinding[])
    {
        super(contextualvalueserializer);
        bindings = atypebinding;
    }

    @Override
    public final ContextualValueSerializer withResolvedSerializer(Class class1, ValueSerializer valueserializer)
    {
        TypeBinding atypebinding[] = bindings;
        int j = atypebinding.length;
        // Eight matches the cases in findContentSerializer; when the array is full and skipNulls
        // is false, the new binding is not kept.
        if (j == 8)
        {
            if (skipNulls)
            {
                return new OverflowTypeSlotMap(this, class1, valueserializer);
            } else
            {
                return this;
            }
        } else
        {
            atypebinding = Arrays.copyOf(atypebinding, j + 1);
            atypebinding[j] = new TypeBinding(class1, valueserializer);
            return new TypeSlotMap(this, atypebinding);
        }
    }

    @Override
    public final ValueSerializer findContentSerializer(Class class1)
    {
        TypeBinding atypebinding[] = bindings;
        // Matches with ==, so only the exact class is found and a subclass of a bound class is
        // not.
        if (atypebinding[0].type == class1)
        {
            return atypebinding[0].handler;
        }
        if (atypebinding[1].type == class1)
        {
            return atypebinding[1].handler;
        }
        if (atypebinding[2].type == class1)
        {
            return atypebinding[2].handler;
        }
        // remaining slots are checked from the last one down, falling through each case
        switch (atypebinding.length)
        {
            case 8:
                if (atypebinding[7].type == class1)
                {
                    return atypebinding[7].handler;
                }
            case 7:
                if (atypebinding[6].type == class1)
                {
                    return atypebinding[6].handler;
                }
            case 6:
                if (atypebinding[5].type == class1)
                {
                    return atypebinding[5].handler;
                }
            case 5:
                if (atypebinding[4].type == class1)
                {
                    return atypebinding[4].handler;
                }
            case 4:
                if (atypebinding[3].type == class1)
                {
                    return atypebinding[3].handler;
                }
                break;
            default:
                break;
        }
        // Reached when no slot holds class1, for example a three-slot map asked about a fourth
        // class.
        return null;
    }
}
