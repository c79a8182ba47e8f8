package unnamed;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.introspect.ClassIntrospector;
import com.fasterxml.jackson.databind.introspect.TypeResolutionContext;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Collects the member methods of a class, together with the annotations of
 * matching mix-in methods, keyed by method signature.
 */
public final class AnnotatedMethodCollector extends AnnotatedLoaderFactory
{
    /**
     * If true, the annotations of a class method not already present are added to an entry that
     * already exists for the same key; if false, they are dropped.
     */
    public final boolean mergeAnnotations;
    public final ClassIntrospector.MixInResolver mixInResolver;

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    public AnnotatedMethodCollector(AnnotationIntrospector intr, ClassIntrospector.MixInResolver r, boolean mergeAnnotations) {
        super(intr);
        // Without an introspector no mix-in resolver is kept.
        mixInResolver = (intr == null) ? null : r;
        this.mergeAnnotations = mergeAnnotations;
    }

    /*
    /**********************************************************
    /* Public API
    /**********************************************************
     */

    /**
     * Main entry point
     */
    public final void collectMethods(TypeResolutionContext typeContext, Class recordType,
                                        LinkedHashMap<MethodKey, MemberCollectorEntry> methodBlueprints,
                                        Class mixInCls)
    {
        // Ok: first, any mix-ins?

        if (mixInCls != null) {
            // Mix-ins go first, so their annotations are already in the map when class methods
            // with the same key arrive. A null recordType collects only mix-ins.
            collectMixIns(typeContext, recordType, methodBlueprints, mixInCls);
        }

        if (recordType != null) {
            for (Method m : ClassUtil.getClassMethods(recordType)) {
                if (!isIncludedMethod(m)) {
                    continue;
                }

                MethodKey key = new MethodKey(m);
                // Existing member? Merging needed?
                var entry = methodBlueprints.get(key);
                if (entry == null) { // no, brand new
                    // Without an introspector no annotations are collected
                    var annotations = (introspector == null)
                            ? EmptyAnnotationCollector.INSTANCE
                            : collectAnnotations(m.getDeclaredAnnotations());
                    methodBlueprints.put(key, new MemberCollectorEntry(typeContext, m, annotations));
                } else {
                    if (mergeAnnotations) {
                        entry.annotations = addDistinctAnnotations(entry.annotations, m.getDeclaredAnnotations());
                    }

                    Method existingM = entry.method;
                    // An entry created from a mix-in has no method; the first matching class
                    // method fills it in.
                    if (existingM == null) {
                        entry.method = m;
                    } else if (Modifier.isAbstract(existingM.getModifiers())) {
                        if (!Modifier.isAbstract(m.getModifiers())) {
                            entry.method = m;
                            entry.typeContext = typeContext;
                        }
                    }
                }
            }
        }
    }

    /**
     * Mix-in entries carry a null method and only hold annotations until a class method with the
     * same key fills them in.
     */
    public final void collectMixIns(TypeResolutionContext typeContext, Class targetType,
                               LinkedHashMap<MethodKey, MemberCollectorEntry> methodBlueprints,
                               Class mixInCls) {
        // Then methods from mix-in
        if (introspector != null) {
            // The mix-in class and its super types, up to the target type
            List<Class<?>> mixIns;
            // A mix-in equal to the target type or to Object adds no methods.
            if (mixInCls != null && mixInCls != targetType && mixInCls != Object.class) {
                ArrayList<Class<?>> superTypes = new ArrayList<>(8);
                mixIns = superTypes;
                ClassUtil.addSuperTypes(mixInCls, targetType, superTypes);
            } else {
                mixIns = Collections.emptyList();
            }
            for (Class<?> mixIn : mixIns) {
                for (Method m : mixIn.getDeclaredMethods()) {
                    if (!isIncludedMethod(m)) {
                        continue;
                    }

                    MethodKey key = new MethodKey(m);
                    var entry = methodBlueprints.get(key);
                    var annotations = m.getDeclaredAnnotations();
                    if (entry == null) {
                        entry = new MemberCollectorEntry(typeContext, null, collectAnnotations(annotations));
                        methodBlueprints.put(key, entry);
                    } else {
                        entry.annotations = addAnnotations(entry.annotations, annotations);
                    }
                }
            }
        }
    }

    /**
     * Getters with no parameters and setters with one pass the parameter test; methods with three
     * or more parameters are skipped.
     */
    public static boolean isIncludedMethod(Method m) {
        // Skips static, synthetic and bridge methods and those with more than two parameters
        return !Modifier.isStatic(m.getModifiers())
                && !m.isSynthetic()
                && !m.isBridge()
                && (m.getParameterTypes().length <= 2);
    }
}
