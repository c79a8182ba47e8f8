/*
 * Keeps passkeys in the static HELD list, which is shared by every instance the library makes and
 * by SystemCredentialService. A passkey made by one request is therefore found by later ones until
 * install() clears the list.
 */
package stubcredentials;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.credentials.ICreateCredentialCallback;
import android.credentials.ICredentialManager;
import android.credentials.IGetCredentialCallback;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ICancellationSignal;
import android.os.RemoteException;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CreatePublicKeyCredentialRequest;
import androidx.credentials.CreatePublicKeyCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.GetPublicKeyCredentialOption;
import androidx.credentials.PublicKeyCredential;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnknownException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;
import androidx.credentials.exceptions.domerrors.InvalidStateError;
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * Stand-in for the phone's passkey provider (a device service, test side): an
 * androidx.credentials CredentialProvider that keeps its passkeys in memory for the run. A create
 * request (WebAuthn creation options) makes an EC P-256 key pair and answers a registration
 * response (id, clientDataJSON, attestationObject with "none" attestation, authenticatorData,
 * publicKey as X.509 SubjectPublicKeyInfo, publicKeyAlgorithm -7); a get request (request options)
 * picks the newest passkey it holds for the rpId (within allowCredentials when the list has any)
 * and answers an assertion whose signature (SHA256withECDSA) covers authenticatorData and the hash
 * of clientDataJSON, which carries the challenge. No prompt is shown: the user always agrees.
 *
 * install() is the host's part: it forgets earlier passkeys, declares a service whose meta-data
 * names this provider under the key the library's CredentialProviderFactory looks for, and, since
 * the library asks the system's credential service (Context.CREDENTIAL_SERVICE) from SDK 34 on
 * and Robolectric's one never answers, puts a system service in its place that hands each request
 * to the provider so declared and its answer back.
 */
