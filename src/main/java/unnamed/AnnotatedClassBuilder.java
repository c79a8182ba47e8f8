package unnamed;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.introspect.ClassIntrospector;
import com.fasterxml.jackson.databind.util.Annotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds {@link AnnotatedClass} instances, collecting the annotations of a
 * class together with those of its mix-ins.
 */
public final class AnnotatedClassBuilder
{
	public final static AnnotationsSupport NO_ANNOTATIONS = AnnotationCollector.NO_ANNOTATIONS;

	public final static Class<?> OBJECT_CLASS = Object.class;
	public final static Class<?> ENUM_CLASS = Enum.class;
	public final static Class<?> LIST_CLASS = List.class;
	public final static Class<?> MAP_CLASS = Map.class;

	public final MapperSettings config;

	/**
	 * Main-level annotation introspector used to find annotations for types and
	 * members.
	 */
	public final AnnotationIntrospector introspector;

	public final Class<?> rawType;

	public final Class<?> mixInClass;

	public final ClassIntrospector.MixInResolver mixInResolver;

	public final GenericBindings bindings;

	/**
	 * If true, annotations of the class and its supertypes are collected.
	 */
	public final boolean includeAnnotations;

	/*
	 * /**********************************************************
	 * /* Construction
	 * /**********************************************************
	 */

	public AnnotatedClassBuilder(MapperSettings config, JavaType type, ClassIntrospector.MixInResolver r)
	{
		this.config = config;
		this.rawType = type.getRawClass();
		this.mixInResolver = r;
		this.bindings = type.getBindings();
		// With annotation processing off, the introspector is null and no class annotations are
		// collected.
		AnnotationIntrospector aintr = config.isAnnotationProcessingEnabled() ? config.getAnnotationIntrospector() : null;
		this.introspector = aintr;

		Class<?> mixin = null;
		if (r != null)
		{
			mixin = mixInResolver.findMixInClassFor(rawType);
		}
		// includeAnnotations is false for JDK container types, even with an introspector.
		this.mixInClass = mixin;
		// skip introspection of JDK container types
		this.includeAnnotations = (aintr != null) && !(ClassUtil.isJdkClass(rawType) && type.isContainerType());
	}

	/**
	 * With asList false, the type itself is not added, only its interfaces. Duplicates are
	 * detected by raw class, so the first parameterization seen is kept.
	 */
	public static void addInterfaces(JavaType type, ArrayList<JavaType> types, boolean asList)
	{
		Class<?> rawType = type.getRawClass();
		if (asList)
		{
			// skip duplicates; List and Map are added without their super-interfaces
			int len = types.size();
			for (int i = 0; i < len; ++i)
			{
				if (types.get(i).getRawClass() == rawType)
				{
					return;
				}
			}
			types.add(type);

			// Recursion stops at List and Map, so their super-interfaces never enter the list.
			if (rawType == LIST_CLASS || rawType == MAP_CLASS)
			{
				return;
			}
		}

		for (JavaType intType : type.getInterfaces())
		{
			addInterfaces(intType, types, true);
		}
	}

	/*
	 * Adds the type (if asList), its interfaces and its superclasses, skipping
	 * duplicates. Object and Enum are never included, nor are their supertypes.
	 */
	public static void addSuperTypes(JavaType type, ArrayList<JavaType> types, boolean asList)
	{
		Class<?> cls = type.getRawClass();
		if (cls == OBJECT_CLASS || cls == ENUM_CLASS)
		{
			return;
		}
		if (asList)
		{
			// skip duplicates
			int len = types.size();
			for (int i = 0; i < len; ++i)
			{
				if (types.get(i).getRawClass() == cls)
				{
					return;
				}
			}
			types.add(type);
		}

		// Interfaces are added before the superclass. The order is the type, its interfaces
		// depth-first, then the superclass chain.
		for (JavaType intType : type.getInterfaces())
		{
			addInterfaces(intType, types, true);
		}

		type = type.getSuperClass();
		if (type != null)
		{
			addSuperTypes(type, types, true);
		}
	}

	/*
	 * /**********************************************************
	 * /* Public API
	 * /**********************************************************
	 */

	public static AnnotatedClass create(MapperSettings config,
										Class<?> cls, MapperSettings mixInResolver)
	{
		// Simple case of a pure array conversion?
		if (cls.isArray())
		{
			// An array without a mix-in, or with a null config, gets a plain AnnotatedClass and
			// skips the builder.
			if ((config == null) || (config.findMixInClassFor(cls) == null))
			{
				return new AnnotatedClass(cls);
			}
		}
		return new AnnotatedClassBuilder(config, cls, mixInResolver).build();
	}

	/**
	 * No generic bindings here. A null config means no introspector and no mix-in. Unlike the
	 * JavaType constructor, JDK containers are not excluded.
	 */
	public AnnotatedClassBuilder(MapperSettings config, Class<?> c, ClassIntrospector.MixInResolver r)
	{
		this.config = config;
		this.rawType = c;
		this.mixInResolver = r;
		this.bindings = GenericBindings.emptyBindings();
		Class<?> mixin;
		AnnotationIntrospector aintr;
		if (config == null)
		{
			aintr = null;
			mixin = null;
		}
		else
		{
			aintr = config.isAnnotationProcessingEnabled() ? config.getAnnotationIntrospector() : null;
			mixin = (r == null) ? null : r.findMixInClassFor(rawType);
		}
		this.introspector = aintr;
		this.mixInClass = mixin;
		includeAnnotations = (aintr != null);
	}

