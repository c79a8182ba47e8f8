/*
 * Signals that clearing a credential is unsupported, passing a fixed type string and an optional
 * message to the parent exception.
 */
package unnamed;

public final class CredentialUnsupportedException2
  extends CredentialException
{
  public static final String TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION = "androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION";
  public static final UnsupportedExceptionCompanion Companion = new UnsupportedExceptionCompanion();
  
  /**
   * When bit 0 of the mask is set, the message argument is dropped and null is used; the
   * no-argument constructor passes mask 1 for that reason.
   */
  public CredentialUnsupportedException2(CharSequence paramCharSequence, int paramInt, DefaultConstructorMarker paramDefaultConstructorMarker)
  {
    this((paramInt & 1) != 0 ? null : paramCharSequence);
  }
  
  public CredentialUnsupportedException2()
  {
    this(null, 1, null);
  }
  
  public CredentialUnsupportedException2(CharSequence paramCharSequence)
  {
    super("androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION", paramCharSequence);
  }
}
