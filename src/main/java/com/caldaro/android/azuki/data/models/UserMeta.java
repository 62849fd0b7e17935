/*
 * Holds three timestamps from a user's meta block, read from snake_case keys with DateDeserializer
 * and written with DateSerializer. It does not extend Model and has no CREATOR of its own, so it
 * travels inside a User's JSON through the meta property rather than as a separate Parcelable.
 */
package com.caldaro.android.azuki.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.caldaro.android.azuki.data.deserializers.DateDeserializer;
import com.caldaro.android.azuki.data.serializers.DateSerializer;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserMeta  {

  /**
   * Each stays null when its key is absent from the JSON.
   */
  Date followerUpdated;
  Date followingUpdated;
  Date attendanceUpdated;

  @JsonProperty("attendance_updated")
  @JsonSerialize(using = DateSerializer.class)
  public Date getAttendanceUpdated() {
    return attendanceUpdated;
  }

  @JsonProperty("follower_updated")
  @JsonSerialize(using = DateSerializer.class)
  public Date getFollowerUpdated() {
    return followerUpdated;
  }

  @JsonProperty("following_updated")
  @JsonSerialize(using = DateSerializer.class)
  public Date getFollowingUpdated() {
    return followingUpdated;
  }

  @JsonProperty("attendance_updated")
  @JsonDeserialize(using = DateDeserializer.class)
  public void setAttendanceUpdated(Date attendanceUpdated) {
    this.attendanceUpdated = attendanceUpdated;
  }

  @JsonProperty("follower_updated")
  @JsonDeserialize(using = DateDeserializer.class)
  public void setFollowerUpdated(Date followerUpdated) {
    this.followerUpdated = followerUpdated;
  }

  @JsonProperty("following_updated")
  @JsonDeserialize(using = DateDeserializer.class)
  public void setFollowingUpdated(Date followingUpdated) {
    this.followingUpdated = followingUpdated;
  }

}
