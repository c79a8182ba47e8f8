/*
 * A value object for an installation reply: uri, fid, refresh token, auth token and response code,
 * each set once in the constructor. `equals`, `hashCode` and `toString` all cover the same five
 * fields. Null is handled as a normal value, so two replies with equal fields behave as the same
 * key in hash-based collections.
 */
package unnamed;

public final class InstallationResponse {
    public final String uri;

    public final ei authToken;

    public final String fid;

    public final String refreshToken;

    public final d62 responseCode;

    /**
     * The parameter order (uri, fid, refresh token, auth token, code) differs from the field
     * declaration order, so callers must pass the fid before the refresh token.
     */
    public InstallationResponse(
            String uri,
            String fid,
            String refreshToken,
            ei authToken,
            d62 code) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = code;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallationResponse) {
            InstallationResponse that = (InstallationResponse) o;
            // Each field matches when both sides are null or `equals` holds; any object that is
            // not an `InstallationResponse`, including null, is unequal.
            return (this.uri == null ? that.uri == null : this.uri.equals(that.uri))
                    && (this.fid == null ? that.fid == null : this.fid.equals(that.fid))
                    && (this.refreshToken == null ? that.refreshToken == null : this.refreshToken.equals(that.refreshToken))
                    && (this.authToken == null ? that.authToken == null : this.authToken.equals(that.authToken))
                    && (this.responseCode == null ? that.responseCode == null : this.responseCode.equals(that.responseCode));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field in a fixed order multiplies by 1000003 and XORs in that
        // field's hash, with null counting as 0. Swapping the values of two fields therefore
        // usually changes the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.uri == null ? 0 : this.uri.hashCode();
        h$ *= 1000003;
        h$ ^= this.fid == null ? 0 : this.fid.hashCode();
        h$ *= 1000003;
        h$ ^= this.refreshToken == null ? 0 : this.refreshToken.hashCode();
        h$ *= 1000003;
        h$ ^= this.authToken == null ? 0 : this.authToken.hashCode();
        h$ *= 1000003;
        h$ ^= this.responseCode == null ? 0 : this.responseCode.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // Fields appear as uri, fid, refreshToken, authToken, responseCode, and absent ones print
        // as "null".
        return "InstallationResponse{"
                + "uri="
                + uri
                + ", "
                + "fid="
                + fid
                + ", "
                + "refreshToken="
                + refreshToken
                + ", "
                + "authToken="
                + authToken
                + ", "
                + "responseCode="
                + responseCode
                + "}";
    }
}
