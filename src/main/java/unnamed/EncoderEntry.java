/*
 * Mutable holder that pairs a key with a transformation and a resource encoder.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ResourceEncoder;

public final class EncoderEntry {
    public Key key;
    public ResourceTransform transformation;
    public ResourceEncoder encoder;
}
