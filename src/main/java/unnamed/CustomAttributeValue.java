/*
 * Reads one CustomAttribute XML element into a typed value and stores it in a map keyed by
 * attribute or method name. loadAttributes walks the styled attributes, keeps the last name and
 * last value it sees, and builds the entry. setValue then writes the value into the field that
 * matches type, so type must be set before setValue, since it picks which cast and field apply.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import androidx.constraintlayout.widget.R;

import java.util.HashMap;

public final class CustomAttributeValue {
    /**
     * True when the name came from methodName rather than attributeName; the copy constructor
     * leaves it false.
     */
    public boolean useMethod = false;
    public int colorValue;
    public boolean booleanValue;
    public float floatValue;
    public int integerValue;
    public String stringValue;
    public ResourceValueType type;

    public CustomAttributeValue() {
    }

    /**
     * Copies only the type from source, then stores value under that type; useMethod and the other
     * value fields are not copied.
     */
    public CustomAttributeValue(CustomAttributeValue source, Object value) {
        this.type = source.type;
        setValue(value);
    }

    public static void loadAttributes(Context context, XmlResourceParser parser, HashMap<String, CustomAttributeValue> map) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.CustomAttribute);
        int indexCount = obtainStyledAttributes.getIndexCount();
        String str = null;
        Object obj = null;
        ResourceValueType resourceValueType = null;
        boolean isMethod = false;
        // If several value attributes appear, each overwrites obj and resourceValueType, so the
        // last one in index order wins; the same holds for the name attributes.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == R.styleable.CustomAttribute_attributeName) {
                str = obtainStyledAttributes.getString(index);
                if (str != null && str.length() > 0) {
                    // Upper-cases only the first character, so "alpha" becomes "Alpha"; an empty
                    // name stays empty.
                    str = Character.toUpperCase(str.charAt(0)) + str.substring(1);
                }
            } else if (index == R.styleable.CustomAttribute_methodName) {
                str = obtainStyledAttributes.getString(index);
                isMethod = true;
            } else if (index == R.styleable.CustomAttribute_customBoolean) {
                obj = Boolean.valueOf(obtainStyledAttributes.getBoolean(index, false));
                resourceValueType = ResourceValueType.BOOLEAN_TYPE;
            } else if (index == R.styleable.CustomAttribute_customColorValue) {
                resourceValueType = ResourceValueType.COLOR_TYPE;
                obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
            } else if (index == R.styleable.CustomAttribute_customColorDrawableValue) {
                resourceValueType = ResourceValueType.COLOR_DRAWABLE_TYPE;
                obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
            } else if (index == R.styleable.CustomAttribute_customPixelDimension) {
                resourceValueType = ResourceValueType.DIMENSION_TYPE;
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so getDimension's result is treated as dp
                // and multiplied by the display density: 10 becomes 20 at a density of 2.
                obj = Float.valueOf(TypedValue.applyDimension(1, obtainStyledAttributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics()));
            } else if (index == R.styleable.CustomAttribute_customDimension) {
                resourceValueType = ResourceValueType.DIMENSION_TYPE;
                obj = Float.valueOf(obtainStyledAttributes.getDimension(index, 0.0f));
            } else if (index == R.styleable.CustomAttribute_customFloatValue) {
                resourceValueType = ResourceValueType.FLOAT_TYPE;
                obj = Float.valueOf(obtainStyledAttributes.getFloat(index, Float.NaN));
            } else if (index == R.styleable.CustomAttribute_customIntegerValue) {
                resourceValueType = ResourceValueType.INT_TYPE;
                obj = Integer.valueOf(obtainStyledAttributes.getInteger(index, -1));
            } else if (index == R.styleable.CustomAttribute_customStringValue) {
                resourceValueType = ResourceValueType.STRING_TYPE;
                obj = obtainStyledAttributes.getString(index);
            } else if (index == R.styleable.CustomAttribute_customReference) {
                resourceValueType = ResourceValueType.REFERENCE_TYPE;
                int resourceId = obtainStyledAttributes.getResourceId(index, -1);
                // When the value is not a resource reference, getResourceId returns -1 and the raw
                // integer is read instead; -1 remains if neither is present.
                if (resourceId == -1) {
                    resourceId = obtainStyledAttributes.getInt(index, -1);
                }
                obj = resourceId;
            }
        }
        // An entry is stored only when both a name and a value were found; if either is missing,
        // the element is dropped without notice, and a repeated name replaces the earlier entry.
        if (!(str == null || obj == null)) {
            CustomAttributeValue attribute = new CustomAttributeValue();
            attribute.type = resourceValueType;
            attribute.useMethod = isMethod;
            attribute.setValue(obj);
            map.put(str, attribute);
        }
        // The TypedArray is released on every normal path, including when nothing is stored.
        obtainStyledAttributes.recycle();
    }

    public final void setValue(Object obj) {
        // A null type throws NullPointerException here, and a value whose class does not match
        // type throws ClassCastException.
        switch (this.type) {
            case INT_TYPE:
            case REFERENCE_TYPE:
                this.integerValue = ((Integer) obj).intValue();
                return;
            case BOOLEAN_TYPE:
                this.booleanValue = ((Boolean) obj).booleanValue();
                return;
            case STRING_TYPE:
                this.stringValue = (String) obj;
                return;
            case COLOR_TYPE:
            case COLOR_DRAWABLE_TYPE:
                this.colorValue = ((Integer) obj).intValue();
                return;
            case FLOAT_TYPE:
                this.floatValue = ((Float) obj).floatValue();
                return;
            case DIMENSION_TYPE:
                this.floatValue = ((Float) obj).floatValue();
                return;
            default:
                return;
        }
    }
}
