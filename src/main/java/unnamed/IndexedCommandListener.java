package unnamed;

import com.midalix.midalix.pool.holders.CommandDialog;

/**
 * The actions of the pool header's add-device popup (kind 16). The header builds that popup but
 * never shows it (adding a device goes through the scan screen), so none of its actions can be
 * chosen and each one does nothing.
 */
public final class IndexedCommandListener implements CommandDialog.OnCommandDialogEventListener {
    public final int kind;

    public IndexedCommandListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onLabelClick() {
    }

    @Override
    public void onFirstAction() {
    }

    @Override
    public void onSecondAction() {
    }
}
