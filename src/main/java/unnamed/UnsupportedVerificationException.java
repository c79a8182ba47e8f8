/*
 * Checked exception whose message names a user verification requirement that is not supported.
 */
package unnamed;

public final class UnsupportedVerificationException extends Exception {
    public UnsupportedVerificationException(String requirement) {
        super(StringUtils2.concat("User verification requirement ", requirement, " not supported"));
    }
}
