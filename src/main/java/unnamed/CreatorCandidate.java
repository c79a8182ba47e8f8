/*
 * Bundles a creator with per-parameter data and the introspector used to look up parameter names.
 * construct builds one CreatorParameter per creator parameter, pairing it with its injectable id
 * and the entry of propDefs at the same position. The lookup methods then index that array by
 * parameter position, so paramIndex must lie between 0 and paramCount minus 1.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.introspect.a;

public final class CreatorCandidate {
    public final AnnotationIntrospector introspector;
    public final AnnotatedCreator creator;
    public final CreatorParameter[] params;
    public final int paramCount;

    public CreatorCandidate(AnnotationIntrospector intro, AnnotatedCreator creator, CreatorParameter[] params, int paramCount) {
        this.introspector = intro;
        this.creator = creator;
        this.params = params;
        this.paramCount = paramCount;
    }

    public static CreatorCandidate construct(AnnotationIntrospector intr, AnnotatedCreator creator,
                                             a[] propDefs)
    {
        final int paramCount = creator.getParameterCount();
        CreatorParameter[] params = new CreatorParameter[paramCount];
        for (int i = 0; i < paramCount; ++i) {
            AnnotatedParameter param = creator.getParameter(i);
            JacksonInject.a injId = intr.findInjectableValue(param);
            // A null propDefs leaves every entry null; otherwise it must have at least paramCount
            // entries, matched by position.
            a prop = (propDefs == null) ? null : propDefs[i];
            params[i] = new CreatorParameter(param, prop, injId);
        }
        return new CreatorCandidate(intr, creator, params, paramCount);
    }

    public PropertyName findImplicitName(int paramIndex)
    {
        AnnotatedParameter param = params[paramIndex].parameter;
        String name = introspector.findImplicitPropertyName(param);
        // A null or empty implicit name counts as none, so null is returned.
        if (name != null && !name.isEmpty()) {
            return PropertyName.construct(name);
        }
        return null;
    }

    public PropertyName findExplicitName(int paramIndex)
    {
        a prop = params[paramIndex].annotation;
        // Returns null when no entry of type a was supplied for this parameter.
        return (prop == null) ? null : prop.getFullName();
    }

    public a getProperty(int paramIndex) {
        return params[paramIndex].annotation;
    }

    @Override
    public String toString() {
        return creator.toString();
    }
}
