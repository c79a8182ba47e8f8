/*
 * Keeps a TextView's transformation method and input filters in step with an enabled flag for
 * emoji handling. setEnabled stores the flag, wraps or unwraps the transformation method, then
 * rewrites the filter array through getFilters. onInitialized repeats only the transformation
 * step, and only when passed true. The helper starts enabled, and each helper creates one
 * EmojiInputFilter that it reuses.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends TextViewEmojiHelperBase {
    public final EmojiInputFilter emojiInputFilter;
    public boolean enabled;
    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.emojiInputFilter = new EmojiInputFilter(textView);
    }

    public final void updateTransformationMethod() {
        TransformationMethod transformationMethod = this.textView.getTransformationMethod();
        if (this.enabled) {
            // Password transformations are left as they are, and an existing
            // EmojiTransformationMethod is not wrapped a second time.
            if (!(transformationMethod instanceof EmojiTransformationMethod) && !(transformationMethod instanceof PasswordTransformationMethod)) {
                transformationMethod = new EmojiTransformationMethod(transformationMethod);
            }
        } else if (transformationMethod instanceof EmojiTransformationMethod) {
            // Disabling puts back the wrapped delegate; any other method is kept unchanged.
            transformationMethod = ((EmojiTransformationMethod) transformationMethod).delegate;
        }
        this.textView.setTransformationMethod(transformationMethod);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        if (!this.enabled) {
            // When disabled, every EmojiInputFilter is removed, including ones not owned by this
            // helper, and the SparseArray is keyed by position. Example: [A, E, B] gives {1: E},
            // so the result is the two-element array [A, B].
            SparseArray sparseArray = new SparseArray(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                InputFilter inputFilter = inputFilterArr[i];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            // If there is nothing to remove, the caller gets back the same array instance.
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                // Only positions missing from the SparseArray are copied, so the remaining filters
                // keep their order.
                if (sparseArray.indexOfKey(i3) < 0) {
                    inputFilterArr2[i2] = inputFilterArr[i3];
                    i2++;
                }
            }
            return inputFilterArr2;
        }
        // When enabled, this helper's own filter is appended unless that exact instance is already
        // present (checked with ==). Example: [A, B] becomes [A, B, emojiInputFilter], while an
        // EmojiInputFilter from another helper does not count as present.
        int length2 = inputFilterArr.length;
        int i4 = 0;
        while (true) {
            EmojiInputFilter emojiInputFilter = this.emojiInputFilter;
            if (i4 >= length2) {
                int length3 = inputFilterArr.length;
                InputFilter[] inputFilterArr3 = new InputFilter[length3 + 1];
                System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length3);
                inputFilterArr3[length3] = emojiInputFilter;
                return inputFilterArr3;
            }
            if (inputFilterArr[i4] == emojiInputFilter) {
                return inputFilterArr;
            }
            i4++;
        }
    }

    @Override
    public final void onInitialized(boolean z) {
        if (z) {
            updateTransformationMethod();
        }
    }

    @Override
    public final void setEnabled(boolean z) {
        this.enabled = z;
        updateTransformationMethod();
        TextView textView = this.textView;
        // getFilters may return a new array, so it must be set back on the view for the change to
        // take effect.
        textView.setFilters(getFilters(textView.getFilters()));
    }
}
