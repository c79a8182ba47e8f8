package unnamed;

import java.lang.annotation.Annotation;

/**
 * Mapping exception that can also carry the type that was being read
 * when the problem occurred.
 */
public class TargetTypedProperty
extends MappingException
{

    /*
    /**********************************************************************
    /* Additional fields
    /**********************************************************************
     */

    /**
     * Type that was being read, if known; may be {@code null}.
     */
    protected Class<?> _targetType;

    /*
    /**********************************************************************
    /* Life cycle, construction, configuration
    /**********************************************************************
     */

    public TargetTypedProperty(ParseErrorSource refFrom, String propertyName, JavaType targetType) {
        super(refFrom, propertyName);
        Annotation[] annotations = ClassUtil.a;
        // Only the raw class is kept, so generic parameters are dropped. For example, List<String>
        // is stored as List.
        _targetType = targetType == null ? null : targetType.getRawClass();
    }

    @Deprecated
    public static TargetTypedProperty from(ParseErrorSource refFrom, String propertyName)
    {
        // The cast picks the Class overload, since a bare null would match both the JavaType and
        // Class versions.
        return from(refFrom, (Class<?>) null, propertyName);
    }

    /*
    /**********************************************************************
    /* Extended API
    /**********************************************************************
     */

    /**
     * Accessor for the type that was being read, if known; may be {@code null}.
     */
    public Class<?> getTargetType() { return _targetType; }

    /**
     * Sets the raw class of the given type as the new target type and
     * returns this instance.
     */
    public TargetTypedProperty setTargetType(JavaType type) {
        // Unlike the constructor, this dereferences the type, so a null argument throws
        // NullPointerException.
        _targetType = type.getRawClass();
        return this;
    }

    /*
    /**********************************************************************
    /* Factory methods
    /**********************************************************************
     */

    public static TargetTypedProperty from(ParseErrorSource refFrom, JavaType targetType,
                                               String propertyName)
    {
        return new TargetTypedProperty(refFrom, propertyName, targetType);
    }

    /**
     * The class is stored as given, with no raw-class conversion.
     */
    public static TargetTypedProperty from(ParseErrorSource refFrom, Class<?> targetType,
                                               String propertyName)
    {
        return new TargetTypedProperty(refFrom, propertyName, targetType);
    }

    public TargetTypedProperty(ParseErrorSource refFrom, String propertyName, SourceLocation location) {
        // Leaves _targetType null.
        super(refFrom, propertyName, location);
    }

    public TargetTypedProperty(ParseErrorSource refFrom, String propertyName, Class<?> targetType) {
        super(refFrom, propertyName);
        _targetType = targetType;
    }

    public TargetTypedProperty(ParseErrorSource refFrom, String propertyName) {
        // The cast selects the JavaType constructor, which maps null to a null target type. A bare
        // null would be ambiguous among the JavaType, SourceLocation and Class constructors.
        this(refFrom, propertyName, (JavaType) null);
    }
}
