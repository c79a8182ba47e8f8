/*
 * Abstract ObjectInputStream base whose constructor relies on the protected no-argument superclass
 * constructor.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;

public abstract class LookAheadObjectInputStream extends ObjectInputStream {
    public LookAheadObjectInputStream() throws IOException, SecurityException {
    }
}
