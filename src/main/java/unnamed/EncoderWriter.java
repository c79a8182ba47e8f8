/*
 * Adapts a Glide Encoder to DiskCache.Writer: when the disk cache asks for a file to be written,
 * the stored model is encoded into that file with the stored Options.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public final class EncoderWriter implements DiskCache.Writer {
    public final Encoder encoder;
    public final Options guard;
    public final Object model;

    public EncoderWriter(Encoder encoder, Object model, Options guard) {
        this.encoder = encoder;
        this.model = model;
        this.guard = guard;
    }

    @Override
    public final boolean write(File file) {
        // Returns the encoder's own success flag.
        return this.encoder.encode(this.model, file, this.guard);
    }
}
