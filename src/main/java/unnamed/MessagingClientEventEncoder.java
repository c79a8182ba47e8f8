/*
 * Encodes a messaging event wrapper by passing its inner event to the encoder context under one
 * field descriptor named messagingClientEvent. The descriptor is built once in the static block.
 * The shared INSTANCE keeps no per-call state, so it can be reused.
 */
package unnamed;

import com.google.android.gms.internal.firebase_messaging.zzz;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MessagingClientEventEncoder
implements ObjectEncoder {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final EncoderRegistry messagingClientEventKey;

    // The event is written as field tag 1 with default integer encoding.
    static {
        ProtoIntEncoding encoding = ProtoIntEncoding.DEFAULT;
        ProtoFieldTag tag = new ProtoFieldTag(1, encoding);
        Map map = new HashMap<>();
        map.put(zzz.class, tag);
        // The annotation map is copied and wrapped as unmodifiable, so later changes to the local
        // map cannot reach the descriptor.
        messagingClientEventKey = new EncoderRegistry("messagingClientEvent", Collections.unmodifiableMap(new HashMap<>(map)));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        MessagingEventWrapper wrapper = (MessagingEventWrapper)value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)context;
        objectEncoderContext.e(messagingClientEventKey, wrapper.event);
    }
}
