/*
 * Jackson-bound user profile: identity and contact strings, profile and avatar URIs, a set of
 * counters, auth_vectors and a nested UserMeta of timestamps. Most JSON keys are snake_case and
 * mapped per accessor with @JsonProperty, and unknown keys are ignored. getLargeOrSmallAvatarURI
 * picks a usable avatar and is kept out of JSON by @JsonIgnore. Instances cross Parcels through
 * UserCreator, which returns null on a parse failure.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URI;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User extends Model {
    /**
     * Android finds this field by name when unparcelling.
     */
    public static final Parcelable.Creator CREATOR = new UserCreator();

    /**
     * Fields are package-private rather than private, so classes in this package can reach them
     * without the accessors.
     */
    int id;
    String nickname;
    String fullname;
    String email;
    String description;
    URI uri;
    URI avatarUri;
    URI avatarLargeUri;
    String emergencyContact;
    /**
     * Bound from the auth_vectors key through the annotated accessors below.
     */
    String[] authVectors;
    int numUnreadMessages;
    int numHostingEvents;
    int numAttendingEvents;
    int numFollowers;
    int numFollowings;
    int numAdminPods;
    int numMemberPods;
    UserMeta meta;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The setter is named setUrl but both accessors carry the url key, so Jackson pairs them as
     * one property.
     */
    @JsonProperty("url")
    public URI getUri() {
        return uri;
    }

    @JsonProperty("url")
    public void setUrl(URI url) {
        this.uri = url;
    }

    /**
     * Small avatar; getLargeOrSmallAvatarURI falls back to it when the large one is missing.
     */
    @JsonProperty("avatar")
    public URI getAvatarUri() {
        return avatarUri;
    }

    @JsonProperty("avatar")
    public void setAvatarUri(URI avatar) {
        this.avatarUri = avatar;
    }

    @JsonProperty("avatar_large")
    public URI getAvatarLargeUri() {
        return avatarLargeUri;
    }

    @JsonProperty("avatar_large")
    public void setAvatarLargeUri(URI avatarLarge) {
        this.avatarLargeUri = avatarLarge;
    }

    @JsonProperty("num_hosting_events")
    public int getNumHostingEvents() {
        return numHostingEvents;
    }

    @JsonProperty("num_hosting_events")
    public void setNumHostingEvents(int value) {
        this.numHostingEvents = value;
    }

    @JsonProperty("num_followers")
    public int getNumFollowers() {
        return numFollowers;
    }

    @JsonProperty("num_followers")
    public void setNumFollowers(int value) {
        this.numFollowers = value;
    }

    @JsonProperty("num_attending_events")
    public int getNumAttendingEvents() {
        return numAttendingEvents;
    }

    @JsonProperty("num_attending_events")
    public void setNumAttendingEvents(int value) {
        this.numAttendingEvents = value;
    }

    @JsonProperty("num_followings")
    public int getNumFollowings() {
        return numFollowings;
    }

    @JsonProperty("num_followings")
    public void setNumFollowings(int value) {
        this.numFollowings = value;
    }

    @JsonProperty("num_admin_pods")
    public int getNumAdminPods() {
        return numAdminPods;
    }

    @JsonProperty("num_admin_pods")
    public void setNumAdminPods(int value) {
        this.numAdminPods = value;
    }

    @JsonProperty("num_member_pods")
    public int getNumMemberPods() {
        return numMemberPods;
    }

    @JsonProperty("num_member_pods")
    public void setNumMemberPods(int value) {
        this.numMemberPods = value;
    }

    /**
     * The array reference is stored and returned as is, so the caller and this object share the
     * same array.
     */
    @JsonProperty("auth_vectors")
    public String[] getAuthVectors() {
        return authVectors;
    }

    @JsonProperty("auth_vectors")
    public void setAuthVectors(String[] authVectors) {
        this.authVectors = authVectors;
    }

    @JsonProperty("num_unread_messages")
    public int getNumUnreadMessages() {
        return numUnreadMessages;
    }

    @JsonProperty("num_unread_messages")
    public void setNumUnreadMessages(int numUnreadMessages) {
        this.numUnreadMessages = numUnreadMessages;
    }

    @JsonProperty("emergency_contact")
    public String getEmergencyContact() {
        return emergencyContact;
    }

    @JsonProperty("emergency_contact")
    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public UserMeta getMeta() {
        return meta;
    }

    public void setMeta(UserMeta meta) {
        this.meta = meta;
    }

    /**
     * Prefers the large avatar, falls back to the small one when the large URI is null or empty,
     * then returns null unless the chosen URI has a non-empty host. For example, with the large
     * URI empty and the small one a relative path such as /a.png, the fallback is taken but
     * getHost() is null, so null is returned.
     */
    @JsonIgnore
    public URI getLargeOrSmallAvatarURI() {
        URI uri = getAvatarLargeUri();
        // An empty URI counts as missing, the same as null.
        if (uri == null || uri.toString().length() <= 0) {
            uri = getAvatarUri();
        }
        // The host check runs on whichever URI was chosen, so only a URI with a non-empty host
        // ever reaches the caller.
        if (uri == null || uri.toString().length() <= 0 || uri.getHost() == null || uri.getHost().length() <= 0) {
            uri = null;
        }
        return uri;
    }
}
