package com.midalix.midalix.readonly.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.midalix.midalix.readonly.QrPictures;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.SettingsPrefs;

/**
 * Opened from the album list with a folder's pictures: picking a picture reads its QR code
 * (zxing). A read-only link signs in and opens the read-only main screen; a picture without a
 * code goes back to the scan screen with an empty code.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectPhotoActivityTest extends ReadOnlyTestBase {
    @Test
    public void aPictureOfALinkOpensTheLink() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String link = QrPictures.save(QrPictures.qr("https://www.apool.example/mining-user/" + FAMILY_LINK, 400), new File(dir, "link.png"));
        String plain = QrPictures.save(QrPictures.plain(400), new File(dir, "plain.png"));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(link);
        paths.add(plain);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPhotoActivity.class).putStringArrayListExtra(null, paths);
        SelectPhotoActivity activity = Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup().get();

        activity.onPhotoSelected(link);
        awaitAnswers();
        assertEquals(FAMILY_LINK, SettingsPrefs.getString("api_key"));
        assertEquals("minerA", SettingsPrefs.getString("account_name"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadOnlyMainActivity.class.getName(), next.getComponent().getClassName());

        // the harmless mistake: a picture without a code is handed back with no code
        SelectPhotoActivity again = Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup().get();
        again.onPhotoSelected(plain);
        assertEquals(222, shadowOf(again).getResultCode());
        assertNull(shadowOf(again).getResultIntent().getStringExtra("code"));
        assertEquals(Activity.class.isInstance(again), true);
    }
}
