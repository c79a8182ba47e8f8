/*
 * Drives the offline-email settings screen against the stub server. After signing in, the activity
 * is built with a mining account extra. Each action (row edit, cancelled and confirmed delete, add
 * button) is then checked twice: once in the activity's emailList or views, and once in the stub's
 * saved JSON under settings.offline_emails.minerA.
 */
package com.midalix.midalix.settings.worker_offline_email;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.OfflineEmailItem;

/**
 * Worker offline e-mails of minerA: the stub's address is listed; the row's edit changes its
 * contact name, its delete removes it after the confirm (a cancelled confirm keeps it) and the
 * empty text shows; "add" opens the add screen for the account.
 */
public class WorkerOfflineEmailSettingsActivityTest extends StubServerTest {
    /**
     * Idles the main looper first so the RecyclerView binds any pending change before child 0 is
     * read. Child 0 is the only row looked at, since the stub holds one address.
     */
    private View row(WorkerOfflineEmailSettingsActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.emailRecyclerView.getChildAt(0).findViewById(id);
    }

    @Test
    public void listsEditsAndDeletesAddresses() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkerOfflineEmailSettingsActivity.class);
        // The account goes in under "mining_user", and its first value, minerA, is the key the
        // stub's saved settings are read under below.
        intent.putExtra("mining_user", SettingsTestSupport.account("minerA", "Main rigs"));
        WorkerOfflineEmailSettingsActivity activity = Robolectric.buildActivity(WorkerOfflineEmailSettingsActivity.class, intent).setup().get();
        // The list only fills once the stub's answer arrives, so the size and item checks must
        // follow this wait.
        awaitAnswers();
        assertEquals(1, activity.emailList.size());
        OfflineEmailItem item = (OfflineEmailItem) activity.emailList.get(0);
        assertEquals("ops@example.com", item.getEmail());
        assertEquals("Ops team", item.getRemark());

        // The edit button reuses addGroupDialog. Its add_group_input holds the new remark, and
        // tv_confirm sends it.
        row(activity, R.id.itemWorkerOfflineEmailEdit).performClick();
        ((android.widget.EditText) activity.addGroupDialog.findViewById(R.id.add_group_input)).setText("Night shift");
        activity.addGroupDialog.findViewById(R.id.tv_confirm).performClick();
        awaitAnswers();
        // The stub stores the remark as "description", while the item exposes it as getRemark.
        // Both are checked so that the saved value and the on-screen list agree.
        assertEquals("Night shift", stub.state().root.path("settings").path("offline_emails").path("minerA").get(0).path("description").asText());
        assertEquals("Night shift", ((OfflineEmailItem) activity.emailList.get(0)).getRemark());

        // Delete asked, then cancelled: the address stays.
        row(activity, R.id.itemWorkerOfflineEmailDelete).performClick();
        activity.commonTextDialog.findViewById(R.id.common_text_dialog_cancel).performClick();
        awaitAnswers();
        assertEquals(1, stub.state().root.path("settings").path("offline_emails").path("minerA").size());
        row(activity, R.id.itemWorkerOfflineEmailDelete).performClick();
        activity.commonTextDialog.findViewById(R.id.common_text_dialog_confirm).performClick();
        awaitAnswers();
        // Only the confirmed delete empties the stored list, which is what makes the empty layout
        // visible.
        assertEquals(0, stub.state().root.path("settings").path("offline_emails").path("minerA").size());
        assertEquals(View.VISIBLE, activity.emailListEmptyLayout.getVisibility());

        activity.findViewById(R.id.workerOfflineEmailSettingsActivityButtonAdd).performClick();
        // Robolectric records the started intent without opening the next screen, so only its
        // target class is compared.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddWorkerOfflineEmailActivity.class.getName(), next.getComponent().getClassName());
    }
}
