/*
 * Deprecated link between a user and an event, holding the user's watching state, ticket quantity
 * and the event id, read from JSON. It is passed between components as a JSON string in a Parcel.
 * isOrganiser combines the nested event and user to decide whether that user organises the event.
 */
package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * anonymous, attending and checkedIn can be set from JSON but have no getter in this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Deprecated
public class UserEventProfile extends Model {

  Event event;
  User user;
  int eventId;
  boolean checkedIn;
  boolean anonymous;
  boolean attending;
  int quantity;
  boolean watching;

  public Event getEvent() {
    return event;
  }

  @JsonProperty("event_id")
  public int getEventId() {
    return eventId;
  }

  @JsonProperty("quantity")
  public int getQuantity() {
    return quantity;
  }

  public boolean isWatching() {
    return watching;
  }

  /** True when the profile's user organises the event. */
  public boolean isOrganiser() {
    // Each link in the chain must be present: a missing event, user or organiser gives false
    // rather than throwing. Only then is the organiser's id compared with the user's id.
    return event != null && user != null && event.getOrganizer() != null
        && event.getOrganizer().getId() == user.getId();
  }

  public User getUser() {
    return user;
  }

  @JsonProperty("anonymous")
  public void setAnonymous(boolean anonymous) {
    this.anonymous = anonymous;
  }

  @JsonProperty("attending")
  public void setAttending(boolean attending) {
    this.attending = attending;
  }

  /**
   * The JSON key is all lower case, checkedin, with no underscore.
   */
  @JsonProperty("checkedin")
  public void setCheckedIn(boolean checkedIn) {
    this.checkedIn = checkedIn;
  }

  public void setEvent(Event event) {
    this.event = event;
  }

  @JsonProperty("event_id")
  public void setEventId(int eventId) {
    this.eventId = eventId;
  }

  @JsonProperty("quantity")
  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  public void setUser(User user) {
    this.user = user;
  }


  @JsonProperty("watching")
  public void setWatching(boolean watching) {
    this.watching = watching;
  }


  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

    @Override
    public UserEventProfile createFromParcel(Parcel source) {
      ObjectMapper mapper = Model.getObjectMapper();
      try {
        // A parse failure is logged and turned into null instead of an exception.
        JsonNode node = mapper.readTree(source.readString());
        return mapper.readValue(node.traverse(), UserEventProfile.class);
      } catch (Exception e) {
        Logger.logError(e, "Deserializing UserEventProfile failed ");
      }
      return null;
    }

    @Override
    public UserEventProfile[] newArray(int size) {
      return new UserEventProfile[size];
    }

  };


}
