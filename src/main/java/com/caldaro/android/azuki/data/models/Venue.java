/*
 * Models a venue: name, address, coordinates, country code and time zone come from JSON, and two
 * more values live outside JSON, a cached Location and a Country object. getLocation builds the
 * Location from lat and lng on first use, and the coordinate setters keep it in step after that.
 * Because Jackson ignores the country, writeToParcel and CREATOR carry it as a second JSON string
 * after the venue's own, and both sides must keep that order.
 */
package com.caldaro.android.azuki.data.models;

import logging.Logger;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Venue extends Model {

  private String name;
  private String address;
  /**
   * Boxed so the JSON can leave them unset. Both must be non-null before getLocation builds the
   * cached Location, because they are unboxed into its primitive setters.
   */
  private Double lat;
  private Double lng;
  private Location location;
  private String countryCode;
  private String timezoneId;
  private Country country;

  public String getAddress() {
    return address;
  }

  @JsonIgnore
  public Country getCountry() {
    return country;
  }

  @JsonProperty("country_code")
  public String getCountryCode() {
    return countryCode;
  }

  public Double getLat() {
    return lat;
  }

  public Double getLng() {
    return lng;
  }

  @JsonIgnore
  public Location getLocation() {
    if (location != null) {
      return location;
    }
    // The provider string is only a label. Since location is ignored by JSON, it is null again
    // after a parcel round trip and is rebuilt here from lat and lng.
    location = new Location("CaldaroLocation");
    location.setLongitude(lng);
    location.setLatitude(lat);
    return location;
  }

  public String getName() {
    return name;
  }

  @JsonProperty("timezone_id")
  public String getTimezoneId() {
    return timezoneId;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  @JsonIgnore
  public void setCountry(Country country) {
    this.country = country;
  }

  @JsonProperty("country_code")
  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setLat(Double lat) {
    this.lat = lat;
    if (location != null) {
      // Once a Location is cached, lat must not be set to null, because it is unboxed into the
      // Location here; the same holds for lng below.
      location.setLatitude(lat);
    }
  }

  public void setLng(Double lng) {
    this.lng = lng;
    if (location != null) {
      location.setLongitude(lng);
    }
  }

  @JsonIgnore
  public void setLocation(Location location) {
    // Replaces the cache without touching lat and lng, so the two can disagree until the next
    // setLat or setLng.
    this.location = location;
  }

  public void setName(String name) {
    this.name = name;
  }

  @JsonProperty("timezone_id")
  public void setTimezoneId(String timezoneId) {
    this.timezoneId = timezoneId;
  }

  /**
   * The country JSON, or a null string when country is unset, is appended after the model's own data. The creator
   * reads it back as a second string.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    if (country != null) {
      try {
        dest.writeString(Model.getObjectMapper().writeValueAsString(country));
      } catch (Exception e) {
        Logger.logError(e, "Write to parcel failed ");
        throw new RuntimeException(e);
      }
    } else {
      // Writing a null string keeps the layout fixed, so the creator always has a second string to
      // read.
      dest.writeString(null);
    }
  }



  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

    @Override
    public Venue createFromParcel(Parcel source) {
      ObjectMapper mapper = Model.getObjectMapper();
      try {
        JsonNode node = mapper.readTree(source.readString());

        Venue venue = mapper.readValue(node.traverse(), Venue.class);

        // read country
        String containerStr = source.readString();
        if (containerStr != null) {
          node = mapper.readTree(containerStr);
          venue.setCountry(mapper.readValue(node.traverse(), Country.class));
        }
        return venue;
      } catch (Exception e) {
        Logger.logError(e, "Deserializing venue failed ");
        // Unlike the user models' creators, a failure here is rethrown rather than returned as
        // null.
        throw new RuntimeException(e);
      }
    }

    @Override
    public Venue[] newArray(int size) {
      return new Venue[size];
    }

  };


}
