/*
 * Exposes a CompletableJobImpl as a ListenableFuture. The constructor creates a SettableFuture and
 * registers a FutureCompletionHandler for this object with the job through an
 * ErrorCallbackSubscriber. Each interface method then forwards to that SettableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CompletableJobFuture implements ListenableFuture
{
    public final SettableFuture delegate;

    public CompletableJobFuture( CompletableJobImpl job )
    {
        // The delegate is assigned before this object is handed to the handler, so the handler
        // never finds it unset.
        this.delegate = new SettableFuture();
        FutureCompletionHandler completion = new FutureCompletionHandler( this );
        job.addCompletionHandler( true, new ErrorCallbackSubscriber( completion ) );
    }

    @Override
    public final void addListener( Runnable listener, Executor executor )
    {
        this.delegate.a( listener, executor );
    }

    @Override
    public final boolean cancel( boolean mayInterruptIfRunning )
    {
        return this.delegate.cancel( mayInterruptIfRunning );
    }

    @Override
    public final Object get() throws InterruptedException
    {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled()
    {
        // Cancellation is read from the delegate's field c by a type check rather than through a
        // delegate method.
        return this.delegate.c instanceof y;
    }

    @Override
    public final boolean isDone()
    {
        return this.delegate.isDone();
    }

    @Override
    public final Object get( long timeout, TimeUnit unit ) throws InterruptedException, TimeoutException
    {
        return this.delegate.get( timeout, unit );
    }
}
