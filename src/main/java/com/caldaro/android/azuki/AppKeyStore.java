/*
 * Keeps one process-wide instance whose AES key is fetched from the Android key store, or
 * generated there the first time, under a fixed alias. encrypt lets the cipher choose a fresh IV
 * on each call and prepends it to the output; decrypt splits the first 12 bytes off as that IV and
 * checks the 128-bit GCM tag while decrypting. Key store and cipher failures leave as
 * IllegalStateException, so callers handle no checked exceptions.
 */
package com.caldaro.android.azuki;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts and decrypts the values of AppSecureLocalStore with an AES key kept in the Android
 * key store. The output of encrypt is the 12-byte IV followed by the AES/GCM cipher text.
 */
public class AppKeyStore {

    private static final String PROVIDER = "AndroidKeyStore";
    private static final String ALIAS = "AppSecureLocalStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * decrypt relies on encrypt's output starting with exactly this many IV bytes.
     */
    private static final int IV_LENGTH = 12;
    private static AppKeyStore instance;

    private final SecretKey key;

    private AppKeyStore(SecretKey key) {
        this.key = key;
    }

    /**
     * Synchronized, so two first calls cannot both build an instance or both generate a key.
     */
    public static synchronized AppKeyStore getInstance(Context context) {
        if (instance == null) {
            instance = new AppKeyStore(loadOrCreateKey());
        }
        return instance;
    }

    private static SecretKey loadOrCreateKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(PROVIDER);
            // The Android key store has no file or password; load(null) only readies it for use.
            keyStore.load(null);
            // An existing key is reused so that values encrypted in earlier runs stay readable;
            // generating again under the same alias would replace it.
            if (keyStore.containsAlias(ALIAS)) {
                return (SecretKey) keyStore.getKey(ALIAS, null);
            }
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, PROVIDER);
            // The key may only encrypt and decrypt in GCM without padding, matching
            // TRANSFORMATION, and the key store refuses other uses of it.
            generator.init(new KeyGenParameterSpec.Builder(ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            return generator.generateKey();
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new IllegalStateException("Android key store unavailable", e);
        }
    }

    public byte[] encrypt(byte[] plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Initialising without an IV makes the key store generate a random one, which getIV
            // then returns.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(plain);
            // Example: 12 IV bytes, 20 plain bytes encrypted to 20 bytes plus a 16-byte tag, give
            // 48 bytes in all.
            return ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] decrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is read in place from the first IV_LENGTH bytes of data, with the same
            // 128-bit tag length encrypt produced.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, IV_LENGTH));
            // Only the bytes after the IV are decrypted; a changed byte or another key fails the
            // tag check with AEADBadTagException, which leaves as IllegalStateException.
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
