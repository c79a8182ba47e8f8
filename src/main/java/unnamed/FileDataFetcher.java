package unnamed;

import android.util.Log;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.FileLoader.FileOpener;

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
    public final Class a() {
        return this.opener.a();
    }

    /**
     * Passes data to opener.d only after g has stored it; an IOException from that call is
     * dropped.
     */
    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void c() {
        Object obj = this.data;
        if (obj == null) {
            return;
        }
        try {
            this.opener.d(obj);
        } catch (IOException ignored) {
        }
    }

    /**
     * Has nothing to cancel, because g finishes before returning.
     */
    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cancel() {
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final DataSource d() {
        return DataSource.LOCAL;
    }

    /**
     * The opened object is stored before callback.e so that c can pass it on later. A missing file
     * goes to callback.f.
     */
    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void g(Priority priority, DataFetcher.DataCallback callback) {
        try {
            Object opened = this.opener.b(this.file);
            this.data = opened;
            callback.e(opened);
        } catch (FileNotFoundException e) {
            Log.isLoggable("FileLoader", 3);
            callback.f(e);
        }
    }
}
