package unnamed;

/**
 * Runs when a picker's slide-out animation ends: kind 2 closes a TimePickerDialog, kind 4 a
 * TimePickerDialog2, each through the plain Dialog dismissal. Other kinds belong to their callers'
 * parts.
 */
public final class DialogDismissCallback implements Runnable {
    public final Object target;
    public final int kind;

    public DialogDismissCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                TimePickerDialog.dismissImmediately((TimePickerDialog) target);
                return;
            case 4:
                TimePickerDialog2.finishDismiss((TimePickerDialog2) target);
                return;
            default:
                return;
        }
    }
}
