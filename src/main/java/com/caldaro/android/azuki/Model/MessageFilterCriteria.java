/*
 * Mutable filter state made of an optional Model context and a search name. They start as null and
 * the empty string, and reset restores exactly those values, so a reused instance matches a new
 * one.
 */
package com.caldaro.android.Azuki.Model;

public class MessageFilterCriteria {
    private Model context = null;
    private String searchName = "";

    public Model getContext() {
        return context;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setContext(Model context) {
        this.context = context;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void reset() {
        this.context = null;
        this.searchName = "";
    }
}
