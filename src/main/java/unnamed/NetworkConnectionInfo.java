/*
 * Holds a network type and a mobile subtype, each of which may be null, with equality, hashing and
 * text built from both. Two instances are equal exactly when both fields match, with a null
 * matching only a null.
 */
package unnamed;

public final class NetworkConnectionInfo extends NetworkInfoBase {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NetworkInfoBase) {
            NetworkInfoBase networkInfoBase = (NetworkInfoBase) obj;
            NetworkType networkType = this.networkType;
            // A null type equals only a null type. Otherwise the type's own equals decides, and
            // the subtype is compared in the same way.
            if (networkType == null ? ((NetworkConnectionInfo) networkInfoBase).networkType == null : networkType.equals(((NetworkConnectionInfo) networkInfoBase).networkType)) {
                MobileSubtype mobileSubtype = this.mobileSubtype;
                if (mobileSubtype == null ? ((NetworkConnectionInfo) networkInfoBase).mobileSubtype == null : mobileSubtype.equals(((NetworkConnectionInfo) networkInfoBase).mobileSubtype)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The scheme is (typeHash ^ 1000003) * 1000003, then XOR with the subtype hash, and a null
        // field counts as 0. For example, with both fields null the result is 1000003 * 1000003,
        // which wraps on int overflow. Equal objects get equal hashes.
        int hash = ((this.networkType == null ? 0 : this.networkType.hashCode()) ^ 1000003) * 1000003;
        return hash ^ (this.mobileSubtype != null ? this.mobileSubtype.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
