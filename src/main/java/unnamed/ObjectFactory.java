/*
 * A serializable factory contract that produces an AccessorStrategy for a class, with separate
 * methods for builder classes (which also get their bean description), plain objects and records.
 */
package unnamed;

import java.io.Serializable;

public abstract class ObjectFactory implements Serializable {
    private static final long serialVersionUID = 1L;

    public abstract AccessorStrategy forBuilder(MapperSettings config, AnnotatedClassInfo annotatedClass, BeanDescriptionInfo beanDescription);

    public abstract AccessorStrategy forPOJO(MapperSettings config, AnnotatedClassInfo annotatedClass);

    public abstract AccessorStrategy forRecord(MapperSettings config, AnnotatedClassInfo annotatedClass);
}
