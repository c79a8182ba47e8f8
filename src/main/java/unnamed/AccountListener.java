package unnamed;

/**
 * Told when the user picked another mining account in the drawer (the choice is already saved as
 * "account_name").
 */
public interface AccountListener {
    void onAccountSelected(AccountItem account);
}
