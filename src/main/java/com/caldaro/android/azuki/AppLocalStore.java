/*
 * Keeps one SharedPreferences object in a static field and reads and writes strings and ints in
 * it, plus a user id held in memory. Methods that take a Context create the preferences on first
 * use. loadInt, saveInt and getSharedPreferences read the field as it stands, so init or another
 * call that takes a Context must come first. The short methods at the end are aliases that forward
 * to loadString, saveString or remove2.
 */
package com.caldaro.android.azuki;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import timber.log.Timber;

public class AppLocalStore {
	public class Key {
	}




	/**
	 * Held only in memory and never written to the preferences, so it is lost when the process
	 * ends.
	 */
	private static String userId = "";
    private static SharedPreferences preferences = null;


	public static void init(Context context) {
        if(null == preferences)
            preferences = getPreferences(context);
	}




	/**
	 * Creates the default preferences for the app once; later calls return the cached object
	 * whatever context is passed.
	 */
	private static SharedPreferences getPreferences(Context context) {
        if(null == preferences)
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences;
	}

	public static String loadString(Context context, String name) {
		return loadString(context, name, null);
	}

	public static String loadString(Context context, String name, String defValue) {
		SharedPreferences pref = getPreferences(context);
		if(null == pref)
			return null;

		Timber.d("AppLocalStore.load. _pref.contains(name)=" + pref.contains(name));
		return pref.getString(name, defValue);
	}

    /**
     * Before the field is set, this returns 0, not defValue.
     */
    public static int loadInt(String name, int defValue) {
        SharedPreferences pref = getSharedPreferences();
        if(null == pref) {
            return 0;
        }

        Timber.d("AppLocalStore.load. _pref.contains(name)=" + pref.contains(name));
        return pref.getInt(name, defValue);
    }

    public static boolean remove2(Context context, String name) {
        SharedPreferences pref = getPreferences(context);
        if (null == pref) {
            return false;
        }

        Editor editor = pref.edit();
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // true is returned before the write finishes.
        editor.remove(name).apply();
        return true;
    }

	public static boolean saveString(Context context, String name, String value) {
		SharedPreferences pref = getPreferences(context);
		if(null == pref)
			return false;
		
        Editor editor = pref.edit();
        editor.putString(name, value).apply();

    	// apply has already updated memory, so this check sees the new value.
    	Timber.d("AppLocalStore.save. _pref.contains(name)=" + pref.contains(name));
		return true;
	}

    public static SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Like loadInt, this needs the field set first; before that it saves nothing and returns
     * false.
     */
    public static boolean saveInt(String name, int value) {
        SharedPreferences pref = getSharedPreferences();
        if (null == pref) {
            return false;
        }

        Editor editor = pref.edit();
        editor.putInt(name, value).apply();

        Timber.d("AppLocalStore.save. _pref.contains(name)=" + pref.contains(name));
        return true;
    }

    public static void setUserId(String userId) {
        AppLocalStore.userId = userId;
    }

    /**
     * From here on, each method forwards its arguments unchanged.
     */
    public static String get(Context context, String name, String defValue) {
        return loadString(context, name, defValue);
    }

    public static String loadStringWithDefault(Context context, String name, String defValue) {
        return loadString(context, name, defValue);
    }

    public static String getValue(Context context, String name) {
        return loadString(context, name);
    }

    public static boolean put(Context context, String name, String value) {
        return saveString(context, name, value);
    }

    public static boolean putString(Context context, String name, String value) {
        return saveString(context, name, value);
    }

    public static boolean remove(Context context, String name) {
        return remove2(context, name);
    }

    public static boolean removeString(Context context, String name) {
        return remove2(context, name);
    }

    public static boolean removeValue(Context context, String name) {
        return remove2(context, name);
    }
}
