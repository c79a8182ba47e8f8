/*
 * An immutable lookup key that combines an API, its options and a tag, with equality and hash both
 * derived from all three.
 */
package unnamed;

import com.google.android.gms.common.api.Api.ApiOptions;
import com.google.android.gms.common.api.Api;

import java.util.Arrays;

public final class ClientKey {
  public final com.google.android.gms.common.api.Api api;
  public final Api.ApiOptions options;
  public final String tag;
  public final int hash;

  public ClientKey(com.google.android.gms.common.api.Api api, Api.ApiOptions options, String tag) {
    this.api = api;
    this.options = options;
    this.tag = tag;
    // The hash is computed once here and returned by hashCode, so it reflects the three fields'
    // hash codes at construction time.
    this.hash = Arrays.hashCode(new Object[] {api, options, tag});
  }

  @Override
  public final boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    if (object == this) {
      return true;
    }
    if (!(object instanceof ClientKey)) {
      return false;
    }
    ClientKey other = (ClientKey) object;
    // Two keys are equal when all three fields match pairwise through equalsNullSafe, the same
    // fields that feed the hash.
    return ChainedCalcUtils.equalsNullSafe(api, other.api)
        && ChainedCalcUtils.equalsNullSafe(options, other.options)
        && ChainedCalcUtils.equalsNullSafe(tag, other.tag);
  }

  @Override
  public final int hashCode() {
    return hash;
  }
}
