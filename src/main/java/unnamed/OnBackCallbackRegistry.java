/*
 * Connects back-press callbacks to the BackEventDispatcher held in a LazyValue built in the
 * constructor around an initializer that receives this registry. addCallback wraps a callback in a
 * Subscription and puts it at the front of the dispatcher's handler list. It then attaches a
 * lifecycle observer to the owner's resource and gives the callback a closeable that removes that
 * observer. registerWithDispatcher feeds a platform OnBackInvokedDispatcher into the same
 * dispatcher through two BackInvokedHandler inputs. Both paths reach the dispatcher through
 * getDispatcher.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashSet;

public final class OnBackCallbackRegistry {

    public final LazyValue dispatcher;

    public final Runnable callback;

    public OnBackCallbackRegistry( Runnable onBackInvokedCallback ) {
        this.callback = onBackInvokedCallback;
        this.dispatcher = ResourceUtils.lazy( new BackDispatcherInitializer( this , 0 ) );
    }

    public final void addCallback( BackPressedCallback onBackPressedCallback , LifecycleOwner owner ) {

        // getClass() acts as a null check: a null callback throws NullPointerException before any
        // state changes.
        onBackPressedCallback.getClass();

        Resource2 resource = owner.k();
        // An owner whose resource is already DESTROYED gets nothing registered, and the callback's
        // subscriptions and closeables stay untouched.
        if ( resource.state == LifecycleState.DESTROYED ) {
            return;
        }

        LifecycleBackCallback observer = new LifecycleBackCallback( onBackPressedCallback , owner );
        Subscription subscription = new Subscription( onBackPressedCallback , observer );
        onBackPressedCallback.subscriptions.add( subscription );

        subscription.setRequested( false );
        CallbackDispatcher callbackDispatcher = getDispatcher().callbackDispatcher;
        callbackDispatcher.getClass();
        // Only a subscription newly added to the callbacks set goes on to the processor; if the
        // set already holds it, this step is skipped.
        if ( ( (LinkedHashSet) callbackDispatcher.callbacks ).add( subscription ) ) {
            CallbackProcessor processor = (CallbackProcessor) callbackDispatcher.processor;
            // A subscription may belong to only one dispatcher. registry is assigned right after
            // insertion, so this check must run before that assignment.
            if ( subscription.registry != null ) {
                throw new IllegalArgumentException( "Handler '" + subscription + "' is already registered with a dispatcher".toString() );
            }
            // addFirst puts the newest subscription ahead of earlier ones, and refresh is then
            // called on the updated list.
            processor.handlers.addFirst( subscription );
            subscription.registry = callbackDispatcher;
            processor.refresh();
        }

        // The observer is created after dispatcher registration, so it receives a subscription
        // that is already in place.
        LifecycleObserverAdapter observer2 = new LifecycleObserverAdapter( subscription , this , resource );
        resource.addObserver( observer2 );

        // Closing the callback detaches the lifecycle observer again
        AutoCloseable autoCloseable = () -> resource.removeObserver( observer2 );
        onBackPressedCallback.closeables.add( autoCloseable );

    }

    public final BackEventDispatcher getDispatcher() {
        return (BackEventDispatcher) dispatcher.getValue();
    }

    public final void registerWithDispatcher( OnBackInvokedDispatcher dispatcher ) {
        // Both inputs wrap the same platform dispatcher, built with values 0 and 1000000 and added
        // with 1 and 0 respectively. Keep each pair together when changing either one.
        getDispatcher().callbackDispatcher.addInput( new BackInvokedHandler( dispatcher , 0 ) , 1 );
        getDispatcher().callbackDispatcher.addInput( new BackInvokedHandler( dispatcher , 1000000 ) , 0 );
    }

}
