/*
 * Three flags for a user's standing in a pod, member, admin and owner, each bound to the JSON key
 * of the same name. Missing keys leave a flag false, and unknown keys are ignored. Instances cross
 * Parcels through UserPodProfileCreator, which yields null when parsing fails.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPodProfile extends Model {
    public static final Parcelable.Creator CREATOR = new UserPodProfileCreator();
    /**
     * The three flags are independent; nothing here makes owner imply admin or member.
     */
    private boolean member;
    private boolean admin;
    private boolean owner;

    @JsonProperty("member")
    public boolean getMember() {
        return member;
    }

    @JsonProperty("member")
    public void setMember(boolean member) {
        this.member = member;
    }

    @JsonProperty("admin")
    public boolean getAdmin() {
        return admin;
    }

    @JsonProperty("admin")
    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    @JsonProperty("owner")
    public boolean getOwner() {
        return owner;
    }

    @JsonProperty("owner")
    public void setOwner(boolean owner) {
        this.owner = owner;
    }
}
