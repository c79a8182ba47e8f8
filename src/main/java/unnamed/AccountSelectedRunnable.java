package unnamed;

/**
 * Runs once the drawer row's selection animation has had time to show: the adapter accepts clicks
 * again and its listener learns the picked account.
 */
public final class AccountSelectedRunnable implements Runnable {
    public final int kind;
    public final AccountSaveClickListener clickListener;
    public final AccountItem account;

    public AccountSelectedRunnable(int kind, AccountSaveClickListener clickListener, AccountItem account) {
        this.kind = kind;
        this.clickListener = clickListener;
        this.account = account;
    }

    @Override
    public final void run() {
        AccountListAdapter adapter = clickListener.adapter;
        adapter.animationInProgress = false;
        if (adapter.listener != null) {
            adapter.listener.onAccountSelected(account);
        }
    }
}
