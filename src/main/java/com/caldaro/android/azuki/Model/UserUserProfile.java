/*
 * Pairs a User with two relationship flags, following and followed, which can be set from JSON but
 * have no getters here; instances cross Parcels through UserUserProfileCreator, which returns null
 * on failure.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class UserUserProfile extends Model {
    public static final Parcelable.Creator CREATOR = new UserUserProfileCreator();

    private User user;
    private boolean following;
    private boolean followed;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
