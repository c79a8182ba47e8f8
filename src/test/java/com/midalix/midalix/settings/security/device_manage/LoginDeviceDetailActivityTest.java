/*
 * Loads alice's device list, then opens the detail screen of two rows through openRow and checks
 * which device can be removed and what removing does at the stub. openRow makes the RecyclerView
 * bind and lay out its rows, clicks the row at the given position and returns the intent that
 * click started. A LoginDeviceDetailActivity is then built from that intent.
 */
package com.midalix.midalix.settings.security.device_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A device's details (opened from the device list): the device in use cannot be removed; another
 * device is removed at the stub after the confirmation, which names it.
 */
public class LoginDeviceDetailActivityTest extends StubServerTest {
    private Intent openRow(LoginDeviceListActivity list, int position) {
        list.adapter.notifyDataSetChanged();
        list.recyclerView.measure(0, 0);
        // Without a measure and a layout pass the RecyclerView has no child views, so
        // findViewHolderForAdapterPosition returns null and the click throws; 1080 by 1920 pixels
        // leaves room for the rows used.
        list.recyclerView.layout(0, 0, 1080, 1920);
        list.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void otherDeviceIsRemovedCurrentIsNot() {
        signIn("alice");
        // d1 is the phone this session runs on
        ((ObjectNode) stub.state().user("alice")).put("current_device_id", "d1");
        LoginDeviceListActivity list = Robolectric.buildActivity(LoginDeviceListActivity.class).setup().get();
        awaitAnswers();

        // the harmless mistake the screen prevents: removing the device in use
        LoginDeviceDetailActivity current = Robolectric.buildActivity(LoginDeviceDetailActivity.class, openRow(list, 0)).setup().get();
        assertEquals("Pixel 8", current.deviceName.getText().toString());
        assertEquals(View.GONE, current.removeButton.getVisibility());

        LoginDeviceDetailActivity other = Robolectric.buildActivity(LoginDeviceDetailActivity.class, openRow(list, 1)).setup().get();
        assertEquals("Safari on macOS", other.deviceName.getText().toString());
        assertEquals("Lisbon, PT", other.loginLocation.getText().toString());
        other.removeButton.performClick();
        assertTrue(other.tipsDialog.isShowing());
        String tips = ((android.widget.TextView) other.tipsDialog.findViewById(R.id.temp_content)).getText().toString();
        assertTrue(tips, tips.contains("Safari on macOS"));
        // Only the dialog's confirm button sends the removal, and the device count is read after
        // its answer.
        other.tipsDialog.findViewById(R.id.tv_confirm).performClick();
        awaitAnswers();
        // One device is left and it is d1, so only the device that was confirmed was removed.
        assertEquals(1, stub.state().user("alice").path("devices").size());
        assertEquals("d1", stub.state().user("alice").path("devices").get(0).path("id").asText());
    }
}
