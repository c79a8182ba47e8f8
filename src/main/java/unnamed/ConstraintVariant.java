/*
 * Reads one Variant element of a constraint layout XML resource, keeping four width and height
 * region bounds and the id of its constraints resource. A layout-typed constraints resource is
 * also inflated and loaded into a ConstraintSetLoader while parsing.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public final class ConstraintVariant {
   /**
    * NaN marks a bound the XML did not set.
    */
   public float widthMoreThanValue = Float.NaN;
   public float heightMoreThanValue = Float.NaN;
   public float widthLessThanValue = Float.NaN;
   public float heightLessThanValue = Float.NaN;
   /**
    * Stays -1 when the element has no constraints attribute.
    */
   public int constraintsId = -1;

   public ConstraintVariant(Context context, XmlResourceParser parser) {
      TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.Variant);
      // getIndexCount covers only the attributes present in the element, so absent ones keep their
      // defaults.
      int len = array.getIndexCount();

      for(int i = 0; i < len; ++i) {
         int attribute = array.getIndex(i);
         if (attribute == R.styleable.Variant_constraints) {
            this.constraintsId = array.getResourceId(attribute, this.constraintsId);
            String type = context.getResources().getResourceTypeName(this.constraintsId);
            context.getResources().getResourceName(this.constraintsId);
            if ("layout".equals(type)) {
               // Inflated with no parent, so the layout root must be a ConstraintLayout or the
               // cast fails.
               View layout = LayoutInflater.from(context).inflate(this.constraintsId, (ViewGroup)null);
               ConstraintSetLoader constraintSet1 = new ConstraintSetLoader();
               constraintSet1.load((ConstraintLayout)layout);
            }
         } else if (attribute == R.styleable.Variant_region_heightLessThan) {
            // getDimension converts the value to pixels, and the current field value is the
            // fallback.
            this.heightLessThanValue = array.getDimension(attribute, this.heightLessThanValue);
         } else if (attribute == R.styleable.Variant_region_heightMoreThan) {
            this.heightMoreThanValue = array.getDimension(attribute, this.heightMoreThanValue);
         } else if (attribute == R.styleable.Variant_region_widthLessThan) {
            this.widthLessThanValue = array.getDimension(attribute, this.widthLessThanValue);
         } else if (attribute == R.styleable.Variant_region_widthMoreThan) {
            this.widthMoreThanValue = array.getDimension(attribute, this.widthMoreThanValue);
         }
      }

      // The TypedArray is recycled only after the loop and is not touched afterwards.
      array.recycle();
   }
}
