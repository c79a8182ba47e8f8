package unnamed;

/**
 * The kinds of DispatchRunnable that serve library internals: the exposed-dropdown end-icon
 * delegate's popup state (material) and the ComponentDialog back press (androidx.activity copy).
 * Moved out of DispatchRunnable as they are; nothing in the app builds these kinds. Stays out of
 * the build.
 */
public final class DispatchRunnableLibrary implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnableLibrary(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10: {
                ExposedDropdownMenuEndIconDelegate delegate = (ExposedDropdownMenuEndIconDelegate) this.target;
                boolean bl = delegate.dropdownView.isPopupShowing();
                delegate.setDropdownOpen(bl);
                // pendingClick mirrors whether the popup is showing at this moment.
                delegate.pendingClick = bl;
                return;
            }
            case 5: {
                LifecycleDialog.callSuperOnBackPressed((LifecycleDialog) this.target);
                return;
            }
        }
    }
}
