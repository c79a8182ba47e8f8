/*
 * Glide model loader whose kind selects the model type: raw byte arrays, strings or objects whose
 * text starts with "data:image", or files. buildLoadData keys the cache on the model itself and
 * pairs it with a fetcher built from the extra collaborator.
 */
package unnamed;

import com.bumptech.glide.load.model.ByteArrayLoader.Converter;
import com.bumptech.glide.load.model.FileLoader.FileOpener;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;

/**
 * Multiple kinds of {@link com.bumptech.glide.load.model.ModelLoader}.
 */
public final class MultiTypeModelLoader implements ModelLoader {
    /**
     * Its type depends on kind: 0 a ByteArrayLoader.Converter, 1 a DataDecoder, otherwise a
     * FileLoader.FileOpener. A mismatch throws ClassCastException in buildLoadData.
     */
    public final Object extra;
    public final int kind;

    public MultiTypeModelLoader(Object extra, int kind) {
        this.kind = kind;
        this.extra = extra;
    }


    @Override
    public boolean handles(Object O) {
        // Kinds 0 and default cast and accept every model; a model of the wrong type throws
        // ClassCastException instead of returning false.
        boolean result;
        switch (kind) {
            case 0:
                final byte[] b = (byte[]) O;
                result = true;
                break;
            case 1:
                // Kind 1 matches on toString, so any object whose text begins with "data:image" is
                // accepted.
                result = O.toString().startsWith("data:image");
                break;
            default:
                final File F = (File) O;
                result = true;
                break;
        }
        return result;
    }

    @Override
    public DataLoadRequest buildLoadData(Object O, int width, int height, Options options) {
        switch (kind) {
            case 0:
                final byte[] b = (byte[]) O;
                return new DataLoadRequest(new ObjectKey(b), new ByteArrayDataFetcher(b, (ByteArrayLoader.Converter) extra));
            case 1:
                return new DataLoadRequest(new ObjectKey(O), new DataUrlDataFetcher(O.toString(), (DataDecoder) extra));
            default:
                final File F = (File) O;
                return new DataLoadRequest(new ObjectKey(F), new FileDataFetcher(F, (FileLoader.FileOpener) extra));
        }
    }

}
