/*
 * Builds a Typeface from a single font family object by reflection. getCreateFamiliesMethod looks
 * up Typeface's non-public createFromFamiliesWithDefault, which takes a one-element family array,
 * a fallback family name and two ints, and makes it accessible. createTypeface then calls that
 * method statically, with the object placed in a new array.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceFromFamilies extends TypefaceCreator {
    @Override
    public final Typeface createTypeface(Object obj) {
        Integer num;
        Object[] objArr;
        try {
            num = -1;
            objArr = new Object[4];
            objArr[0] = Array.newInstance(familyClass, 1);
            objArr[1] = "sans-serif";
            // Both int arguments are passed as -1.
            objArr[2] = num;

            objArr[3] = num;
            Array.set(objArr[0], 0, obj);
            return (Typeface) createFromFamilies.invoke(null, objArr);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are logged and the method returns null, so callers must handle a
            // null Typeface.
            ExceptionLogger.log(e);
        }
        return null;
    }

    @Override
    public final Method getCreateFamiliesMethod(Class cls) throws NoSuchMethodException {
        Class[] clsArr = {Array.newInstance(cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE};
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", clsArr);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
