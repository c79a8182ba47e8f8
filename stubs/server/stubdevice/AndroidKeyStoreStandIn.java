/*
 * Registers a JCA provider under the Android key store's name, first in line, whose Store and
 * Generator share the one static KEYS map and whose cipher hands every call to the JDK's
 * AES/CBC/PKCS5Padding. Unlike Android's store, keys live only in this process's memory, and
 * install() wipes them all.
 */
package stubdevice;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Stand-in for the phone's secure key store (device stand-in, test side): a JCA provider named
 * "AndroidKeyStore" that the fingerprint screens use through KeyStore.getInstance("AndroidKeyStore"),
 * KeyGenerator.getInstance("AES", "AndroidKeyStore") and Cipher "AES/CBC/PKCS7Padding". Keys are
 * plain AES keys kept in memory for the run; user authentication is not enforced (the fingerprint
 * sensor itself is Robolectric's ShadowFingerprintManager). install() adds it once.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    /**
     * Keys here are ordinary SunJCE AES keys whose bytes can be read out, while Android key store
     * keys never expose their material.
     */
    static final Map<String, SecretKey> KEYS = Collections.synchronizedMap(new LinkedHashMap<>());

    private AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
        put("Cipher.AES/CBC/PKCS7Padding", Pkcs7Cipher.class.getName());
    }

    /** Registers the provider first in line (idempotent) and forgets earlier keys. */
    public static synchronized void install() {
        KEYS.clear();
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.insertProviderAt(new AndroidKeyStoreStandIn(), 1);
        }
    }

    /** The key store: aliases to the keys the generator made. */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Gives the time of the call, not the time the key was made as the Android key store
            // does.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Silently does nothing, whereas Android's key store throws UnsupportedOperationException
         * when asked to store to a stream.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(KeyStore.LoadStoreParameter param) {
        }
    }

    /** AES keys for the alias of the KeyGenParameterSpec, stored in the key store. */
    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        private int size = 256;

        @Override
        protected void engineInit(SecureRandom random) {
            alias = null;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            if (params instanceof KeyGenParameterSpec) {
                KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
                // Only the alias and key size are taken from the spec; its purposes, block modes
                // and paddings, which Android enforces on later use of the key, are ignored here.
                alias = spec.getKeystoreAlias();
                if (spec.getKeySize() > 0) {
                    size = spec.getKeySize();
                }
            }
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            size = keysize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator plain = KeyGenerator.getInstance("AES", "SunJCE");
                plain.init(size);
                SecretKey key = plain.generateKey();
                if (alias != null) {
                    KEYS.put(alias, key);
                }
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** PKCS#7 padding of 16-byte blocks is PKCS#5 padding: the JDK's AES/CBC/PKCS5Padding. */
    public static final class Pkcs7Cipher extends CipherSpi {
        private final Cipher inner;

        public Pkcs7Cipher() throws Exception {
            inner = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
        }

        @Override
        protected void engineSetMode(String mode) {
        }

        @Override
        protected void engineSetPadding(String padding) {
        }

        @Override
        protected int engineGetBlockSize() {
            return inner.getBlockSize();
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return inner.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return inner.getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return inner.getParameters();
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws java.security.InvalidKeyException {
            inner.init(opmode, key, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            inner.init(opmode, key, params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            inner.init(opmode, key, params, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
            return inner.update(input, inputOffset, inputLen);
        }

        @Override
        protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException {
            return inner.update(input, inputOffset, inputLen, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
                throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return inner.doFinal(input, inputOffset, inputLen);
        }

        @Override
        protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return inner.doFinal(input, inputOffset, inputLen, output, outputOffset);
        }
    }
}
