/*
 * Deprecated model of a user profile: identity, avatar links, counters, privacy settings and a
 * nested UserMeta of update timestamps, mapped to snake_case JSON keys through annotated
 * accessors. Some getters add display fallbacks, such as the full name falling back to the
 * nickname and the avatar choice in getLargeOrSmallAvatarURI. Instances cross component boundaries
 * as a JSON string in a Parcel, which CREATOR parses back with Model's shared mapper.
 */
package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;

@JsonIgnoreProperties(ignoreUnknown = true)
@Deprecated
public class User extends Model {

  /**
   * The fields are package-private, so other classes in this package can read them directly and
   * skip the fallbacks in the getters.
   */
  int id;
  String nickname;
  URI url;
  URI avatarUri;
  URI avatarLargeUri;
  String description;
  String fullname;
  String email;
  int numHostingEvents;
  int numFollowers;
  int numAttendingEvents;
  int numFollowings;
  int numAdminPods;
  int numMemberPods;
  String[] authVectors;
  int numUnreadMessages;
  String emergencyContact;
  int countryOfResidenceId;
  String timezoneId;
  boolean profilePrivacyEditable;
  int profilePrivacy;
  UserMeta meta;

  @JsonProperty("profile_privacy_editable")
  public boolean getProfilePrivacyEditable() {
    return profilePrivacyEditable;
  }

  @JsonProperty("auth_vectors")
  public String[] getAuthVectors() {
    // Returns the stored array itself, so a caller's changes to it show up in this user.
    return authVectors;
  }

  @JsonProperty("avatar_large")
  public URI getAvatarLargeUri() {
    return avatarLargeUri;
  }

  @JsonProperty("avatar")
  public URI getAvatarUri() {
    return avatarUri;
  }

  /**
   * Ignored by JSON in both directions, together with its setter. Only code that calls
   * setCountryOfResidenceId fills it.
   */
  @JsonIgnore
  public int getCountryOfResidenceId() {
    return countryOfResidenceId;
  }

  public String getDescription() {
    return description;
  }

  public String getEmail() {
    return email;
  }

  @JsonProperty("emergency_contact")
  public String getEmergencyContact() {
    return emergencyContact;
  }

  public String getFullname() {
    // A null full name falls back to the nickname, which may itself be null. An empty full name is
    // returned as it is.
    return (fullname != null) ? fullname : getNickname();
  }

  public int getId() {
    return id;
  }

  /**
   * An id that was never set is the int default 0 and gives "0".
   */
  public String getIdStr() {
    return Integer.toString(getId());
  }

  @JsonIgnore
  public URI getLargeOrSmallAvatarURI() {
    // Prefers the large avatar and falls back to the small one only when the large one is null or
    // its text is empty.
    URI uri = getAvatarLargeUri();
    if (uri == null || uri.toString().length() <= 0) {
      uri = getAvatarUri();
    }
    // The chosen URI must have a non-empty host. A relative large avatar such as "/a.png" gives
    // null even when a full small avatar exists, because the fallback above was already skipped.
    if ( uri != null && uri.toString().length() > 0 && uri.getHost() != null && uri.getHost().length() > 0) {
      return uri;
    }
    return null;
  }

  public UserMeta getMeta() {
    return meta;
  }

  public String getNickname() {
    return nickname;
  }

  @JsonProperty("num_admin_pods")
  public int getNumAdminPods() {
    return numAdminPods;
  }

  @JsonProperty("num_attending_events")
  public int getNumAttendingEvents() {
    return numAttendingEvents;
  }

  @JsonProperty("num_followers")
  public int getNumFollowers() {
    return numFollowers;
  }

  @JsonProperty("num_followings")
  public int getNumFollowings() {
    return numFollowings;
  }

  @JsonProperty("num_hosting_events")
  public int getNumHostingEvents() {
    return numHostingEvents;
  }

  @JsonProperty("num_member_pods")
  public int getNumMemberPods() {
    return numMemberPods;
  }

  @JsonProperty("num_unread_messages")
  public int getNumUnreadMessages() {
    return numUnreadMessages;
  }

  @JsonProperty("profile_privacy")
  public int getProfilePrivacy() {
    return profilePrivacy;
  }

  @JsonProperty("timezone_id")
  public String getTimezoneId() {
    return timezoneId;
  }

  /**
   * This getter and setUrl have different names but share the url key through their annotations,
   * so Jackson treats them as one property.
   */
  @JsonProperty("url")
  public URI getUri() {
    return url;
  }


  @JsonProperty("auth_vectors")
  public void setAuthVectors(String[] authVectors) {
    this.authVectors = authVectors;
  }

  @JsonProperty("avatar_large")
  public void setAvatarLargeUri(URI avatarLargeUri) {
    this.avatarLargeUri = avatarLargeUri;
  }

  @JsonProperty("avatar")
  public void setAvatarUri(URI avatarUri) {
    this.avatarUri = avatarUri;
  }

  @JsonIgnore
  public void setCountryOfResidenceId(int countryOfResidenceId) {
    this.countryOfResidenceId = countryOfResidenceId;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  @JsonProperty("emergency_contact")
  public void setEmergencyContact(String emergencyContact) {
    this.emergencyContact = emergencyContact;
  }

  public void setFullname(String fullname) {
    this.fullname = fullname;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setMeta(UserMeta meta) {
    this.meta = meta;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  @JsonProperty("num_admin_pods")
  public void setNumAdminPods(int numAdminPods) {
    this.numAdminPods = numAdminPods;
  }

  @JsonProperty("num_attending_events")
  public void setNumAttendingEvents(int numAttendingEvents) {
    this.numAttendingEvents = numAttendingEvents;
  }

  @JsonProperty("num_followers")
  public void setNumFollowers(int numFollowers) {
    this.numFollowers = numFollowers;
  }

  @JsonProperty("num_followings")
  public void setNumFollowings(int numFollowings) {
    this.numFollowings = numFollowings;
  }

  @JsonProperty("num_hosting_events")
  public void setNumHostingEvents(int numHostingEvents) {
    this.numHostingEvents = numHostingEvents;
  }

  @JsonProperty("num_member_pods")
  public void setNumMemberPods(int numMemberPods) {
    this.numMemberPods = numMemberPods;
  }

  @JsonProperty("num_unread_messages")
  public void setNumUnreadMessages(int numUnreadMessages) {
    this.numUnreadMessages = numUnreadMessages;
  }

  @JsonProperty("profile_privacy")
  public void setProfilePrivacy(int profilePrivacy) {
    this.profilePrivacy = profilePrivacy;
  }

  @JsonProperty("profile_privacy_editable")
  public void setProfilePrivacyEditable(boolean profilePrivacyEditable) {
    this.profilePrivacyEditable = profilePrivacyEditable;
  }

  @JsonProperty("timezone_id")
  public void setTimezoneId(String timezoneId) {
    this.timezoneId = timezoneId;
  }

  @JsonProperty("url")
  public void setUrl(URI url) {
    this.url = url;
  }


  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

    @Override
    public User createFromParcel(Parcel source) {
      ObjectMapper mapper = Model.getObjectMapper();
      try {
        // Any failure is logged and null is returned, so callers must handle a missing User.
        JsonNode node = mapper.readTree(source.readString());
        return mapper.readValue(node.traverse(), User.class);
      } catch (Exception e) {
        Logger.logError(e, "Deserializing user failed ");
      }
      return null;
    }

    @Override
    public User[] newArray(int size) {
      return new User[size];
    }

  };

}
