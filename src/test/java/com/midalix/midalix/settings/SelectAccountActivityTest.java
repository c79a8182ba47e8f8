/*
 * Opens SelectAccountActivity for alice with settings_type 102 and checks its filteredAccounts
 * list as the search text changes. It then lays out the RecyclerView by hand so a row can be
 * tapped, and reads the intent that tap starts through the Robolectric shadow.
 */
package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The account picker for alerts ("settings_type" 102): alice's two accounts, filtered by the search
 * text; a tapped account opens its alert settings. A search without a match lists nothing.
 */
public class SelectAccountActivityTest extends StubServerTest {
    @Test
    public void listsFiltersAndOpensAnAccount() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAccountActivity.class);
        intent.putExtra("settings_type", 102);
        SelectAccountActivity activity = Robolectric.buildActivity(SelectAccountActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(2, activity.filteredAccounts.size());

        EditText search = activity.findViewById(R.id.selectAccountActivitySearchInput);
        // Searching "B" keeps only minerB, so part of a name is enough for a match.
        search.setText("B");
        assertEquals(1, activity.filteredAccounts.size());
        assertEquals("minerB", activity.filteredAccounts.get(0).getName());

        search.setText("nobody");
        assertEquals(0, activity.filteredAccounts.size());

        // Clearing the search brings both accounts back, which makes position 0 minerA again, as
        // the extra checked below expects.
        search.setText("");
        RecyclerView list = activity.findViewById(R.id.accountList);
        // The list is measured and laid out by hand so that findViewHolderForAdapterPosition(0)
        // has a bound holder to click. The 1080 by 1920 bounds leave room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmSettingsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("minerA", next.getStringExtra("account_name"));
    }
}