	/*
	 * /**********************************************************
	 * /* Building annotations
	 * /**********************************************************
	 */

	public final AnnotationCollector addAnnotations(AnnotationCollector c, Annotation[] anns)
	{
		// The first annotation of each type wins; later ones are skipped. Bundles are expanded
		// right after the bundle itself. Requires a non-null introspector.
		if (anns != null)
		{
			for (Annotation ann : anns)
			{
				if (c.isPresent(ann))
				{
				}
				else
				{
					c = c.addOrOverride(ann);
					if (this.introspector.isAnnotationBundle(ann))
					{
						c = addBundledAnnotations(c, ann);
					}
				}
			}
		}
		return c;
	}

	public final AnnotationCollector addMixIns(AnnotationCollector c,
											   Class<?> target, Class<?> mixin)
	{
		// A null mix-in leaves the collector unchanged.
		if (mixin == null)
		{
			return c;
		}
		// First, annotations from mix-in class itself:
		c = addAnnotations(c, ClassUtil.findClassAnnotations(mixin));
		// and then from its supertypes, up to but not including the target
		for (Object parent : ClassUtil.findSuperClasses(mixin, target, false))
		{
			c = addAnnotations(c, ClassUtil.findClassAnnotations((Class<?>) parent));
		}
		return c;
	}

	public final AnnotationCollector addBundledAnnotations(AnnotationCollector c,
														   Annotation bundle)
	{
		// Adds the meta-annotations of a bundle, skipping @Target and @Retention;
		// nested bundles are expanded recursively
		for (Annotation ann : ClassUtil.findClassAnnotations(bundle.annotationType()))
		{
			// Target and Retention appear on every annotation type, so they are never copied from
			// a bundle. Each annotation is added before recursing, so isPresent stops a bundle
			// that carries itself from looping.
			if (ann instanceof Target)
			{
			}
			else if (ann instanceof Retention)
			{
			}
			else if (c.isPresent(ann))
			{
			}
			else
			{
				c = c.addOrOverride(ann);
				if (this.introspector.isAnnotationBundle(ann))
				{
					c = addBundledAnnotations(c, ann);
				}
			}
		}
		return c;
	}

	/*
	 * /**********************************************************
	 * /* Internal methods: building annotations
	 * /**********************************************************
	 */

	/**
	 * Collects the annotations of the class, its supertypes and the applicable
	 * mix-ins.
	 */
	public final Annotations collectAnnotations(List<JavaType> superTypes)
	{
		if (introspector != null)
		{
			// Mix-ins are used only with a resolver, and for a MixInRegistry only when it actually
			// has mix-ins.
			final boolean useMixins = (this.mixInResolver != null)
					&& (!(mixInResolver instanceof MixInRegistry)
					|| ((MixInRegistry) mixInResolver).hasMixIns());
			if ((useMixins) || includeAnnotations)
			{
				// Since earlier annotations win, precedence is: the class mix-in, the class,
				// supertype mix-ins and supertypes in list order, then the Object mix-in.
				AnnotationCollector annotations = EmptyAnnotationCollector.INSTANCE;
				// the class itself comes first: its mix-in, then its own annotations
				if (this.mixInClass != null)
				{
					annotations = addMixIns(annotations, this.rawType, this.mixInClass);
				}
				if (includeAnnotations)
				{
					annotations = addAnnotations(annotations, ClassUtil.findClassAnnotations(this.rawType));
				}
				for (int end = superTypes.size(), i = 0; i < end; ++i)
				{
					final JavaType type = superTypes.get(i);
					if (useMixins)
					{
						Class<?> cls = type.getRawClass();
						annotations = addMixIns(annotations, cls, this.mixInResolver.findMixInClassFor(cls));
					}
					if (includeAnnotations)
					{
						annotations = addAnnotations(annotations, ClassUtil.findClassAnnotations(type.getRawClass()));
					}
				}

				// mix-in for Object is added last
				if (useMixins)
				{
					annotations = addMixIns(annotations, Object.class, this.mixInResolver.findMixInClassFor(Object.class));
				}
				return annotations.asAnnotations();
			}
		}
		return NO_ANNOTATIONS;
	}

	public final AnnotatedClass build()
	{
		// With an empty list, only the class, its mix-in and the Object mix-in contribute.
		// addSuperTypes is not used here.
		List<JavaType> superTypes = Collections.emptyList();
		Annotations annotations = collectAnnotations(superTypes);

		// Needs a non-null config for getTypeFactory().
		return new AnnotatedClass(
				null,
				this.rawType,
				superTypes,
				this.mixInClass,
				annotations,
				this.bindings,
				this.introspector,
				this.mixInResolver,
				this.config.getTypeFactory(),
				this.includeAnnotations);
	}

}
