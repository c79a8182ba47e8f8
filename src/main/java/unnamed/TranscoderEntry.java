/*
 * Holds a Glide ResourceTranscoder together with the data class and resource class it is paired
 * with, all fixed at construction.
 */
package unnamed;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class TranscoderEntry {
  public final Class dataClass;

  public final Class resourceClass;

  public final ResourceTranscoder transcoder;

  public TranscoderEntry(Class dataClass, Class resourceClass, ResourceTranscoder transcoder) {
    this.dataClass = dataClass;
    this.resourceClass = resourceClass;
    this.transcoder = transcoder;
  }

}
