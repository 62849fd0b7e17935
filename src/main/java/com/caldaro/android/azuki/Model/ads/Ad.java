/*
 * Abstract base holding the title and description shared by every ad kind. Both are set once in
 * the constructor and only read afterwards.
 */
package com.caldaro.android.Azuki.Model.ads;

/**
 * An ad shown among the list items: its title and description.
 */
public abstract class Ad {

    private String title;
    private String description;

    public Ad(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
