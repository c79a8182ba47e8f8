/*
 * Gives a radio button the PingFang typeface when the app language tag starts with zh and San
 * Francisco otherwise, the same in both constructors. Unlike the text fields, it reads no bold
 * style.
 */
package com.midalix.midalix.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.midalix.midalix.LocalApplication;

import androidx.appcompat.widget.AppCompatRadioButton;
import unnamed.SettingsPrefs;

public class TTFRadioButton extends AppCompatRadioButton {


    public TTFRadioButton(Context context) {
        super(context, null);

        if (SettingsPrefs.getLanguageTag().startsWith("zh")) {
            setTypeface(LocalApplication.pingFangTypeface);
        } else {
            setTypeface(LocalApplication.sanFranciscoTypeface);
        }
    }

    public TTFRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (SettingsPrefs.getLanguageTag().startsWith("zh")) {
            setTypeface(LocalApplication.pingFangTypeface);
        } else {
            setTypeface(LocalApplication.sanFranciscoTypeface);
        }
    }

}
