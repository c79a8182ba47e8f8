/*
 * Exception type for data-binding failures that carries the Java type involved and, when one is
 * known, the introspected bean description and property. Each instance is raised from either a
 * parse-error source or a JsonGenerator. Each of those takes either a bean description plus a
 * property, or just a type, which gives four constructors. Each static from method passes its
 * arguments unchanged to the matching constructor.
 */
package unnamed;

import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;

public class PropertyDefinition extends JsonMappingException
{
    /**
     * Type of property; null when built from a missing bean description.
     */
    protected final JavaType _type;
    /**
     * Introspected bean information, if available.
     */
    protected transient BeanDescription _beanDesc;
    /**
     * Transient like the bean description, so Java serialization drops it and a deserialized
     * instance sees null here.
     */
    protected transient BeanPropertyDefinition _property;

    public PropertyDefinition(ParseErrorSource paramParseErrorSource, String paramString, BeanDescription paramBeanDescription, BeanPropertyDefinition paramAnnotatedMember)
    {
        super(paramParseErrorSource, paramString);
        // The type is taken from the description, so a null description gives a null type and
        // never a NullPointerException.
        this._type = (paramBeanDescription == null ? null : paramBeanDescription._type);
        this._beanDesc = paramBeanDescription;
        this._property = paramAnnotatedMember;
    }

    /**
     * These overloads differ only in the first argument's type, so passing a null literal there
     * needs a cast to pick one.
     */
    public static PropertyDefinition from(ParseErrorSource paramParseErrorSource, String paramString, BeanDescription paramBeanDescription, BeanPropertyDefinition paramAnnotatedMember)
    {
        return new PropertyDefinition(paramParseErrorSource, paramString, paramBeanDescription, paramAnnotatedMember);
    }

    public BeanDescription getBeanDescription()
    {
        return this._beanDesc;
    }

    public BeanPropertyDefinition getProperty()
    {
        return this._property;
    }

    public JavaType getType()
    {
        return this._type;
    }

    public static PropertyDefinition from(ParseErrorSource paramParseErrorSource, String paramString, JavaType paramJavaType)
    {
        return new PropertyDefinition(paramParseErrorSource, paramString, paramJavaType);
    }

    public static PropertyDefinition from(JsonGenerator paramJsonGenerator, String paramString, BeanDescription paramBeanDescription, BeanPropertyDefinition paramAnnotatedMember)
    {
        return new PropertyDefinition(paramJsonGenerator, paramString, paramBeanDescription, paramAnnotatedMember);
    }

    public static PropertyDefinition from(JsonGenerator paramJsonGenerator, String paramString, JavaType paramJavaType)
    {
        return new PropertyDefinition(paramJsonGenerator, paramString, paramJavaType);
    }

    public PropertyDefinition(JsonGenerator paramJsonGenerator, String paramString, JavaType paramJavaType)
    {
        super(paramJsonGenerator, paramString);
        // With only a type there is no description or property, so both of their getters return
        // null for instances made this way.
        this._type = paramJavaType;
        this._beanDesc = null;
        this._property = null;
    }

    public PropertyDefinition(ParseErrorSource paramParseErrorSource, String paramString, JavaType paramJavaType)
    {
        super(paramParseErrorSource, paramString);
        this._type = paramJavaType;
        this._beanDesc = null;
        this._property = null;
    }

    public PropertyDefinition(JsonGenerator paramJsonGenerator, String paramString, BeanDescription paramBeanDescription, BeanPropertyDefinition paramAnnotatedMember)
    {
        super(paramJsonGenerator, paramString);
        this._type = (paramBeanDescription == null ? null : paramBeanDescription._type);
        this._beanDesc = paramBeanDescription;
        this._property = paramAnnotatedMember;
    }
}
