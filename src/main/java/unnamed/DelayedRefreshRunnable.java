/*
 * Refreshes the miners fragment's worker list and header from SettingsPrefs, with the action
 * picked by the index given at construction. Index 0 only reloads workers: through a page request
 * when "miners_pagination_is_open" is set, and a full load otherwise. Any other index first syncs
 * the header. A non-empty stored wallet address selects the wallet header with coin switching
 * disabled, and an empty one the read-only account header with coin switching enabled. The flag
 * changed records whether the shown account or coin differed from the stored ones, and together
 * with "miners_need_refresh" it decides how the list is reloaded.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;

import java.util.Locale;

public final class DelayedRefreshRunnable implements Runnable
{
    public final int index;
    public final ReadOnlyMinersFragment fragment;

    public DelayedRefreshRunnable( ReadOnlyMinersFragment fragment, int index )
    {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        int kind = this.index;
        ReadOnlyMinersFragment fragment = this.fragment;
        switch ( kind )
        {
            case 0:
            {
                if ( SettingsPrefs.getBoolean( "miners_pagination_is_open" ) )
                {
                    fragment.presenter.requestWorkerPage( -2, 0, true );
                }
                else
                {
                    fragment.presenter.loadWorkers( true, true );
                }
                break;
            }
            default:
            {
                String accountName = SettingsPrefs.getString( "account_name" );
                // The stored wallet address is written to the fragment before it is tested, so
                // later fragment code sees the current value even when nothing else changes.
                fragment.walletAddress = SettingsPrefs.getString( "wallet_address" );
                // 1 when the shown account or coin changed and the list has to be reloaded
                int changed;
                if ( !TextUtils.isEmpty( fragment.walletAddress ) )
                {
                    // Both the shown account name and the shown coin display name must equal the
                    // stored ones for the header to be left alone. A difference in either rebuilds
                    // it.
                    if ( fragment.accountNameTop.getText().equals( accountName ) && fragment.currencyName.getText().toString().equals( SettingsPrefs.getString( "current_coin_display_name" ) ) )
                    {
                        changed = 0;
                    }
                    else
                    {
                        fragment.changeCoinArrow.setVisibility( View.GONE );
                        fragment.changeCoinButton.setClickable( false );
                        fragment.accountNameTop.setText( accountName );
                        String description = SettingsPrefs.getString( "account_description" );

                        if ( !StringUtils2.isEmpty( description ) )
                        {
                            fragment.topAccountDescription.setText( description );
                        }
                        else
                        {
                            fragment.topAccountDescription.setText( accountName );
                        }

                        fragment.presenter.accountName = accountName;
                        String coin = SettingsPrefs.getString( "current_coin" );
                        String coinDisplayName = SettingsPrefs.getString( "current_coin_display_name" );
                        ImageLoader.load( fragment.hostActivity2, ImageLoader.iconFor( coin ), fragment.currencyIcon );
                        fragment.currencyName.setText( coinDisplayName );
                        // Lowercasing with Locale.ENGLISH keeps the result independent of the
                        // device locale.
                        fragment.presenter.currency = SettingsPrefs.getString( "current_coin" ).toLowerCase( Locale.ENGLISH );
                        changed = 1;
                    }

                    // This runs whether or not the header changed, so the description set above is
                    // replaced here, with the wallet address rather than the account name as the
                    // fallback.
                    String description = SettingsPrefs.getString( "account_description" );
                    if ( !StringUtils2.isEmpty( description ) )
                    {
                        fragment.topAccountDescription.setText( description );
                    }
                    else
                    {
                        fragment.topAccountDescription.setText( fragment.walletAddress );
                    }
                }
                else
                {
                    changed = 0;
                    fragment.changeCoinArrow.setVisibility( View.VISIBLE );
                    fragment.changeCoinButton.setClickable( true );
                    // Only a new account name rebuilds the read-only description from the stored
                    // key and marks the list for reload.
                    if ( !fragment.readonlyAccountName.getText().equals( accountName ) )
                    {
                        changed = 1;
                        fragment.readonlyAccountName.setText( accountName );
                        String keyDetail = SettingsPrefs.getString( "api_key" );
                        keyDetail = ViewUtils.formatKey( keyDetail, accountName );
                        fragment.readonlyAccountDescription.setText( AccountItem.describe( fragment.hostActivity, accountName, keyDetail ) );
                        fragment.presenter.accountName = accountName;
                    }

                    if ( !fragment.currencyName.getText().toString().equals( SettingsPrefs.getString( "current_coin_display_name" ) ) )
                    {
                        String coin = SettingsPrefs.getString( "current_coin" );
                        int position = 0;

                        // Find the stored coin in the list, falling back to the first entry.
                        while ( true )
                        {
                            // The loop ends on the first case-insensitive match, or when position
                            // reaches the list size, which selects entry 0. For example, with
                            // coins btc and eth, a stored "ETH" picks entry 1 and "ltc" picks
                            // entry 0. The list needs at least one entry for get(selected) to
                            // succeed.
                            int selected = position;
                            if ( position >= fragment.currencies.size() )
                            {
                                selected = 0;
                            }
                            else
                            {
                                if ( !coin.equalsIgnoreCase( ((CurrencyItem) fragment.currencies.get( position )).getCurrency() ) )
                                {
                                    ++position;
                                    continue;
                                }
                            }

                            CurrencyItem currencyItem = (CurrencyItem) fragment.currencies.get( selected );
                            fragment.showCurrency( currencyItem );
                            fragment.presenter.currency = currencyItem.getCurrency().toLowerCase( Locale.ENGLISH );
                            // Any mismatch of the shown coin name counts as a change, even when
                            // the fallback entry 0 is the one shown.
                            changed = 1;
                            break;
                        }
                    }
                }

                // With no refresh flag and no change, only the non-paginated list is reloaded, via
                // loadWorkers(true, false), and an open pagination is left as it is. Otherwise the
                // reload matches index 0.
                if ( !SettingsPrefs.getBoolean( "miners_need_refresh" ) && changed == 0 )
                {
                    if ( !SettingsPrefs.getBoolean( "miners_pagination_is_open" ) )
                    {
                        fragment.presenter.loadWorkers( true, false );
                    }
                }
                else if ( SettingsPrefs.getBoolean( "miners_pagination_is_open" ) )
                {
                    fragment.presenter.requestWorkerPage( -2, 0, true );
                }
                else
                {
                    fragment.presenter.loadWorkers( true, true );
                }
            }
        }

    }
}
