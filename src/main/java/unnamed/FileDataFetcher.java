package unnamed;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.FileLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDataFetcher implements DataFetcher {

    public Object data;

    public final FileLoader.FileOpener opener;

    public final File file;

    public FileDataFetcher(File file, FileLoader.FileOpener opener) {
        this.file = file;
        this.opener = opener;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final Class getDataClass() {
        return this.opener.getDataClass();
    }

    /**
     * Passes data to opener.close only after loadData has stored it; an IOException from that call is
     * dropped.
     */
    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cleanup() {
        Object obj = this.data;
        if (obj == null) {
            return;
        }
        try {
            this.opener.close(obj);
        } catch (IOException ignored) {
        }
    }

    /**
     * Has nothing to cancel, because loadData finishes before returning.
     */
    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cancel() {
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    /**
     * The opened object is stored before callback.onDataReady so that cleanup can pass it on later. A missing file
     * goes to callback.onLoadFailed.
     */
    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        try {
            Object opened = this.opener.open(this.file);
            this.data = opened;
            callback.onDataReady(opened);
        } catch (FileNotFoundException e) {
            Log.isLoggable("FileLoader", 3);
            callback.onLoadFailed(e);
        }
    }
}
