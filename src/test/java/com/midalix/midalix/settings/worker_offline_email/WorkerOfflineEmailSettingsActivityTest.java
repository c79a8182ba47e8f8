package com.midalix.midalix.settings.worker_offline_email;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.OfflineEmailItem;

/**
 * Worker offline e-mails of minerA: the stub's address is listed, its contact name is changed and
 * it is deleted after the confirm; "add" opens the add screen for the account. Cancelling the
 * delete confirm keeps the address.
 */
public class WorkerOfflineEmailSettingsActivityTest extends StubServerTest {
    @Test
    public void listsEditsAndDeletesAddresses() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkerOfflineEmailSettingsActivity.class);
        intent.putExtra("mining_user", SettingsTestSupport.account("minerA", "Main rigs"));
        WorkerOfflineEmailSettingsActivity activity = Robolectric.buildActivity(WorkerOfflineEmailSettingsActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(1, activity.emailList.size());
        OfflineEmailItem item = activity.emailList.get(0);
        assertEquals("ops@example.com", item.getEmail());
        assertEquals("Ops team", item.getRemark());

        // Delete asked, then cancelled.
        activity.commonTextDialog.setTag(item);
        activity.commonTextDialog.showWithButtons("", item.getEmail(), "", "");
        activity.commonTextDialog.findViewById(R.id.common_text_dialog_cancel).performClick();
        awaitAnswers();
        assertEquals(1, stub.state().root.path("settings").path("offline_emails").path("minerA").size());

        activity.addGroupDialog.setTag(item);
        activity.addGroupDialog.show();
        ((android.widget.EditText) activity.addGroupDialog.findViewById(R.id.add_group_input)).setText("Night shift");
        activity.addGroupDialog.findViewById(R.id.tv_confirm).performClick();
        awaitAnswers();
        assertEquals("Night shift", stub.state().root.path("settings").path("offline_emails").path("minerA").get(0).path("description").asText());
        assertEquals("Night shift", activity.emailList.get(0).getRemark());

        activity.findViewById(R.id.workerOfflineEmailSettingsActivityButtonAdd).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddWorkerOfflineEmailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deletingTheLastAddressShowsTheEmptyText() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkerOfflineEmailSettingsActivity.class);
        intent.putExtra("mining_user", SettingsTestSupport.account("minerA", "Main rigs"));
        WorkerOfflineEmailSettingsActivity activity = Robolectric.buildActivity(WorkerOfflineEmailSettingsActivity.class, intent).setup().get();
        awaitAnswers();
        activity.emailListAdapter.notifyDataSetChanged();
        activity.commonTextDialog.setTag(activity.emailList.get(0));
        activity.commonTextDialog.showWithButtons("", "", "", "");
        activity.commonTextDialog.findViewById(R.id.common_text_dialog_confirm).performClick();
        awaitAnswers();
        assertEquals(0, stub.state().root.path("settings").path("offline_emails").path("minerA").size());
        assertEquals(View.VISIBLE, activity.emailListEmptyLayout.getVisibility());
    }
}
