/*
 * Plain holder for one settings row: a SettingsKey that identifies the entry plus two ints, text
 * and type, whose meaning this class leaves to its callers. The constructor sets all three values,
 * and the setters replace them without any checks.
 */
package com.caldaro.android.Azuki.Model;

public class SettingsItem {

    private SettingsKey key;
    private int text;
    private int type;

    /**
     * The constants keep their declared spellings, including copy_firebase_token, so name() and
     * valueOf() work with exactly these strings.
     */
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
}