public final class PasskeyProviderStandIn implements CredentialProvider {
    /** The meta-data key under which a service names a provider class (CredentialProviderFactory). */
    static final String PROVIDER_KEY = "androidx.credentials.CREDENTIAL_PROVIDER_KEY";
    static final List<Passkey> HELD = Collections.synchronizedList(new ArrayList<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One passkey the device holds. */
    static final class Passkey {
        final String rpId;
        final byte[] credentialId;
        final String userId;
        final KeyPair keys;
        int signCount;

        Passkey(String rpId, String userId) throws GeneralSecurityException {
            this.rpId = rpId;
            this.userId = userId;
            this.credentialId = new byte[16];
            RANDOM.nextBytes(credentialId);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            this.keys = generator.generateKeyPair();
        }
    }

    /** The library makes one for each request (constructor with a Context). */
    public PasskeyProviderStandIn(Context context) {
    }

    /** The host's part (see above); called before each run. */
    public static synchronized void install(Application app) {
        HELD.clear();
        ServiceInfo holder = new ServiceInfo();
        holder.packageName = app.getPackageName();
        holder.name = PasskeyProviderStandIn.class.getName();
        holder.metaData = new Bundle();
        holder.metaData.putString(PROVIDER_KEY, PasskeyProviderStandIn.class.getName());
        Shadows.shadowOf(app.getPackageManager()).addOrUpdateService(holder);
        ShadowServiceManager.addBinderService(Context.CREDENTIAL_SERVICE, ICredentialManager.class,
                new SystemCredentialService(app));
    }

    /**
     * A passkey this device already holds (made earlier, outside the run) for the user of that id
     * at rpId: answers its credential id and public key (SubjectPublicKeyInfo), base64url.
     */
    public static String[] holdPasskey(String rpId, String userId) throws GeneralSecurityException {
        Passkey passkey = new Passkey(rpId, userId);
        HELD.add(passkey);
        return new String[]{b64(passkey.credentialId), b64(passkey.keys.getPublic().getEncoded())};
    }

    /**
     * Fixed at true, so the library always treats this provider as ready. A device provider's
     * answer depends on the device.
     */
    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    /**
     * cancellationSignal is never read, so a request the caller cancels is still answered, unlike
     * a device provider, which stops on cancel.
     */
    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        if (!(request instanceof CreatePublicKeyCredentialRequest)) {
            executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("This provider keeps passkeys only")));
            return;
        }
        try {
            JSONObject options = new JSONObject(((CreatePublicKeyCredentialRequest) request).getRequestJson());
            String rpId = options.getJSONObject("rp").getString("id");
            JSONArray exclude = options.optJSONArray("excludeCredentials");
            for (int i = 0; exclude != null && i < exclude.length(); i++) {
                if (find(rpId, exclude.getJSONObject(i).getString("id")) != null) {
                    executor.execute(() -> callback.onError(new CreatePublicKeyCredentialDomException(new InvalidStateError(),
                            "One of the excluded credentials exists on the local device.")));
                    return;
                }
            }
            Passkey passkey = new Passkey(rpId, options.getJSONObject("user").getString("id"));
            ECPublicKey publicKey = (ECPublicKey) passkey.keys.getPublic();
            byte[] clientData = clientData("webauthn.create", options.getString("challenge"), context);
            // attested credential data: AAGUID (zeros), the id's length and the id, the COSE key
            ByteArrayOutputStream attested = new ByteArrayOutputStream();
            attested.write(new byte[16]);
            attested.write(ByteBuffer.allocate(2).putShort((short) passkey.credentialId.length).array());
            attested.write(passkey.credentialId);
            attested.write(new byte[]{(byte) 0xa5, 0x01, 0x02, 0x03, 0x26, 0x20, 0x01, 0x21, 0x58, 0x20});
            attested.write(unsigned32(publicKey.getW().getAffineX()));
            attested.write(new byte[]{0x22, 0x58, 0x20});
            attested.write(unsigned32(publicKey.getW().getAffineY()));
            byte[] authData = authData(rpId, 0x45, 0, attested.toByteArray());
            // CBOR {"fmt": "none", "attStmt": {}, "authData": authData}
            ByteArrayOutputStream attestation = new ByteArrayOutputStream();
            attestation.write(0xa3);
            attestation.write(cborText("fmt"));
            attestation.write(cborText("none"));
            attestation.write(cborText("attStmt"));
            attestation.write(0xa0);
            attestation.write(cborText("authData"));
            attestation.write(new byte[]{0x59, (byte) (authData.length >> 8), (byte) authData.length});
            attestation.write(authData);

            JSONObject response = new JSONObject()
                    .put("clientDataJSON", b64(clientData))
                    .put("attestationObject", b64(attestation.toByteArray()))
                    .put("authenticatorData", b64(authData))
                    .put("transports", new JSONArray().put("internal").put("hybrid"))
                    .put("publicKey", b64(publicKey.getEncoded()))
                    .put("publicKeyAlgorithm", -7);
            String json = credential(passkey, response).toString();
            HELD.add(passkey);
            executor.execute(() -> callback.onResult(new CreatePublicKeyCredentialResponse(json)));
        } catch (Exception e) {
            executor.execute(() -> callback.onError(new CreateCredentialUnknownException("The passkey could not be made: " + e.getMessage())));
        }
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        try {
            for (CredentialOption option : request.getCredentialOptions()) {
                if (!(option instanceof GetPublicKeyCredentialOption)) {
                    continue;
                }
                JSONObject options = new JSONObject(((GetPublicKeyCredentialOption) option).getRequestJson());
                String rpId = options.getString("rpId");
                Passkey passkey = null;
                JSONArray allow = options.optJSONArray("allowCredentials");
                for (int i = 0; allow != null && i < allow.length() && passkey == null; i++) {
                    passkey = find(rpId, allow.getJSONObject(i).getString("id"));
                }
                if (passkey == null && (allow == null || allow.length() == 0)) {
                    passkey = find(rpId, null);
                }
                if (passkey == null) {
                    continue;
                }
                byte[] clientData = clientData("webauthn.get", options.getString("challenge"), context);
                byte[] authData = authData(rpId, 0x05, ++passkey.signCount, new byte[0]);
                Signature signer = Signature.getInstance("SHA256withECDSA");
                signer.initSign(passkey.keys.getPrivate());
                signer.update(authData);
                signer.update(MessageDigest.getInstance("SHA-256").digest(clientData));
                JSONObject response = new JSONObject()
                        .put("clientDataJSON", b64(clientData))
                        .put("authenticatorData", b64(authData))
                        .put("signature", b64(signer.sign()))
                        .put("userHandle", passkey.userId);
                String json = credential(passkey, response).toString();
                executor.execute(() -> callback.onResult(new GetCredentialResponse(new PublicKeyCredential(json))));
                return;
            }
        } catch (JSONException | GeneralSecurityException e) {
            // an unreadable request finds no passkey
        }
        executor.execute(() -> callback.onError(new NoCredentialException("No passkey on this device for this request")));
    }

    /**
     * Nothing is cleared here: the call only reports success, where a device provider drops the
     * credential state it keeps for the app.
     */
    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }

    /** The newest passkey for rpId, of that credential id when one is given. */
    static Passkey find(String rpId, String credentialId) {
        synchronized (HELD) {
            for (int i = HELD.size() - 1; i >= 0; i--) {
                Passkey passkey = HELD.get(i);
                if (passkey.rpId.equals(rpId) && (credentialId == null || credentialId.equals(b64(passkey.credentialId)))) {
                    return passkey;
                }
            }
        }
        return null;
    }

    static JSONObject credential(Passkey passkey, JSONObject response) throws JSONException {
        return new JSONObject()
                .put("id", b64(passkey.credentialId))
                .put("rawId", b64(passkey.credentialId))
                .put("type", "public-key")
                .put("authenticatorAttachment", "platform")
                .put("response", response)
                .put("clientExtensionResults", new JSONObject());
    }

    /** The app's origin: this host signs no package, so the key hash is that of the package name. */
    static byte[] clientData(String type, String challenge, Context context) throws JSONException, GeneralSecurityException {
        String origin = "android:apk-key-hash:" + b64(sha256(context.getPackageName().getBytes(StandardCharsets.UTF_8)));
        return new JSONObject().put("type", type).put("challenge", challenge).put("origin", origin)
                .put("androidPackageName", context.getPackageName()).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** rpIdHash, flags (0x01 user present, 0x04 verified, 0x40 attested data), sign count, rest. */
    static byte[] authData(String rpId, int flags, int signCount, byte[] rest) throws GeneralSecurityException {
        return ByteBuffer.allocate(37 + rest.length).put(sha256(rpId.getBytes(StandardCharsets.UTF_8)))
                .put((byte) flags).putInt(signCount).put(rest).array();
    }

    static byte[] cborText(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ByteBuffer out = ByteBuffer.allocate(1 + bytes.length).put((byte) (0x60 | bytes.length)).put(bytes);
        return out.array();
    }

    static byte[] unsigned32(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[32];
        int n = Math.min(raw.length, 32);
        System.arraycopy(raw, raw.length - n, out, 32 - n, n);
        return out;
    }

    static byte[] sha256(byte[] data) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    static String b64(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    /**
     * The system's credential service on this host: finds the provider a service of the app
     * declares under PROVIDER_KEY (as the library does below SDK 34) and passes it the request in
     * the library's types; its answer or error goes back in the framework's.
     */
    static final class SystemCredentialService extends ICredentialManager.Default {
        private final Application app;

        SystemCredentialService(Application app) {
            this.app = app;
        }

        @Override
        public ICancellationSignal executeCreateCredential(android.credentials.CreateCredentialRequest request,
                ICreateCredentialCallback callback, String callingPackage) throws RemoteException {
            CredentialProvider provider = provider();
            if (provider == null) {
                callback.onError(android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS, "No credential provider");
                return null;
            }
            CreateCredentialRequest jetpack = CreateCredentialRequest.createFrom(request.getType(), request.getCredentialData(),
                    request.getCandidateQueryData(), request.isSystemProviderRequired(), request.getOrigin());
            provider.onCreateCredential(app, jetpack, null, Runnable::run,
                    new CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>() {
                        @Override
                        public void onResult(CreateCredentialResponse result) {
                            answer(() -> callback.onResponse(new android.credentials.CreateCredentialResponse(result.getData())));
                        }

                        @Override
                        public void onError(CreateCredentialException e) {
                            answer(() -> callback.onError(e.getType(), String.valueOf(e.getErrorMessage())));
                        }
                    });
            return null;
        }

        @Override
        public ICancellationSignal executeGetCredential(android.credentials.GetCredentialRequest request,
                IGetCredentialCallback callback, String callingPackage) throws RemoteException {
            CredentialProvider provider = provider();
            if (provider == null) {
                callback.onError(android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL, "No credential provider");
                return null;
            }
            List<CredentialOption> options = new ArrayList<>();
            for (android.credentials.CredentialOption option : request.getCredentialOptions()) {
                options.add(CredentialOption.createFrom(option.getType(), option.getCredentialRetrievalData(),
                        option.getCandidateQueryData(), option.isSystemProviderRequired(), option.getAllowedProviders()));
            }
            GetCredentialRequest jetpack = GetCredentialRequest.createFrom(options, request.getOrigin(), request.getData());
            provider.onGetCredential(app, jetpack, null, Runnable::run,
                    new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                        @Override
                        public void onResult(GetCredentialResponse result) {
                            androidx.credentials.Credential credential = result.getCredential();
                            answer(() -> callback.onResponse(new android.credentials.GetCredentialResponse(
                                    new android.credentials.Credential(credential.getType(), credential.getData()))));
                        }

                        @Override
                        public void onError(GetCredentialException e) {
                            answer(() -> callback.onError(e.getType(), String.valueOf(e.getErrorMessage())));
                        }
                    });
            return null;
        }

        @Override
        public boolean isServiceEnabled() {
            return true;
        }

        private CredentialProvider provider() {
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                        PackageManager.GET_SERVICES | PackageManager.GET_META_DATA);
                for (ServiceInfo service : info.services == null ? new ServiceInfo[0] : info.services) {
                    String name = service.metaData == null ? null : service.metaData.getString(PROVIDER_KEY);
                    if (name != null) {
                        return (CredentialProvider) Class.forName(name).getConstructor(Context.class).newInstance(app);
                    }
                }
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                // no provider
            }
            return null;
        }

        private interface Call {
            void run() throws RemoteException;
        }

        private static void answer(Call call) {
            try {
                call.run();
            } catch (RemoteException e) {
                throw e.rethrowAsRuntimeException();
            }
        }
    }
}
