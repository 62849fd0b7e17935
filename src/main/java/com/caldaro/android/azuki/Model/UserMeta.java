/*
 * Three timestamps nested in User as its meta object, recording when followers, followings and
 * attendance were last updated. Each date is written by DateSerializer and read by
 * DateDeserializer through per-accessor annotations, and unknown keys are ignored.
 */
package com.caldaro.android.Azuki.Model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.caldaro.android.Azuki.Model.Deserializers.DateDeserializer;
import com.caldaro.android.Azuki.Model.Serializers.DateSerializer;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown=true)
public class UserMeta {
    Date followerUpdated;
    Date followingUpdated;
    Date attendanceUpdated;

    /**
     * Getter and setter of each pair must keep the same key and matching date format to
     * round-trip.
     */
    @JsonProperty("follower_updated")
    @JsonSerialize(using=DateSerializer.class)
    public Date getFollowerUpdated() {
        return followerUpdated;
    }

    /**
     * A key missing from the JSON leaves this date null.
     */
    @JsonProperty("follower_updated")
    @JsonDeserialize(using=DateDeserializer.class)
    public void setFollowerUpdated(Date followerUpdated) {
        this.followerUpdated = followerUpdated;
    }

    @JsonProperty("following_updated")
    @JsonSerialize(using=DateSerializer.class)
    public Date getFollowingUpdated() {
        return followingUpdated;
    }

    @JsonProperty("following_updated")
    @JsonDeserialize(using=DateDeserializer.class)
    public void setFollowingUpdated(Date followingUpdated) {
        this.followingUpdated = followingUpdated;
    }

    @JsonProperty("attendance_updated")
    @JsonSerialize(using=DateSerializer.class)
    public Date getAttendanceUpdated() {
        return attendanceUpdated;
    }

    @JsonProperty("attendance_updated")
    @JsonDeserialize(using=DateDeserializer.class)
    public void setAttendanceUpdated(Date attendanceUpdated) {
        this.attendanceUpdated = attendanceUpdated;
    }
}
