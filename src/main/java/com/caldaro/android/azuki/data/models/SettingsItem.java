/*
 * Plain holder that pairs a settings key with two int values, text and type, set through the
 * constructor or setters; it has no JSON or parcel handling.
 */
package com.caldaro.android.azuki.data.models;

public class SettingsItem {

    private int text;

    private int type;

    private SettingsKey key;

    /**
     * Takes the key first, then text, then type; swapping the two ints still compiles but stores
     * them in the wrong fields.
     */
    public SettingsItem(SettingsKey key, int text, int type) {

        this.key = key;
        this.text = text;
        this.type = type;
    }

    public SettingsKey getKey() {

        return key;
    }

    public int getText() {

        return text;
    }

    public int getType() {

        return type;
    }

    public void setKey(SettingsKey key) {

        this.key = key;
    }

    public void setText(int text) {

        this.text = text;
    }

    public void setType(int type) {

        this.type = type;
    }

    public enum SettingsKey {

        account,
        socialMedia,
        changePassword,
        changeEmail,
        settings,
        privacy,
        country,
        notification,
        empty,
        about,
        help,
        copy_firebase_token,
        delete
    }
}
