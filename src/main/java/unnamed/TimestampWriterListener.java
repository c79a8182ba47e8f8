/*
 * Acts as both a POIFS writer listener and a timestamp HTTP method handler. In each role it passes
 * the same byte array to a helper: once on a writer event, and once when an HTTP connection is
 * handed over.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.poi.poifs.crypt.DataSpaceMapUtils;
import org.apache.poi.poifs.crypt.dsig.services.TimeStampSimpleHttpClient;
import org.apache.poi.poifs.filesystem.POIFSWriterEvent;
import org.apache.poi.poifs.filesystem.POIFSWriterListener;

public final class TimestampWriterListener implements POIFSWriterListener, TimeStampSimpleHttpClient.MethodHandler {

    public final byte[] data;

    public TimestampWriterListener(byte[] data) {

        // The array is stored as given, so later changes by the caller are seen by both callbacks.
        this.data = data;
    }

    @Override
    public void processPOIFSWriterEvent(POIFSWriterEvent event) {

        DataSpaceMapUtils.a(data, event);
    }

    @Override
    public void handle(HttpURLConnection connection) throws IOException {

        TimeStampSimpleHttpClient.a(data, connection);
    }
}
