/*
 * Exposes one shared encoder that registers a descriptor name when the class loads, while encode
 * throws for every value instead of writing anything.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;

public final class MessagingEventEncoder implements ObjectEncoder {
    public static final MessagingEventEncoder INSTANCE = new MessagingEventEncoder();

    static {
        EncoderRegistry.descriptor("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object value, Object ctx) {
        throw AmountTextHelper.newException(value);
    }
}
