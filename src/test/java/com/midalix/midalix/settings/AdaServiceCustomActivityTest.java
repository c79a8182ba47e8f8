/*
 * Checks that the embedded chat takes the app's language from the saved prefs, with zh and TW
 * giving "zh-tw", and that its file-picker callback opens a content picker whose cancelled result
 * reaches the chat as null.
 */
package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.ada.embed.widget.AdaEmbedView;
import unnamed.FileChooserCallback;
import unnamed.SettingsPrefs;

/**
 * The chat assistant inside the app: it starts in the app's language (traditional Chinese as
 * "zh-tw"); a file request opens the picker and a cancelled pick answers the chat with nothing.
 */
public class AdaServiceCustomActivityTest extends StubServerTest {
    @Test
    public void startsInTheAppLanguageAndPicksFiles() {
        SettingsPrefs.prefs.edit().putString("language", "zh").putString("country", "TW").commit();
        AdaServiceCustomActivity activity = Robolectric.buildActivity(AdaServiceCustomActivity.class).setup().get();
        AdaEmbedView chat = activity.findViewById(R.id.adaServiceCustomActivityAdaEmbedView);
        assertEquals(AdaServiceCustomActivity.ADA_HANDLE, chat.getSettings().handle);
        assertEquals("zh-tw", chat.getSettings().language);

        // One-element arrays let the lambda record its call, since captured locals must be
        // effectively final; answered tells a null answer apart from no answer at all.
        Uri[][] answer = new Uri[1][];
        boolean[] answered = new boolean[1];
        boolean handled = chat.getFilePickerCallback().invoke(new FileChooserCallback(value -> {
            answered[0] = true;
            answer[0] = (Uri[]) value;
        }));
        // True means the chat callback took the request rather than leaving it unhandled.
        assertTrue(handled);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Delivers a cancelled result with no data, which should reach the callback as a null
        // array.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertTrue(answered[0]);
        assertNull(answer[0]);
    }
}
