/*
 * Implements Closeable by getting the EventStore from the mEventStore provider and closing it. The
 * provider is resolved only when close runs, so it must be set before then.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.io.Closeable;
import java.io.IOException;

import javax.inject.Provider;

public final class EventStoreCloser implements Closeable {
    public Provider sourceProvider;

    public PushMessageHandler handler;

    public Provider configProvider;

    public Provider mEventStore;

    public Provider serviceProvider;

    @Override public final void close() throws IOException {
        ((EventStore) mEventStore.get()).close();
    }
}
