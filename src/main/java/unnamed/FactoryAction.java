/*
 * Implements a privileged action that makes one of five static factory calls, on the archive
 * stream, compressor stream or cleaner classes, and returns the result. The call is chosen by the
 * kind fixed at construction: kinds 0 to 3 each pick one call, and every other value falls to the
 * last.
 */
package unnamed;

import java.security.PrivilegedAction;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.apache.poi.poifs.nio.CleanerUtil;

public final class FactoryAction implements PrivilegedAction {
    public final int kind;

    public FactoryAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0:
                return ArchiveStreamFactory.b();
            case 1:
                return ArchiveStreamFactory.a();
            case 2:
                return CleanerUtil.a();
            case 3:
                return CompressorStreamFactory.b();
            default:
                return CompressorStreamFactory.a();
        }
    }
}
