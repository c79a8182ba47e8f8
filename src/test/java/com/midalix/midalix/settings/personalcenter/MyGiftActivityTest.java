/*
 * Opens the gift list for a user with gifts and for one without. It checks the list's item count
 * and the empty view, both after the stub has answered.
 */
package com.midalix.midalix.settings.personalcenter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My gifts: alice has two gifts of the catalogue; bob has none and sees the empty text. */
public class MyGiftActivityTest extends StubServerTest {
    @Test
    public void listsTheGifts() {
        signIn("alice");
        MyGiftActivity activity = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        awaitAnswers();
        RecyclerView list = activity.findViewById(R.id.rv_display_gift_list);
        // The count is read from the RecyclerView's adapter, not from any field of the activity.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.nullView).getVisibility());
    }

    @Test
    public void userWithoutGiftsSeesTheEmptyText() {
        signIn("bob");
        MyGiftActivity activity = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        awaitAnswers();
        // Bob has no gifts, so the nullView stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nullView).getVisibility());
    }
}
