/*
 * Decodes raw data into a resource by trying a fixed list of Glide resource decoders in order and
 * keeping the first non-null result. Failures from individual decoders are gathered into a
 * caller-supplied list, so the thrown DecodeFailureException can report every cause.
 */
package unnamed;

import android.util.Log;

import androidx.core.util.Pools.Pool;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DecodePath {
    public final List decoders;
    public final Pools.Pool pool;
    public final Class rawDataClass;
    public final ResourceTranscoder transcoder;
    public final String failureMessage;

    public DecodePath(Class cls, Class cls2, Class cls3, List list, ResourceTranscoder resourceTranscoder, CameraConfig cameraConfig) {
        this.rawDataClass = cls;
        this.decoders = list;
        this.transcoder = resourceTranscoder;
        this.pool = cameraConfig;
        // The message names the three classes in order; for classes named A, B and C it reads
        // Failed DecodePath{A->B->C}.
        this.failureMessage = "Failed DecodePath{" + cls.getSimpleName() + "->" + cls2.getSimpleName() + "->" + cls3.getSimpleName() + "}";
    }

    // Tries each decoder in turn; collects failures into the given list.
    public final Resource decode(DataRewinder dataRewinder, int i, int i2, ry2 options, List list) throws DecodeFailureException {
        // Each decoder is first asked whether it handles the rewound data and then decodes it with
        // the two size arguments; a decoder that declines or returns null lets the next one try.
        List list2 = this.decoders;
        int size = list2.size();
        Resource resource = null;
        for (int k = 0; k < size; k++) {
            ResourceDecoder resourceDecoder = (ResourceDecoder) list2.get(k);
            try {
                if (resourceDecoder.a(dataRewinder.z(), options)) {
                    resource = resourceDecoder.b(dataRewinder.z(), i, i2, options);
                }
            }
            catch (IOException | RuntimeException | OutOfMemoryError e) {
                if (Log.isLoggable("DecodePath", 2)) {
                    Objects.toString(resourceDecoder);
                }
                // The error is recorded and the loop moves on, so one failing decoder does not
                // stop the rest; note that the caller's list is modified.
                list.add(e);
            }
            if (resource != null) {
                break;
            }
        }
        if (resource == null) {
            // The list is copied, so later changes by the caller do not alter the exception's
            // causes.
            throw new DecodeFailureException(this.failureMessage, new ArrayList(list));
        }
        return resource;
    }

    @Override
    public final String toString() {
        return "DecodePath{ dataClass=" + this.rawDataClass + ", decoders=" + this.decoders + ", transcoder=" + this.transcoder + "}";
    }
}
