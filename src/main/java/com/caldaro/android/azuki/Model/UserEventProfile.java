/*
 * Jackson-bound link between one User and one Event, with anonymous, attending, watching and
 * checked-in flags and the content unlocked for that pairing. Unknown JSON keys are ignored.
 * Instances cross Parcels through UserEventProfileCreator, which yields null when parsing fails.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class UserEventProfile extends Model {
    public static final Parcelable.Creator CREATOR = new UserEventProfileCreator();

    Event event;
    User user;
    /**
     * Primitive flags, so any key absent from the JSON leaves its flag false.
     */
    boolean anonymous;
    boolean attending;
    boolean watching;
    boolean checkedIn;
    /**
     * Bound from unlocked_contents; stays null when the key is absent.
     */
    UnlockableContent[] unlockedContents;

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @JsonProperty("unlocked_contents")
    public UnlockableContent[] getUnlockedContents() {
        return unlockedContents;
    }

    @JsonProperty("unlocked_contents")
    public void setUnlockedContents(UnlockableContent[] unlockedContents) {
        this.unlockedContents = unlockedContents;
    }

    @JsonProperty("anonymous")
    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    @JsonProperty("anonymous")
    public boolean getAnonymous() {
        return anonymous;
    }

    @JsonProperty("attending")
    public void setAttending(boolean attending) {
        this.attending= attending;
    }

    @JsonProperty("attending")
    public boolean getAttending() {
        return attending;
    }

    /**
     * The key is checkedin in lower case, unlike the field name, and neither this flag nor
     * watching has a getter here.
     */
    @JsonProperty("checkedin")
    public void setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;
    }

    @JsonProperty("watching")
    public void setWatching(boolean watching) {
        this.watching= watching;
    }
}
