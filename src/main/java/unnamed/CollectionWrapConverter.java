/*
 * Converts a deserialized set, list, map or collection into the JDK wrapper picked by kind. Kinds
 * 1 to 3 rebuild a one-element singleton after checking the size, 4 to 6 return unmodifiable
 * views, 7 to 10 return synchronized views, and any other kind passes the object through
 * unchanged. Both b() and getInputType() report the type given to the constructor.
 */
package unnamed;

import com.fasterxml.jackson.databind.util.Converter;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.midalix.midalix.utils.ErrorUtils;

public final class CollectionWrapConverter implements Converter {
    public final w82 inputType;
    public final int kind;

    public CollectionWrapConverter(int i, w82 javaType) {
        this.inputType = javaType;
        this.kind = i;
    }

    /**
     * Accepts exactly one entry; a size of 0 or 2 goes to ErrorUtils.throwIllegalArgument with the
     * count in the message.
     */
    public static void checkSingletonSize(int i) {
        if (i != 1) {
            ErrorUtils.throwIllegalArgument(MapBuilder.concat(i, "Can not deserialize Singleton container from ", " entries"));
        }
    }

    @Override
    public final Object a(Object obj) {
        // Null passes straight through, before any cast can fail.
        if (obj == null) {
            return null;
        }
        List list;
        // Each cast follows kind, so an object of the wrong shape for its kind fails with
        // ClassCastException.
        switch (kind) {
            case 1:
                Set set = (Set) obj;
                checkSingletonSize(set.size());
                return Collections.singleton(set.iterator().next());
            case 2:
                list = (List) obj;
                checkSingletonSize(list.size());
                return Collections.singletonList(list.get(0));
            case 3:
                Map map = (Map) obj;
                checkSingletonSize(map.size());
                Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
                return Collections.singletonMap(entry.getKey(), entry.getValue());
            case 4:
                return Collections.unmodifiableSet((Set) obj);
            case 5:
                return Collections.unmodifiableList((List) obj);
            case 6:
                return Collections.unmodifiableMap((Map) obj);
            case 7:
                return Collections.synchronizedSet((Set) obj);
            case 8:
                return Collections.synchronizedCollection((Collection) obj);
            case 9:
                return Collections.synchronizedList((List) obj);
            case 10:
                return Collections.synchronizedMap((Map) obj);
            default:
                return obj;
        }
    }

    @Override
    public final w82 b() {
        return this.inputType;
    }

    @Override
    public final w82 getInputType() {
        return this.inputType;
    }
}
