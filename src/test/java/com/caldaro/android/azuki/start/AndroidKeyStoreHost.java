// Stand-in for a device part: the platform's "AndroidKeyStore" security provider, which a device
// has and Robolectric doesn't. It keeps secret keys under their aliases and makes them with the JDK.
package com.caldaro.android.azuki.start;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The test host's "AndroidKeyStore" provider: a "KeyStore" of that type holding the app's secret
 * keys under their aliases for the life of the test's device, and its "KeyGenerator" for AES, which
 * makes a key on a KeyGenParameterSpec with the JDK's own AES key generator and keeps it under the
 * spec's alias. The app's Cipher then works with the key through the JDK. {@link #install()} puts
 * a fresh one in place at each application start (TestProcessApplication), as on a new device.
 */
public final class AndroidKeyStoreHost extends Provider {

    /**
     * The provider's name and the key store type, both the same string. install looks the provider
     * up by this name to remove it.
     */
    private static final String NAME = "AndroidKeyStore";

    /**
     * Shared by every Store and Generator this provider makes, so a key the generator creates is
     * visible through any KeyStore got from the same provider. A concurrent map allows access from
     * more than one thread.
     */
    private final Map<String, SecretKey> keys = new ConcurrentHashMap<>();
    /**
     * Creation dates kept under the same aliases as the keys; every put and remove touches both
     * maps together.
     */
    private final Map<String, Date> created = new ConcurrentHashMap<>();

    private AndroidKeyStoreHost() {
        super(NAME, "1.0", "Test host's Android key store");
        // newInstance is overridden so the JCA receives an inner Store bound to this provider's
        // maps. A reflective construction by class name could not supply the enclosing instance.
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        // Only AES is registered, so asking this provider for a KeyGenerator of any other
        // algorithm fails.
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator();
            }
        });
    }

    /** Puts a fresh key store in place of the last one (the classes of this application's host). */
    public static void install() {
        // Removing first matters: addProvider skips a provider whose name is already installed, so
        // without it the old instance, and every key it held, would stay in place.
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreHost());
    }

    /** The key store: secret key entries only, as the app keeps them. */
    private final class Store extends KeyStoreSpi {

        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias gives null.
            return keys.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // Only secret keys are held, so no entry ever has a certificate or chain.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return created.get(alias);
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            // Refusing other key kinds keeps every stored value a SecretKey. Setting an existing
            // alias replaces its key and resets its date.
            if (!(key instanceof SecretKey)) {
                throw new KeyStoreException("Only secret keys are kept here");
            }
            keys.put(alias, (SecretKey) key);
            created.put(alias, new Date());
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Encoded keys are not imported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Certificates are not kept");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            // Deleting an unknown alias changes nothing.
            keys.remove(alias);
            created.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // The key set of a ConcurrentHashMap is weakly consistent, so reading this enumeration
            // does not throw if entries change meanwhile.
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key entry, so this gives the same answer as containsAlias.
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The key store is not written to a stream");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // Nothing to read: the entries live in the provider.
        }
    }

    /** AES keys generated under the alias of their KeyGenParameterSpec and kept in the store. */
    private final class Generator extends KeyGeneratorSpi {
        /**
         * Set only by the spec-taking init and null until then; generateKey refuses to run without
         * it.
         */
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(SecureRandom random) {
            // Both init forms without a spec throw, so a generated key always takes its alias from
            // a KeyGenParameterSpec.
            throw new IllegalStateException("A KeyGenParameterSpec is required");
        }

        @Override
        protected void engineInit(java.security.spec.AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is required");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalStateException("A KeyGenParameterSpec is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) {
                throw new IllegalStateException("Not initialised");
            }
            try {
                // Naming SunJCE makes sure the JDK's AES generator is used and the lookup cannot
                // land on this provider's own AES generator.
                KeyGenerator jdk = KeyGenerator.getInstance("AES", "SunJCE");
                // A size above zero is used as given, so a spec asking for 256 gives a 256-bit
                // key; zero or less falls back to 128 bits.
                jdk.init(spec.getKeySize() > 0 ? spec.getKeySize() : 128);
                SecretKey key = jdk.generateKey();
                // Keeping the key under the spec's alias is what lets it be found later through
                // the KeyStore. Generating again under the same alias replaces the earlier key.
                keys.put(spec.getKeystoreAlias(), key);
                created.put(spec.getKeystoreAlias(), new Date());
                return key;
            } catch (java.security.GeneralSecurityException e) {
                // engineGenerateKey declares no checked exceptions, so a failure from the JDK is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
    }
}
