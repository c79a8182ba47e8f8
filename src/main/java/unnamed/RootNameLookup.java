/*
 * Caches the root name for each class. A lookup first checks an LRU map keyed by class; on a miss
 * it asks the annotation introspector for an explicit root name and otherwise uses the class's
 * simple name. The map is transient and readResolve returns a new instance, so a deserialized
 * lookup always starts with an empty cache.
 */
package unnamed;

import java.io.Serializable;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.BasicBeanDescription;
import com.fasterxml.jackson.databind.util.LRUMap;

public class RootNameLookup implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * Starts sized for 20 entries and holds at most 200, after which older entries are evicted.
     */
    protected transient LRUMap _rootNames = new LRUMap(20, 200);

    public PropertyName findRootName(Class<?> cls, MapperConfig config) {
        ClassKey classKey = new ClassKey(cls);
        PropertyName cached = (PropertyName) this._rootNames.get(classKey);
        if (cached != null) {
            return cached;
        }
        BeanDescription beanDescription = config.introspectClassAnnotations(cls);
        PropertyName findRootName = config.getAnnotationIntrospector().findRootName(((BasicBeanDescription) beanDescription).getClassInfo());
        // A missing annotation, or one without a simple name, falls back to the class name.
        // Example: class com.x.Order with no annotation yields "Order".
        if (findRootName == null || !findRootName.hasSimpleName()) {
            findRootName = PropertyName.construct(cls.getSimpleName());
        }
        this._rootNames.put(classKey, findRootName);
        return findRootName;
    }

    public Object readResolve() {
        return new RootNameLookup();
    }

    /**
     * Delegates by raw class, so all parameterizations of one class share a cache entry.
     */
    public PropertyName findRootName(JavaType javaType, MapperConfig config) {
        return findRootName(javaType.getRawClass(), config);
    }
}
