/*
 * A check box whose typeface follows the app language: the XML textStyle attribute picks bold or
 * regular, and a language tag starting with "zh" chooses LocalApplication.pingFangTypeface over
 * sanFranciscoTypeface.
 */
package com.midalix.midalix.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;

import androidx.appcompat.widget.AppCompatCheckBox;
import unnamed.SettingsPrefs;

public class TTFCheckBox extends AppCompatCheckBox {

    public TTFCheckBox(Context context) {
        // This constructor sets no typeface, so the default one stays.
        super(context, null);
    }

    public TTFCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skipped in the layout editor, where no typeface is applied.
        if (!isInEditMode()) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.pfStyle);
            String textStyleStr = typedArray.getString(R.styleable.pfStyle_textStyle);
            typedArray.recycle();

            String currentLanguage = SettingsPrefs.getLanguageTag();
            if (currentLanguage.startsWith("zh")) {
                if (textStyleStr != null && "bold".equals(textStyleStr)) {
                    this.setTypeface(LocalApplication.pingFangTypeface, Typeface.BOLD);
                } else {
                    this.setTypeface(LocalApplication.pingFangTypeface);
                }
            }else {
                if (textStyleStr != null && "bold".equals(textStyleStr)) {
                    this.setTypeface(LocalApplication.sanFranciscoTypeface, Typeface.BOLD);
                } else {
                    this.setTypeface(LocalApplication.sanFranciscoTypeface);
                }
            }
        }
    }
}
