/*
 * Click handler for a group list row. The action code chosen at construction decides which
 * callback on the adapter's listener fires, and the row's item is found from the holder's current
 * position.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final ViewHolderGroup holder;
    public final GroupListAdapter host;

    @Override
    public final void onClick(View v) {
        GroupListAdapter host = this.host;
        ViewHolderGroup holder = this.holder;
        switch (action) {
            case 0 -> {
                List items = host.items;
                // Picking works only in display mode 1, and position -1 and indexes past the list
                // end are ignored. The position is stored before the callback runs, so the
                // listener can read lastPosition and selectedGroupId.
                if (host.displayMode == 1) {
                    int position = holder.getPosition();
                    if (position != -1 && position < items.size()) {
                        host.lastPosition = position;
                        host.selectedGroupId = ((GroupItem) items.get(position)).getId();

                        host.deleteTagListener.onGroupPicked((GroupItem) items.get(host.lastPosition));
                    }
                }
            }
            case 1 -> {
                host.selectedPosition = holder.getPosition();
                host.deleteTagListener.onDeleteRequested();
                // Runs TaskRunnable3 with code 23 after 200 ms, on the looper of the thread
                // handling the click.
                new Handler().postDelayed(new TaskRunnable3(this, 23), 200L);
            }
            case 2 -> host.deleteTagListener.onEditGroup((GroupItem) host.items.get(holder.getPosition()));
            default -> host.deleteTagListener.onGroupAction((GroupItem) host.items.get(holder.getPosition()));
        }
    }

    public ItemClickListener(GroupListAdapter host, ViewHolderGroup holder, int action) {


        this.action = action;
        this.holder = holder;
        this.host = host;
    }
}
