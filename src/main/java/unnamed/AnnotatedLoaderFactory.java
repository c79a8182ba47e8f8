/*
 * Acts as a Glide model-loader factory and as a set of helpers that fold Java annotations into a
 * ta accumulator, with both roles driven by the untyped introspector field. build casts that field
 * to FileLoader.FileOpener. Each annotation helper casts it to a Jackson AnnotationIntrospector to
 * ask which annotations are bundles. A bundle's meta-annotations are read through bu0.j and added
 * recursively.
 */
package unnamed;

import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.fasterxml.jackson.databind.AnnotationIntrospector;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

public abstract class AnnotatedLoaderFactory implements ModelLoaderFactory {
    public static final bb[] EMPTY_BUNDLES = new bb[0];
    public static final Annotation[] EMPTY_ANNOTATIONS = new Annotation[0];

    /**
     * Held as Object and cast at each use, so it must be an instance of whatever type the called
     * method casts to; a mismatch raises ClassCastException at that call.
     */
    public Object introspector;

    public AnnotatedLoaderFactory(Object introspector) {
        this.introspector = introspector;
    }

    /**
     * The multi-model factory argument is ignored. Here introspector must be a
     * FileLoader.FileOpener, and 2 is passed to MultiTypeModelLoader unchanged.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory unused) {
        return new MultiTypeModelLoader((FileLoader.FileOpener<?>) introspector, 2);
    }

    @Override
    public void teardown() {
    }

    //**********************************************************
    // Public API
    //**********************************************************

    public ta addAnnotations(ta prev,  Annotation[] anns)
    {
        // Each annotation goes through prev.a before its bundle contents are expanded; an empty
        // array returns prev unchanged.
        for (Annotation a : anns) {
            prev = prev.a(a);
            if (((AnnotationIntrospector)introspector).isAnnotationBundle(a)) {
                prev = addBundledAnnotations(prev, a);
            }
        }
        return prev;
    }

    /**
     * Runs the same loop as addAnnotations, but starts from BlankAnnotationSet.INSTANCE instead of
     * a caller-supplied accumulator.
     */
    public ta collectAnnotations(Annotation[] anns) {
        EmptyAnnotationView noAnnotations = ta.a;
        ta c = BlankAnnotationSet.INSTANCE;
        for (Annotation a : anns) {
            c = c.a(a);
            if (((AnnotationIntrospector)introspector).isAnnotationBundle(a)) {
                c = addBundledAnnotations(c, a);
            }
        }
        return c;
    }

    /**
     * Similar to {@link #addAnnotations}, but only adds annotations not yet
     * present in {@code prev}; annotations contained in a bundle are added too.
     */
    public ta addDistinctAnnotations(ta prev,
            Annotation[] anns)
    {
        final AnnotationIntrospector ai = (AnnotationIntrospector) introspector;
        for (Annotation a : anns) {
            // An annotation for which prev.d returns true is skipped entirely, along with any
            // bundle contents it would have contributed.
            if (!prev.d(a)) {
                prev = prev.a(a);
                if (!ai.isAnnotationBundle(a)) {
                    continue;
                }
                // also maybe add bundle-contained annotations
                Class<? extends Annotation> type = a.annotationType();

                for (Annotation metaAnn : bu0.j(type)) {
                    // Target and Retention are left out because they only describe the annotation
                    // type itself. Any other meta-annotation is added when prev.d is false for it,
                    // and is expanded further if it is itself a bundle.
                    if (!(metaAnn instanceof Target) && !(metaAnn instanceof Retention)
                            && !prev.d(metaAnn)) {
                        prev =  prev.a(metaAnn);
                        if (ai.isAnnotationBundle(metaAnn)) {
                            prev = addBundledAnnotations(prev, metaAnn);
                        }
                    }
                }
            }
        }
        return prev;
    }

    public ta addBundledAnnotations(ta c,
            Annotation bundle)
    {
        for (Annotation a : bu0.j(bundle.annotationType())) {
            if (!(a instanceof Target) && !(a instanceof Retention)) {
                if (((AnnotationIntrospector)introspector).isAnnotationBundle(a)) {
                    // A nested bundle is added and walked only when c.d returns false for it,
                    // while plain meta-annotations are added without that check.
                    if (!c.d(a)) {
                        c = c.a(a);
                        c = addBundledAnnotations(c, a);
                    }
                } else {
                    c = c.a(a);
                }
            }
        }
        return c;
    }

    public abstract String getAccessorName();
    public abstract void putByte(Object paramObject, long paramLong, byte paramByte);
    public abstract void putFloat(Object paramObject, long paramLong, float paramFloat);
    public abstract void putDouble(Object paramObject, long paramLong, double paramDouble);
    public abstract void putBoolean(Object paramObject, long paramLong, boolean paramBoolean);
    public abstract float getFloat(long paramLong, Object paramObject);
    public abstract double getDouble(long paramLong, Object paramObject);
    public abstract boolean getBoolean(long paramLong, Object paramObject);
    public abstract void initMemory(AlarmSettingsRepository paramAlarmSettingsRepository);

    /**
     * Leaves introspector null, so it must be assigned before any annotation helper gets a
     * non-empty array, because each loop calls isAnnotationBundle on it.
     */
    public AnnotatedLoaderFactory() {}
}
