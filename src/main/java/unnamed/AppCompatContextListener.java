/*
 * Runs once the activity's context is available: it takes the activity's delegate, makes that
 * delegate the LayoutInflater factory for the delegate's context when no factory is set yet, has a
 * saved-state holder consume the state stored under the "androidx:appcompat" key, then creates the
 * delegate.
 */
package unnamed;

import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

public final class AppCompatContextListener implements OnContextAvailableListener {
    public final AppCompatActivity appCompatActivity;

    public AppCompatContextListener(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }

    @Override
    public final void a(ComponentActivity componentActivity) {
        AppCompatActivity appcompatactivity = appCompatActivity;
        ActivityDelegate delegate = appcompatactivity.a1();
        // The cast requires the returned delegate to be an ActivityDelegateImpl; any other type
        // throws ClassCastException.
        ActivityDelegateImpl delegateImpl = (ActivityDelegateImpl) delegate;
        // Install the delegate as layout inflater factory unless one is already set
        LayoutInflater inflater = LayoutInflater.from(delegateImpl.context);
        if (inflater.getFactory() == null) {
            inflater.setFactory2(delegateImpl);
        } else {
            // An existing factory is left in place; the result of this call is discarded.
            inflater.getFactory2();
        }
        ((RawSqlQuery) appcompatactivity.r.i).consumeRestoredState("androidx:appcompat");
        delegate.create();
    }
}
