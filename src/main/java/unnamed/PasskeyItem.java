package unnamed;

/**
 * One passkey bound to the account, as "passkeyload" lists it. Times are in milliseconds; 0 means
 * unknown.
 */
public final class PasskeyItem {
    public String id;
    public String deviceName;
    public long createdAt;
    public long lastUsedAt;
    /** "multi_device" for a synced (cross-device) passkey. */
    public String deviceType;
}
