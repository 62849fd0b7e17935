/*
 * Pairs a user with two follow flags, following and followed, read from JSON keys of the same
 * names. CREATOR rebuilds it from the JSON string in a Parcel.
 */
package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserUserProfile extends Model {

  private User user;
  /**
   * Both flags can be set, but nothing in this class reads them back.
   */
  private boolean following;
  private boolean followed;

  public User getUser() {
    return user;
  }

  public void setFollowed(boolean followed) {
    this.followed = followed;
  }

  public void setFollowing(boolean following) {
    this.following = following;
  }

  public void setUser(User user) {
    this.user = user;
  }


  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

    @Override
    public UserUserProfile createFromParcel(Parcel source) {
      ObjectMapper mapper = Model.getObjectMapper();
      try {
        // Returns null after logging when the JSON cannot be parsed.
        JsonNode node = mapper.readTree(source.readString());
        return mapper.readValue(node.traverse(), UserUserProfile.class);
      } catch (Exception e) {
        Logger.logError(e, "Deserializing UserUserProfile failed ");
      }
      return null;
    }

    @Override
    public UserUserProfile[] newArray(int size) {
      return new UserUserProfile[size];
    }

  };

}
