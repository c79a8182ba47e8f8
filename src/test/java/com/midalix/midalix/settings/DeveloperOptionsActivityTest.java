package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.SettingsPrefs;

/**
 * Developer options: an address that does not start with http is not stored; one that does is
 * kept as the server address for the next start.
 */
public class DeveloperOptionsActivityTest extends StubServerTest {
    @Test
    public void storesOnlyHttpAddresses() {
        DeveloperOptionsActivity activity = Robolectric.buildActivity(DeveloperOptionsActivity.class).setup().get();
        EditText url = activity.findViewById(R.id.urlInput);
        url.setText("ftp://pool.example/");
        activity.findViewById(R.id.btnOK).performClick();
        assertEquals("", SettingsPrefs.getString("debug_connect_url"));

        url.setText(stub.baseUrl());
        activity.findViewById(R.id.btnOK).performClick();
        assertEquals(stub.baseUrl(), SettingsPrefs.getString("debug_connect_url"));
    }
}
