package unnamed;

import com.fasterxml.jackson.databind.util.Annotations;

import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * {@link Annotations} backed by a map from annotation type to annotation.
 */
public final class AnnotationMap implements Annotations
{
	/**
	 * Null until the first add. Every accessor treats null as empty.
	 */
	public HashMap<Class<?>, Annotation> annotations;

	public AnnotationMap()
	{
	}

	public AnnotationMap(HashMap<Class<?>, Annotation> annotations)
	{
		this.annotations = annotations;
	}

	/**
	 * Combines the annotations of two maps into a new one; if either is null or
	 * empty, the other one is returned as is.
	 *
	 * @param primary    map whose entries win on conflicts
	 * @param secondary  map whose entries are overridden on conflicts
	 */
	public static AnnotationMap merge(AnnotationMap primary, AnnotationMap secondary)
	{

		// May return an argument instance itself rather than a copy, and returns null when both
		// are null.
		if (primary == null || primary.annotations == null || primary.annotations.isEmpty())
		{
			return secondary;
		}
		if (secondary == null || secondary.annotations == null || secondary.annotations.isEmpty())
		{
			return primary;
		}

		// Secondary entries go in first so that primary entries overwrite them on the same
		// annotation type.
		HashMap<Class<?>, Annotation> map = new HashMap<Class<?>, Annotation>();
		for (Annotation ann : secondary.annotations.values())
		{
			map.put(ann.annotationType(), ann);
		}
		for (Annotation ann : primary.annotations.values())
		{
			map.put(ann.annotationType(), ann);
		}
		return new AnnotationMap(map);
	}

	/*
	 * /**********************************************************
	 * /* Adding annotations
	 * /**********************************************************
	 */

	public final void add(Annotation ann)
	{
		if (this.annotations == null)
		{
			this.annotations = new HashMap<Class<?>, Annotation>();
		}
		// A later annotation of the same type replaces the earlier one.
		Annotation prev = this.annotations.put(ann.annotationType(), ann);
		if (prev != null && prev.equals(ann))
		{
		}
	}

	/*
	 * /**********************************************************
	 * /* Annotations impl
	 * /**********************************************************
	 */

	@Override
	public final <A extends Annotation> A get(Class<A> cls)
	{
		if (this.annotations == null)
		{
			return null;
		}
		// Keys are always annotationType(), so the cast matches the requested class.
		return (A) this.annotations.get(cls);
	}

	@Override
	public final boolean has(Class<?> cls)
	{
		if (this.annotations == null)
		{
			return false;
		}
		return this.annotations.containsKey(cls);
	}

	@Override
	public final boolean hasOneOf(Class<? extends Annotation>[] types)
	{
		if (this.annotations != null)
		{
			for (int i = 0, len = types.length; i < len; ++i)
			{
				if (this.annotations.containsKey(types[i]))
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final int size()
	{
		return this.annotations == null ? 0 : this.annotations.size();
	}

	/*
	 * /**********************************************************
	 * /* Other
	 * /**********************************************************
	 */

	@Override
	public final String toString()
	{
		if (this.annotations == null)
		{
			// Distinguishes a map that was never populated from an empty one.
			return "[null]";
		}
		return annotations.toString();
	}
}
