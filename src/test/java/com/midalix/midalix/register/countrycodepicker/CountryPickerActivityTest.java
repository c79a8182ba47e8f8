/*
 * Checks the calling-code picker against the stub: after sign-in it lists as many countries as the
 * stub serves, filters as the search text changes, and returns a picked code with result code 2.
 * Filtering happens within setText, so the assertions can follow it directly.
 */
package com.midalix.midalix.register.countrycodepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.CountryItem;

/**
 * The calling-code picker (opened by the phone screens): it lists the stub's codes; a search that
 * matches nothing shows an empty list; "+81" finds Japan, whose code is returned.
 */
public class CountryPickerActivityTest extends StubServerTest {
    @Test
    public void searchFindsAndReturnsACode() {
        signIn("bob");
        CountryPickerActivity activity = Robolectric.buildActivity(CountryPickerActivity.class).setup().get();
        awaitAnswers();
        assertEquals(stub.state().root.path("login").path("country_calling_codes").size(), activity.countries.size());
        EditText search = activity.findViewById(R.id.searchEditText);

        // the harmless mistake: a query no country matches
        search.setText("Atlantis");
        // A query with no match keeps the search list shown, but with zero rows.
        assertEquals(View.VISIBLE, activity.searchList.getVisibility());
        assertEquals(0, activity.filteredCountries.size());

        search.setText("+81");
        assertEquals(1, activity.filteredCountries.size());
        assertEquals("Japan", ((CountryItem) activity.filteredCountries.get(0)).name);
        // A RecyclerView creates view holders only after layout; measure(0, 0) passes unspecified
        // specs, then layout gives it a screen-sized area so that row 0 exists.
        activity.searchList.measure(0, 0);
        activity.searchList.layout(0, 0, 1080, 1920);
        android.widget.TextView row = activity.searchList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.country_name);
        assertEquals("Japan  +81", row.getText().toString());
        activity.searchList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The returned code drops the plus sign: "+81" comes back as "81", with region JP.
        assertEquals("81", result.getStringExtra("phoneCode"));
        assertEquals("JP", result.getStringExtra("regionCode"));
    }
}
