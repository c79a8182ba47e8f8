/*
 * A credential exception tagged with a fixed provider-configuration type string and an optional
 * message.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProviderConfigurationException extends CredentialException2 {
    public static final ProviderExceptionCompanion Companion = new ProviderExceptionCompanion();
    public static final String TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION = "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION";

    /**
     * This is a Kotlin default-argument bridge. When bit 0 of defaultMask is set, the message
     * argument is ignored and null is used instead, which is how the no-argument constructor gets
     * a null message.
     */
    public ProviderConfigurationException(CharSequence message, int defaultMask, DefaultConstructorMarker defaultConstructorMarker) {
        this((defaultMask & 1) != 0 ? null : message);
    }

    public ProviderConfigurationException() {
        this(null, 1, null);
    }

    public ProviderConfigurationException(CharSequence errorMessage) {
        // The literal here equals TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION.
        super("androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION", errorMessage);
    }
}
