/*
 * Declares an empty listener interface with no methods to implement.
 */
package com.midalix.midalix.settings.accountlist;

public interface AccountFunctionsDialog$OnAccountFunctionsDialogListener
{
}
