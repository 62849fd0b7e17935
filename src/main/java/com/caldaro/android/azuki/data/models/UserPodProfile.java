/*
 * Deprecated record of a user's relation to a pod: the pod itself plus member, admin and owner
 * flags, read from JSON. CREATOR rebuilds it from the JSON string in a Parcel.
 */
package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

@JsonIgnoreProperties(ignoreUnknown = true)
@Deprecated
public class UserPodProfile extends Model {

  private Pod pod;
  /**
   * The three flags are filled from JSON through their setters, but this class has no getter for
   * any of them.
   */
  private boolean member;
  private boolean admin;
  private boolean owner;

  public Pod getPod() {
    return pod;
  }

  @JsonProperty("admin")
  public void setAdmin(boolean admin) {
    this.admin = admin;
  }

  @JsonProperty("member")
  public void setMember(boolean member) {
    this.member = member;
  }

  @JsonProperty("owner")
  public void setOwner(boolean owner) {
    this.owner = owner;
  }


  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

    @Override
    public UserPodProfile createFromParcel(Parcel source) {
      ObjectMapper mapper = Model.getObjectMapper();
      try {
        // A parse failure is logged and produces null instead of an exception.
        JsonNode node = mapper.readTree(source.readString());
        return mapper.readValue(node.traverse(), UserPodProfile.class);
      } catch (Exception e) {
        Logger.logError(e, "Deserializing UserPodProfile failed ");
      }
      return null;
    }

    @Override
    public UserPodProfile[] newArray(int size) {
      return new UserPodProfile[size];
    }

  };

}
