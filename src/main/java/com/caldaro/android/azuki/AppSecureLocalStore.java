/*
 * Stores strings encrypted. Each value is encrypted by AppKeyStore, Base64-encoded and saved
 * through AppLocalStore as a plain string; loading runs the same steps in reverse. Indexed
 * variants join a name and a number into one key, so name token with index 3 uses key token_3. The
 * trailing methods are aliases for the indexed load and save.
 */
package com.caldaro.android.azuki;

import android.content.Context;
import android.util.Base64;

import timber.log.Timber;

public class AppSecureLocalStore {

	public class Key {
    }

    private static String joinKey(String prefix, String index) {
        return prefix + "_" + index;
    }

    public static String loadSecureString(Context context, String name) {
		return loadSecureString(context, name, null);
	}

	public static String loadSecureString(Context context, String name, int index) {
		return loadSecureString(context, joinKey(name, Integer.toString(index)));
	}

	public static String loadSecureString(Context context, String name, String defValue) {
		// A missing key returns defValue before any decryption.
		String _b64Enc = AppLocalStore.loadString(context, name, (String) null);
		if(_b64Enc == null)
			return defValue;

		// Base64.DEFAULT matches the encoding used in saveSecureString, including its line breaks.
		byte[] _enc = Base64.decode(_b64Enc, Base64.DEFAULT);
		byte[] _dec = AppKeyStore.getInstance(context).decrypt(_enc);
		
		// Bytes become text in the platform default charset, the same one getBytes uses when
		// saving; the two must match for the text to come back unchanged.
		String _r = new String(_dec);
		Timber.d("AppSecureLocalStore.load. name=" + name);
		return _r;
	}

	public static boolean remove(Context context, String name) {
		// Removes the stored ciphertext under the plain key; nothing is decrypted.
		return AppLocalStore.remove2(context, name);
	}

	public static boolean remove(Context context, String name, int index) {
		return remove(context, joinKey(name, Integer.toString(index)));
	}

	public static boolean saveSecureString(Context context, String name, int index, String value) {
		return saveSecureString(context, name, Integer.toString(index), value);
	}

    public static boolean saveSecureString(Context context, String name, String value) {
        // A null value throws NullPointerException here, because getBytes is called on it.
        byte[] _enc = AppKeyStore.getInstance(context).encrypt(value.getBytes());
        String _b64Enc = Base64.encodeToString(_enc, Base64.DEFAULT);

        AppLocalStore.saveString(context, name, _b64Enc);
        return true;
    }

	public static boolean saveSecureString(Context context, String name, String index, String value) {
		return saveSecureString(context, joinKey(name, index), value);
	}

    public static String get(Context context, String name, int index) {
        return loadSecureString(context, name, index);
    }

    public static String getString(Context context, String name, int index) {
        return loadSecureString(context, name, index);
    }

    public static String readEventValue(Context context, String name, int index) {
        return loadSecureString(context, name, index);
    }

    public static boolean put(Context context, String name, int index, String value) {
        return saveSecureString(context, name, index, value);
    }

    public static boolean saveIndexedSecureString(Context context, String name, int index, String value) {
        return saveSecureString(context, name, index, value);
    }
}
